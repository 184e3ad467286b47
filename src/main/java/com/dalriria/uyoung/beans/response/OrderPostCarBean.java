/*
 * Order preview from the server: goods grouped by category, amounts in fen, the chosen coupon, and
 * string fields the client fills for display. hd_info stays a raw fastjson object because its keys
 * are activity names.
 */
package com.dalriria.uyoung.beans.response;

import com.alibaba.fastjson.JSONObject;
import com.common.baselib.customview.BaseModelBean;

import java.util.List;

/**
 * 下单页预览：商品、金额、活动、优惠券
 */
public class OrderPostCarBean extends BaseModelBean {
    public List<GoodsBean> cat_list;
    /** 实付，单位分 */
    public int pay_price;
    /** 商品总价，单位分 */
    public int total_price;
    /** 运费，单位分 */
    public int total_yf_price;
    /** 单位元，客户端计算 */
    public String goodsTotalprice;
    public String goodsEmsPrice;
    /** 活动名 → 优惠说明 */
    public JSONObject hd_info;
    /** 服务端选中的优惠券 */
    public CouponBean coupon;
    /** 是否可以凑单 */
    public boolean is_add_free;
}
