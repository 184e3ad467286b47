/*
 * One order-page category with its goods. Each DataBean keeps price and freight as int fen, and
 * priceStr and yfPriceStr hold their display text. BuycarTmpBean reuses the same item type for its
 * per-store cart groups.
 */
package com.dalriria.uyoung.beans.response;

import com.common.baselib.customview.BaseModelBean;

import java.util.List;

/**
 * 下单页的一个商品分类，及其下的商品
 */
public class GoodsBean extends BaseModelBean {
    public int product_cat_0;
    public String product_cat_name;
    /** Hides BaseModelBean.data: here the key "data" holds the goods list. */
    public List<DataBean> data;

    public static class DataBean extends BaseModelBean {
        public int amount;
        /** 单价，单位分 */
        public int price;
        /** 运费，单位分 */
        public int yf_price;
        public String priceStr;
        public String yfPriceStr;
        public String desc1;
        public String desc2;
        public String show_url;
        public String print_url;
        /** 购物车下单时不能改数量 */
        public boolean isShopCar;
    }
}
