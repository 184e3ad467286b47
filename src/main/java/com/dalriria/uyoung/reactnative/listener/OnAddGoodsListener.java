/*
 * Callback contract with one no-argument hook for fetching add-goods information.
 */
package com.dalriria.uyoung.reactnative.listener;

public interface OnAddGoodsListener {
    void onGetAddGoodsInfo();
}
