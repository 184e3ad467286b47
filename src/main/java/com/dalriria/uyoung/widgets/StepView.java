/*
 * Draws one step of a vertical step list: a status icon centred at the top of the view and a
 * vertical connector line through its full height. Nothing is drawn until setIndex supplies a
 * non-negative index. setIndex picks the icon, its drawn size and the paint colours from the
 * status through init, then invalidates. onDraw reads the measured size each pass and hands off to
 * drawBg. drawBg omits the line on the last step, so consecutive views join into one track.
 */
package com.dalriria.uyoung.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.common.baselib.util.DensityUtil;
import com.dalriria.uyoung.R;

public class StepView extends View {
    /**
     * A negative value means no step is bound yet, and onDraw draws nothing while it stays
     * negative.
     */
    int index = -1;

    Paint circlePaint;
    Paint linePaint;
    Resources resources;
    Context context;

    /**
     * Icon edge lengths in pixels: 27dp is used for statuses -1 and 1, and 16dp for every other
     * status.
     */
    private final int width_sixteen = DensityUtil.dip2px(16f);
    private final int width_twenty_seven = DensityUtil.dip2px(27f);

    private final int topMargin = DensityUtil.dip2px(17f);

    private Bitmap doneBitmap;
    private int bitmapWH;

    private RectF dst;
    private Rect src;

    static final int LINE_WIDTH = 1;

    int width;
    int height;
    int size;

    public StepView(Context context) {
        super(context);
        this.context = context;
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Must run before the first draw, because drawBg uses the paints, bitmap, src and dst created
     * here. It recreates all of them on every call.
     */
    void init(int status) {
        resources = context.getResources();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only status 1 gets the highlighted colours; every other status uses the grey pair.
        // circlePaint only serves as the paint passed to drawBitmap.
        circlePaint.setColor(resources.getColor(status==1? R.color.cF0BC84:R.color.cE2E2E2));
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(resources.getColor(status==1? R.color.c9F9F9F:R.color.cE2E2E2));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(DensityUtil.dip2px(1f));

        switch (status) {
            case -1:
                //不可点击的
                doneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ems_done_unenable);
                bitmapWH = width_twenty_seven;
                break;
            case 0:
                //已经完成
                doneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ems_done);
                bitmapWH = width_sixteen;
                break;
            case 1:
                //  正在进行中-亮色图片
                doneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ems_all_done);
                bitmapWH = width_twenty_seven;
                break;
            default:
                //还没有的未被亮色图片
                doneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ems_undone);
                bitmapWH = width_sixteen;
                break;
        }
        // src selects the top-left bitmapWH by bitmapWH pixels of the decoded image, and drawBg
        // maps that region onto a dst square of the same size.
        src = new Rect();
        src.left = 0;
        src.top = 0;
        src.right = bitmapWH;
        src.bottom = bitmapWH;
        dst = new RectF();
    }

    /**
     * size is the total number of steps; drawBg compares index with size - 1 to decide whether to
     * draw the connector line.
     */
    public void setIndex(int index,int status,int size) {
        this.index = index;
        this.size=size;
        init(status);
        invalidate();
    }

    /**
     * Returns the parsed value, or defaultValue for null, empty or non-numeric input. For example,
     * "12" gives 12, while "1a" gives defaultValue.
     */
    public int parseToInt(String string, int defaultValue) {
        if (TextUtils.isEmpty(string)) {
            return defaultValue;
        }
        try {
            defaultValue = Integer.parseInt(string);
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (index >= 0) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            drawBg(canvas, index);
        }
    }

    void drawBg(Canvas canvas, int index) {
        // Centres the icon horizontally at the top. With width 100 and bitmapWH 27, dst runs from
        // 36.5 to 63.5 across and from 0 to 27 down.
        dst.left = width / 2.0F-bitmapWH / 2.0F ;
        dst.top = 0 ;
        dst.right = width/2.0F+bitmapWH / 2.0F;
        dst.bottom = bitmapWH ;
        // The line is drawn before the bitmap so the icon sits over it. With size 4, index 3 gets
        // no line.
        if(index!=size-1)  canvas.drawLine(width/2.0F,0,width/2.0F,height,linePaint);
        canvas.drawBitmap(doneBitmap, src, dst, circlePaint);
    }
}
