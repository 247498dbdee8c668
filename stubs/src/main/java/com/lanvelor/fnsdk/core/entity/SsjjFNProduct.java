package com.lanvelor.fnsdk.core.entity;

/**
 * Stand-in for the platform SDK's product: the order that pay sends.
 */
public class SsjjFNProduct {
    public String uid;
    public String productName;
    public String productDesc;
    public int rate;
    public String price;
    public String productCount;
    public String productId;
    public String coinName;
    public String callbackInfo;
    public String serverId;
    public String roleName;
    public String roleId;
    public String level;
}
