/*
 * Checks the profile editor opened through the route /page/edit_profile: nickname validation and
 * saving, and an avatar picked from the album, cropped, uploaded and saved. Each test logs in its
 * own phone number before opening the page. Picker and crop results are fed back with
 * ShadowActivity.receiveResult, using request code 1 for the picker and 3 for the crop. The tests
 * assert on the uploaded object, the server's user record and the name and avatar cached in
 * TokenManger.
 */
package com.dalriria.uyoung.activity.editprofile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.common.baselib.token.TokenManger;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.widgets.AlbumDialog;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Logs the user in before the route is opened, so the page loads that user's profile.
     */
    private static EditProfileActivity open(String phone) {
        Backend.loginAs(phone);
        return Pages.open("/page/edit_profile", EditProfileActivity.class);
    }

    private static void save(EditProfileActivity screen) {
        // The title bar's right button is the save action.
        screen.findViewById(R.id.stRightTitle).performClick();
    }

    @Test
    public void newNicknameIsSavedAtTheServer() {
        EditProfileActivity screen = open("13610000027");
        EditText name = screen.findViewById(R.id.editNickName);
        assertEquals("用户0027", name.getText().toString());
        name.setText("新名字");
        save(screen);
        Backend.waitUntil(screen::isFinishing);
        // A save must update both the server record and the locally cached user name.
        assertEquals("新名字", Backend.SERVER.store().user("13610000027").getString("username"));
        assertEquals("新名字", TokenManger.Companion.getUserName());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameRules() {
        EditProfileActivity screen = open("13610000127");
        EditText name = screen.findViewById(R.id.editNickName);
        // An empty field and a blank field get different messages.
        name.setText("");
        save(screen);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("   ");
        save(screen);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Twenty-two characters typed; the field keeps the first twenty and toasts the limit.
        name.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", name.getText().toString());
        assertEquals("输入字数已达上限", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Here the page is finishing right after the click, with no wait.
        name.setText("用户0127");
        save(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        EditProfileActivity screen = open("13610000026");
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.userAvatar).performClick();
        AlbumDialog dialog = (AlbumDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The picker is started with request code 1 in single-selection mode.
        assertEquals(1, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra(ImageSelector.IS_SINGLE, false));

        File picked = new File(screen.getFilesDir(), "picked.jpg");
        // The file content is arbitrary text; only its bytes are compared later.
        Files.write(picked.toPath(), "album picture".getBytes());
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(picked.getPath(), 0, "picked.jpg", "image/jpeg", Uri.fromFile(picked)));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImageSelector.SELECT_RESULT, images));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(3, crop.requestCode);
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // The crop writes to the file named in EXTRA_OUTPUT; its parent directory may not exist
        // yet, hence mkdirs.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), "cropped picture".getBytes());
        // The crop answers with no data; the page reads the output file itself.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        Backend.waitUntil(() -> screen.getTempUrl() != null && screen.getTempUrl().endsWith(cropped.getName()));
        // The object key is the URL minus the base URL and its slash; for example, baseUrl +
        // "/tl_shoujike/1234567890/x.jpg" gives "tl_shoujike/1234567890/x.jpg", a form the regex
        // accepts.
        String key = screen.getTempUrl().substring(Backend.SERVER.baseUrl().length() + 1);
        assertTrue(key, key.matches("tl_shoujike/\\d{10}/" + cropped.getName()));
        assertArrayEquals("cropped picture".getBytes(), Backend.SERVER.store().ossObject(key));
        // The URL served by the backend must return the same bytes that were stored.
        try (InputStream in = new URL(screen.getTempUrl()).openStream()) {
            assertArrayEquals("cropped picture".getBytes(), in.readAllBytes());
        }
        save(screen);
        Backend.waitUntil(screen::isFinishing);
        // Saving stores the uploaded URL as head_url and caches it as the avatar.
        assertEquals(screen.getTempUrl(), Backend.SERVER.store().user("13610000026").getString("head_url"));
        assertEquals(screen.getTempUrl(), TokenManger.Companion.getAvatar());
    }

    @Test
    public void failedAvatarUploadKeepsTheOldAvatar() throws Exception {
        EditProfileActivity screen = open("13610000028");
        // The avatar before the attempt, which must survive the failed upload.
        String avatar = TokenManger.Companion.getAvatar();
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(R.id.userAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The picked file is never written here.
        File picked = new File(screen.getFilesDir(), "picked.jpg");
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(picked.getPath(), 0, "picked.jpg", "image/jpeg", Uri.fromFile(picked)));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImageSelector.SELECT_RESULT, images));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null); // no cropped file: the upload fails

        // The failure is detected through a log line under the tag MyOSSUtils starting with
        // onFailure, and the looper is then idled so any main-thread follow-up runs.
        Backend.waitUntil(() -> ShadowLog.getLogsForTag("MyOSSUtils").stream().anyMatch(l -> l.msg.startsWith("onFailure")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(avatar, screen.getTempUrl());
        ((EditText) screen.findViewById(R.id.editNickName)).setText("新名字");
        save(screen);
        Backend.waitUntil(screen::isFinishing);
        assertEquals(avatar, Backend.SERVER.store().user("13610000028").getString("head_url"));
        assertEquals(avatar, TokenManger.Companion.getAvatar());
    }
}
