/*
 * Declares two shared HostProvider host types, keyed MERCHANT and UROUTE.
 */
package com.solnorix.phantom.plugin.merchantbusiness.host;

import com.solnorix.plugincommons.http.HostProvider;

public class HostTypes {
    public static final HostProvider.HostType MERCHANT = new HostProvider.HostType("MERCHANT");
    public static final HostProvider.HostType UROUTE = new HostProvider.HostType("UROUTE");
}
