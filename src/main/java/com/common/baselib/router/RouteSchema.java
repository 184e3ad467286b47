/*
 * Route and bridge name constants. Native page routes are built by prefixing APP_PAGE, which is
 * "/" joined to MIDDLE_PAGE, so every page constant has the form "/page/<name>". The jsbridge
 * constants are plain relative strings that begin with MIDDLE_JSBRIDGE. The scheme prefixes and
 * mid_action are separate constants and are not joined into any path here. All the values are
 * compile-time interface constants, so they hold no state.
 */
package com.common.baselib.router;

/**
 * 各种统一的跳转协议
 */
public interface RouteSchema {
    /**
     * 跳转原生页面的前缀
     */
    String PREFIX_ROUTE_APP = "diyApp://";

    /**
     * 跳转H5页面的前缀
     */
    String PREFIX_ROUTE_WEB = "diyWeb://";

    /**
     * 跳转顶级页面的中间协议
     */
    String MIDDLE_PAGE = "page/";

    /**
     * 执行顶级方法的中间协议
     */
    String mid_action = "action/";

    /**
     * 跳转页面
     */
    String APP_PAGE = "/".concat(MIDDLE_PAGE);




    /**
     * js 获取用户信息
     */
    String JS_GET_USER_INFO = "jsbridge/get_user_info";

    /**
     * js 设置页面标题
     */
    String JS_SET_PAGE_TITLE = "jsbridge/setTitle";

    /**
     * js 扫码
     */
    String JS_SCAN_CODE = "jsbridge/qrcode";

    /**
     * js home页面加载完毕
     */
    String JS_LOAD_MAIN = "jsbridge/load_main";


    /**
     * 跳转指定页面
     */
    String JS_JUMP = "jsbridge/jump";


    /**
     * 打开新的webview
     */
    String JS_NAVIGATE = "jsbridge/navigate";


    /**
     * js 获取冷启动的信息
     */
    String JS_APP_COLD_START = "jsbridge/appColdStart";

    /**
     * jsbridge 中间协议
     */
    String MIDDLE_JSBRIDGE = "jsbridge/";


    /**
     * 启动图
     */
    String splash = APP_PAGE.concat("splash");

    /**
     * 首页
     */
    String home = APP_PAGE.concat("home");

    /**
     * 加载网页
     */
    String webView = APP_PAGE.concat("webview");

    /**
     * Each page route repeats the same pattern, e.g. login is "/" + "page/" + "login" =
     * "/page/login", so a new page needs only its final segment.
     */
    String login = APP_PAGE.concat("login");

    String goodsDetail = APP_PAGE.concat("goodsDetail");

    String orderList = APP_PAGE.concat("orderList");

    String comment_post = APP_PAGE.concat("comment_post");

    String orderDetail = APP_PAGE.concat("orderDetail");

    String feedback = APP_PAGE.concat("feedback");

    String coupons = APP_PAGE.concat("coupons");

    String settings = APP_PAGE.concat("settings");

    String account_safe = APP_PAGE.concat("account_safe");

    String edit_profile = APP_PAGE.concat("edit_profile");

    String change_phone = APP_PAGE.concat("change_phone");

    String about_us = APP_PAGE.concat("about_us");

    String serviceCenter = APP_PAGE.concat("serviceCenter");

    String privacy = APP_PAGE.concat("privacy");

    String order_post = APP_PAGE.concat("order_post");

    String shopCar = APP_PAGE.concat("shopCar");

    String myAddress = APP_PAGE.concat("myAddress");

    String addAddress = APP_PAGE.concat("addAddress");

    String addGoods = APP_PAGE.concat("addGoods");


    /**
     * The segment is case-sensitive as written, so "photoView" resolves to "/page/photoView" and
     * would not match "/page/photoview".
     */
    String photoView = APP_PAGE.concat("photoView");
}
