/*
 * Shipment tracking: courier name and number, plus a list of entries that each pair a time string
 * with its text.
 */
package com.dalriria.uyoung.beans.response;

import com.common.baselib.customview.BaseModelBean;

import java.util.List;

/**
 * 物流信息
 */
public class EmsInfoBean extends BaseModelBean {
    public String express_name;
    public String express_num;
    public List<ListBean> list;

    /**
     * 物流节点
     */
    public static class ListBean extends BaseModelBean {
        public String time;
        public String context;
    }
}
