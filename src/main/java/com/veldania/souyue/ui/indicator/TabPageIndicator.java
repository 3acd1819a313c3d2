package com.veldania.souyue.ui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.souyue.module.NavigationBar;

import java.util.List;

/** A row of tabs: a tap on another tab selects it, a tap on the selected tab is a reselection. */
public class TabPageIndicator extends HorizontalScrollView {

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private final LinearLayout tabs;
    private OnTabReselectedListener reselectedListener;
    private int selected;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    /** Shows one tab per bar and selects the first. */
    public void setTitles(List<NavigationBar> bars) {
        tabs.removeAllViews();
        for (int i = 0; i < bars.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(bars.get(i).title());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == selected && reselectedListener != null) {
                        reselectedListener.onTabReselected(position);
                    } else {
                        select(position);
                    }
                }
            });
            tabs.addView(tab);
        }
        select(0);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? 0xffe8541e : 0xff333333);
        }
    }
}
