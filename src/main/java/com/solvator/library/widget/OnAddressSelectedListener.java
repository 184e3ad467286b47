/*
 * Receives the three picks, converted from region entries, after a county is clicked.
 */
package com.solvator.library.widget;

import com.solvator.library.bean.City;
import com.solvator.library.bean.County;
import com.solvator.library.bean.Province;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county);
}
