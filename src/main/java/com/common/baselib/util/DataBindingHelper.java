/*
 * Data binding adapters that let layout XML attributes set images and visibility. String URLs load
 * through Glide with per-attribute transforms. Drawables and resource ids are set on the ImageView
 * directly. The corner radii are pixel values computed once, when the class is first loaded.
 */
package com.common.baselib.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DataBindingHelper {
    /**
     * Static final, so each pixel radius is computed once at class initialization and stays fixed
     * for the rest of the process.
     */
    public static final int commentPicsCorner = DensityUtil.dip2px(2.5F);
    public static final int pics5Corner = DensityUtil.dip2px(5F);
    public static final float pics10Corner = DensityUtil.dip2px(10F);
    /**
     * 自定义@BindingAdapter属性，加载网络图片（多张时取第一张）
     */
    @BindingAdapter(value = { "bindImage" }, requireAll = false)
    public static void loadImage(ImageView view, String urls) {
        // A null or empty value returns without touching the view, so any image it already shows
        // stays in place.
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // Only the first entry is loaded, e.g. "a.jpg,b.jpg" loads "a.jpg", and a string without a
        // comma yields a one-element array.
        String[] split = urls.split(",");
        Glide.with(view)
                .load(split[0])
                .fitCenter()
                .into(view);
    }


    /**
     * Shares the "bindImage" attribute with the String overload, and data binding picks the
     * overload from the bound expression's type.
     */
    @BindingAdapter(value = { "bindImage" }, requireAll = false)
    public static void loadImage(ImageView view, int imgId) {
        view.setImageResource(imgId);
    }

    @BindingAdapter(value = {"bindImageDrawable"}, requireAll = false)
    public static void loadImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /**
     * 自定义@BindingAdapter属性，自定义View的显示与隐藏
     */
    @BindingAdapter(value = {"isShow"})
    public static void showView(View view, boolean isShow) {
        // GONE also removes the view from layout, whereas showInvisibleView below keeps its space.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = {"isShowInvisible"})
    public static void showInvisibleView(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = { "bindFeedImage" }, requireAll = false)
    public static void loadFeedImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image.
        Glide.with(view)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(commentPicsCorner))
                .into(view);
    }
    /**
     * With requireAll false, either attribute may be bound alone, and an absent
     * avatarDefaultDrawable arrives as null.
     */
    @BindingAdapter(value = { "bindCommentListAvatar", "avatarDefaultDrawable" }, requireAll = false)
    public static void loadCommentListAvatar(ImageView view, String url, Drawable defaultDrawable) {
        // The empty check comes before Glide, so with no URL the placeholder is never applied.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view)
                .load(url)
                .placeholder(defaultDrawable)
                .transform(new CircleCrop())
                .into(view);
    }

    @BindingAdapter(value = { "bindCommentImage", "imageDefaultDrawable" }, requireAll = false)
    public static void loadCommentImage(ImageView view, String url, Drawable defaultDrawable) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Same crop-then-round order as loadFeedImage, but with the 5dp radius.
        Glide.with(view)
                .load(url)
                .placeholder(defaultDrawable)
                .transform(new CenterCrop(), new RoundedCorners(pics5Corner))
                .into(view);
    }
}
