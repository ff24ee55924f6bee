/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayer, which the Unity player supplies
 * at run time. It holds only the members the plug-ins call, and is left out of the packaged jar.
 * UnitySendMessage writes each call to android.util.Log under the tag "Unity", so a run under
 * Robolectric shows what Unity would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
