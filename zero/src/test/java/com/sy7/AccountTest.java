/*
 * Robolectric tests of the SDK bridge. They pass method names and JSON argument arrays to the
 * inherited call helper, drive the stub SDK's saved listeners directly, and check the Lua events
 * sent to Unity, the stub's call log, toasts and dialogs. An https handler installed once for the
 * class answers every oauth fetch with two lines, so a login finishes without a network. The oauth
 * result arrives on another thread, so tests poll for it. Every test shares the stub SDK singleton
 * and clears its call log before asserting on it.
 */
package com.sy7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.zero.main.SDKProxy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends Launched {
    /** The addresses the oauth fetch asked for; each answers two lines. */
    private static final List<URL> fetched = new ArrayList<URL>();

    /**
     * URL.setURLStreamHandlerFactory may be set only once per JVM and throws an Error on a second
     * call. The catch lets a later test class keep the factory that was set first. Returning null
     * for every other protocol leaves those protocols to the default handlers.
     */
    @BeforeClass
    public static void serveHttpsHere() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    fetched.add(url);
                    // connect and disconnect do nothing, and each read gives the same two lines,
                    // which the login test expects to reach the SDK as oauthdata.
                    return new HttpURLConnection(url) {
                        @Override
                        public InputStream getInputStream() {
                            return new ByteArrayInputStream("oauth\ndata\n".getBytes());
                        }

                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
        }
    }

    /**
     * The event array is [name, data]. The data string is parsed as a JSON object, and getString
     * throws if uid or errorMsg is missing, so every checked event must carry both keys.
     */
    private static void assertLuaEvent(String event, String uid, String errorMsg) throws Exception {
        JSONArray lua = lastLuaEvent();
        assertEquals(event, lua.getString(0));
        JSONObject user = new JSONObject(lua.getString(1));
        assertEquals(uid, user.getString("uid"));
        assertEquals(errorMsg, user.getString("errorMsg"));
    }

    @Test
    public void loginSwitchFailureCancelAndLogoutReachLua() throws Exception {
        // The stub signs in a guest whose uid is the device id, so each signed-in event should
        // carry that id.
        String guest = FNInfo.getDeviceId(activity);
        // Cleared so that awaitOauth can tell when this login's oauth thread has stored new data.
        sdk.oauthData = null;
        call("login", "[]");
        assertLuaEvent("LoginEvent.SDK_LOGIN_FINISH", guest, "");
        awaitOauth();
        assertEquals("oauthdata", sdk.oauthData);
        assertTrue(fetched.get(fetched.size() - 1).getQuery().contains("uid=" + guest));

        call("switchUser", "[]");
        assertLuaEvent("LoginEvent.SDK_SWITCH_USER", guest, "");
        // The stub never reports failure, cancel or logout by itself, so the test calls the saved
        // listener directly.
        sdk.userListener.onLoginFailed("no");
        assertLuaEvent("LoginEvent.SDK_LOGIN_FINISH", "", "登陆失败");
        sdk.userListener.onLoginCancel();
        assertLuaEvent("LoginEvent.SDK_LOGIN_FINISH", "", "登陆已取消");
        sdk.userListener.onLogout();
        assertLuaEvent("LoginEvent.SDK_LOGOUT_FINISH", "", "");
        sdk.userListener.onLogoutException("no");
        idle();
        assertEquals("logout异常", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the oauth thread that a login starts. */
    private void awaitOauth() throws InterruptedException {
        // Polls at most 100 times at 20 ms, about two seconds. On a timeout it returns without
        // failing and leaves the next assertion to report the missing data.
        for (int i = 0; i < 100 && sdk.oauthData == null; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void loginWaitsForTheVersionCheckAndExitBeforeInitSkipsTheSdk() throws Exception {
        // A fresh proxy gets login and switchUser before initSDK, and neither call reaches the
        // SDK. After initSDK the exact log shows the login only after the version check. The
        // switch made before init is never replayed, since no special call appears.
        SDKProxy proxy = new SDKProxy();
        sdk.calls.clear();
        sdk.oauthData = null;
        proxy.login();
        proxy.switchUser();
        assertTrue(sdk.calls.isEmpty());
        proxy.initSDK();
        awaitOauth();
        assertEquals(Arrays.asList("setUserListener", "checkAndUpdateVersion", "login", "setOauthData"), callNames());

        sdk.calls.clear();
        // Exit on a proxy that was never set up calls nothing on the SDK, yet it still finishes
        // the activity.
        new SDKProxy().exit();
        assertTrue(sdk.calls.isEmpty());
        assertTrue(activity.isFinishing());
    }

    private List<Object> callNames() {
        List<Object> names = new ArrayList<Object>();
        for (List<Object> call : sdk.calls) {
            names.add(call.get(0));
        }
        return names;
    }

    @Test
    public void logSendsEventIdsZeroToFourAndIgnoresOthers() {
        // After the event id come uid, role id, role name, role level, server id and server name.
        // For id 1, the expected call therefore takes level 5, name Ann and server s1.
        String role = ",\"u1\",\"r1\",\"Ann\",\"5\",\"s1\",\"One\"]";
        sdk.calls.clear();
        for (String id : new String[] {"0", "1", "2", "3", "4", "5"}) {
            call("log", "[\"" + id + "\"" + role);
        }
        // Id 5 adds no call, so the log holds exactly five entries, in id order.
        assertEquals(Arrays.asList(Arrays.asList("logLoginFinish", "u1"), Arrays.asList("logSelectServer", "5", "Ann", "s1"),
                Arrays.asList("logCreateRole", "r1", "Ann", "s1", "One"), Arrays.asList("logEnterGame", "r1", "Ann", "5", "s1", "One"),
                Arrays.asList("logRoleLevel", "5", "s1")), sdk.calls);
    }

    @Test
    public void payBuildsTheProductAndTheUnpaidOrderIsToasted() {
        // Price 6 at rate 10 gives a count of 60. The fifth element, One, is checked against no
        // product field here.
        call("pay", "[\"6\",\"cb\",\"u1\",\"s1\",\"One\",\"Ann\",\"r1\",\"5\"]");
        SsjjFNProduct product = (SsjjFNProduct) lastCall("pay").get(1);
        assertEquals("6", product.price);
        assertEquals("60", product.productCount);
        assertEquals(10, product.rate);
        assertEquals(Arrays.asList("u1", "cb", "s1", "Ann", "r1", "5"),
                Arrays.asList(product.uid, product.callbackInfo, product.serverId, product.roleName, product.roleId, product.level));
        // The stub fails every order, and its message follows the toast's fixed prefix.
        assertEquals("订单失败 no billing service here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assistantShowsAndClosesTheFloatBar() {
        call("showAssistant", "[]");
        assertTrue(sdk.floatBarShown);
        call("closeAssistant", "[]");
        assertFalse(sdk.floatBarShown);
    }

    @Test
    public void backKeyConfirmLeadsToExit() {
        // The stub reports the platform exit dialog as unsupported, so the game's own confirm
        // dialog is the one that appears.
        call("onKeycodeBack", "[]");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(lastCall("exit"));

        call("onKeycodeBack", "[]");
        // Confirming releases share, calls the SDK's exit, finishes the activity and kills the
        // process, all checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(FNShare.getInstance().isInited);
        assertTrue(lastCall("exit") != null && activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void versionCheckFailuresOfferRetryAndCancelledUpdateExits() {
        // The update listener is taken from the last recorded version check, and the log is
        // cleared so the retry is counted alone.
        SsjjFNUpdateListener check = (SsjjFNUpdateListener) lastCall("checkAndUpdateVersion").get(1);
        sdk.calls.clear();
        check.onNetWorkError();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检查更新网络错误", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("checkAndUpdateVersion"), callNames());

        // Cancelling a forced update exits at once, with no idle needed before the check.
        check.onCancelForceUpdate();
        assertTrue(lastCall("exit") != null && activity.isFinishing());
    }
}
