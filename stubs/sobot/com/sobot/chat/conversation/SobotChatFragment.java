/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served on Maven Central): only
 * the members this app calls. There is no chat service here: the fragment shows a plain note with
 * the start parameters it was given.
 */
package com.sobot.chat.conversation;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sobot.chat.api.model.Information;

public class SobotChatFragment extends Fragment {
    /** The arguments key under which the start Information is passed. */
    public static final String KEY_INFORMATION = "sobot_bundle_info";

    public static SobotChatFragment newInstance(Bundle info) {
        SobotChatFragment fragment = new SobotChatFragment();
        fragment.setArguments(info);
        return fragment;
    }

    /** The start parameters given to newInstance, or null. */
    @SuppressWarnings("deprecation")
    public Information getInformation() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        Object info = args.getSerializable(KEY_INFORMATION);
        return info instanceof Information ? (Information) info : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        int pad = Math.round(24 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(inflater.getContext());
        title.setText("在线客服");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView note = new TextView(inflater.getContext());
        Information info = getInformation();
        String who = info != null && info.getUser_nick() != null ? info.getUser_nick() + "，" : "";
        note.setText(who + "客服暂时无法连接，请稍后再试");
        note.setTextColor(Color.DKGRAY);
        note.setGravity(Gravity.CENTER);
        root.addView(note);
        return root;
    }
}
