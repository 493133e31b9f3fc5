/*
 * Maps a dialog level to the ARGB message color that CommonDialog.setLevel applies.
 */
package com.solnorix.dialog.model;

/**
 * 对话框级别, 决定内容文字的颜色
 */
public enum DialogLevel {

    /**
     * 警示: 橙红色内容
     */
    ALERT(0xFFFF5B05);

    public final int textColor;

    DialogLevel(int textColor) {
        this.textColor = textColor;
    }
}
