/*
 * Bridges a Unity game to a native publishing SDK: Unity calls the public methods to initialise,
 * log in, pay, report role events and exit, and SDK callbacks are turned into JSON strings sent to
 * Lua through UnityUtils.SendLuaEvent. initSDK must run first, since it registers the user
 * listener and starts the version check. Login stays deferred until that check reports no newer
 * version. Every SDK call uses UnityPlayer.currentActivity as its context. The user's name, uid
 * and ext fields are shared between the login callbacks and the background oauth request.
 */
package com.zero.main;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.platform.FNConfig;
import com.sy7.ActivityUtils;
import com.sy7.UnityUtils;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * SDK代理类
 */
public class SDKProxy {
    /**
     * Set by initSDK and read by exit, which only releases sharing and runs the SDK exit flow once
     * this is true.
     */
    private boolean isInited = false;
    /**
     * Set only by onNotNewVersion; until then login is deferred and switchUser does nothing.
     */
    private boolean isCheckedVersion = false;
    /**
     * Remembers a login request made before the version check finished, so onNotNewVersion can
     * replay it. Nothing in this class sets it back to false.
     */
    private boolean isNeedCallLoginAfterCheckVersion = false;

    /**
     * Filled from the SDK user in onLoginSucceed and onSwitchUser, and read by SetOauth to build
     * the query string.
     */
    private String name = null;
    private String uid = null;
    private String ext = null;

    /**
     * Always reports the SDK as available, so callers never take a no-SDK path.
     */
    public boolean isSDKEnabled() {
        return true;
    }

    /**
     * The user listener is registered before the version check starts, so login callbacks
     * triggered after the check already have a handler.
     */
    public void initSDK() {
        isInited = true;
        setUserListener();
        FNShare.getInstance().init(UnityPlayer.currentActivity);
        checkAppVersion();
    }

    public String getPlatformId() {
        return FNConfig.fn_platformId;
    }

    public String getPlatformTag() {
        return FNConfig.fn_platformTag;
    }

    public String getChannelId() {
        return FNInfo.getSYChannel();
    }

