/*
 * Fills a caller-supplied map with the routing table for the "page" group. Each entry keys a path
 * string to a RouteMeta built from a route type, a target class, a path, the group name, a map of
 * extra names to integer codes, and two integer values. The one method only puts into the map it
 * receives and holds no state of its own, so the caller owns the map and decides when to load it.
 * Calling it twice just rewrites the same 23 entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalriria.uyoung.activity.SplashActivity;
import com.dalriria.uyoung.activity.about.AboutUsActivity;
import com.dalriria.uyoung.activity.accountsafe.AccountSafeActivity;
import com.dalriria.uyoung.activity.accountsafe.ChangePhoneActivity;
import com.dalriria.uyoung.activity.addgoods.AddGoodsActivity;
import com.dalriria.uyoung.activity.address.AddressAddActivity;
import com.dalriria.uyoung.activity.address.AddressListActivity;
import com.dalriria.uyoung.activity.commentpost.CommentPostActivity;
import com.dalriria.uyoung.activity.coupon.CouponActivity;
import com.dalriria.uyoung.activity.customerservice.ServiceCenterActivity;
import com.dalriria.uyoung.activity.diydetail.DiyDetailActivity;
import com.dalriria.uyoung.activity.editprofile.EditProfileActivity;
import com.dalriria.uyoung.activity.feedback.FeedbackActivity;
import com.dalriria.uyoung.activity.login.LoginActivity;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.activity.orderdetail.OrderDetailActivity;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.activity.orderpost.OrderPostActivity;
import com.dalriria.uyoung.activity.photo.PhotoViewActivity;
import com.dalriria.uyoung.activity.privacy.PrivacyActivity;
import com.dalriria.uyoung.activity.setting.SetListActivity;
import com.dalriria.uyoung.fragment.buycar.BuycarFragment;
import com.dalriria.uyoung.webview.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so that loadInto can fill a table for this group. Every route here is
 * registered under group "page", with the same last two build arguments: -1 and Integer.MIN_VALUE.
 */
public class ARouter$$Group$$page implements IRouteGroup {
  /**
   * Load routes to input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put uses the mixed-case path as the map key. Where that key has capitals,
    // RouteMeta.build gets a lowercased copy, so key "/page/goodsDetail" is built with
    // "/page/goodsdetail", and a get on atlas finds the entry only by the key form. The parameter
    // maps use double-brace initialisation, so each one is an anonymous HashMap subclass that
    // keeps a reference to this instance.
    atlas.put("/page/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/page/about_us", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/account_safe", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivity.class, "/page/account_safe", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // A route may declare several extras. "args" carries code 8 on every route that declares it,
    // and here it is joined by isDefault with 0 and addressBean with 9.
    atlas.put("/page/addAddress", RouteMeta.build(RouteType.ACTIVITY, AddressAddActivity.class, "/page/addaddress", "page", new HashMap<String, Integer>() {{put("args", 8); put("isDefault", 0); put("addressBean", 9); }}, -1, -2147483648));
    atlas.put("/page/addGoods", RouteMeta.build(RouteType.ACTIVITY, AddGoodsActivity.class, "/page/addgoods", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/change_phone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/page/change_phone", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/comment_post", RouteMeta.build(RouteType.ACTIVITY, CommentPostActivity.class, "/page/comment_post", "page", new HashMap<String, Integer>() {{put("args", 8); put("orderListBean", 9); put("groupIndex", 3); put("childIndex", 3); }}, -1, -2147483648));
    atlas.put("/page/coupons", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/page/coupons", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/edit_profile", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/page/edit_profile", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/page/feedback", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, DiyDetailActivity.class, "/page/goodsdetail", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // MainActivity accepts PUSH_BUNDLE and DEEP_LINK_BUNDLE, both with code 10, the same code the
    // splash route gives PUSH_BUNDLE.
    atlas.put("/page/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/page/home", "page", new HashMap<String, Integer>() {{put("args", 8); put("PUSH_BUNDLE", 10); put("DEEP_LINK_BUNDLE", 10); }}, -1, -2147483648));
    atlas.put("/page/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/page/login", "page", new HashMap<String, Integer>() {{put("args", 8); put("TEMP_ROUTER_PATH", 8); }}, -1, -2147483648));
    // The order of keys in the initialiser has no effect, since HashMap keeps no insertion order;
    // here isPickAddr with 0 is written before args.
    atlas.put("/page/myAddress", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/page/myaddress", "page", new HashMap<String, Integer>() {{put("isPickAddr", 0); put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/orderDetail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/page/orderdetail", "page", new HashMap<String, Integer>() {{put("args", 8); put("orderListBean", 9); put("groupIndex", 3); put("childIndex", 3); }}, -1, -2147483648));
    atlas.put("/page/orderList", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/page/orderlist", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/order_post", RouteMeta.build(RouteType.ACTIVITY, OrderPostActivity.class, "/page/order_post", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/photoView", RouteMeta.build(RouteType.ACTIVITY, PhotoViewActivity.class, "/page/photoview", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/privacy", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/page/privacy", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Passes null instead of a parameter map, so this route declares no extras, not even "args".
    atlas.put("/page/serviceCenter", RouteMeta.build(RouteType.ACTIVITY, ServiceCenterActivity.class, "/page/servicecenter", "page", null, -1, -2147483648));
    atlas.put("/page/settings", RouteMeta.build(RouteType.ACTIVITY, SetListActivity.class, "/page/settings", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // The only FRAGMENT route in the group, since every other entry is ACTIVITY, and it also
    // passes null for its parameter map.
    atlas.put("/page/shopCar", RouteMeta.build(RouteType.FRAGMENT, BuycarFragment.class, "/page/shopcar", "page", null, -1, -2147483648));
    // The splash map is the only non-null map that omits "args" and declares just PUSH_BUNDLE.
    atlas.put("/page/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/page/splash", "page", new HashMap<String, Integer>() {{put("PUSH_BUNDLE", 10); }}, -1, -2147483648));
    atlas.put("/page/webview", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/page/webview", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
  }
}
