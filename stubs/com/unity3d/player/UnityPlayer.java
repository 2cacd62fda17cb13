// Stand-in for the Unity player (com.unity3d.player.UnityPlayer, ships with Unity, not on any
// registry). No Unity runtime runs here: a message sent to a Unity object is only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
