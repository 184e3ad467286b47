/*
 * Coupon data, used in lists and as the coupon the server picks for an order preview. Its amounts
 * are strings, unlike the int prices in the goods beans.
 */
package com.dalriria.uyoung.beans.response;

import com.common.baselib.customview.BaseModelBean;

/**
 * 优惠券
 */
public class CouponBean extends BaseModelBean {
    public String id;
    public String name;
    /** 有效期，如 2024.01.01-2024.01.31 */
    public String date;
    /** 使用条件，如 满49元可用 */
    public String tip;
    /** 面额，单位分 */
    public String price;
    /** 面额，单位元，客户端计算 */
    public String priceStr;
    /** 0 可用 */
    public int status;
    public String img_url;
    /** 是否符合本次下单的使用条件 */
    public Boolean enable;
}
