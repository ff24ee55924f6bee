package example

import android.app.Activity
import android.os.Looper
import android.view.Surface
import com.unity3d.player.UnityPlayer
import jp.valrotra.quaunity.base.ScreenUtil
import jp.valrotra.quaunity.base.Vibrator
import jp.valrotra.quaunity.localstorage.LocalStorageSizeProvider
import jp.valrotra.vision.CountryUtil
import jp.valrotra.vision.OrientationUtil
import jp.valrotra.vision.PowerSaveModeUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowLog
import webview.WebViewPlugin

/**
 * Does Unity's part, with Robolectric as the Android host: shows an activity, makes it Unity's
 * current activity and calls the plug-ins as a game does, printing what each returns. Android's log,
 * and so each UnitySendMessage, goes to standard output. Run it with
 * mvn -B test -Dtest=UnityHostExample -Dsurefire.failIfNoSpecifiedTests=false [-Dhtml=...]
 */
@RunWith(RobolectricTestRunner::class)
class UnityHostExample {
    @Test
    fun run() {
        ShadowLog.stream = System.out
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity

        println("isWebViewAvailable: ${WebViewPlugin.isWebViewAvailable()}")
        WebViewPlugin.prepare()
        WebViewPlugin.create("WebView")
        WebViewPlugin.loadHTMLString("WebView", System.getProperty("html", "<h1>Hello from Unity</h1>"), "https://example.com/")
        WebViewPlugin.setCornerRadius("WebView", 16f, 16f, 16f, 16f)
        WebViewPlugin.setInsets("WebView", 0f, 40f, 0f, 0f)

        println("getCountryIso2: ${CountryUtil.getCountryIso2(activity)}")
        println("isPowerSaveModeEnabled: ${PowerSaveModeUtil.isPowerSaveModeEnabled(activity)}")
        println("isDeviceIdleMode: ${PowerSaveModeUtil.isDeviceIdleMode(activity)}")
        println("isIgnoringBatteryOptimizations: ${PowerSaveModeUtil.isIgnoringBatteryOptimizations(activity)}")
        println("getScreenOrientationDiagnostic: ${OrientationUtil.getScreenOrientationDiagnostic(activity)}")
        OrientationUtil.startScreenOrientationMonitoring(activity, "Orientation")
        // The player turns the device: Unity hears of it through UnitySendMessage.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90)
        shadowOf(Looper.getMainLooper()).idle()
        OrientationUtil.stopScreenOrientationMonitoring(activity)
        println("getConsumeDisplayCutoutRect: ${ScreenUtil.getConsumeDisplayCutoutRect(activity)}")
        Vibrator(activity).vibrate(200)
        println("vibrate(200): done")
        println("getAvailableStorageBytes: ${LocalStorageSizeProvider.getAvailableStorageBytes(null)}")

        WebViewPlugin.destroy("WebView")
    }
}
