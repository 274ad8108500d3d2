package com.torteren.secondmoveliveproject.lookimage.bean;

/**
 * One image for the image browser.
 */
public class ImageViewInfo {
    public String url;
}
