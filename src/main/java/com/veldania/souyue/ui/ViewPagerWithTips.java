package com.veldania.souyue.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** A ViewPager that tells of drags back past the first page or on past the last. */
public class ViewPagerWithTips extends ViewPager {

    public interface OnPageBackListener {
        void onBack();
    }

    public interface OnPageEndListener {
        void onPageEnd();
    }

    private OnPageBackListener backListener;
    private OnPageEndListener endListener;
    private float downX;

    public ViewPagerWithTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackListener(OnPageBackListener listener) {
        backListener = listener;
    }

    public void setOnEndListener(OnPageEndListener listener) {
        endListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) {
            float dx = ev.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dx > slop && getCurrentItem() == 0) {
                backListener.onBack();
            } else if (dx < -slop && getCurrentItem() == getAdapter().getCount() - 1) {
                endListener.onPageEnd();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
