package com.solnorix.admin.commons.click;

import android.os.SystemClock;
import android.view.View;

/**
 * 一段时间内，点击事件只响应一次的 CLickListener
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    //上次点击的时间.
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
    public final void onClick(View v) {
        // Uses time since boot, so wall-clock changes do not affect the interval.
        long clickTime = SystemClock.elapsedRealtime();
        // Abs covers a lastClickTime from a different clock base; at the default, a click 500 ms
        // after the last one is ignored, and one at 501 ms passes.
        if (Math.abs(clickTime - lastClickTime) > getIntervalMillis()) {
            lastClickTime = clickTime;
            onSingleClick(v);
        }
    }

    /**
     * 获得 View.OnClickListener 的回调
     */
    public abstract void onSingleClick(View view);
}
