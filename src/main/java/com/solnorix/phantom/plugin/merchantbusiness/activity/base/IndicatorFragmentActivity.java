/*
 * Builds a swipeable tab screen: a subclass fills the tab items and their fragments, and the pager
 * and its indicator are then wired to both. The starting tab is the subclass's default unless the
 * launching intent carries a "tab" extra. Pager scroll and selection events go to the indicator,
 * and selectedTab follows the visible page. The inner adapter takes its page count from the tab
 * item list but its pages from the fragments list by index, so both lists must hold the same
 * number of entries in the same order.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.plugincommons.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类是fragment标签的基类,定义了与各标签页Fragment相关的行为.
 */
public abstract class IndicatorFragmentActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        TitleIndicator.OnTabChangeListener {
    /*
     * Tab的标签
     */
    protected TitleIndicator tabIndicator = null;
    /*
     * 当前选中的Tab
     */
    protected int selectedTab = 0;

    /*
     * 滑动Tab页面的组件
     */
    public ViewPager viewPager = null;

    /*
     * 每个Tab的处理项目
     */
    protected ArrayList<TabItem> tabItems = new ArrayList<TabItem>();


    /**
     * This adapter holds the same list object as tabItems, so clearing tabItems in onDestroy also
     * drops the adapter's count to 0.
     */
    protected PagerAdapter pagerAdapter = null;

    /**
     * Filled by setupTabs, where index i must be the page for tabItems index i.
     */
    protected ArrayList<Fragment> fragments = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks up R.id.pager and R.id.pager_indicator, so the content view holding them
        // must already be set here, or viewPager is null and setAdapter throws.
        initViews();
        viewPager.setPageMarginDrawable(R.color.black1);
    }


    @Override
    protected void onDestroy() {
        // The list is cleared before the notify, so the adapter, which still holds it, reports 0
        // pages while it is still attached.
        tabItems.clear();
        tabItems = null;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        tabIndicator = null;
        super.onDestroy();
    }

    /**
     * 设置tab并初始化界面
     */
    private final void initViews() {
        fragments = new ArrayList<Fragment>();
        // The value returned by the subclass is only the default and can be replaced by the intent
        // below.
        selectedTab = setupTabs(tabItems, fragments);

        Intent it = getIntent();
        if (it != null) {
            // For example, setupTabs returns 0 and the intent has tab=2, so the third page opens;
            // without the extra the default is kept.
            selectedTab = it.getIntExtra("tab", selectedTab);
        }

        pagerAdapter = new PagerAdapter(this, getSupportFragmentManager(), tabItems);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // A limit equal to the tab count keeps every page's fragment alive once it has been
        // created, so swiping back does not recreate it.
        viewPager.setOffscreenPageLimit(tabItems.size());
        tabIndicator = (TitleIndicator) findViewById(R.id.pager_indicator);
        tabIndicator.init(selectedTab, tabItems, viewPager);
        tabIndicator.setTabChangeListener(this);
        /*
         * page跳转
         */
        viewPager.setCurrentItem(selectedTab);
    }

    /**
     * 根据给定的页面位置和位置偏移量更新指示器的偏移量
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This turns the pager's state into an absolute pixel offset, where each page takes its
        // width plus the margin: width 1080, margin 0, position 1, offset 540 gives 1620.
        tabIndicator.onScrolled(
                positionOffsetPixels + (viewPager.getWidth() + viewPager.getPageMargin()) * position);
    }

    /**
     * 当前选中的tab改变时调用
     */
    public void onPageSelected(int position) {
        tabIndicator.onSwitched(position);
        selectedTab = position;
    }


    /**
     * Drag and idle state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 该类是tab切换用的，根据当前选择的tab来进行初始化，调用相关的ＵＩ处理
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        ArrayList<TabItem> tabItems = null;

        public PagerAdapter(Context context, FragmentManager fragmentManager,
                            ArrayList<TabItem> tabItems) {
            super(fragmentManager);
            this.tabItems = tabItems;
        }

        @Override
        public Fragment getItem(int position) {
            // fragments must have an entry for every position below getCount, or this throws.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale on notifyDataSetChanged, so the
            // pager removes and rebuilds them.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return (tabItems == null) ? 0 : tabItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment the FragmentManager returns may be one restored by tag rather than the
            // instance in fragments, so that one is stored on the TabItem.
            return tabItems.get(position).fragment =
                    (Fragment) super.instantiateItem(container, position);
        }
    }

    /**
     * 设置Tab相关信息用于图标和对应显示的Fragment初始化
     * 继承类需实现本方法进行初始化
     * @param tabItemArray　所有Tab的标签和字符串
     * @param fragments　所有的Fragment,其始化的Fragment需要进行对应的添加
     * @return　其初始化默认的Tab
     */
    protected abstract int setupTabs(List<TabItem> tabItemArray,
                                     ArrayList<Fragment> fragments);

}
