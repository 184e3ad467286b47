/*
 * Filled by AddressSelector from the picked second-level region's id, code and name.
 */
package com.solvator.library.bean;

/**
 * 市
 */
public class City {
    public String id;
    public String code;
    public String name;
}
