/*
 * Lets a Unity caller pick a gallery image, crop it to a square file, upload it through SsjjFNSDK
 * and report the outcome to Lua. The JSONArray UploadImg stores the target path, file name and
 * size in static fields, then opens the picker. The host activity must forward onActivityResult
 * here: a pick result starts the crop, and a successful crop starts the upload. The upload
 * callback sends UploadImgReturnEvent. A second request before the first finishes overwrites the
 * shared target fields.
 */
package com.zero.touxiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.sy7.ActivityUtils;
import com.sy7.UnityUtils;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public class TouxiangManager {
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private static TouxiangManager _instance = null;

    public static TouxiangManager getInstance() {
        if (_instance == null) {
            _instance = new TouxiangManager();
        }
        return _instance;
    }

    /**
     * Reads the arguments in order: path, file name, width, height. It returns "True" once the
     * picker is launched, not after the upload, so the real result arrives only through the Lua
     * event.
     */
    public String UploadImg(JSONArray _args) throws JSONException {
        PhotoSavePath = _args.getString(0);
        PhotoSaveImgName = _args.getString(1);
        PhotoImgWidth = _args.getInt(2);
        PhotoImgHeight = _args.getInt(3);

        SelectSystemImg();
        return "True";
    }

    public String GetSaveImgDir(JSONArray _args) throws JSONException {
        return GetSaveImgDir();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pick step starts cropping only when an Intent came back; a null Intent ends the flow
        // silently.
        if (requestCode == ALBUM_REQUEST_CODE) {
            if (data != null) {
                startCrop(data.getData());
            }
        } else {
            try {
                if (requestCode == CROP_REQUEST_CODE) {
                    if (resultCode == Activity.RESULT_OK) {
                        File file_img = new File(PhotoSavePath, PhotoSaveImgName);
                        // The crop activity is told to write to this exact file, so the upload
                        // runs only if that file was actually produced.
                        if (file_img.exists()) {
                            UploadImg(PhotoSavePath, PhotoSaveImgName);
                        }
                    }
                }
            } catch(Exception exception) {
                // Any exception from starting the upload is shown as a toast instead of reaching
                // the caller.
                ActivityUtils.toast("头像上传失败:" + exception.getMessage());
            }
        }
    }

    private void UploadImg(final String imgPath,final String imgName)
    {
        SsjjFNParams  params = new SsjjFNParams();
        // Path and name are joined without a separator, so the path must end with "/", as
        // GetSaveImgDir's value does.
        params.add("imagePath",imgPath+imgName);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity,"uploadImage",params,new SsjjFNListener(){
            @Override
            public void onCallback(int status, String msg, SsjjFNParams params) {
                if (0==status){
                    String url=params.get("url");
                    String lua_parm=FilterLuaStr(url)+".jpg";
                    // On success the local file is renamed to a name derived from the returned URL
                    // plus ".jpg".
                    File file_img_old = new File(imgPath + imgName);
                    File file_img_new=new File(imgPath+lua_parm);
                    file_img_old.renameTo(file_img_new);
                    
                    // Builds the Lua table literal by hand; for example, status 0 gives
                    // {0,"<url>","<msg>"}, with backslashes and quotes in msg escaped.
                    String lua_data="{"+status+",\""+ url +"\",\""+EscapeLuaStr(msg)+"\"}";
                    UnityUtils.SendLuaEvent("UploadImgReturnEvent", lua_data);
                }
                else
                {

                    ActivityUtils.toast("上传失败 " + " : "+msg);
                    // The failure event keeps the same three-field shape but with an empty URL.
                    String lua_data="{"+status+",\""+""+"\",\""+EscapeLuaStr(msg)+"\"}";
                    UnityUtils.SendLuaEvent("UploadImgReturnEvent", lua_data);
                }

            }
        });
    }

    private String FilterLuaStr(String lua_str)
    {
        // Keeps characters 31 to 54 of the URL and removes slashes; a URL shorter than 55
        // characters makes substring throw.
        return lua_str.substring(31,55).replace("/","");
    }

    private String EscapeLuaStr(String lua_str)
    {
        // Keeps a quote or backslash in the text from ending the Lua string literal; null gives "null".
        return String.valueOf(lua_str).replace("\\","\\\\").replace("\"","\\\"");
    }

    public String GetSaveImgDir()
    {
        return UnityPlayer.currentActivity.getExternalCacheDir()+"/UnityImage/";
    }

    private void SelectSystemImg() {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        UnityPlayer.currentActivity.startActivityForResult(i, ALBUM_REQUEST_CODE);
    }

    /**
     * Requests a 1:1 crop scaled to the stored width and height, written as JPEG to
     * PhotoSavePath/PhotoSaveImgName. With return-data false the image comes back only as that
     * file.
     */
    private void startCrop(Uri uri) {
        try {
            // 尝试调用系统裁切
            Intent i = new Intent("com.android.camera.action.CROP");
            i.setDataAndType(uri, IMAGE_UNSPECIFIED);
            i.putExtra("crop", "true");
            i.putExtra("aspectX", 1);
            i.putExtra("aspectY", 1);
            i.putExtra("outputX", PhotoImgWidth);
            i.putExtra("outputY", PhotoImgHeight);
            i.putExtra("scale", true);
            i.putExtra("scaleUpIfNeeded", true);
            i.putExtra("noFaceDetection", true); // no face detection
            i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            i.putExtra("output", Uri.fromFile(new File(PhotoSavePath, PhotoSaveImgName)));
            i.putExtra("return-data", false);
            UnityPlayer.currentActivity.startActivityForResult(i, CROP_REQUEST_CODE);
        } catch (Exception e) {
            // Failing to start the crop, for example when no activity handles the action, shows a
            // toast and ends the flow.
            ActivityUtils.toast("照片剪切失败:" + e.getMessage());
        }
    }

   
    /**
     * The two codes must differ so onActivityResult can tell the pick result from the crop result.
     */
    private static final int ALBUM_REQUEST_CODE = 678;
    private static final int CROP_REQUEST_CODE = 679;
    private static String PhotoSavePath = "";
    private static String PhotoSaveImgName = "";
    /**
     * 100 by 100 is used only if a crop starts before UploadImg has set the size.
     */
    private static int PhotoImgWidth = 100;
    private static int PhotoImgHeight = 100;
}
