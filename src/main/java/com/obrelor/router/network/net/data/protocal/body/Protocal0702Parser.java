package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0702: the Wi-Fi off schedule: on or off, from and to (minutes of the day), the days
 * (a bit a day).
 */
public class Protocal0702Parser extends BaseProtoBufParser {
    public int day;
    public int end_time;
    public int start_time;
    public boolean status;

    public boolean isStatus() {
        return status;
    }

    public Protocal0702Parser setStatus(boolean status) {
        this.status = status;
        return this;
    }
}
