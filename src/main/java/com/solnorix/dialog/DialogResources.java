/*
 * Re-exports the dialog style id from ResourceIds, so callers can pass Styles.Dialog_Style as the
 * theme.
 */
package com.solnorix.dialog;

import com.solnorix.plugin.admin.commons.ResourceIds;

/**
 * 对话框使用的固定资源 id
 */
public final class DialogResources {

    public static final class Styles {
        public static final int Dialog_Style = ResourceIds.StyleIds.Dialog_Style;
    }
}
