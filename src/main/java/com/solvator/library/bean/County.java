/*
 * Filled by AddressSelector from the picked third-level region's id, code and name.
 */
package com.solvator.library.bean;

/**
 * 区县
 */
public class County {
    public String id;
    public String code;
    public String name;
}
