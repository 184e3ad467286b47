/*
 * An order and its sub-orders as listed. Each ListBean carries fields the client fills, groupIndex
 * and isMulti, so an item row knows its parent order's position and whether that order has several
 * goods without walking the list.
 */
package com.dalriria.uyoung.beans.response;

import com.common.baselib.customview.BaseModelBean;

import java.util.List;

/**
 * 订单，及其下的子订单商品
 */
public class OrderListBean extends BaseModelBean {
    public String order_id;
    /** 0 待支付 */
    public int status;
    /** 订单金额，单位分 */
    public int total_price;
    /** 继续支付的按钮文字，客户端拼接 */
    public String totalPrice;
    /** 待支付剩余秒数 */
    public int expire_seconds;
    public List<ListBean> list;

    /**
     * 子订单
     */
    public static class ListBean extends BaseModelBean {
        /**
         * order_status and status_name are kept per sub-order, apart from the order's own status
         * field.
         */
        public String sub_order_id;
        public int order_status;
        public String status_name;
        public String show_time;
        public String sku_id;
        public String cat_0;
        public int amount;
        /** 单位分 */
        public int price;
        public String priceStr;
        public String desc1;
        public String desc2;
        public String ori_url;
        public String show_url;
        public String print_url;
        /** show_url 里的第一张图，客户端解析 */
        public String showUrl;
        /** 所在订单在列表中的位置 */
        public int groupIndex;
        /** 所在订单是否有多个商品 */
        public boolean isMulti;
    }
}