    /**
     * The listener retries this same call from its error dialogs, so the check can run more than
     * once.
     */
    public void checkAppVersion() {
        SsjjFNSDK.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity, checkAppVersionListener);
    }

    /**
     * Called before the version check succeeds, this only records the request. onNotNewVersion
     * calls login again, which then reaches the SDK.
     */
    public void login() {
        if (this.isCheckedVersion) {
            SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
        } else {
            this.isNeedCallLoginAfterCheckVersion = true;
        }
    }

    /**
     * Before the version check passes, the call is silently ignored rather than queued like login.
     */
    public void switchUser() {
        if (this.isCheckedVersion) {
            SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessAccountSetFunc", null, null);
        }
    }

    // 获取验证包并设置给sdk
    private void SetOauth() {
        // Runs the request on a new thread so network I/O stays off the caller's thread. name, uid
        // and ext are read when the thread runs, not when it is started. A null field makes
        // URLEncoder throw, and the catch only prints the stack trace.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStreamReader isr = null;
                try {
                    // 登录后获取的参数
                    String loginUrl = "https://fnsdk.4399sy.com/sdk/api/login.php?"
                            + "name=" + URLEncoder.encode(name, "UTF-8")
                            + "&uid=" + URLEncoder.encode(uid, "UTF-8")
                            + "&ext=" + URLEncoder.encode(ext, "UTF-8");

                    // The response body is read line by line and joined without separators, then
                    // passed whole to the SDK as oauth data.
                    URL url = new URL(loginUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    isr = new InputStreamReader(connection.getInputStream());
                    BufferedReader br = new BufferedReader(isr);
                    StringBuffer sb = new StringBuffer();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    // Reached only when the whole body was read without an exception, so partial
                    // data is never handed to the SDK.
                    SsjjFNSDK.getInstance().setOauthData(UnityPlayer.currentActivity, sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike. Closing the reader also closes the
                    // connection's input stream.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * 用户系统回调设置
     */
    private void setUserListener() {
        // Every login outcome sends JSON with the same keys (name, uid, ext, errorMsg), so the Lua
        // side can parse each one the same way. errorMsg is empty on success and logout.
        SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
            @Override
            public void onLoginSucceed(SsjjFNUser user) {
                // This fallback text is what Lua receives if building the JSON throws.
                String jsonData = "loginFailed + jsonException";  //返回的user的数据，Lua解析
                try {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("name", user.name);
                    jsObj.put("uid", user.uid);
                    jsObj.put("ext", user.ext);
                    jsObj.put("errorMsg", "");
                    jsonData = jsObj.toString();
                } catch (Exception e) {

                }
                // The fields are stored so SetOauth can read them. onSwitchUser stores them too
                // but does not start the oauth request.
                name = user.name;
                uid = user.uid;
                ext = user.ext;

                // The request is asynchronous, so Lua gets the login event before the oauth data
                // has been set on the SDK.
                SetOauth(); // 获取验证包并设置给sdk

                UnityUtils.SendLuaEvent("LoginEvent.SDK_LOGIN_FINISH", jsonData);
            }

            @Override
            public void onSwitchUser(SsjjFNUser user) {
                String jsonData = "loginFailed + jsonException";  //返回的user的数据，Lua解析
                try {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("name", user.name);
                    jsObj.put("uid", user.uid);
                    jsObj.put("ext", user.ext);
                    jsObj.put("errorMsg", "");
                    jsonData = jsObj.toString();
                } catch (Exception e) {

                }
                name = user.name;
                uid = user.uid;
                ext = user.ext;
                // Switching users reports a separate Lua event, while failure and cancel reuse the
                // SDK_LOGIN_FINISH event with a non-empty errorMsg.
                UnityUtils.SendLuaEvent("LoginEvent.SDK_SWITCH_USER", jsonData);
            }

            @Override
            public void onLoginFailed(String msg) {
                // uid and the other fields are sent as empty strings, so Lua can tell this apart
                // from a success by errorMsg alone.
                String jsonData = "loginFailed + jsonException";  //返回的user的数据，Lua解析
                try {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("name", "");
                    jsObj.put("uid", "");
                    jsObj.put("ext", "");
                    jsObj.put("errorMsg", "登陆失败");
                    jsonData = jsObj.toString();
                } catch (Exception e) {

                }
                UnityUtils.SendLuaEvent("LoginEvent.SDK_LOGIN_FINISH", jsonData);
            }

            @Override
            public void onLoginCancel() {
                String jsonData = "loginFailed + jsonException";  //返回的user的数据，Lua解析
                try {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("name", "");
                    jsObj.put("uid", "");
                    jsObj.put("ext", "");
                    jsObj.put("errorMsg", "登陆已取消");
                    jsonData = jsObj.toString();
                } catch (Exception e) {

                }
                UnityUtils.SendLuaEvent("LoginEvent.SDK_LOGIN_FINISH", jsonData);
            }

            @Override
            public void onLogout() {
                String jsonData = "loginFailed + jsonException";  //返回的user的数据，Lua解析
                try {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("name", "");
                    jsObj.put("uid", "");
                    jsObj.put("ext", "");
                    jsObj.put("errorMsg", "");
                    jsonData = jsObj.toString();
                } catch (Exception e) {

                }
                // Logout sends empty fields but leaves the stored name, uid and ext unchanged.
                UnityUtils.SendLuaEvent("LoginEvent.SDK_LOGOUT_FINISH", jsonData);
            }

            @Override
            public void onLogoutException(String msg) {
                // Only a toast is shown. Lua gets no event for a logout exception.
                ActivityUtils.toast("logout异常");
            }
        });
    }

    /**
     * eventId picks one SDK log call: "0" login finished, "1" server selected, "2" role created,
     * "3" game entered, "4" level up. Any other value, including null, logs nothing, and each call
     * uses only some of the arguments.
     */
    public void log(String eventId, String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        if ("0".equals(eventId)) {
            //登陆第一步
            SsjjFNSDK.getInstance().logLoginFinish(uid);
        } else if ("1".equals(eventId)) {

            // The select-server log takes roleLevel first, then roleName and serverId. roleId and
            // serverName are unused here.
            SsjjFNSDK.getInstance().logSelectServer(roleLevel, roleName, serverId);
        } else if ("2".equals(eventId)) {
            //创建角色

            SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
        } else if ("3".equals(eventId)) {
            //进入游戏
            SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);

        } else if ("4".equals(eventId)) {
            //角色等级提升
            SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
        }
    }

    /**
     * rmb is the price as a string. The uid parameter shadows the field of the same name, so this
     * method uses the caller's value.
     */
    public void pay(String rmb,
                    String callbackInfo,
                    String uid,
                    String serverId,
                    String reserved,
                    String roleName,
                    String roleId,
                    String level) {
        final SsjjFNProduct product = new SsjjFNProduct();
        product.uid = uid;
        product.productName = "元宝";
        product.productDesc = "元宝充值";
        product.rate = 10;
        product.price = rmb;
        // The count is the price with "0" appended, which multiplies by 10 only for whole-number
        // strings and matches rate 10: rmb "6" gives "60", but "6.5" gives "6.50".
        product.productCount = rmb + "0";
        product.productId = "1";
        product.coinName = "元宝";
        product.callbackInfo = callbackInfo;
        product.serverId = serverId;
        product.roleName = roleName;
        product.roleId = roleId;
        product.level = level;

        // The result is only shown as a toast, and Lua is not notified of success, failure or
        // cancel.
        SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, product, new SsjjFNPayListener() {

            @Override
            public void onSucceed() {
                ActivityUtils.toast("订单成功");
            }

            @Override
            public void onFailed(String msg) {
                ActivityUtils.toast("订单失败 " + msg);
            }

            @Override
            public void onCancel() {
                ActivityUtils.toast("订单取消 ");
            }
        });

    }

    public void showAssistant() {
        // The float bar is shown only when the SDK reports support for it. closeAssistant applies
        // the same check to hiding.
        if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showFloatBar)) {
            SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
        }
    }

    public void closeAssistant() {
        if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_hideFloatBar)) {
            SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
        }
    }

    /**
     * Both branches end in ActivityUtils.simpleExit. When initialised, it runs only after the
     * SDK's exit flow calls onCompleted.
     */
    public void exit() {
        if (isInited) {
            FNShare.getInstance().release(UnityPlayer.currentActivity);
            SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
                @Override
                public void onCompleted() {
                    ActivityUtils.simpleExit();
                }
            });
        } else {
            ActivityUtils.simpleExit();
        }
    }

    /**
     * The platform's exit dialog is preferred. Otherwise a local confirm dialog is shown whose
     * positive button calls exit and whose negative button only dismisses.
     */
    public void onKeycodeBack() {
        // 判断平台是否支持退出对话框
        if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
            // 显示平台退出界面
            SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
                @Override
                public void onExit() {
                    exit();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            AlertDialog.Builder AD = new AlertDialog.Builder(UnityPlayer.currentActivity);
            AD.setMessage("确定退出游戏吗？");
            AD.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exit();
                }
            });
            AD.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AD.show();
        }
    }

    /**
     * Returns an empty string if building the JSON throws, so callers must handle "" as well as a
     * JSON object.
     */
    public String getFnInfo() {

        String info = "";
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("DeviceId", FNInfo.getDeviceId(UnityPlayer.currentActivity));
            jsObj.put("DeviceName", FNInfo.getDeviceName());
            jsObj.put("DeviceType", FNInfo.getDeviceType());
            jsObj.put("FNChannel", FNInfo.getFNChannel());
            jsObj.put("FNGid", FNInfo.getFNGid());
            jsObj.put("FNPid", FNInfo.getFNPid());
            jsObj.put("FNPTag", FNInfo.getFNPTag());
            jsObj.put("NetworkName", FNInfo.getNetworkName(UnityPlayer.currentActivity));
            jsObj.put("RawFNPid", FNInfo.getRawFNPid());
            jsObj.put("RawFNPTag", FNInfo.getRawFNPTag());
            jsObj.put("SYChannel", FNInfo.getSYChannel());
            info = jsObj.toString();
        } catch (Exception e) {

        }
        return info;
    }

    /**
     * Every error callback shows a confirm dialog whose retry button runs checkAppVersion again.
     * Cancelling either a normal or a forced update exits the game, and only onNotNewVersion lets
     * login proceed.
     */
    private SsjjFNUpdateListener checkAppVersionListener = new SsjjFNUpdateListener() {

        @Override
        public void onException(String msg) {
            ActivityUtils.showConfirm("提示", "更新异常", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            });
        }

        @Override
        public void onForceUpdateLoading() {

        }

        @Override
        public void onNormalUpdateLoading() {

        }

        @Override
        public void onNotSDCard() {
            ActivityUtils.showConfirm("提示", "未发现SD卡", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            });
        }

        @Override
        public void onNetWorkError() {
            ActivityUtils.showConfirm("提示", "检查更新网络错误", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            });
        }

        @Override
        public void onCancelNormalUpdate() {
            exit();
        }

        @Override
        public void onCancelForceUpdate() {
            exit();
        }

        @Override
        public void onCheckVersionFailure() {
            ActivityUtils.showConfirm("提示", "检测版本失败", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            });
        }

        @Override
        public void onNotNewVersion() {
            // This must be set before login is called, otherwise login would only record the
            // request again instead of reaching the SDK.
            isCheckedVersion = true;
            if (isNeedCallLoginAfterCheckVersion) {
                login();
            }
        }

    };
}
