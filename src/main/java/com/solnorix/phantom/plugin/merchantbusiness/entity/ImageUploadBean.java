/*
 * Serializable result of one merchant image upload, carrying its id, URL and file path.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;

/**
 * 商家图片上传返回的图片信息
 */
public class ImageUploadBean implements Serializable {

    public String id;

    public String url;

    public String filePath;
}
