/*
 * Store type with its business tags, both usable as selectable items whose display names are desc
 * and label; the type itself always reports unselected, while each tag reports its own isSelected
 * flag.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import com.solnorix.plugin.admin.commons.bean.SelectableItem;

import java.io.Serializable;
import java.util.List;

/**
 * 商家类型及其业务标签
 */
public class StoreType implements SelectableItem, Serializable {

    public String code;
    public String desc;
    public List<TagsBean> tags;

    @Override
    public String getName() {
        return desc;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    public static class TagsBean implements SelectableItem, Serializable {
        public String id;
        public String label;

        /**
         * isSelectConfirmed is kept apart from isSelected, and only isSelected feeds isSelect().
         */
        public boolean isSelected = false;//是否选择
        public boolean isSelectConfirmed = false;//确认是否选择

        @Override
        public String getName() {
            return label;
        }

        @Override
        public boolean isSelect() {
            return this.isSelected;
        }
    }
}
