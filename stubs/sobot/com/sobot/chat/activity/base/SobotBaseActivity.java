/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served on Maven Central): only
 * the members this app calls.
 */
package com.sobot.chat.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of screens that host the chat: sets the subclass's layout, then calls initView() and
 * initData().
 */
public abstract class SobotBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        initView();
        initData();
    }

    protected abstract int getContentViewResId();

    protected abstract void initView();

    protected abstract void initData();
}
