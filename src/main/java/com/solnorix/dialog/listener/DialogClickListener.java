/*
 * CommonDialog makes these callbacks after dismissing itself; dialog is the one clicked and v is
 * the pressed button.
 */
package com.solnorix.dialog.listener;

import android.view.View;

import com.solnorix.dialog.BaseDialog;

/**
 * 对话框左右按钮的点击回调, 回调前对话框已关闭
 */
public interface DialogClickListener {

    void onLeftClick(BaseDialog dialog, View v);

    void onRightClick(BaseDialog dialog, View v);
}
