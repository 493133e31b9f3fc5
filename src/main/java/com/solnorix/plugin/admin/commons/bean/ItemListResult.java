package com.solnorix.plugin.admin.commons.bean;

import java.util.List;

/**
 * 列表形式的选择对象，目前展示形式可以为Grid或者Common
 */
public class ItemListResult<T> {

    /**
     * 上级对象
     */
    public T parentItem;

    /**
     * 标题名称
     */
    public String title;

    /**
     * 可确定的标志
     */
    public boolean canConfirm;

    /**
     * 列表对象的子属性
     */
    public List<T> items;
}
