/*
 * Stand-in for the LoadSir library (com.kingja.loadsir, not served on Maven Central): only the
 * members this app calls.
 */
package com.kingja.loadsir.callback;

/** Marker for "the target view itself is shown" (LoadService#getCurrentCallback after showSuccess). */
public final class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
