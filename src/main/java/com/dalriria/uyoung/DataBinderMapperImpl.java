/*
 * Maps the layout resource IDs and view tags of 36 data-bound layouts to the binding classes that
 * wrap them, and maps binding-variable IDs back to their names. A caller passes an inflated root
 * view and its layout ID to getDataBinder. That ID is translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a local number from 1 to 36, the switch picks the case, and the view's tag string is
 * checked before the matching binding is constructed. getLayoutId runs the reverse path, from a
 * tag string to a layout ID, through InnerLayoutIdLookup, so both tables and the switch must agree
 * on the same tag strings. All lookup tables are static, filled once in static initializers and
 * only read afterwards.
 */
package com.dalriria.uyoung;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.databinding.AboutUsBindingImpl;
import com.dalriria.uyoung.databinding.AccountSafeBindingImpl;
import com.dalriria.uyoung.databinding.AddGoodsBindingImpl;
import com.dalriria.uyoung.databinding.AddressAddBindingImpl;
import com.dalriria.uyoung.databinding.AddressListBindingImpl;
import com.dalriria.uyoung.databinding.BuycarBindingImpl;
import com.dalriria.uyoung.databinding.BuycarViewBindingImpl;
import com.dalriria.uyoung.databinding.ChangePhoneBindingImpl;
import com.dalriria.uyoung.databinding.CommentBindingImpl;
import com.dalriria.uyoung.databinding.CommentPostBindingImpl;
import com.dalriria.uyoung.databinding.CommentViewBindingImpl;
import com.dalriria.uyoung.databinding.CouponItemBindingImpl;
import com.dalriria.uyoung.databinding.CouponListBindingImpl;
import com.dalriria.uyoung.databinding.EditProfileBindingImpl;
import com.dalriria.uyoung.databinding.EmsItemBindingImpl;
import com.dalriria.uyoung.databinding.FeedbackBindingImpl;
import com.dalriria.uyoung.databinding.FragmentMineBindingImpl;
import com.dalriria.uyoung.databinding.GoodViewBindingImpl;
import com.dalriria.uyoung.databinding.HomeBindingImpl;
import com.dalriria.uyoung.databinding.ItemAddressBindingImpl;
import com.dalriria.uyoung.databinding.ItemImgBindingImpl;
import com.dalriria.uyoung.databinding.ItemOrderBindingImpl;
import com.dalriria.uyoung.databinding.ItemOrderPostGroupBindingImpl;
import com.dalriria.uyoung.databinding.ItemShoppingCarGroupBindingImpl;
import com.dalriria.uyoung.databinding.LoginBindingImpl;
import com.dalriria.uyoung.databinding.MainBindingImpl;
import com.dalriria.uyoung.databinding.MyMenuViewBindingImpl;
import com.dalriria.uyoung.databinding.OrderBindingImpl;
import com.dalriria.uyoung.databinding.OrderDetailBindingImpl;
import com.dalriria.uyoung.databinding.OrderGoodViewBindingImpl;
import com.dalriria.uyoung.databinding.OrderListBindingImpl;
import com.dalriria.uyoung.databinding.OrderPostBindingImpl;
import com.dalriria.uyoung.databinding.PicCommentBindingImpl;
import com.dalriria.uyoung.databinding.PostOrderViewBindingImpl;
import com.dalriria.uyoung.databinding.SettingBindingImpl;
import com.dalriria.uyoung.databinding.ShopCarPayAccountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each data-bound layout appears in four places that must stay in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and an InnerLayoutIdLookup
 * entry keyed by the same tag string. Adding or renaming a layout means touching all four.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run contiguously from 1 to 36 and deliberately skip 0. SparseIntArray.get
   * returns 0 for a missing key, so 0 has to stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 2;

  private static final int LAYOUT_ACTIVITYADDADDRESS = 3;

  private static final int LAYOUT_ACTIVITYADDGOODS = 4;

  private static final int LAYOUT_ACTIVITYADDRESSLIST = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 6;

  private static final int LAYOUT_ACTIVITYCOMMENTPOST = 7;

  private static final int LAYOUT_ACTIVITYCOUPONLIST = 8;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 13;

  private static final int LAYOUT_ACTIVITYORDERLIST = 14;

  private static final int LAYOUT_ACTIVITYORDERPOST = 15;

  private static final int LAYOUT_ACTIVITYSETTINGLIST = 16;

  private static final int LAYOUT_FRAGMENTBUYCAR = 17;

  private static final int LAYOUT_FRAGMENTCOMMENT = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_FRAGMENTMINE = 20;

  private static final int LAYOUT_ITEMCOMMENTPICLIST = 21;

  private static final int LAYOUT_ITEMEMSSTEPVIEW = 22;

  private static final int LAYOUT_ITEMORDERPOSTCHILD = 23;

  private static final int LAYOUT_ITEMORDERPOSTGROUP = 24;

  private static final int LAYOUT_ITEMSHOPPINGCARCHILD = 25;

  private static final int LAYOUT_ITEMSHOPPINGCARGROUP = 26;

  private static final int LAYOUT_ITEMUPLOADIMGLIST = 27;

  private static final int LAYOUT_ITEMVIEWADDRESSLIST = 28;

  private static final int LAYOUT_ITEMVIEWBUYCAR = 29;

  private static final int LAYOUT_ITEMVIEWCOMMENT = 30;

  private static final int LAYOUT_ITEMVIEWCOUPONLIST = 31;

  private static final int LAYOUT_ITEMVIEWMYMENU = 32;

  private static final int LAYOUT_ITEMVIEWORDERLIST = 33;

  private static final int LAYOUT_ITEMVIEWPOSTORDER = 34;

  private static final int LAYOUT_SHOPCARPAYACCOUNT = 35;

  private static final int LAYOUT_VIEWMYORDER = 36;

  /**
   * Translates resource IDs from R.layout, which are large and not contiguous, into the small
   * local numbers above, so the switch can branch on compact constants. The initial capacity of 36
   * matches the number of entries put below, so the array never grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Every layout gets exactly one entry, and no two layouts share a local number. A duplicate
    // value here would send two layouts into the same switch case, whose tag check would then
    // reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_add_address, LAYOUT_ACTIVITYADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_add_goods, LAYOUT_ACTIVITYADDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_comment_post, LAYOUT_ACTIVITYCOMMENTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_coupon_list, LAYOUT_ACTIVITYCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_order_post, LAYOUT_ACTIVITYORDERPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.activity_setting_list, LAYOUT_ACTIVITYSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.fragment_buycar, LAYOUT_FRAGMENTBUYCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_comment_pic_list, LAYOUT_ITEMCOMMENTPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_ems_step_view, LAYOUT_ITEMEMSSTEPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_order_post_child, LAYOUT_ITEMORDERPOSTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_order_post_group, LAYOUT_ITEMORDERPOSTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_shopping_car_child, LAYOUT_ITEMSHOPPINGCARCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_shopping_car_group, LAYOUT_ITEMSHOPPINGCARGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_upload_imglist, LAYOUT_ITEMUPLOADIMGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_view_addresslist, LAYOUT_ITEMVIEWADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_view_buycar, LAYOUT_ITEMVIEWBUYCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_view_comment, LAYOUT_ITEMVIEWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_view_couponlist, LAYOUT_ITEMVIEWCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_view_my_menu, LAYOUT_ITEMVIEWMYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_view_orderlist, LAYOUT_ITEMVIEWORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.item_view_post_order, LAYOUT_ITEMVIEWPOSTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.shop_car_pay_account, LAYOUT_SHOPCARPAYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalriria.uyoung.R.layout.view_my_order, LAYOUT_VIEWMYORDER);
  }

  /**
   * Builds the binding for a single root view. A layout ID that is not in the table yields null
   * rather than an exception. A known ID whose view has no tag, or has the wrong tag, throws
   * instead. A correct match returns a new binding instance on every call; nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an ID that was never put in the table, this lookup yields 0, not an exception. For
    // example, a layout from another module has no entry, gets 0, skips the block and reaches the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only IDs registered above pass this test, because every stored value lies between 1 and 36.
    if(localizedLayoutId > 0) {
      // The tag is read only after the ID is known to belong here, so views from unrelated layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A recognised layout whose root view carries no tag cannot be checked against the expected
      // string. This is reported as a plain RuntimeException, separate from the
      // IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. A positive local number with no matching case would fall
      // through to return null, which is why each constant needs its own case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The comparison is written constant-first, so a tag that is not a String, or a
          // different string, simply fails the check. The literal must be identical to the key
          // used for the same layout in InnerLayoutIdLookup.
          if ("layout/activity_about_us_0".equals(tag)) {
            // The binding is handed the caller's component and root view unchanged. This mapper
            // does no further setup of its own on the new binding.
            return new AboutUsBindingImpl(component, view);
          }
          // The message embeds the received tag. This lets a mismatch, such as a view inflated
          // from a different layout variant, be seen directly in the exception text.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSAFE: {
          if ("layout/activity_account_safe_0".equals(tag)) {
            return new AccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDADDRESS: {
          if ("layout/activity_add_address_0".equals(tag)) {
            return new AddressAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDGOODS: {
          if ("layout/activity_add_goods_0".equals(tag)) {
            return new AddGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_address_list_0".equals(tag)) {
            return new AddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTPOST: {
          if ("layout/activity_comment_post_0".equals(tag)) {
            return new CommentPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONLIST: {
          if ("layout/activity_coupon_list_0".equals(tag)) {
            return new CouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new EditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new OrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERPOST: {
          if ("layout/activity_order_post_0".equals(tag)) {
            return new OrderPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLIST: {
          if ("layout/activity_setting_list_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_list is invalid. Received: " + tag);
        }
        // Binding class names do not follow the layout file names. For example, fragment_buycar
        // builds BuycarBindingImpl and fragment_home builds HomeBindingImpl, so each pairing is
        // spelled out here and cannot be derived from the name.
        case  LAYOUT_FRAGMENTBUYCAR: {
          if ("layout/fragment_buycar_0".equals(tag)) {
            return new BuycarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buycar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENT: {
          if ("layout/fragment_comment_0".equals(tag)) {
            return new CommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTPICLIST: {
          if ("layout/item_comment_pic_list_0".equals(tag)) {
            return new PicCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_pic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMSSTEPVIEW: {
          if ("layout/item_ems_step_view_0".equals(tag)) {
            return new EmsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ems_step_view is invalid. Received: " + tag);
        }
        // Here item_order_post_child produces OrderGoodViewBindingImpl, while
        // item_order_post_group on the next case produces ItemOrderPostGroupBindingImpl. A rename
        // on either side must update the constructor call in this case.
        case  LAYOUT_ITEMORDERPOSTCHILD: {
          if ("layout/item_order_post_child_0".equals(tag)) {
            return new OrderGoodViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_post_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPOSTGROUP: {
          if ("layout/item_order_post_group_0".equals(tag)) {
            return new ItemOrderPostGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_post_group is invalid. Received: " + tag);
        }
        // Another name mismatch: item_shopping_car_child is wrapped by GoodViewBindingImpl, and
        // item_view_buycar further down is wrapped by BuycarViewBindingImpl.
        case  LAYOUT_ITEMSHOPPINGCARCHILD: {
          if ("layout/item_shopping_car_child_0".equals(tag)) {
            return new GoodViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_car_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGCARGROUP: {
          if ("layout/item_shopping_car_group_0".equals(tag)) {
            return new ItemShoppingCarGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_car_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADIMGLIST: {
          if ("layout/item_upload_imglist_0".equals(tag)) {
            return new ItemImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_imglist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWADDRESSLIST: {
          if ("layout/item_view_addresslist_0".equals(tag)) {
            return new ItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_addresslist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWBUYCAR: {
          if ("layout/item_view_buycar_0".equals(tag)) {
            return new BuycarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_buycar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWCOMMENT: {
          if ("layout/item_view_comment_0".equals(tag)) {
            return new CommentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWCOUPONLIST: {
          if ("layout/item_view_couponlist_0".equals(tag)) {
            return new CouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_couponlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMYMENU: {
          if ("layout/item_view_my_menu_0".equals(tag)) {
            return new MyMenuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_my_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWORDERLIST: {
          if ("layout/item_view_orderlist_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_orderlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPOSTORDER: {
          if ("layout/item_view_post_order_0".equals(tag)) {
            return new PostOrderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_post_order is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPCARPAYACCOUNT: {
          if ("layout/shop_car_pay_account_0".equals(tag)) {
            return new ShopCarPayAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_car_pay_account is invalid. Received: " + tag);
        }
        // This is the last local number, 36. The layout view_my_order is wrapped by
        // OrderBindingImpl.
        case  LAYOUT_VIEWMYORDER: {
          if ("layout/view_my_order_0".equals(tag)) {
            return new OrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_order is invalid. Received: " + tag);
        }
      }
    }
    // This point is reached only when the layout ID is unknown here. Every recognised ID either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * The overload for several root views checks only the first view's tag. For any input that does
   * not throw, it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same translation as the single-view overload. Unknown IDs give 0 and skip the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from views[0] alone. The remaining elements of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A recognised layout whose first view has no tag throws here, as the single-view overload
        // does.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Recovers an R.layout resource ID from a view's tag string. This is the inverse of the tag
   * check in getDataBinder: "layout/fragment_home_0" gives R.layout.fragment_home, which the table
   * above turns into 19, selecting the case that builds HomeBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. Under Java
    // class-initialization rules, the map is therefore built lazily, on the first call here rather
    // than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map, reported as 0. A found Integer is auto-unboxed, so 0
    // is the only "not found" value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable ID from the BR class back into its field name. It returns null when
   * the ID has no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed straight to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding seven mapper instances from other packages. No entry
   * for this mapper itself is included.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the number of add calls below, so the list does not grow while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The list keeps insertion order. Nothing in this method sorts or deduplicates the entries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alibaba.sdk.android.oss_android_sdk.DataBinderMapperImpl());
    result.add(new com.common.baselib.DataBinderMapperImpl());
    result.add(new com.common.x5webview.DataBinderMapperImpl());
    result.add(new com.donkingliang.imageselector.DataBinderMapperImpl());
    result.add(new com.dalriria.network.DataBinderMapperImpl());
    result.add(new com.solvator.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse table for variable IDs. It is initialised only on the first call to
   * convertBrIdToString, because a static nested class is initialised on first use.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 16 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // The _all entry sits alongside the named variables. It is stored like any other ID, so
      // looking it up returns the string "_all".
      sKeys.put(BR._all, "_all");
      // Each value repeats the BR field name exactly, including capitalisation, so PicCodeBean
      // keeps its capital P and oderPost keeps its spelling.
      sKeys.put(BR.PicCodeBean, "PicCodeBean");
      sKeys.put(BR.addressBean, "addressBean");
      sKeys.put(BR.commentModel, "commentModel");
      sKeys.put(BR.couponBean, "couponBean");
      sKeys.put(BR.dataModel, "dataModel");
      sKeys.put(BR.emsInfo, "emsInfo");
      sKeys.put(BR.goodModel, "goodModel");
      sKeys.put(BR.goodsBean, "goodsBean");
      sKeys.put(BR.imgBean, "imgBean");
      sKeys.put(BR.imgUrl, "imgUrl");
      sKeys.put(BR.mCouponId, "mCouponId");
      sKeys.put(BR.oderPost, "oderPost");
      sKeys.put(BR.orderAddr, "orderAddr");
      sKeys.put(BR.userinfo, "userinfo");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Maps tag strings to layout resource IDs for getLayoutId. Its keys must match, character for
   * character, the string literals tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 36 entries, one per layout, keyed by the same strings that appear in the switch
     * cases.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Every key has the form "layout/" plus the layout file name plus "_0", the same form the
      // switch compares against. A tag missing from this table makes getLayoutId return 0 for it.
      sKeys.put("layout/activity_about_us_0", com.dalriria.uyoung.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_safe_0", com.dalriria.uyoung.R.layout.activity_account_safe);
      sKeys.put("layout/activity_add_address_0", com.dalriria.uyoung.R.layout.activity_add_address);
      sKeys.put("layout/activity_add_goods_0", com.dalriria.uyoung.R.layout.activity_add_goods);
      sKeys.put("layout/activity_address_list_0", com.dalriria.uyoung.R.layout.activity_address_list);
      sKeys.put("layout/activity_change_phone_0", com.dalriria.uyoung.R.layout.activity_change_phone);
      sKeys.put("layout/activity_comment_post_0", com.dalriria.uyoung.R.layout.activity_comment_post);
      sKeys.put("layout/activity_coupon_list_0", com.dalriria.uyoung.R.layout.activity_coupon_list);
      sKeys.put("layout/activity_edit_profile_0", com.dalriria.uyoung.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", com.dalriria.uyoung.R.layout.activity_feedback);
      sKeys.put("layout/activity_login_0", com.dalriria.uyoung.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.dalriria.uyoung.R.layout.activity_main);
      sKeys.put("layout/activity_order_detail_0", com.dalriria.uyoung.R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_list_0", com.dalriria.uyoung.R.layout.activity_order_list);
      sKeys.put("layout/activity_order_post_0", com.dalriria.uyoung.R.layout.activity_order_post);
      sKeys.put("layout/activity_setting_list_0", com.dalriria.uyoung.R.layout.activity_setting_list);
      sKeys.put("layout/fragment_buycar_0", com.dalriria.uyoung.R.layout.fragment_buycar);
      sKeys.put("layout/fragment_comment_0", com.dalriria.uyoung.R.layout.fragment_comment);
      sKeys.put("layout/fragment_home_0", com.dalriria.uyoung.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.dalriria.uyoung.R.layout.fragment_mine);
      sKeys.put("layout/item_comment_pic_list_0", com.dalriria.uyoung.R.layout.item_comment_pic_list);
      sKeys.put("layout/item_ems_step_view_0", com.dalriria.uyoung.R.layout.item_ems_step_view);
      sKeys.put("layout/item_order_post_child_0", com.dalriria.uyoung.R.layout.item_order_post_child);
      sKeys.put("layout/item_order_post_group_0", com.dalriria.uyoung.R.layout.item_order_post_group);
      sKeys.put("layout/item_shopping_car_child_0", com.dalriria.uyoung.R.layout.item_shopping_car_child);
      sKeys.put("layout/item_shopping_car_group_0", com.dalriria.uyoung.R.layout.item_shopping_car_group);
      sKeys.put("layout/item_upload_imglist_0", com.dalriria.uyoung.R.layout.item_upload_imglist);
      sKeys.put("layout/item_view_addresslist_0", com.dalriria.uyoung.R.layout.item_view_addresslist);
      sKeys.put("layout/item_view_buycar_0", com.dalriria.uyoung.R.layout.item_view_buycar);
      sKeys.put("layout/item_view_comment_0", com.dalriria.uyoung.R.layout.item_view_comment);
      sKeys.put("layout/item_view_couponlist_0", com.dalriria.uyoung.R.layout.item_view_couponlist);
      sKeys.put("layout/item_view_my_menu_0", com.dalriria.uyoung.R.layout.item_view_my_menu);
      sKeys.put("layout/item_view_orderlist_0", com.dalriria.uyoung.R.layout.item_view_orderlist);
      sKeys.put("layout/item_view_post_order_0", com.dalriria.uyoung.R.layout.item_view_post_order);
      sKeys.put("layout/shop_car_pay_account_0", com.dalriria.uyoung.R.layout.shop_car_pay_account);
      // This is the final entry, and it closes the set of 36. It pairs with the view_my_order case
      // and with the LAYOUT_VIEWMYORDER entry in the other table.
      sKeys.put("layout/view_my_order_0", com.dalriria.uyoung.R.layout.view_my_order);
    }
  }
}
