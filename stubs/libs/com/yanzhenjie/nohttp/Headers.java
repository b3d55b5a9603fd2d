// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): response headers.
package com.yanzhenjie.nohttp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public Headers(Map<String, List<String>> fields) {
        if (fields != null) {
            for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                if (e.getKey() != null) values.put(e.getKey().toLowerCase(), e.getValue());
            }
        }
    }

    public String getValue(String name) {
        List<String> list = values.get(name.toLowerCase());
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public String getContentType() {
        return getValue("Content-Type");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
