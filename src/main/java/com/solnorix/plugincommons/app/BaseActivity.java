package com.solnorix.plugincommons.app;

import android.os.Bundle;
import android.view.View;

import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugincommons.widget.titlebar.BaseTitleBarWidget;

/**
 * 所有页面的基类: 设置布局和标题栏, 再依次调用 setupView() 与 registerListeners()。
 * 标题栏左按钮关闭页面, 右按钮回调 onRightBtnClick(View)
 */
public abstract class BaseActivity extends BaseUtilsActivity implements BaseTitleBarWidget.OnBtnClickListener {

    /**
     * 布局中 id 为 title_bar 的标题栏, 布局中没有时为 null
     */
    protected BaseTitleBarWidget mTitleBarWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the title bar lookup below, or nothing is found.
        setContentView(getContentViewLayout());
        mTitleBarWidget = (BaseTitleBarWidget) findViewById(ResourceIds.ViewIds.title_bar);
        // 标题为 0 的页面不使用标题栏
        if (mTitleBarWidget != null && getTitleResourceId() != 0) {
            mTitleBarWidget.setTitle(getTitleResourceId());
            mTitleBarWidget.setOnBtnClickListener(this);
        }
        // Views and the title bar exist by now, and registerListeners always runs after setupView.
        setupView();
        registerListeners();
    }

    /**
     * @return 标题的字符串资源 id, 0 表示没有标题
     */
    protected abstract int getTitleResourceId();

    /**
     * @return 页面的布局资源 id
     */
    protected abstract int getContentViewLayout();

    /**
     * 初始化控件, 在布局和标题栏设置之后调用
     */
    protected void setupView() {
    }

    /**
     * 注册监听, 在 setupView() 之后调用
     */
    protected void registerListeners() {
    }

    /**
     * 处理 onSaveInstanceState 中保存的数据
     */
    protected void handleSavedInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Returns the simple name of the runtime subclass, not BaseActivity.
     */
    protected String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onLeftBtnClick(View view) {
        // By default the left button closes the page.
        finish();
    }

    @Override
    public void onRightBtnClick(View view) {
    }
}
