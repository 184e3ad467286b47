/*
 * Stand-in for the LoadSir library (com.kingja.loadsir, not served on Maven Central): only the
 * members this app calls.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** A hook that adjusts a state page's view; see LoadService#setCallBack. */
public interface Transport {
    void order(Context context, View view);
}
