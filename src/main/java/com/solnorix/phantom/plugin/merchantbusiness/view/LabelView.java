/*
 * Shows up to three text labels in a row, or one fallback label when the list is empty. setLabels
 * clears the row and adds one TextView per label, each styled by styleLabel with the same grey
 * text, background, padding and shared layout params.
 */
package com.solnorix.phantom.plugin.merchantbusiness.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.utils.collections.CollectionUtils;
import com.solnorix.utils.text.CharSequences;

import java.util.List;

/**
 * 菜单标签显示
 */

public class LabelView extends LinearLayout {

    /**
     * Entries beyond this cap are ignored; for example, 5 labels show only the first 3.
     */
    private int maxLabels = 3;
    private LinearLayout.LayoutParams layoutParams;
    private Context context;

    public LabelView(Context context) {
        super(context);
        this.context = context;
    }

    public LabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setLabels(List<String> labels, String emptyLabel) {
        //设置标签间距
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 20-pixel right margin separates the labels; every label shares this one params object,
        // which is rebuilt on each call.
        layoutParams.setMargins(0, 0, 20, 0);

        // Clearing first means repeated calls replace the labels instead of appending to them.
        removeAllViews();
        if ((CollectionUtils.isEmpty(labels))) {
            TextView tv = null;
            // If the list is empty and emptyLabel is empty too, the row is left blank.
            if (CharSequences.isNotEmpty(emptyLabel)) {
                tv = new TextView(context);
                styleLabel(tv);
                tv.setText(emptyLabel);
            }
            if (tv != null) {
                addView(tv);
            }
            return;
        }
        int count = labels.size() > maxLabels ? maxLabels : labels.size();

        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(context);
            styleLabel(tv);
            tv.setText(labels.get(i));
            addView(tv);
        }
    }

    private void styleLabel(TextView tv) {
        tv.setTextColor(context.getResources().getColor(R.color.color_99));
        tv.setBackgroundResource(R.drawable.label_back);
        // Padding is in pixels, not dp.
        tv.setPadding(20, 10, 20, 10);
        // Depends on setLabels having created layoutParams before any label is styled.
        tv.setLayoutParams(layoutParams);
    }


}
