/*
 * Makes a span of text clickable so that it opens the "/page/privacy" route through HyRouter, and
 * draws it in the cF2C799 color without an underline.
 */
package com.dalriria.uyoung.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.common.baselib.router.HyRouter;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.application.MainApplication;

/**
 * @Desc : 隐私说明的ClickableSpan
 */
public class PrivacyClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        // Opens the route with the application context rather than the clicked widget's context.
        HyRouter.create("/page/privacy").open(MainApplication.getAppContext());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first; the two lines below then
        // replace both.
        super.updateDrawState(ds);
        ds.setColor(MainApplication.getAppContext().getResources().getColor(R.color.cF2C799));
        ds.setUnderlineText(false);
    }
}
