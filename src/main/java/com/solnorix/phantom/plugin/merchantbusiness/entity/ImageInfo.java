/*
 * Serializable pair of image strings, one public and one updated, with no behaviour.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String publicImg;
    public String updatedImg;
}
