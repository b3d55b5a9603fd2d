/*
 * Holds a monthly network report as parsed from a response. The outer object carries a message, a
 * code and a data object whose only field is an encrypted string. DataBean and its row classes
 * describe the report itself, which MonthReport's view displays.
 */
package com.obrelor.old.router.Anew.EasyMesh.MonthReport;

import java.util.List;

public class MonthBean {

    public String msg;
    public String code;
    /**
     * This field holds the encrypted wrapper, not DataBean, and nothing in this class links the
     * two.
     */
    public EncryptDataBean data;

    /**
     * All nested classes here are inner rather than static, so creating one directly needs an
     * enclosing MonthBean instance.
     */
    public class EncryptDataBean{
        public String encrypted_data;
    }

    public class DataBean{

        public String month;

        //本月网络时间
        public float online_duration;
        //本月总流量
        public float all_traffic;
        //最忙时间段
        public String busiest_time;
        /**
         *按天区分所有流量
         */
        public List<TrafficList> traffic_list;
        /**
         * 某月内，设备流量数据排名，降序排列
         */
        public List<TrafficRank> traffic_rank;
        /**
         * 某月内，设备时长数据排名，降序排列
         */
        public List<TerminalsRank> terminals_rank;
        /**
         * 网络时长统计数据
         */
        public List<InternetTime> internet_time;
        /**
         * 设备序列号
         */

        public String sn;
        /**
         * 测速次数
         */
        public int speed_test_times;
        /**
         * 测速最高上传
         */
        public float speed_test_max_upload_speed;
        /**
         * 测速最高下载
         */
        public float speed_test_max_download_speed;

    }

    public class TrafficRank{
        /**
         * 设备名称
         */
        public String name;
        /**
         * 设备mac
         */
        public String mac;
        /**
         * 数据总和，单位为MB
         */
        public float all_traffic;
    }
    public class TerminalsRank{

        /**
         * 设备名称
         */
        public String name;
        /**
         * 设备mac
         */
        public String mac;
        /**
         * 在线时长之和（单位 小时）
         */
        public float online_duration;
    }
    public class InternetTime{
        /**
         * The hour label is a String rather than a number, paired with that hour's traffic.
         */
        public String hour;
        public float all_traffic;
    }
    public class TrafficList{
        /**
         * 日期
         */
        public String date;
        /**
         * 当天总流量
         */
        public float all_traffic;
    }
}
