/*
 * Opens the about page through its route and checks that the subtitle inside the verInfo row shows
 * the app version "2.0.5".
 */
package com.dalriria.uyoung.activity.about;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheVersion() {
        AboutUsActivity about = Pages.open("/page/about_us", AboutUsActivity.class);
        TextView version = about.findViewById(R.id.verInfo).findViewById(R.id.sitSubTitle);
        assertEquals("2.0.5", version.getText().toString());
    }
}
