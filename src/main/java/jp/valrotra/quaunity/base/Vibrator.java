/*
 * Wraps the system vibrator service and turns a duration in milliseconds into a single vibration
 * effect.
 */
package jp.valrotra.quaunity.base;

import android.content.Context;
import android.os.VibrationEffect;

public final class Vibrator {
    /**
     * Fully qualified because this class shadows the platform's Vibrator name.
     */
    private android.os.Vibrator vibrator;

    public Vibrator(Context context) {
        this.vibrator = (android.os.Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void vibrateApi26(long milliSeconds) {
        // For 300 ms the timings are {0, 300, 4700}: no delay, 300 ms on, then off until 5000 ms
        // have passed. 5000 ms or longer becomes a single one-shot pulse instead.
        if (milliSeconds < 5000L) {
            // Vibrate once, then stay off for the rest of a 5000 ms waveform
            final VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                new long[] {0, milliSeconds, 5000L - milliSeconds},
                VibrationEffect.DEFAULT_AMPLITUDE);
            this.vibrator.vibrate(vibrationEffect);
        }
        else {
            final VibrationEffect vibrationEffect = VibrationEffect.createOneShot(
                milliSeconds,
                VibrationEffect.DEFAULT_AMPLITUDE);
            this.vibrator.vibrate(vibrationEffect);
        }
    }

    public void vibrate(long milliSeconds) {
        vibrateApi26(milliSeconds);
    }
}
