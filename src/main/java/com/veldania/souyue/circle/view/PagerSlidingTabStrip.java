/*
 * Builds one TextView per pager page in a horizontal LinearLayout and registers itself as the
 * pager's page listener. On every page change it recolors the tabs, scrolls the chosen tab toward
 * the center and redraws the underline and indicator. A tap on a tab sets the pager's item, and
 * the change comes back through onPageSelected. Style setters only store values, so size and
 * spacing must be set before setViewPager to reach the tabs it creates.
 */
package com.veldania.souyue.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.souyue.utils.DensityUtils;

/** A scrolling row of tabs, one per pager title, the selected one underlined; a tap selects. */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    /**
     * Gets only onPageSelected; the scroll callbacks are not passed on.
     */
    private ViewPager.OnPageChangeListener listener;
    private int selected;
    private int textColor;
    private int selectedTextColor;
    private int indicatorColor;
    private int underlineColor;
    private int textSize;
    private int tabSpacing;
    private int underlineHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /** Builds the tabs from the pager's titles. */
    public void setViewPager(final ViewPager pager) {
        // This replaces any listener already on the pager, so other code hears page changes only
        // through this strip's own listener.
        pager.setOnPageChangeListener(this);
        // Clears the earlier tabs, so calling again after the adapter changes rebuilds the row
        // instead of appending to it.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(tabSpacing, 0, tabSpacing, 0);
            tabs.addView(tab, params);
        }
        // Marks the current page without going through onPageSelected, so the outer listener is
        // not told about the starting page.
        select(pager.getCurrentItem());
    }

    /** Gets each page selection after the strip. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? selectedTextColor : textColor);
        }
        // getChildAt returns null for an index outside the row, as when there are no tabs, and
        // scrolling is then skipped.
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centers the tab: a 100px tab at left 400 in a 300px strip scrolls to 400 - (300 -
            // 100) / 2 = 300. Targets past either end are clamped by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // Requests onDraw so the indicator moves under the newly selected tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline is underlineHeight thick across the whole row; the indicator below is a
        // fixed 2dp, spanning the selected tab's left to right edge.
        canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), height - DensityUtils.dpToPx(getContext(), 2), tab.getRight(), height, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    /**
     * Left empty, so the indicator jumps on selection instead of following the swipe.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setTextColorResource(int resId) {
        // Resolved once here; set after setViewPager, it reaches the tabs only at the next
        // selection.
        textColor = getResources().getColor(resId);
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = getResources().getColor(resId);
    }

    public void setTextSize(int px) {
        textSize = px;
    }

    public void setTabSpacing(int px) {
        tabSpacing = px;
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
    }
}
