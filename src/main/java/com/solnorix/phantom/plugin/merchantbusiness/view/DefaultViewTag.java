/*
 * Package-private ViewTag created without a tag, so its tag field stays null.
 */
package com.solnorix.phantom.plugin.merchantbusiness.view;

class DefaultViewTag extends ViewTag {
}
