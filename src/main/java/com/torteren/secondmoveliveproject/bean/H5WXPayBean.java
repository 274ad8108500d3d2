package com.torteren.secondmoveliveproject.bean;

/**
 * An order paid by WeChat in the browser: the pay page's address.
 */
public class H5WXPayBean {
    public String mwebUrl;
}
