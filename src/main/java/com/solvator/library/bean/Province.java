/*
 * Filled by AddressSelector from the picked top-level region's id, code and name.
 */
package com.solvator.library.bean;

/**
 * 省
 */
public class Province {
    public String id;
    public String code;
    public String name;
}
