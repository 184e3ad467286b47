/*
 * LoadSir state that shows the loadsir_loading layout and ignores taps.
 */
package com.common.baselib.loadsir;

import android.content.Context;
import android.view.View;

import com.common.baselib.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_loading;
    }

    /**
     * 加载中点击不重试
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true consumes the tap, so the page's reload listener is not called while this
        // state is showing.
        return true;
    }
}
