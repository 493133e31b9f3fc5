/*
 * Delays inflating a fragment's real layout and loading its data until its view exists and it is
 * visible to the user. onCreateView returns a FrameLayout container, optionally holding a
 * placeholder from createContainerView. Visibility arrives through setUserVisibleHint or
 * onHiddenChanged, and both paths call lazyLoad, which runs only when the view exists, the
 * fragment is visible and needLoad is set. A load inflates getLayoutId into the container in place
 * of the placeholder, then calls onContentViewReady, onAfterLazyLoad and loadData, in that order.
 */
package com.solnorix.plugin.admin.commons.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solnorix.utils.Logger;

/**
 * 懒加载Fragment 负责父类Fragment的可见性维护。需要懒加载的Fragment需要继承此类
 */
public abstract class BaseLazyFragment extends Fragment {

    //Logger TAG
    private static final String LOG_TAG = "BaseLazyFragment";

    //Fragment的ClassName
    private String className = getClass().getName();

    //需要在onviewcreate 中进行lazyload标识
    private boolean needLoad = true;

    //Fragment 容器View， 必须首先创建此View 再进行lazyload
    private ViewGroup container;

    private boolean isCreated = false;
    /**
     * Starts false, so nothing loads until setUserVisibleHint(true) or onHiddenChanged(false)
     * marks the fragment visible.
     */
    private boolean isVisibleToUser;
    /**
     * Set in onCreateView and never cleared in this class, so once true it stays true.
     */
    private boolean isViewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(LOG_TAG, "onCreateView  " + className);
        // 重置属性
        needLoad = true;
        // 每次 onCreateView 都会调用
        isViewCreated = true;
        isCreated = true;
        ViewGroup containerView = ensureContainer();
        // Handles visibility that was reported before the view existed: that earlier lazyLoad was
        // skipped, and this call does the load.
        lazyLoad();
        return containerView;
    }

    /**
     * The FrameLayout is built once per fragment instance and returned again by later onCreateView
     * calls; the placeholder is added only when it is first built.
     */
    private ViewGroup ensureContainer() {
        if (container == null) {
            container = new FrameLayout(getActivity());
            ViewGroup placeholderView = createContainerView();
            if (placeholderView != null) {
                container.addView(placeholderView);
            }
        }
        return container;
    }

    /**
     * 创建Fragment 容器
     */
    protected ViewGroup createContainerView() {
        return null;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onUserVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisibleToUser = true;
            onUserVisible();
        } else {
            isVisibleToUser = false;
            onInvisible();
        }
    }

    /**
     * 界面可见时回调，默认触发懒加载
     */
    protected void onUserVisible() {
        lazyLoad();
    }

    /**
     * 界面不可见时回调
     */
    protected void onInvisible() {
    }

    /**
     * Final with only the super call, so subclasses cannot hook resume and depend on the
     * visibility callbacks instead.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        // Example: a pager sets the hint to true before the view exists, so visible is true but
        // viewCreated is false and nothing runs. onCreateView then sets both flags and this call
        // loads once; after that, needLoad false blocks repeats until the next onCreateView.
        if (isViewCreated && isVisibleToUser && needLoad) {
            Logger.log(LOG_TAG, "lazyLoad " + className);
            this.needLoad = false;
            inflateRealViews();
            onContentViewReady(contentView);
            onAfterLazyLoad();
            loadData();
        }
    }

    /**
     * 实例化真实布局文件
     */
    private void inflateRealViews() {
        Logger.log(LOG_TAG, "lazyInflatRealViewsIfNeeded " + className);
        // contentView survives later onCreateView calls, so a second load skips inflation but
        // still calls onContentViewReady and loadData.
        if (contentView == null) {
            // Inflated without a parent; the placeholder is then removed and this view is added to
            // fill the container's width and height.
            contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
            container.removeAllViews();
            container.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    //真实的内容View
    private View contentView;

    @SuppressWarnings("unused")
    protected void onContentViewReady(View contentView) {

    }

    /**
     * 在懒加载完成之后，loadData 之前调用
     */
    protected void onAfterLazyLoad() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取内容View实际的布局文件
     */
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected abstract void loadData();

}
