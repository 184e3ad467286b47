/*
 * Checks the feedback page, opened as a guest through /page/feedback. The tests cover content and
 * contact validation, a picture grid capped at nine, full-screen preview, camera capture through
 * the FileProvider, and the posted feedback with its uploaded picture URLs. Helpers lay the grid
 * out at a fixed size so its cells exist, answer the album picker with freshly written files, and
 * fill both fields before pressing publish. Server results are read from Backend.SERVER.store().
 */
package com.dalriria.uyoung.activity.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.baselib.token.TokenManger;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.photo.PhotoViewActivity;
import com.dalriria.uyoung.widgets.AlbumDialog;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static FeedbackActivity open() {
        TokenManger.instance.logout();
        return Pages.open("/page/feedback", FeedbackActivity.class);
    }

    /**
     * Measuring and laying out the grid at 1080 by 1920 makes the RecyclerView create its child
     * views; a negative index counts from the end, so -1 is the last cell.
     */
    private static View cell(FeedbackActivity screen, int i) {
        RecyclerView grid = screen.findViewById(R.id.ready_upload_pic);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(i < 0 ? grid.getChildCount() + i : i);
    }

    /** Taps the add cell, then the album, and answers the picker with new files; returns the picker's intent. */
    private static Intent pick(FeedbackActivity screen, String... names) throws Exception {
        // The add button is in the last cell.
        cell(screen, -1).findViewById(R.id.ll_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        ArrayList<Image> images = new ArrayList<>();
        for (String name : names) {
            File f = new File(screen.getFilesDir(), name);
            // Each file's content is its own name, which is later compared with the uploaded
            // bytes.
            Files.write(f.toPath(), name.getBytes());
            images.add(new Image(f.getPath(), 0, name, "image/jpeg", Uri.fromFile(f)));
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImageSelector.SELECT_RESULT, images));
        return picker.intent;
    }

    private static void type(FeedbackActivity screen, String content, String contact) {
        ((EditText) screen.findViewById(R.id.feedbackEdit)).setText(content);
        ((EditText) screen.findViewById(R.id.contact_edit)).setText(contact);
        screen.findViewById(R.id.stRightTitle).performClick();
    }

    @Test
    public void feedbackWithTwoPicturesReachesTheServerWithTheirUploadedUrls() throws Exception {
        FeedbackActivity screen = open();
        pick(screen, "fb33_a.jpg", "fb33_b.jpg");
        type(screen, "希望多一些手机壳款式", "13610000033");
        Backend.waitUntil(screen::isFinishing);
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        JSONArray all = Backend.SERVER.store().feedback();
        // The newest feedback is the last entry in the store.
        JSONObject sent = all.getJSONObject(all.size() - 1);
        assertEquals("希望多一些手机壳款式", sent.getString("content"));
        assertEquals("13610000033", sent.getString("contact_info"));
        String[] urls = sent.getString("img_list").split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            // URLs come back in the order the pictures were picked.
            String name = i == 0 ? "fb33_a.jpg" : "fb33_b.jpg";
            assertTrue(urls[i], urls[i].startsWith(Backend.SERVER.baseUrl() + "/tl_shoujike/") && urls[i].endsWith("/" + name));
            // The object key is the URL minus the base URL and its slash.
            assertArrayEquals(name.getBytes(), Backend.SERVER.store().ossObject(urls[i].substring(Backend.SERVER.baseUrl().length() + 1)));
        }
    }

    @Test
    public void feedbackRules() {
        FeedbackActivity screen = open();
        // The count before the attempts, used to show that nothing was posted.
        int before = Backend.SERVER.store().feedback().size();
        type(screen, "", "13610000133");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(screen, "    ", "13610000133");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // "  太慢了 " is three characters once trimmed, below the minimum of five.
        type(screen, "  太慢了 ", "13610000133");
        assertEquals("字数不得少于5个", ShadowToast.getTextOfLatestToast());
        // Valid content with an empty contact fails on the contact alone.
        type(screen, "物流太慢了啊", "");
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        EditText content = screen.findViewById(R.id.feedbackEdit);
        // 201 characters set; the field keeps 200 and toasts the limit.
        content.setText(new String(new char[201]).replace('\0', '好'));
        assertEquals(200, content.length());
        assertEquals("输入字数已达上限", ShadowToast.getTextOfLatestToast());
        Backend.waitUntil(() -> true);
        assertFalse(screen.isFinishing());
        assertEquals(before, Backend.SERVER.store().feedback().size());
    }

    @Test
    public void gridHoldsAtMostNinePicturesAndAsksOnlyForTheFreeSlots() throws Exception {
        FeedbackActivity screen = open();
        RecyclerView grid = screen.findViewById(R.id.ready_upload_pic);
        // An empty grid holds only the add cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        Intent first = pick(screen, "g1.jpg", "g2.jpg", "g3.jpg", "g4.jpg");
        // The first picker is offered nine slots; four pictures plus the add cell make five items.
        assertEquals(9, first.getIntExtra(ImageSelector.MAX_SELECT_COUNT, 0));
        assertEquals(5, grid.getAdapter().getItemCount());
        Intent second = pick(screen, "g5.jpg", "g6.jpg", "g7.jpg", "g8.jpg", "g9.jpg");
        // The second picker is offered only the five slots left, 9 - 4.
        assertEquals(5, second.getIntExtra(ImageSelector.MAX_SELECT_COUNT, 0));
        assertEquals(9, grid.getAdapter().getItemCount());
        // With nine pictures the count stays nine, and the last cell hides its add button.
        assertEquals(View.GONE, cell(screen, 8).findViewById(R.id.ll_add_pic).getVisibility());
        screen.showAlbumDialog();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        // Removing the first picture leaves eight, with g2.jpg moved to the front and the add
        // button back in the last cell.
        cell(screen, 0).findViewById(R.id.remove_img).performClick();
        assertEquals(8, screen.getMUploadImgList().size());
        assertEquals("g2.jpg", screen.getMUploadImgList().get(0).getLocalImg().getName());
        assertEquals(View.VISIBLE, cell(screen, -1).findViewById(R.id.ll_add_pic).getVisibility());
    }

    @Test
    public void tappingAPictureShowsItFullScreen() throws Exception {
        FeedbackActivity screen = open();
        pick(screen, "p60.jpg");
        cell(screen, 0).findViewById(R.id.upload_img).performClick();
        PhotoViewActivity photo = Pages.follow(PhotoViewActivity.class);
        // The preview receives the picture's file URI string as args; tapping the photo or the
        // close button both finish it.
        assertEquals(Uri.fromFile(new File(screen.getFilesDir(), "p60.jpg")).toString(), photo.args);
        photo.findViewById(R.id.myPhotoView).performClick();
        assertTrue(photo.isFinishing());
        cell(screen, 0).findViewById(R.id.upload_img).performClick();
        photo = Pages.follow(PhotoViewActivity.class);
        photo.findViewById(R.id.closePhoto).performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void cameraPhotoGoesThroughTheFileProviderIntoTheGrid() throws Exception {
        // The camera permission and mounted storage are set before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FeedbackActivity screen = open();
        cell(screen, -1).findViewById(R.id.ll_add_pic).performClick();
        AlbumDialog dialog = (AlbumDialog) ShadowDialog.getLatestDialog();
        while (shadowOf(screen).getNextStartedActivityForResult() != null) ; // the route's own start
        dialog.findViewById(R.id.camera).performClick();
        // The camera start can arrive later than the click, so the test waits until one is queued.
        Backend.waitUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera uses request code 2, and its output URI is a FileProvider URI for the
        // dialog's photo file.
        assertEquals(2, camera.requestCode);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalriria.uyoung.fileprovider", out.getAuthority());
        File photoFile = new File(dialog.getTakePhotoFilePath());
        assertEquals(out, FileProvider.getUriForFile(screen, "com.dalriria.uyoung.fileprovider", photoFile));
        Files.write(photoFile.toPath(), "camera photo".getBytes());
        // The camera answers with no data; the page takes the picture from the file it named.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, screen.getMUploadImgList().size());
        Image photo = screen.getMUploadImgList().get(0).getLocalImg();
        // The grid entry keeps the content URI as its uri and the plain file path as its path.
        assertEquals(out, photo.getUri());
        assertEquals(dialog.getTakePhotoFilePath(), photo.getPath());
        assertEquals(View.VISIBLE, cell(screen, 0).findViewById(R.id.upload_img).getVisibility());
    }
}
