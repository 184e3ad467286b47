/*
 * Holds one store's goods in DatasBean, reusing the order page's goods item type for each entry.
 */
package com.dalriria.uyoung.beans.response;

import com.common.baselib.customview.BaseModelBean;

import java.util.List;

/**
 * 购物车：按店铺分组的商品
 */
public class BuycarTmpBean extends BaseModelBean {

    public static class DatasBean extends BaseModelBean {
        public String store_name;
        public List<GoodsBean.DataBean> goods;
    }
}
