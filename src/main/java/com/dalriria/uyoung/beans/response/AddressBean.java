package com.dalriria.uyoung.beans.response;

import com.common.baselib.customview.BaseModelBean;

/**
 * 收货地址
 * Public fields: the binding classes read and write them directly. No static fields, because
 * ObjectUtil.objToMap posts every declared field.
 */
public class AddressBean extends BaseModelBean {
    public String id;
    /** 收货人 */
    public String name;
    public String phone;
    /** 省市区为空串而非 null：地址表单把三者拼成所在地区，未选时须为空 */
    public String province = "";
    public String city = "";
    public String area = "";
    /** 详细地址 */
    public String street;
    /** 1 默认地址 */
    public int is_default;
    /** 省市区+详细地址，客户端拼接 */
    public String addressStr;
}
