package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player: it holds the current activity and, in place of the
 * engine, prints each message sent to Unity and keeps them in order.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message as "gameObject.method(message)". */
    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
