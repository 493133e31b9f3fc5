/*
 * Inflates a title bar layout into itself and forwards presses on its back and right buttons to
 * one OnBtnClickListener. The right button starts hidden, and each right-button setter shows it,
 * so pages that never set it show only the back button and title. Without a listener, clicks do
 * nothing.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnorix.plugin.admin.commons.ResourceIds;

/**
 * 标题栏: 左侧返回按钮、中间标题、右侧按钮。右侧按钮在设置文字或背景之前不显示
 */
public class BaseTitleBarWidget extends FrameLayout implements View.OnClickListener {

    /**
     * 标题栏左右按钮的点击回调
     */
    public interface OnBtnClickListener {

        void onLeftBtnClick(View view);

        void onRightBtnClick(View view);
    }

    private final View leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnBtnClickListener listener;

    public BaseTitleBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this FrameLayout, so the view
        // lookups below search them.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.wlqq_widget_base_title_bar, this, true);
        leftView = findViewById(ResourceIds.ViewIds.left_view);
        titleView = (TextView) findViewById(ResourceIds.ViewIds.middle_view);
        rightView = (TextView) findViewById(ResourceIds.ViewIds.right_view);
        // Hidden at start, so it takes no clicks and no space until setRightBtnText or
        // setRightBtnBackground shows it.
        rightView.setVisibility(GONE);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setRightBtnText(String text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public void setRightBtnBackground(Drawable background) {
        rightView.setBackground(background);
        rightView.setVisibility(VISIBLE);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only leftView and rightView register this listener, so any view that is not the left one
        // is the right button.
        if (v == leftView) {
            listener.onLeftBtnClick(v);
        } else {
            listener.onRightBtnClick(v);
        }
    }
}
