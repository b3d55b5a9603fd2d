/*
 * Plain holder that Gson fills from the monthly report reply, with field names matching the JSON
 * keys. The presenter treats code "0" as success, and data then carries the month's totals, speed
 * test figures and four lists keyed by terminal, date or hour.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport;

import java.util.List;

public class MonthBean {

    public String code;
    public String msg;
    public DataBean data;

    public class TerminalsRank{
        public String mac;
        public String name;
        public float online_duration;
    }

    public class InternetTime{
        public String hour;
        public float all_traffic;
    }

    public class TrafficRank {
        public String mac;
        public String name;
        public float all_traffic;
    }

    public class TrafficList {
        public String date;
        public float all_traffic;
    }

    public class DataBean {
        public String sn;
        public String month;
        public String busiest_time;
        public float all_traffic;
        public float online_duration;
        public int speed_test_times;
        public float speed_test_max_download_speed;
        public float speed_test_max_upload_speed;
        /**
         * Any of these lists stays null when its key is absent from the reply.
         */
        public List<TerminalsRank> terminals_rank;
        public List<TrafficRank> traffic_rank;
        public List<TrafficList> traffic_list;
        public List<InternetTime> internet_time;
    }
}
