/*
 * Tests CountryUtil, PowerSaveModeUtil and OrientationUtil on an activity under Robolectric.
 * Locales come from a configuration context and power states from the PowerManager shadow.
 * Orientation events are raised by dispatching configuration changes and display changes, then
 * idling the main looper. The messages sent to Unity are read back from the log as
 * GameObject.Method(message) strings. Monitoring is stopped after every test so that no listener
 * carries over.
 */
package jp.valrotra.vision

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.os.Looper
import android.os.PowerManager
import android.view.Surface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowLog
import support.UnityActivityTest
import java.util.Locale

class VisionTest : UnityActivityTest() {
    @After
    fun stopMonitoring() {
        OrientationUtil.stopScreenOrientationMonitoring(activity)
    }

    private fun withLocales(vararg locales: Locale): Context {
        val configuration = Configuration(activity.resources.configuration)
        configuration.setLocales(LocaleList(*locales))
        return activity.createConfigurationContext(configuration)
    }

    /**
     * Runs the work queued on the main looper, so that display callbacks happen before the
     * messages are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun countryIsTheUpperCasedRegionOfTheFirstLocale() {
        // Only the first locale counts: its region jp is upper-cased to JP, and the US of the
        // second locale is ignored.
        assertEquals("JP", CountryUtil.getCountryIso2(withLocales(Locale("ja", "jp"), Locale("en", "US"))))
        // A locale with no region gives no country.
        assertEquals("", CountryUtil.getCountryIso2(withLocales(Locale("ja"))))
    }

    @Test
    fun powerAnswersFollowThePowerManager() {
        val power = shadowOf(activity.getSystemService(PowerManager::class.java))
        // With the shadow's defaults, all three answers are false.
        assertFalse(PowerSaveModeUtil.isPowerSaveModeEnabled(activity))
        assertFalse(PowerSaveModeUtil.isDeviceIdleMode(activity))
        assertFalse(PowerSaveModeUtil.isIgnoringBatteryOptimizations(activity))

        power.setIsPowerSaveMode(true)
        power.setIsDeviceIdleMode(true)
        power.setIgnoringBatteryOptimizations(activity.packageName, true)
        assertTrue(PowerSaveModeUtil.isPowerSaveModeEnabled(activity))
        assertTrue(PowerSaveModeUtil.isDeviceIdleMode(activity))
        assertTrue(PowerSaveModeUtil.isIgnoringBatteryOptimizations(activity))
    }

    @Test
    fun theDiagnosticDescribesAnActivityAndNamesTheErrorForAnyOtherContext() {
        val diagnostic = OrientationUtil.getScreenOrientationDiagnostic(activity)
        val metrics = activity.resources.displayMetrics
        // The text begins with the display fields and ends with the decor view's size. What lies
        // between them is not checked.
        assertTrue(diagnostic, diagnostic.startsWith(
            "requestedOrientation=${activity.requestedOrientation}," +
                "configurationOrientation=${activity.resources.configuration.orientation},displayRotation=0," +
                "displayPixels=${metrics.widthPixels}x${metrics.heightPixels},"))
        val decor = activity.window.decorView
        assertTrue(diagnostic, diagnostic.endsWith(",windowPixels=${decor.width}x${decor.height}"))

        val error = OrientationUtil.getScreenOrientationDiagnostic(activity.application)
        // An application context is not an Activity, so the text starts with a nativeError entry
        // naming ClassCastException.
        assertTrue(error, error.startsWith(",nativeError=ClassCastException:"))
    }

    @Test
    fun orientationChangesReachUnityWhileMonitoring() {
        OrientationUtil.startScreenOrientationMonitoring(activity, "Obj")
        // A configuration change, a rotation and the resizing of an added display must give
        // exactly one configurationChanged message and then one displayChanged message.
        activity.application.onConfigurationChanged(Configuration(activity.resources.configuration))
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90)
        val other = ShadowDisplayManager.addDisplay("w100dp-h200dp")
        idle()
        ShadowDisplayManager.changeDisplay(other, "w200dp-h100dp")
        idle()
        assertEquals(listOf("Obj.OnNativeOrientationChanged(configurationChanged)",
            "Obj.OnNativeOrientationChanged(displayChanged)"), unityMessages())

        ShadowLog.clear()
        // Starting again under another name sends later events to that name only.
        OrientationUtil.startScreenOrientationMonitoring(activity, "Other")
        activity.application.onConfigurationChanged(Configuration(activity.resources.configuration))
        assertEquals(listOf("Other.OnNativeOrientationChanged(configurationChanged)"), unityMessages())

        ShadowLog.clear()
        OrientationUtil.stopScreenOrientationMonitoring(activity)
        activity.application.onConfigurationChanged(Configuration(activity.resources.configuration))
        // After stop, neither configuration changes nor display changes send anything.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0)
        idle()
        assertTrue(unityMessages().isEmpty())
    }
}
