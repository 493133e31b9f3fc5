/*
 * Builds a row of equal-width tab labels for a ViewPager and draws an underline that follows the
 * pager's scroll. init creates one TextView per TabItem, and clicking a label sets the pager page.
 * The owner then forwards pager scrolls to onScrolled and page changes to onSwitched. Both store
 * an absolute scroll offset in currentScroll, and dispatchDraw scales that offset from pager width
 * to tab width to place the line. init must run before onScrolled or onSwitched, because both read
 * viewPager and tabs.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.phantom.plugin.merchantbusiness.R;

import java.util.List;

/**
 * Tab的标签条: 每个TabItem一个等宽的TextView，选中的Tab高亮，下方的指示线随ViewPager滑动。
 */
public class TitleIndicator extends LinearLayout {

    /**
     * 指示线高度，像素
     */
    private static final int LINE_HEIGHT = 4;

    /**
     * Paint for the underline; init gives it the same color as the selected tab text.
     */
    private final Paint linePaint = new Paint();
    private List<TabItem> tabs;
    private ViewPager viewPager;
    private OnTabChangeListener tabChangeListener;
    /**
     * ViewPager的绝对滑动位置，见IndicatorFragmentActivity.onPageScrolled
     */
    private int currentScroll = 0;

    public TitleIndicator(Context context) {
        super(context);
    }

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按tabs创建标签，点击标签时ViewPager切换到对应页
     *
     * @param selectedTab 初始选中的Tab
     * @param tabs        所有Tab
     * @param viewPager   被指示的ViewPager
     */
    public void init(int selectedTab, List<TabItem> tabs, ViewPager viewPager) {
        this.tabs = tabs;
        this.viewPager = viewPager;
        setOrientation(HORIZONTAL);
        // Clears labels from an earlier init, so repeated calls do not stack tabs.
        removeAllViews();
        linePaint.setColor(getResources().getColor(R.color.ac1));
        for (int i = 0; i < tabs.size(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(tabs.get(i).getTitle());
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TitleIndicator.this.viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly among all tabs.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the initial tab and, if the pager is already laid out, moves the line under
        // it.
        onSwitched(selectedTab);
    }

    public void setTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * ViewPager滑动时调用，x为绝对滑动位置: 页号 * (页宽 + 页间距) + 页内偏移
     */
    public void onScrolled(int x) {
        currentScroll = x;
        invalidate();
        // One page step in scroll pixels; e.g. width 1080 and margin 20 give 1100, so x 2750
        // reports page 2 with offset 550.
        int pageWidth = viewPager.getWidth() + viewPager.getPageMargin();
        // The pageWidth check avoids dividing by zero before the pager is measured.
        if (tabChangeListener != null && pageWidth > 0) {
            tabChangeListener.onTabScrolled(x / pageWidth, x % pageWidth);
        }
    }

    /**
     * 选中的Tab改变时调用，高亮该Tab
     */
    public void onSwitched(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == position;
            // Records the selection on the TabItem as well as in the text color; the loop assumes
            // one child view per TabItem, as init creates.
            tabs.get(i).selected = selected;
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(selected ? R.color.ac1 : R.color.color_99));
        }
        // Without a measured pager, the line keeps its old position until the next onScrolled.
        if (viewPager.getWidth() > 0) {
            currentScroll = (viewPager.getWidth() + viewPager.getPageMargin()) * position;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // Nothing is drawn before init, or before the pager has width.
        int pageWidth = viewPager == null ? 0 : viewPager.getWidth() + viewPager.getPageMargin();
        if (count == 0 || pageWidth == 0) {
            return;
        }
        // 把ViewPager的滑动距离按比例换算成标签条上的位置
        float tabWidth = (float) getWidth() / count;
        // E.g. 3 tabs on a 900 px strip are 300 px wide; scroll 1650 with page step 1100 puts the
        // line's left at 450, halfway between tabs 1 and 2.
        float left = currentScroll * tabWidth / pageWidth;
        // The line is LINE_HEIGHT pixels tall along the bottom edge and one tab wide.
        canvas.drawRect(left, getHeight() - LINE_HEIGHT, left + tabWidth, getHeight(), linePaint);
    }

    /**
     * Tab页滑动的回调
     */
    public interface OnTabChangeListener {
        /**
         * Receives the page index and the pixel offset within that page, as computed in
         * onScrolled.
         */
        void onTabScrolled(int position, int positionOffsetPixels);
    }
}
