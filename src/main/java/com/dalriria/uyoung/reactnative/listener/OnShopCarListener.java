/*
 * Callback contract for shopping-cart actions; every method except onGetShopCarInfo receives an
 * event string.
 */
package com.dalriria.uyoung.reactnative.listener;

/**
 * 获取购物车相关接口
 */
public interface OnShopCarListener {

    void onGetShopCarInfo();

    void onUpdateShopCarSku(String event);

    void onAddShopCarGoods(String event);

    void onMinusShopCarGoods(String event);

    void onGetShopCarTotalPrice(String event);

    void onGetShopCarSku(String event);

    void onRemoveShopCarGoods(String event);
}
