/*
 * Common base type passed as the dialog argument of DialogClickListener callbacks.
 */
package com.solnorix.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类, 按钮回调中传回的对话框类型
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
