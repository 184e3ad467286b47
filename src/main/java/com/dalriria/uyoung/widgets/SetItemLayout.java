package com.dalriria.uyoung.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalriria.uyoung.R;

/**
 * One row of a settings list: a title (itemTitle), a grey subtitle on the right (itemSubTitle or
 * setSubTitle), a right arrow (itemShowArrow, shown by default) and a switch that appears only
 * after showSwitchButton(true, ...), replacing the arrow.
 */
public class SetItemLayout extends LinearLayout {
    /**
     * The row's switch; read and set directly by the screens (isChecked).
     */
    public CompoundButton mItemSwitch;

    private TextView mTitleView;
    private TextView mSubTitleView;
    private ImageView mArrowView;
    private boolean mShowArrow;

    public SetItemLayout(Context context) {
        this(context, null);
    }

    public SetItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_set_item, this, true);
        mTitleView = findViewById(R.id.sitTitle);
        mSubTitleView = findViewById(R.id.sitSubTitle);
        mArrowView = findViewById(R.id.sitArrow);
        mItemSwitch = findViewById(R.id.sitSwitch);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetItemLayout, defStyleAttr, 0);
        mTitleView.setText(a.getString(R.styleable.SetItemLayout_itemTitle));
        mSubTitleView.setText(a.getString(R.styleable.SetItemLayout_itemSubTitle));
        mShowArrow = a.getBoolean(R.styleable.SetItemLayout_itemShowArrow, true);
        a.recycle();
        mArrowView.setVisibility(mShowArrow ? VISIBLE : GONE);
    }

    public void setSubTitle(String subTitle) {
        mSubTitleView.setText(subTitle);
    }

    /**
     * Shows (or hides) the switch in place of the arrow. The listener hears every change of the
     * switch, including one made in code through mItemSwitch.setChecked.
     */
    public void showSwitchButton(boolean show, OnSwitchListener listener) {
        mItemSwitch.setVisibility(show ? VISIBLE : GONE);
        mArrowView.setVisibility(!show && mShowArrow ? VISIBLE : GONE);
        if (listener == null) {
            mItemSwitch.setOnCheckedChangeListener(null);
        } else {
            mItemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onSwitch(this, isChecked));
        }
    }

    public interface OnSwitchListener {
        void onSwitch(SetItemLayout item, boolean isChecked);
    }
}
