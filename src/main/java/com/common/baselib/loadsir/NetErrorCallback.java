/*
 * LoadSir state that shows the loadsir_net_error layout after a failed request.
 */
package com.common.baselib.loadsir;

import com.common.baselib.R;
import com.kingja.loadsir.callback.Callback;

public class NetErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_net_error;
    }
}
