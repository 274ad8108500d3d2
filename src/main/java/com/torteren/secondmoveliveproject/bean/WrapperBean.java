package com.torteren.secondmoveliveproject.bean;

/**
 * Any server answer: {code, msg, data}, data left untyped.
 */
public class WrapperBean {
    public int code;
    public String msg;
    public Object data;
}
