/*
 * Tests ScreenUtil and Vibrator on an activity set up as Unity's current one. Unity's layout is
 * imitated with a FrameLayout whose first child is a SurfaceView. The secure state is read from
 * the window attributes and, through reflection, from the SurfaceView's private surface flags. The
 * inset test sets Robolectric's system bars by reflection and always sets them back to none. The
 * vibration test reads the last pattern from the vibrator's shadow.
 */
package jp.valrotra.quaunity.base

import android.app.Activity
import android.graphics.Rect
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import support.UnityActivityTest

class BaseTest : UnityActivityTest() {
    /** Lays out the content as Unity does: its player view holds the SurfaceView as first child. */
    private fun unityContent(): SurfaceView {
        val surfaceView = SurfaceView(activity)
        val player = FrameLayout(activity)
        player.addView(surfaceView)
        // A second child after the SurfaceView shows that only the first child is followed.
        player.addView(TextView(activity))
        activity.setContentView(player)
        return surfaceView
    }

    private fun isSecure(surfaceView: SurfaceView) =
        ReflectionHelpers.getField<Int>(surfaceView, "mSurfaceFlags") and SurfaceControl.SECURE != 0

    @Test
    fun theSurfaceViewIsFoundAtTheEndOfTheFirstChildChain() {
        // The initial content holds no SurfaceView, so the lookup gives null.
        assertNull(ScreenUtil.getUnitySurfaceView(activity))
        activity.setContentView(FrameLayout(activity).apply { addView(TextView(activity)) })
        // A first child that is a TextView ends the chain without a SurfaceView, so the lookup
        // gives null again.
        assertNull(ScreenUtil.getUnitySurfaceView(activity))
        val surfaceView = unityContent()
        assertSame(surfaceView, ScreenUtil.getUnitySurfaceView(activity))
    }

    @Test
    fun setSecureSetsAndClearsTheWindowFlag() {
        ScreenUtil.setSecure(activity, true)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        ScreenUtil.setSecure(activity, false)
        assertFalse(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun setUnitySurfaceViewSecureReachesTheSurfaceView() {
        val surfaceView = unityContent()
        ScreenUtil.setUnitySurfaceViewSecure(activity, true)
        assertTrue(isSecure(surfaceView))
        ScreenUtil.setUnitySurfaceViewSecure(activity, false)
        assertFalse(isSecure(surfaceView))
    }

    /** The host's part: its status and navigation bars, set through Robolectric's own system UI. */
    private fun setSystemBars(status: String, navigation: String) {
        // The class and its two behavior enums are looked up by name. setBehavior takes one
        // status-bar and one navigation-bar behavior, each read from the static field named by the
        // arguments.
        val systemUi = Class.forName("org.robolectric.shadows.SystemUi")
        val statusBar = Class.forName("org.robolectric.shadows.SystemUi\$StatusBarBehavior")
        val navigationBar = Class.forName("org.robolectric.shadows.SystemUi\$NavigationBarBehavior")
        ReflectionHelpers.callInstanceMethod<Any>(
            ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"), "setBehavior",
            ClassParameter.from(statusBar, ReflectionHelpers.getStaticField(systemUi, status)),
            ClassParameter.from(navigationBar, ReflectionHelpers.getStaticField(systemUi, navigation)))
    }

    @Test
    fun theCutoutRectHoldsTheStableInsets() {
        setSystemBars("STANDARD_STATUS_BAR", "THREE_BUTTON_NAVIGATION")
        try {
            // A new activity is built after the bars change, so its window starts out with their
            // insets.
            val barred = Robolectric.buildActivity(Activity::class.java).setup().get()
            val bars = barred.window.decorView.rootWindowInsets.getInsets(WindowInsets.Type.systemBars())
            // The expected rect is that window's system-bar insets, in left, top, right, bottom
            // order.
            assertEquals(Rect(bars.left, bars.top, bars.right, bars.bottom), ScreenUtil.getConsumeDisplayCutoutRect(barred))
        } finally {
            // This runs even when the assertion fails, so the other tests get a screen without
            // bars.
            setSystemBars("NO_STATUS_BAR", "NO_NAVIGATION_BAR")
        }
    }

    @Test
    fun vibrationBelowFiveSecondsIsAWaveformAndLongerAOneShot() {
        val vibrator = shadowOf(activity.getSystemService(android.os.Vibrator::class.java))
        Vibrator(activity).vibrate(200)
        // A 200 ms request becomes a waveform of 0, 200 and 4800 ms, which adds up to 5000 ms.
        assertEquals(listOf(0L, 200L, 4800L), vibrator.pattern.toList())
        Vibrator(activity).vibrate(5000)
        // A one-shot plays as a single timing.
        assertEquals(listOf(5000L), vibrator.pattern.toList())
    }
}
