/*
 * Reads oblongRatio from XML in the three-argument constructor, which the two-argument one calls.
 * The code-only constructor keeps the default of 0.5. onMeasure lets the superclass measure first
 * and then sets the height from the measured width.
 */
package com.dalriria.uyoung.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalriria.uyoung.R;

/**
 * ImageView of a fixed aspect: its height is its width times oblongRatio (0.5 when not set), the
 * way SquareImageView keeps a square.
 */
public class OblongImageView extends AppCompatImageView {
    private float mRatio = 0.5f;

    public OblongImageView(Context context) {
        super(context);
    }

    public OblongImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OblongImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OblongImageView, defStyleAttr, 0);
        // If the attribute is missing, the current field value is the fallback, so an unset ratio
        // stays 0.5.
        mRatio = a.getFloat(R.styleable.OblongImageView_oblongRatio, mRatio);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A width of 1080 at ratio 0.5 gives 540, and 333 gives 166.5, which rounds to 167. The
        // height from the parent's spec is ignored.
        setMeasuredDimension(width, Math.round(width * mRatio));
    }
}
