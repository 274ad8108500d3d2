package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The job categories of the job picker, as the server lists them: each with its jobs (zhiyeList).
 */
public class EditDataWorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ZhiyeListBean> zhiyeList;

        public String getName() {
            return name;
        }

        public List<ZhiyeListBean> getZhiyeList() {
            return zhiyeList;
        }

        public static class ZhiyeListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
