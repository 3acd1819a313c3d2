package com.veldania.souyue.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The circle home's pager. */
public class CustomViewPager extends ViewPagerWithTips {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
