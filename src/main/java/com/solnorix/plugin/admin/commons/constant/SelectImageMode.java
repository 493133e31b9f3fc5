/*
 * Wraps the int mode sent to the host when picking images; MODE_DEFAULT gives 0.
 */
package com.solnorix.plugin.admin.commons.constant;

/**
 * 宿主选图方式, getMode() 的值作为 select_mode 传给宿主
 */
public enum SelectImageMode {

    MODE_DEFAULT(0);

    private final int mode;

    SelectImageMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
