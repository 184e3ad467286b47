package com.dalriria.uyoung.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dalriria.uyoung.R;

/**
 * Title bar drawn by every screen itself: a back arrow that finishes the Activity, a centred title
 * and an optional right title (a text button such as "save" or "submit"). The title texts come
 * from the toolbarTitle / toolbarRightTitle attributes; toolbarShowBack="false" hides the arrow.
 */
public class SimpleToolbar extends RelativeLayout {
    private ImageView mBackView;
    private TextView mTitleView;
    private TextView mRightTitleView;
    private View.OnClickListener mRightTitleClickListener;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_simple_toolbar, this, true);
        mBackView = findViewById(R.id.stBack);
        mTitleView = findViewById(R.id.stTitle);
        mRightTitleView = findViewById(R.id.stRightTitle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleToolbar, defStyleAttr, 0);
        mTitleView.setText(a.getString(R.styleable.SimpleToolbar_toolbarTitle));
        mRightTitleView.setText(a.getString(R.styleable.SimpleToolbar_toolbarRightTitle));
        boolean showBack = a.getBoolean(R.styleable.SimpleToolbar_toolbarShowBack, true);
        a.recycle();

        mBackView.setVisibility(showBack ? VISIBLE : GONE);
        // The view may sit in a ContextThemeWrapper, so the Activity is looked up through the
        // wrapper chain.
        mBackView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * An empty text leaves the right title blank (its click listener is kept until replaced).
     */
    public void setRightTitleText(String text) {
        mRightTitleView.setText(text);
    }

    /**
     * Null removes the action.
     */
    public void setRightTitleClickListener(View.OnClickListener listener) {
        mRightTitleClickListener = listener;
        mRightTitleView.setOnClickListener(listener);
        mRightTitleView.setClickable(listener != null);
    }

    public View.OnClickListener getRightTitleClickListener() {
        return mRightTitleClickListener;
    }

    /**
     * Takes a colour resource id (R.color.*), not a colour value.
     */
    public void setRightTitleColor(@ColorRes int colorRes) {
        mRightTitleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
