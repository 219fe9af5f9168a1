// A plain stand-in for Unity's player class, which the host brings at run time. It holds only
// the two members that this plug-in uses and is left out of the packaged jar.
package com.unity3d.player;

import android.app.Activity;

/**
 * Prints the message to stdout instead of delivering it to the named GameObject's method, as Unity
 * does; currentActivity holds only what callers set.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
