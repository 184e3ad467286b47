/*
 * React Native view manager that exposes the refresh library's ClassicsHeader as a native
 * component. createViewInstance builds the view, and each ReactProp-annotated setter receives that
 * view when JS sets the matching prop. The prop names, including the "progressVisiable" spelling,
 * are what JS must use.
 */
package com.dalriria.uyoung.widgets.header;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class ClassicsHeaderManager extends SimpleViewManager<ClassicsHeader> {
    @Override
    protected ClassicsHeader createViewInstance(ThemedReactContext reactContext) {
        return new ClassicsHeader(reactContext);//创建需要的原生视图
    }

    @ReactProp(name = "primaryColor")
    public void setPrimaryColor(ClassicsHeader view, String primaryColor) {
        // Color.parseColor throws on a string it does not recognise, so the JS side must send a
        // valid colour. A removed prop (null) leaves the colour as it is.
        if (primaryColor != null) view.setPrimaryColor(Color.parseColor(primaryColor));
    }
    @ReactProp(name = "accentColor")
    public void setAccentColor(ClassicsHeader view, String accentColor) {
        if (accentColor != null) view.setAccentColor(Color.parseColor(accentColor));
    }

    @ReactProp(name = "progressVisiable")
    public void setProgressVisiable(ClassicsHeader view, boolean visible) {
        // The header's children are looked up by the library's ids, and the null checks leave the
        // prop without effect if a child is absent. INVISIBLE keeps the icon's space, so the title
        // does not shift.
        ImageView imageView=view.findViewById(ClassicsAbstract.ID_IMAGE_PROGRESS);
        if(imageView!=null){
            imageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        TextView tv=view.findViewById(ClassicsAbstract.ID_TEXT_TITLE);
        if(tv!=null){
            // The title is centred whenever this prop is applied, whether visible is true or
            // false.
            tv.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public String getName() {
        return "RCTClassicsHeader";//这个的名字需要和JS中使用一致
    }
}
