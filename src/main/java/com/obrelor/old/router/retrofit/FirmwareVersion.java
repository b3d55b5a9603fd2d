package com.obrelor.old.router.retrofit;

import java.util.List;

/** The cloud's newest firmware of each node asked about. */
public class FirmwareVersion {

    public List<FirmwareInfo> list;

    public static class FirmwareInfo {
        public String sn;
        /** Whether a newer firmware than the node's exists. */
        public boolean is_new;
        public String software_version;
        public String updated_at;
        public List<DescpInfo> descp;

        /** What the firmware changes, in one language. */
        public static class DescpInfo {
            public String language;
            public String change_log;
        }
    }
}
