/*
 * Holds string keys in the companion object of an interface, grouped around cart, SKU, home and
 * app-level actions. Each value equals its own name except BUY_NOW_BY_DIY_DETAIL, which holds a
 * path.
 */
package com.dalriria.uyoung.reactnative

interface RnRequestFunName {
    companion object{
        @JvmStatic
        val GET_SHOP_CARLIST = "GET_SHOP_CARLIST"
        const val GET_SHOP_CAR_COUNT = "GET_SHOP_CAR_COUNT"
        const val GET_SHOP_CAR_SKU = "GET_SHOP_CAR_SKU"
        const val ADD_SHOP_CAR_GOOD = "ADD_SHOP_CAR_GOOD"
        const val MINUS_SHOP_CAR_GOOD = "MINUS_SHOP_CAR_GOOD"
        const val REMOVE_SHOP_CAR_GOOD = "REMOVE_SHOP_CAR_GOOD"
        const val SHOP_CAR_TOTAL_PRICE = "SHOP_CAR_TOTAL_PRICE"
        const val UPDATE_SHOP_CAR_SKU = "UPDATE_SHOP_CAR_SKU"

        const val ADD_SHOP_CAR_BY_DIY_DETAIL = "ADD_SHOP_CAR_BY_DIY_DETAIL"
        /**
         * The value is a path string, not the constant's own name as with every other key here.
         */
        const val BUY_NOW_BY_DIY_DETAIL = "/page/order_post"

        const val GET_DIY_SKU_LIST = "GET_DIY_SKU_LIST"
        const val SKU_EVENT_DIALOG = "SKU_EVENT_DIALOG"
        const val ADD_GOODS_EVENT = "ADD_GOODS_EVENT"
        const val GET_HOME_INFO = "GET_HOME_INFO"

        const val CAT_IMG_LIST = "CAT_IMG_LIST"
        const val APP_VERSION = "APP_VERSION"
        const val FINISH_ACTIVITY = "FINISH_ACTIVITY"
        const val UPDATE_JS_BUNDLE = "UPDATE_JS_BUNDLE" // 刷新bundle文件
        const val HOME_VISIBLE = "HOME_VISIBLE" // 首页Tab是否暂时被覆盖

        const val ADD_FREE_EMS_GOODS = "ADD_FREE_EMS_GOODS" // 免费品

        const val UNREAD_MSGS_COUNT = "UNREAD_MSGS_COUNT" // 未读消息数

        // 事件回调
        const val SENSOR_TRACK = "SENSOR_TRACK"
    }
}
