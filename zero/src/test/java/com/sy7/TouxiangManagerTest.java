/*
 * Follows UploadImg through its chain of activity results: the album pick, then a crop into a file
 * in the save directory, then the upload, whose outcome reaches Lua as an UploadImgReturnEvent.
 * pickImage plays the user's side up to the crop request, and the two tests answer that crop with
 * success or with cancel.
 */
package com.sy7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class TouxiangManagerTest extends Launched {
    /**
     * Save directory read in pickImage, which the tests use afterwards.
     */
    private String dir;

    /** Starts UploadImg and answers the album pick; returns the crop request. */
    private Intent pickImage() {
        dir = call("touxiangManager.GetSaveImgDir", "[]");
        new File(dir).mkdirs();
        // Arguments are the directory, the file name, 64 and 64; the call answers "True" and
        // starts the album pick.
        assertEquals("True", call("touxiangManager.UploadImg", "[\"" + dir + "\",\"head.jpg\",64,64]"));
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Answering the pick with an image URI makes the manager start a crop of that image,
        // written to dir/head.jpg.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());
        assertEquals(Uri.fromFile(new File(dir, "head.jpg")), crop.getParcelableExtra("output"));
        return crop;
    }

    @Test
    public void uploadImgPicksCropsUploadsAndTellsLua() throws Exception {
        Intent crop = pickImage();
        // The crop output must exist before the crop result arrives, as it would after a real
        // crop.
        new File(dir, "head.jpg").createNewFile();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        // The event data carries code 0, the file URI and the upload answer; afterwards head.jpg
        // is gone and exactly one entry is left in the directory.
        JSONArray lua = lastLuaEvent();
        assertEquals("UploadImgReturnEvent", lua.getString(0));
        assertEquals("{0,\"" + Uri.fromFile(new File(dir, "head.jpg")) + "\",\"uploaded\"}", lua.getString(1));
        assertFalse(new File(dir, "head.jpg").exists());
        assertEquals(1, new File(dir).list().length);
    }

    @Test
    public void cancelledCropUploadsNothing() {
        Intent crop = pickImage();
        int sent = UnityPlayer.messages.size();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // A cancelled crop makes no SDK invoke call and sends no message to Unity.
        assertNull(lastCall("invoke"));
        assertEquals(sent, UnityPlayer.messages.size());
    }
}
