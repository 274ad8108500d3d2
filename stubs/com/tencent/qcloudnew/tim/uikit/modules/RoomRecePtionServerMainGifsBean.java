// Stand-in for the app maker's fork of the TIM UIKit: a server-wide broadcast received over IM
// (code 23 carries messages for the home marquee), parsed with Gson.
package com.tencent.qcloudnew.tim.uikit.modules;

import java.util.List;

public class RoomRecePtionServerMainGifsBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String xiaoxi;

        public String getXiaoxi() {
            return xiaoxi;
        }
    }
}
