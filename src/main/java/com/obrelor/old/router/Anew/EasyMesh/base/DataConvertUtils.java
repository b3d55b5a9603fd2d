/*
 * Static lookup helpers: convertData turns a list of keys into their values in the same order, and
 * WiFiAdvance5G builds one shared table from bandwidth codes to labels with an MHz suffix the
 * first time it is requested.
 */
package com.obrelor.old.router.Anew.EasyMesh.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataConvertUtils {
    /**
     * Keeps the order and length of keys: a missing key yields a null entry, and a repeated key
     * repeats its value.
     */
    public static List<String> convertData(Map<String, String> map, List<String> keys){
        List<String> list = new ArrayList<>(keys.size());
        for(String key: keys){
            list.add(map.get(key));
        }
        return list;
    }
    public static class WiFiAdvance5G {
        private static Map<String, String> bandwithMap;
        public static Map<String, String> getBandwithMap(){
            // Filled on the first call and returned as the same instance on later calls.
            if(bandwithMap == null){
                bandwithMap = new HashMap<>();
                bandwithMap.put("20", "20MHz");
                bandwithMap.put("40", "40MHz");
                bandwithMap.put("80", "80MHz");
                bandwithMap.put("20/40/80", "20/40/80MHz");
            }
            return bandwithMap;
        }
    }
}
