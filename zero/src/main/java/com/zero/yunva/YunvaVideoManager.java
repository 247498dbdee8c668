package com.zero.yunva;

public class YunvaVideoManager {
    private static YunvaVideoManager _instance = null;

    public static YunvaVideoManager getInstance() {
        if (_instance == null) {
            _instance = new YunvaVideoManager();
        }
        return _instance;
    }

    /** Releases the manager: the next getInstance makes a new one. */
    public void Destroy() {
        _instance = null;
    }
}
