package com.zero.location;

public class LocationManager {
    private static LocationManager _instance = null;

    public static LocationManager getInstance() {
        if (_instance == null) {
            _instance = new LocationManager();
        }
        return _instance;
    }

    /** Releases the manager: the next getInstance makes a new one. */
    public void Destroy() {
        _instance = null;
    }
}
