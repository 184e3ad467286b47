/*
 * Drives one delivered order from the order list into its detail page and then the comment page.
 * It checks the comment form's validation toasts and the nine-picture limit, then checks the
 * comment stored at the server. The order is built directly on Backend.SERVER: payment is
 * confirmed, and its first sub-order is shipped and delivered, so the list has a single row to
 * tap. The list and detail activities stay open the whole time, and their views are read again
 * after the comment page finishes to confirm both show the new status.
 */
package com.dalriria.uyoung.activity.commentpost;

import static com.dalriria.uyoung.activity.orderpost.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.orderdetail.OrderDetailActivity;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.activity.orderpost.Shop;
import com.donkingliang.imageselector.entry.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

/** Jobs 55 and 56: a comment with pictures on a received item, and the order list and detail refreshing after it. */
@RunWith(RobolectricTestRunner.class)
public class CommentPostActivityTest {

    @Test
    public void comment_checksTextAndStars_uploadsPictures_andRefreshesTheListAndTheDetail() throws Exception {
        String phone = "13712120501", token = Shop.login(phone);
        String id = Shop.order(token, Shop.address(token), Shop.diy(1101, 1, "v1", 1));
        // Payment, shipping and delivery are applied in turn on the server, leaving the sub-order
        // delivered so the detail page offers its comment button.
        Backend.SERVER.confirmPayment(id);
        // Only the first sub-order id is kept; the stored comment is later found by matching its
        // sub_order_id against it.
        String sub = Shop.subs(phone, id).get(0);
        Backend.SERVER.store().ship(sub, "顺丰速运", "SF200");
        Backend.SERVER.store().deliver(sub);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
        // The list is read only once its RecyclerView holds exactly one child, and the main looper
        // is then advanced three seconds of simulated time before the row is tapped.
        Backend.waitUntil(() -> list.viewDataBinding.orderListView.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((ViewGroup) item(list)).getChildAt(0).performClick();
        OrderDetailActivity detail = Pages.follow(OrderDetailActivity.class);
        detail.findViewById(R.id.comment).performClick();
        CommentPostActivity page = Pages.follow(CommentPostActivity.class);
        assertEquals("定制手机壳", text(page.getWindow().getDecorView(), R.id.goodName));

        View publish = page.findViewById(R.id.stRightTitle);
        EditText edit = page.findViewById(R.id.commentEdit);
        publish.performClick();
        assertEquals("请输入您的评论", ShadowToast.getTextOfLatestToast());
        // Seven characters with spaces but only four once trimmed, so the length rule fires rather
        // than the empty-text rule.
        edit.setText("  abcd ");
        publish.performClick();
        assertEquals("字数不得少于5个", ShadowToast.getTextOfLatestToast());
        // A string of 201 identical characters: the field keeps 200 and toasts the limit as soon
        // as the text is set, with no publish click.
        edit.setText(new String(new char[201]).replace('\0', '好'));
        assertEquals(200, edit.getText().length());
        assertEquals("输入字数已达上限", ShadowToast.getTextOfLatestToast());
        edit.setText("手机壳很好看，印得很清楚");
        publish.performClick();
        // Valid text alone is not enough: the star check runs after the text checks pass.
        assertEquals("请输入星级", ShadowToast.getTextOfLatestToast());
        // Four stars, which the server later records as star_num 4.
        page.findViewById(R.id.star4).performClick();

        ArrayList<Image> picked = new ArrayList<>();
        // The same bytes are written to all nine cache files below.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        for (int i = 0; i < 9; i++) {
            File f = new File(page.getCacheDir(), "c" + i + ".png");
            Files.write(f.toPath(), png);
            picked.add(new Image(f.getPath(), i, f.getName(), "image/png", Uri.fromFile(f)));
        }
        // The picker result is fed in directly with request code 1 and the SELECT_IMGS extra; nine
        // images fill every slot, so the next showAlbumDialog call only toasts the limit.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECT_IMGS", picked));
        page.showAlbumDialog();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());

        publish.performClick();
        // Publishing uploads the pictures and then finishes the page, so the test goes on once
        // isFinishing is true.
        Backend.waitUntil(page::isFinishing);
        assertEquals("谢谢您的评价", ShadowToast.getTextOfLatestToast());
        JSONObject comment = (JSONObject) Backend.SERVER.store().comments().stream()
                .filter(c -> sub.equals(((JSONObject) c).getString("sub_order_id"))).findFirst().get();
        assertEquals("手机壳很好看，印得很清楚", comment.getString("content"));
        assertEquals(4, comment.getIntValue("star_num"));
        // img_list is one comma-joined string; nine entries are expected, and the first must end
        // with one of the keys the store holds as uploaded objects.
        String[] imgs = comment.getString("img_list").split(",");
        assertEquals(9, imgs.length);
        assertTrue(imgs[0], Backend.SERVER.store().ossKeys().stream().anyMatch(imgs[0]::endsWith));

        // The status must change on both the still-open list row and the still-open detail page,
        // without either being reopened.
        Backend.waitUntil(() -> "已评价".equals(text(item(list), R.id.orderStatus)) && "已评价".equals(text(detail.getWindow().getDecorView(), R.id.orderStatus)));
        assertEquals(View.GONE, item(list).findViewById(R.id.comment).getVisibility());
        assertEquals("the refreshed detail keeps its price", text(item(list), R.id.priceValue), text(detail.getWindow().getDecorView(), R.id.priceValue));
    }

    /**
     * Returns the first item view inside the orderContainer of the list's first row; every list
     * assertion reads through it.
     */
    private static View item(OrderListActivity list) {
        return ((ViewGroup) list.viewDataBinding.orderListView.getChildAt(0).findViewById(R.id.orderContainer)).getChildAt(0);
    }
}
