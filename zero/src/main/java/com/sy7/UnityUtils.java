package com.sy7;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;

/**
 * Messages to the game's Unity object.
 */
public class UnityUtils {
    /** The Unity game object whose methods receive the plug-in's messages. */
    private static final String GAME_OBJECT = "ZeroMain";

    public static void call(String method, String arg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, arg);
    }

    /** Hands a Lua event to Unity's SendLuaEvent as the JSON array [event, data]. */
    public static void SendLuaEvent(String event, String data) {
        call("SendLuaEvent", new JSONArray().put(event).put(data).toString());
    }
}
