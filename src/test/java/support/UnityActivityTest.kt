package support

import android.app.Activity
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Shows an activity under Robolectric and makes it Unity's current activity, as the Unity player
 * does before it calls a plug-in.
 */
@RunWith(RobolectricTestRunner::class)
abstract class UnityActivityTest {
    protected lateinit var activity: Activity

    @Before
    fun showUnityActivity() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        ShadowLog.clear()
    }

    @After
    fun clearUnityActivity() {
        UnityPlayer.currentActivity = null
    }

    /** What the Unity stand-in received, one "GameObject.Method(message)" a call. */
    protected fun unityMessages() = ShadowLog.getLogsForTag("Unity").map { it.msg }
}
