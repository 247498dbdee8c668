/*
 * Keeps one ShareManager, made by the first getInstance call and returned to later callers.
 */
package com.zero.share;

public class ShareManager {
    private static ShareManager _instance = null;

    public static ShareManager getInstance() {
        if (_instance == null) {
            _instance = new ShareManager();
        }
        return _instance;
    }
}
