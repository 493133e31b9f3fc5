/*
 * Builds a two-button dialog from a fixed layout and sends clicks on either button to a
 * DialogClickListener. Setters style the title, message and buttons after construction. Each click
 * first dismisses the dialog. Then, if a listener is set, it tells the listener which button was
 * pressed and passes the dialog itself, so one listener can serve several dialogs.
 */
package com.solnorix.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solnorix.dialog.listener.DialogClickListener;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.plugin.admin.commons.ResourceIds;

/**
 * 标题、内容和左右两个按钮的对话框。点击任一按钮先关闭对话框, 再回调 DialogClickListener
 */
public class CommonDialog extends BaseDialog implements View.OnClickListener {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;
    private DialogClickListener clickListener;

    /**
     * The four views are looked up once here; the layout must contain all four ids, or the
     * setOnClickListener calls below fail on a null view.
     */
    public CommonDialog(Context context, int style) {
        super(context, style);
        setContentView(ResourceIds.LayoutIds.wlqq_dialog_two_btn);
        titleView = (TextView) findViewById(ResourceIds.ViewIds.dialog_tv_title);
        messageView = (TextView) findViewById(ResourceIds.ViewIds.dialog_tv_content);
        leftButton = (TextView) findViewById(ResourceIds.ViewIds.dialog_btn_left);
        rightButton = (TextView) findViewById(ResourceIds.ViewIds.dialog_btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * @param size 内容文字大小, 单位 sp
     */
    public void setMessageTextSize(float size) {
        messageView.setTextSize(size);
    }

    public void setLeftButtonText(int resId) {
        leftButton.setText(resId);
    }

    public void setRightButtonText(int resId) {
        rightButton.setText(resId);
    }

    /**
     * Only the message color changes, e.g. ALERT applies its textColor.
     */
    public void setLevel(DialogLevel level) {
        messageView.setTextColor(level.textColor);
    }

    /**
     * @param lineSpacingDp 内容文字的行间距, 单位 dp
     */
    public void setStyle(int lineSpacingDp) {
        // Converts dp to pixels with the screen density and adds that as extra spacing; multiplier
        // 1 keeps normal line height. E.g. 4 dp at density 2 adds 8 px.
        messageView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacingDp,
                getContext().getResources().getDisplayMetrics()), 1f);
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the listener check, so every button press closes the dialog even
        // with no listener.
        dismiss();
        if (clickListener == null) {
            return;
        }
        // Only the two buttons register this listener, so any view other than the left button is
        // the right one.
        if (v == leftButton) {
            clickListener.onLeftClick(this, v);
        } else {
            clickListener.onRightClick(this, v);
        }
    }
}
