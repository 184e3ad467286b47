/*
 * Image view that lays itself out as a square by passing the width measure spec for both
 * dimensions, so the parent's height constraint is ignored.
 */
package com.dalriria.uyoung.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too, so an exact 120px width gives a 120px
        // height whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
