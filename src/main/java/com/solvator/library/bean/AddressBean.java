/*
 * Field-only holder for one region; AddressSelector reads its id, code and name.
 */
package com.solvator.library.bean;

/**
 * 行政区域，api/getregions 返回的一项
 */
public class AddressBean {
    public String id;
    public String name;
    public String code;
    /** 上级区域 id，省为 0 */
    public String parent_id;
}
