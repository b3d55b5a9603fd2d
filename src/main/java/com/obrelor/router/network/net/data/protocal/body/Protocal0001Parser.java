/*
 * A plain holder with a status int and a nested Update_status of five public fields. update_status
 * stays null until it is assigned; pos defaults to "" and the ints to zero.
 */
package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0001: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0001Parser extends BaseProtoBufParser {
    public int status;
    public Protocal0001Parser.Update_status update_status;

    public static class Update_status implements java.io.Serializable {
        public int fw_size;
        public String pos = "";
        public int recved;
        public int sec_left;
        public int time;
    }
}
