package com.solnorix.phantom.plugin.merchantbusiness.res;

import com.solnorix.phantom.plugin.merchantbusiness.R;

/**
 * Attribute arrays read by the custom views.
 */
public final class Styleable {

    /**
     * GridImageLayout reads these by index: 0 max count, 1 add icon, 2 delete icon, 3 show delete,
     * 4 ratio. The attr ids are declared in that ascending order.
     */
    public static final int[] GridImageLayout = R.styleable.GridImageLayout;
}
