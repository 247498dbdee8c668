/*
 * Keeps one ChushouManager, made by the first getInstance call and returned to later callers.
 */
package com.zero.chushou;

public class ChushouManager {
    private static ChushouManager _instance = null;

    public static ChushouManager getInstance() {
        if (_instance == null) {
            _instance = new ChushouManager();
        }
        return _instance;
    }
}
