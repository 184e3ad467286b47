/*
 * Checks that the Comment tab shows the stub server's comments, sorted by their created value
 * newest first, row by row. It opens MainActivity, taps bottom-menu child 1 and builds the
 * expected order from the store. After waiting for the adapter to hold that many items, it forces
 * a layout so each row exists as a child view, then compares the content, author username and
 * picture count for each row.
 */
package com.dalriria.uyoung.fragment.comment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** Job 80: the Comment tab lists the server's comments, newest first. */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    @Test
    public void commentTabListsServerComments() {
        Backend.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        ((BottomNavigationMenuView) nav.getChildAt(0)).getChildAt(1).performClick();
        List<JSONObject> expected = Backend.SERVER.store().comments().stream().map(c -> (JSONObject) c)
                .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("created")).reversed())
                .collect(Collectors.toList());
        RecyclerView list = main.findViewById(R.id.commentListView);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == expected.size());
        // An exact 1080 x 8000 pixel size is used so that getChildAt(i) can reach each row, since
        // it only sees rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < expected.size(); i++) {
            View row = list.getChildAt(i);
            JSONObject c = expected.get(i);
            assertEquals(c.getString("content"), ((TextView) row.findViewById(R.id.commentContent)).getText().toString());
            // The row must show the username of the store user that the comment's user field
            // names.
            assertEquals(Backend.SERVER.store().user(c.getString("user")).getString("username"),
                    ((TextView) row.findViewById(R.id.commentUserName)).getText().toString());
            RecyclerView pics = row.findViewById(R.id.commentPics);
            // img_list is comma-separated and empty parts are dropped, so "" counts 0 pictures and
            // "a,b" counts 2.
            assertEquals(Arrays.stream(c.getString("img_list").split(",")).filter(s -> !s.isEmpty()).count(), pics.getAdapter().getItemCount());
        }
    }
}
