package com.torteren.secondmoveliveproject.bean;

/**
 * The answer to a VIP order paid by Alipay: the signed order string handed to the Alipay SDK.
 */
public class AlipayBuyVipBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
