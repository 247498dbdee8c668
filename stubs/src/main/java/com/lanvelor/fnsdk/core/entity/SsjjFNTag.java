package com.lanvelor.fnsdk.core.entity;

/**
 * Stand-in for the platform SDK's names of optional functions.
 */
public class SsjjFNTag {
    public static final String FUNC_showFloatBar = "showFloatBar";
    public static final String FUNC_hideFloatBar = "hideFloatBar";
    public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
