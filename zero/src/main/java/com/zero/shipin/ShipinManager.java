/*
 * Keeps one ShipinManager, made by the first getInstance call and returned to later callers.
 */
package com.zero.shipin;

public class ShipinManager {
    private static ShipinManager _instance = null;

    public static ShipinManager getInstance() {
        if (_instance == null) {
            _instance = new ShipinManager();
        }
        return _instance;
    }
}
