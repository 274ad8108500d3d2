package com.torteren.secondmoveliveproject.bean;

/**
 * A server answer {code, msg, data} with data already turned into the bean its screen reads.
 */
public class WrapperBean {
    public int code;
    public String msg;
    public Object data;

    public WrapperBean(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
