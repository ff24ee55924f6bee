/*
 * Thin wrappers over PowerManager that report device idle (Doze) mode, whether this app is exempt
 * from battery optimizations, and whether battery saver is on.
 */
package jp.valrotra.vision;

import android.content.Context;
import android.os.PowerManager;

public final class PowerSaveModeUtil {
    private PowerSaveModeUtil() {
        // No instances.
    }

    /**
     * May return null; each public method then returns false rather than failing, so false means
     * either no or unknown.
     */
    private static PowerManager getPowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public static boolean isDeviceIdleMode(Context context) {
        PowerManager powerManager = getPowerManager(context);
        if (powerManager != null) {
            return powerManager.isDeviceIdleMode();
        }

        return false;
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = getPowerManager(context);
        if (powerManager != null) {
            // Checks this app's own package name, not an arbitrary one.
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return false;
    }

    public static boolean isPowerSaveModeEnabled(Context context) {
        PowerManager powerManager = getPowerManager(context);
        if (powerManager != null) {
            return powerManager.isPowerSaveMode();
        }

        return false;
    }
}
