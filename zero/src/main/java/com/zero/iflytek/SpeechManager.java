/*
 * Keeps one SpeechManager, made by the first getInstance call and returned to later callers.
 */
package com.zero.iflytek;

public class SpeechManager {
    private static SpeechManager _instance = null;

    public static SpeechManager getInstance() {
        if (_instance == null) {
            _instance = new SpeechManager();
        }
        return _instance;
    }
}
