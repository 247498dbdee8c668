/*
 * Bridges a Unity game on Android to device services and to a platform SDK wrapper. start stores
 * the singleton, starts SDK setup on the UI thread when the SDK is enabled, hides navigation and
 * registers the battery and network receivers that onDestroy later unregisters; onStart and onStop
 * add and remove a rotation-setting observer. Unity reaches most methods by name through
 * callByJson, which reflects on a method taking one JSONArray, optionally on one of the manager
 * fields, and returns the result as a string. Changes seen by receivers and the observer are
 * pushed back to Unity through UnityUtils.call under fixed callback names. SDK actions are posted
 * to the UI thread and return "" before they run.
 */
package com.zero.main;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sy7.ActivityUtils;
import com.sy7.IZeroMain;
import com.sy7.UnityUtils;
import com.unity3d.player.UnityPlayer;
import com.zero.chushou.ChushouManager;
import com.zero.iflytek.SpeechManager;
import com.zero.immersion.ImmersionManager;
import com.zero.location.LocationManager;
import com.zero.share.ShareManager;
import com.zero.shipin.ShipinManager;
import com.zero.tools.BrightnessTools;
import com.zero.tools.CpuManager;
import com.zero.tools.ZLogger;
import com.zero.touxiang.TouxiangManager;
import com.zero.yunva.YunvaVideoManager;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主管理器
 */
public class ZeroMain implements IZeroMain{
    

    /**
     * Each of these fields can be addressed from callByJson by its name, e.g.
     * "shareManager.<method>" looks up this field with getDeclaredField and invokes the named
     * JSONArray method on the object it holds.
     */
    public LocationManager locationManager = LocationManager.getInstance();
    public SpeechManager speechManager = SpeechManager.getInstance();
    public YunvaVideoManager yunvaVideoManager = YunvaVideoManager.getInstance();
    public ShipinManager shipinManager  = ShipinManager.getInstance();
    public ChushouManager chushouManager  = ChushouManager.getInstance();
    public ShareManager shareManager  = ShareManager.getInstance();
    public TouxiangManager touxiangManager = TouxiangManager.getInstance();
    public ImmersionManager immersionManager = ImmersionManager.getInstance();
    /**
     * All platform-SDK calls in this class (init, login, pay, log, assistant, exit, back key, info
     * getters) go through this single proxy instance.
     */
    private SDKProxy sdk = new SDKProxy();


    /**
     * Stays null until start runs, so getInstance returns null before then.
     */
    private static ZeroMain _instance = null;

    public static ZeroMain getInstance(){
        return _instance;
    }

