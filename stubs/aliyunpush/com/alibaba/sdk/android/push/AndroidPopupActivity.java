/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, "noonesdk" flavour; not
 * served on Maven Central): only the members this app calls.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The activity a vendor-channel notification opens. On creation (and on a new intent) it reads the
 * notification from the intent and calls onSysNoticeOpened, as the SDK does.
 *
 * <p>Intent extras read: {@link #EXTRA_TITLE}, {@link #EXTRA_SUMMARY}, and the extra parameters
 * either as one JSON object string under {@link #EXTRA_EXT} or, without it, as every other String
 * extra.
 */
public abstract class AndroidPopupActivity extends Activity {
    private static final String TAG = "AndroidPopupActivity";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXT = "ext";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchNotice(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        dispatchNotice(intent);
    }

    @SuppressWarnings("deprecation")
    private void dispatchNotice(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        String title = null;
        String summary = null;
        Map<String, String> extMap = new HashMap<>();
        if (extras != null) {
            title = extras.getString(EXTRA_TITLE);
            summary = extras.getString(EXTRA_SUMMARY);
            String ext = extras.getString(EXTRA_EXT);
            if (ext != null) {
                try {
                    JSONObject json = new JSONObject(ext);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        extMap.put(key, json.optString(key));
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "extra parameters are not a JSON object: " + ext);
                }
            } else {
                for (String key : extras.keySet()) {
                    if (EXTRA_TITLE.equals(key) || EXTRA_SUMMARY.equals(key)) {
                        continue;
                    }
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        extMap.put(key, (String) value);
                    }
                }
            }
        }
        onSysNoticeOpened(title, summary, extMap);
    }

    /**
     * Called when the user opened a notification.
     *
     * @param title   the notification's title
     * @param summary the notification's text
     * @param extMap  the notification's extra parameters (never null here)
     */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
