/*
 * LoadSir state that shows the loadsir_empty layout when a page has no content.
 */
package com.common.baselib.loadsir;

import com.common.baselib.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