    @Override
    public void start(Bundle savedInstanceState){
        // Set first so that code reached during the rest of startup can already get this instance
        // through getInstance.
        _instance = this;

        // Only exceptions thrown while initSDK posts its own runnable reach this toast;
        // sdk.initSDK itself runs in that second runnable on a later UI-thread pass, outside this
        // try block.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(sdk.isSDKEnabled()){
                    try {
                        initSDK(null);
                    } catch (Exception e) {
                        ActivityUtils.toast(e.getMessage());
                    }
                }
            }
        });
        immersionManager.HideNavigation();
        immersionManager.StartNavHideTimer();
        // Both receivers stay registered until onDestroy; registration and unregistration must
        // stay paired, since unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered.
        initBatteryReceiver();
        initNetworkReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only touxiangManager is given activity results; no other manager here sees them.
        if(touxiangManager != null){
            touxiangManager.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	}

    @Override
    public void onStart() {
        // Registered in onStart and removed in onStop, so rotation changes are reported only while
        // the activity is started; after onRestart, onStart registers it again.
        RegRotationSettingReceiver();
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        // Navigation is hidden again on every resume, in addition to the call in start.
        immersionManager.HideNavigation();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        unRegRotationSettingReceiver();
    }

    @Override
    public void onDestroy() {
        // The rotation observer is not removed here because onStop has already unregistered it.
        locationManager.Destroy();
        yunvaVideoManager.Destroy();
        UnityPlayer.currentActivity.unregisterReceiver(networkReceiver);
        UnityPlayer.currentActivity.unregisterReceiver(batteryChangedReceiver);
    }

    /**
     * These three pass the host activity's own result through unchanged, so adding logic here
     * changes how the activity handles input.
     */
    public boolean dispatchKeyEvent(KeyEvent event, boolean origin) {
        return origin;
    }

    public boolean dispatchGenericMotionEvent(MotionEvent event, boolean origin) {
        return origin;
    }

    public boolean onGenericMotionEvent(MotionEvent event, boolean origin) {
        return origin;
    }


    private void initNetworkReceiver() {
        // 注册网络变化广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        UnityPlayer.currentActivity.registerReceiver(networkReceiver, filter);

    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits CONNECTIVITY_ACTION; each change recomputes the status code
            // and pushes it as callback_NetworkChange, and any exception is ignored so the
            // broadcast callback cannot throw.
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                try {
                    UnityUtils.call("callback_NetworkChange", GetNetworkStatus(null));
                } catch (Exception e) {
                    
                }
            }
        }
    };



    /*
     * 获取wifi信息
     */
    public String GetWifiInfo(JSONArray objArr) throws JSONException {
        // Returns three fields joined by colons: SSID (Android reports it wrapped in quotes), link
        // speed in Mbps and RSSI in dBm, e.g. "\"home\":72:-55".
        WifiManager wm = (WifiManager) UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        return info.getSSID() + ":" + info.getLinkSpeed() + ":" + info.getRssi();
    }

    /*
	 * 获取移动网络提供商信息
	 */
    public String GetMobileInfo(JSONArray objArr) throws JSONException {
        return ActivityUtils.getMno();
    }


    /*
     * 获取网络状态
     * 返回:
     * 1:没有网络
     * 3:wifi
     * 4:2G网络
     * 5:3G网络
     * 6:4G网络(LTE)
     * 其他移动网络返回网络子类型的数值
     */
    public String GetNetworkStatus(JSONArray objArr) throws JSONException {
        // "1" is the result when there is no active network or the active one reports not
        // available.
        String res = "1";
        ConnectivityManager connectivityManager = (ConnectivityManager) UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Starts from the raw subtype number, so a mobile subtype not listed below is
                // returned as that number, e.g. subtype 20 gives "20".
                res = info.getSubtype() + "";
                // 1xRTT, CDMA, EDGE, GPRS and iDEN map to "4"; UMTS, EVDO 0/A/B, HSDPA, HSPA,
                // HSUPA, eHRPD, HSPA+ and TD-SCDMA map to "5"; LTE maps to "6".
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        res = "4";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        res = "4";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:// 2.75G 移动：2.5G
                        res = "4";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:// 3G
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:// 3G
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:// 3.5G
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:// 2.5g
                        res = "4";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:// 3.5G
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:// 3.5G
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:// 3.5G
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        res = "5";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        res = "6";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        res = "4";
                        break;
                    default:
                        break;
                }
            } else {
                // Any non-mobile type other than Wi-Fi, such as ethernet or bluetooth, gives "1",
                // the same code as no network.
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    res = "3";
                }
                else {
                    res = "1";
                }
            }
        }
        return res;

    }



    //广播：监听电池电量的变化
    private BroadcastReceiver batteryChangedReceiver=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each battery broadcast pushes the level first and then the charging status, as two
            // separate Unity callbacks.
            if(Intent.ACTION_BATTERY_CHANGED.equals(action)){
                setBatteryInfo(intent);
                setBatteryStateInfo(intent);
            }
        }
    };

    //注册监听电池电量的改变的广播
    private void initBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is also handed the current
        // battery state right after registering.
        UnityPlayer.currentActivity.registerReceiver(batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * 立即读取一次电池电量和状态并回调
     */
    public void FirstGetBattery(JSONArray objArr) throws JSONException{
        // 这句会立即返回一个电池状态信息
        Intent batteryInfoIntent = UnityPlayer.currentActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Passing a null receiver registers nothing and only returns the current sticky battery
        // intent; the same two callbacks as the receiver are then sent once.
        setBatteryInfo(batteryInfoIntent);
        setBatteryStateInfo(batteryInfoIntent);
    }
    public void setBatteryStateInfo(Intent intent){
        //BatteryManager.BATTERY_STATUS_CHARGING 充电中
        //BatteryManager.BATTERY_STATUS_NOT_CHARGING 未充电
        //BatteryManager.BATTERY_STATUS_DISCHARGING 放电中
        //BatteryManager.BATTERY_STATUS_FULL 充满电
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // The status is sent as the raw BatteryManager integer, e.g. 2 for charging or 5 for full;
        // a missing extra yields BATTERY_STATUS_UNKNOWN, which is 1.
        UnityUtils.call("callback_BatteryStatusChanged",String.valueOf(status));
    }
    /**
     * 当前的电池电量(百分比)
     */
    private void setBatteryInfo(Intent intent) {
        int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer division truncates the percentage: level 37 on scale 50 gives 3700 / 50 = 74,
        // and level 199 on scale 200 gives 99. A missing level counts as 0 and a missing scale as
        // 100.
        int percent = current * 100 / total;
        UnityUtils.call("callback_BatteryChanged", String.valueOf(percent));
    }

    /*
     * 获取方向锁定开关状态
     * 返回:
     * Yes：开
     * No: 关
     */
    public String GetRotationSetting(JSONArray objArr) throws JSONException {
        // ACCELEROMETER_ROTATION is nonzero when auto-rotate is turned on, so "Yes" means
        // auto-rotate is enabled; a missing setting reads as 0 and gives "No".
        int rotation = Settings.System.getInt(UnityPlayer.currentActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (rotation == 0) {
            return "No";
        } else {
            return "Yes";
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, and
     * onChange is delivered on that thread.
     */
    private final ContentObserver mRotateMonitor = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                // Each change re-reads the setting and pushes "Yes" or "No" as
                // callback_RotateSetChange; exceptions are ignored.
                UnityUtils.call("callback_RotateSetChange",GetRotationSetting(null));
            } catch (Exception e) {
                
            }
            
        }
    };

    private void RegRotationSettingReceiver()
    {
        Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
        // notifyForDescendants is false, so only changes to this exact setting URI trigger the
        // observer.
        UnityPlayer.currentActivity.getContentResolver().registerContentObserver(uri, false, mRotateMonitor);
    }

    private void unRegRotationSettingReceiver()
    {
        UnityPlayer.currentActivity.getContentResolver().unregisterContentObserver(mRotateMonitor);
    }

    public void SetBrightness( int brightness)
    {
        BrightnessTools.setBrightness(UnityPlayer.currentActivity, brightness);
    }

    public void GetCurrentBrightness()
    {
        // The value is not returned; it is pushed to the Unity method "getBrightness". Because
        // this method takes no JSONArray, callByJson cannot reach it.
        UnityUtils.call("getBrightness",String.valueOf(BrightnessTools.getScreenBrightness(UnityPlayer.currentActivity)));
    }


    public String restartGame(JSONArray objArr) throws JSONException{
        String result = "-1";
        try{
            // objArr[0] is the delay in milliseconds before the relaunch, added to the current
            // wall-clock time for an RTC alarm, which does not wake a sleeping device.
            long intervalTime = objArr.getLong(0);
            Context context = UnityPlayer.currentActivity.getBaseContext();
            Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // setFlags replaces every flag on the launch intent, leaving only
            // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 for this
            // launch intent, so only the newest restart alarm stays pending.
            PendingIntent restartIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, intervalTime + System.currentTimeMillis(), restartIntent); 
            // The process ends here; the alarm fires later with the launch intent and starts the
            // game again. Any exception before this point returns "-1".
            System.exit(0);
            result = "0";
        }catch(Exception e){
        }
        return result;
    }

    /**
     * 获取是否启用SDK
     */
    public String isSDKEnabled( JSONArray objArr ) throws JSONException{
        // The boolean is turned into "1" or "0" so that it travels through callByJson as a string.
        return this.sdk.isSDKEnabled()?"1":"0";
    }

    /**
     * 获取平台类型id
     */
    public String getPlatformId(JSONArray objArr) throws JSONException{
        return this.sdk.getPlatformId();
    }

    /**
     * getPlatformId的文本表示
     */
    public String getPlatformTag( JSONArray objArr ) throws JSONException{
        return sdk.getPlatformTag();
    }

    /**
     * 获取渠道号id
     */
    public String getChannelId( JSONArray objArr ) throws JSONException{
        return sdk.getChannelId();
    }

    /**
     * 初始化SDK
     */
    public String initSDK(JSONArray objArr) throws JSONException{
        // The SDK work is posted to the UI thread, so this returns "" before sdk.initSDK has run.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.initSDK();
            }
        });
        return "";
    }

    /**
     * 登录界面
     */
    public String login(JSONArray objArr ) throws JSONException{
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.login();
            }
        });
        return "";
    }
    
    /**
     * 切换账号
     */
    public String switchUser(JSONArray objArr ) throws JSONException{
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.switchUser();
            }
        });
        return "";
    }

    /**
     * 日志
     */
    public String log(JSONArray objArr) throws JSONException{
        // Requires seven string entries in this order: type, suid, roleId, roleName, roleLevel,
        // serverId, serverName. They are read on the caller's thread, so a missing index throws
        // JSONException here, which callByJson returns as "!!" plus the message.
        final String type = objArr.getString(0);
        final String suid = objArr.getString(1);
        final String roleId = objArr.getString(2);
        final String roleName = objArr.getString(3);
        final String roleLevel = objArr.getString(4);
        final String serverId = objArr.getString(5);
        final String serverName = objArr.getString(6);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.log(type,suid,roleId,roleName,roleLevel,serverId,serverName);
            }
        });
        return "";
    }

    /**
     * 支付
     */
    public String pay(JSONArray objArr) throws JSONException{
        // Expects eight entries: money, callbackInfo, suid, serverId, serverName, roleName,
        // roleId, roleLevel. The role fields come in a different order than in log, and they are
        // passed to sdk.pay in exactly the order read.
        final String money = objArr.getString(0);
        final String callbackInfo = objArr.getString(1);
        final String suid = objArr.getString(2);
        final String serverId = objArr.getString(3);
        final String serverName = objArr.getString(4);
        final String roleName = objArr.getString(5);
        final String roleId = objArr.getString(6);
        final String roleLevel = objArr.getString(7);
        
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.pay(money,callbackInfo,suid,serverId,serverName,roleName,roleId,roleLevel);
            }
        });
        return "";
    }

    /**
     * 显示助手
     */
    public String showAssistant(JSONArray objArr ) throws JSONException{
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.showAssistant();
            }
        });
        return "";
    }

    /**
     * 关闭助手
     */
    public String closeAssistant(JSONArray objArr) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.closeAssistant();
            }
        });
        return "";
    }

    /**
     * 退出
     */
    public String exit(JSONArray objArr ) throws JSONException{
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.exit();
            }
        });
        return "";
    }

    /**
     * 退出
     */
    public void exit(){
        // Overload for Java callers without arguments. exit(JSONArray) never reads its argument,
        // so passing null is fine, and the JSONException it declares is swallowed.
        try {
            this.exit(null);
        } catch (Exception e) {
        }
    }

    /**
     * 监听返回键
     */
    public String onKeycodeBack(JSONArray objArr ) throws JSONException{
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.onKeycodeBack();
            }
        });
        return "";
    }

    // 获取版本号
    public String getVersionCode(JSONArray objArr ) throws JSONException{
        // These three pass through ActivityUtils values so Unity can read them by name through
        // callByJson.
        return ActivityUtils.getVersionCode();
    }

    // 获取版本名称
    public String getVersionName(JSONArray objArr ) throws JSONException{
        return ActivityUtils.getVersionName();
    }

    // 获取OS版本
    public String getOSVersion(JSONArray objArr ) throws JSONException{
        return ActivityUtils.getOSVersion();
    }


    /**
     * 获取版本名称。即：android:versionName属性 比如："1.0.0"
     */
    public String getVersionName(){
        // Same value as getVersionName(JSONArray), but callable from Java without arguments;
        // callByJson cannot reach it because it takes no JSONArray.
        return ActivityUtils.getVersionName();
    }


    /**
     * 最大频率
     */
    public String GetMaxCpuFreq(JSONArray objArr ) throws JSONException{
        return CpuManager.GetMaxCpuFreq();
    }

    /**  
     * 获取最小频率 
     */  
    public String GetMinCpuFreq(JSONArray objArr ) throws JSONException{
        return CpuManager.GetMinCpuFreq();
    }  
  
    /**  
     * 当前频率 
     */  
    public String GetCurCpuFreq(JSONArray objArr ) throws JSONException{
        return CpuManager.GetCurCpuFreq(); 
    } 
    
    /**  
     * 获取CPU名字 
     */  
    public String GetCpuName(JSONArray objArr ) throws JSONException{
        return CpuManager.GetCpuName();
    } 

    /**
     * Filled lazily by whichever memory method runs first, and reused by the others after that.
     */
    private ActivityManager mActivityManager = null;
    /**  
     * 剩余内存（系统级，MB） 
     */
    public String GetFreeMem(JSONArray objArr) throws JSONException{
        if(mActivityManager == null){
            mActivityManager = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        }
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(outInfo);
        // availMem is in bytes; two integer divisions turn it into whole megabytes, e.g.
        // 1,610,612,736 bytes gives "1536".
        return String.valueOf(outInfo.availMem / 1024 / 1024);  
    }

    /**  
     * 获取本进程的私有脏内存占用
     */
    public String GetTotalPrivateDirtyMem(JSONArray objArr) throws JSONException{
        if(mActivityManager == null){
            mActivityManager = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        }
        // A one-element pid array yields a one-element result, so index 0 is always this process;
        // Debug.MemoryInfo totals are in kilobytes.
        int[] pids = new int[] {android.os.Process.myPid()};
        android.os.Debug.MemoryInfo [] memoryInfo = mActivityManager.getProcessMemoryInfo(pids);
        return memoryInfo[0].getTotalPrivateDirty() + "";
    }

    /**
     * Returns PSS in kilobytes as an int for Java callers; this method and GetTotalSharedDirtyMem
     * take no JSONArray, so callByJson cannot reach them.
     */
    public int GetTotalPssMem() {
        if(mActivityManager == null){
            mActivityManager = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        }
        int[] pids = new int[] {android.os.Process.myPid()};
        android.os.Debug.MemoryInfo [] memoryInfo = mActivityManager.getProcessMemoryInfo(pids);
        return memoryInfo[0].getTotalPss();
    }

    public int GetTotalSharedDirtyMem() {
        if(mActivityManager == null){
            mActivityManager = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        }
        int[] pids = new int[] {android.os.Process.myPid()};
        android.os.Debug.MemoryInfo [] memoryInfo = mActivityManager.getProcessMemoryInfo(pids);
        return memoryInfo[0].getTotalSharedDirty();
    }
    
    
    /**
     * 获取相机目录
     */
    public String getCameraPath() {
        // Returns the public DCIM directory path on external storage.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    }

    public void OpenURL(JSONArray objArr) throws JSONException {
        // The URL is read on the caller's thread; the ACTION_VIEW intent is started on the UI
        // thread, and the system picks the app that opens it.
        final String url = objArr.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                UnityPlayer.currentActivity.startActivity(intent);
            }
        });
    }

    public void RefreshGalleryForFile(String filePath)
    {
        try
        {
            // insertImage copies the file into the MediaStore images collection; a missing file is
            // only logged, and the scan broadcast below is still sent for the path.
            MediaStore.Images.Media.insertImage(UnityPlayer.currentActivity.getContentResolver(),filePath, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + filePath);
        mediaScanIntent.setData(contentUri);
        UnityPlayer.currentActivity.sendBroadcast(mediaScanIntent);  
    }

    public String CopyTextToClipboard(JSONArray objArr) throws JSONException {
        // The text is read right away, but the copy is posted to the UI thread, so "true" is
        // returned before the clipboard changes.
        final String text = objArr.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                ClipboardManager clipboardManager =(ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "simple text" is only the clip's label; the copied content is the text argument.
                ClipData clipData = ClipData.newPlainText("simple text", text);
                clipboardManager.setPrimaryClip(clipData);
            }
        });
        return "true";
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Recycling happens after
        // compress has written the bytes, and the caller must not use bmp after passing
        // needRecycle as true.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if(needRecycle){
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try{
            output.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按方法名反射调用带一个JSONArray参数的方法。
     * 方法名可写成"字段名.方法名"，此时调用该字段对象上的方法。
     * 参数为空或空白时传入空的JSONArray。
     * 出错时返回"!!"加异常信息。
     */
    public String callByJson(String methodName,String argsJson){
        try{
            JSONArray array = null;
            // Null or blank arguments become an empty JSONArray. Anything else must be JSON array
            // text, or the JSONException is returned as "!!" plus its message.
            if(argsJson == null || argsJson.trim().compareTo("") == 0){
                array = new JSONArray();
            }
            
            else{
                array = new JSONArray(argsJson);
            }
            Object classInstance = this;
            if(methodName.contains(".")){
                // The name is split on a literal dot, and only the first two parts are used: the
                // first names a field of this class and the second names the method called on that
                // field's object.
                String []classInfo=methodName.split("\\.");
                methodName = classInfo[1];
                Class<?> cls=this.getClass();
                Field field = cls.getDeclaredField(classInfo[0]);
                classInstance = field.get(this);
            }
            // getDeclaredMethod only finds methods declared on the runtime class itself with
            // exactly one JSONArray parameter; inherited methods and overloads such as
            // SetBrightness(int) fail with NoSuchMethodException.
            Method method = classInstance.getClass().getDeclaredMethod(methodName, JSONArray.class);
            // A void method or a null result gives "", and other results are turned into text with
            // toString, e.g. isSDKEnabled gives "1" or "0".
            Object result = method.invoke(classInstance,array );
            if(result != null){
                return result.toString();
            }
            else{
                return "";
            }
            
        }catch(Exception e){
            ZLogger.Error("callByJson调用异常 methodName={0} argsJson={1} exception={2}", methodName, argsJson, e.getMessage());
            // The "!!" prefix lets the caller tell a failure from a normal result; a null
            // exception message gives "!!null".
            return "!!"+e.getMessage();
        }
    }

    /**
     * The check is an exact, case-sensitive match against this fixed list, so "Bugly" returns
     * "false".
     */
    public String IsExistKit(JSONArray objArr) throws JSONException {
        String kit = objArr.getString(0);
        String [] array = new String[]{
                "fnpush",
                "bugly",
                "iflytek",
                "tencentlocation"
        };
        for(int i=0;i < array.length;i++){
            if(kit.equals(array[i])){
                return "true";
            }
        }
        return "false";
    }

    public String getFnInfo(JSONArray objArr) throws JSONException{
        // Returns the SDK proxy's info string unchanged.
        return this.sdk.getFnInfo();
    }
    
}
