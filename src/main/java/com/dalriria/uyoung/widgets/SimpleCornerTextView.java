/*
 * Reads its four styleable attributes in the three-argument constructor, which the other two
 * constructors reach with textViewStyle as the default style. Only when a solid or stroke colour
 * is present does it replace the background with a GradientDrawable rectangle built from those
 * attributes.
 */
package com.dalriria.uyoung.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalriria.uyoung.R;

/**
 * TextView on a rounded rectangle: sctRadius, sctSolidColor, sctStrokeColor and sctStrokeWidth
 * describe the background. Without a solid or stroke colour the view keeps its own background.
 */
public class SimpleCornerTextView extends AppCompatTextView {

    public SimpleCornerTextView(Context context) {
        this(context, null);
    }

    public SimpleCornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SimpleCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleCornerTextView, defStyleAttr, 0);
        float radius = a.getDimension(R.styleable.SimpleCornerTextView_sctRadius, 0f);
        // Presence decides, not the colour: getColor falls back to TRANSPARENT, so an explicit
        // transparent value would otherwise look unset.
        boolean hasSolid = a.hasValue(R.styleable.SimpleCornerTextView_sctSolidColor);
        boolean hasStroke = a.hasValue(R.styleable.SimpleCornerTextView_sctStrokeColor);
        int solidColor = a.getColor(R.styleable.SimpleCornerTextView_sctSolidColor, Color.TRANSPARENT);
        int strokeColor = a.getColor(R.styleable.SimpleCornerTextView_sctStrokeColor, Color.TRANSPARENT);
        // Defaults to 1 pixel and is used only when a stroke colour is set.
        int strokeWidth = a.getDimensionPixelSize(R.styleable.SimpleCornerTextView_sctStrokeWidth, 1);
        a.recycle();

        if (hasSolid || hasStroke) {
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(radius);
            // With only a stroke colour set, solidColor is TRANSPARENT, so the shape is outlined
            // and unfilled.
            background.setColor(solidColor);
            if (hasStroke) {
                background.setStroke(strokeWidth, strokeColor);
            }
            setBackground(background);
        }
    }
}
