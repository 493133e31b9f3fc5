package com.solnorix.admin.commons.click;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 一段时间内，点击事件只响应一次的  ItemCLickListener
 */
public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {

    //上次点击的时间
    private long lastClickTime = 0;

    /**
     * The minimum interval in millis that can have between two clicks.
     *
     * @return The minimum interval in millis that can have between two clicks
     */
    protected long getIntervalMillis() {
        return 500;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses time since boot, so wall-clock changes do not affect the interval.
        long clickTime = SystemClock.elapsedRealtime();
        // Only clicks more than the interval apart pass; skipped clicks do not reset the timer.
        if (Math.abs(clickTime - lastClickTime) > getIntervalMillis()) {
            lastClickTime = clickTime;
            onSingleItemClick(parent, view, position, id);
        }
    }

    /**
     * 获得 AdapterView.OnItemClickListener 的回调
     */
    public abstract void onSingleItemClick(AdapterView<?> parent, View view, int position, long id);
}
