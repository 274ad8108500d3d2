// Stand-in for the app maker's copy of TUIKit (not available): users' online states as the
// backend answers them ({code, msg, data: [{onlinestatus, region}]}); onlinestatus 2 is offline.
package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

public class UserOnlineBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getRegion() {
            return region;
        }
    }
}
