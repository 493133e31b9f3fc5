/*
 * Lists merchant source channels, each carrying a display label read from string resources.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.utils.AppContextHolder;

/**
 * 封装商家渠道相关数据
 */
public enum MerchantChannel {
    /**
     * Each label is resolved once, when the enum class first initializes, through the app-wide
     * context; that context must be available by then, and a later locale change does not update
     * type.
     */
    AMAP(AppContextHolder.getContext().getString(R.string.label_amap)),//高德
    JYBD(AppContextHolder.getContext().getString(R.string.label_jybd)),//老物流系统
    HCB_GAS(AppContextHolder.getContext().getString(R.string.label_hcb_gas)),
    OLD_LBS(AppContextHolder.getContext().getString(R.string.label_old_lbs)),//lbs系统
    ADMIN(AppContextHolder.getContext().getString(R.string.label_admin)),//助手
    MANAGER(AppContextHolder.getContext().getString(R.string.label_manager));//管理系统

    public String type;

    MerchantChannel(String type) {
        this.type = type;
    }
}
