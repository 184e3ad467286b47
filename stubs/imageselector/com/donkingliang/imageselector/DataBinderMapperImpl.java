/*
 * Stand-in for the ImageSelector library (com.donkingliang.imageselector, served only on JitPack;
 * the app used a copy built with data binding): the library's generated data-binding mapper, which
 * the app's own mapper lists as a dependency. The stand-in has no binding layouts, so it maps
 * nothing.
 */
package com.donkingliang.imageselector;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
