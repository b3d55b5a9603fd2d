/*
 * Starts the job connection service and supplies an ASCII-only input filter.
 * startJobConnectionService starts JobConnectionService with an explicit intent when NetWorkUtils
 * holds no component name. Otherwise it hands that component name to JobConnectionService.invoke.
 * Each path is logged under the "ServiceTask" tag.
 */
package com.obrelor.old.router.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;

import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;

public class Utils {
    private static final String TAG = "ServiceTask";

    public static void startJobConnectionService(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "Utils startJobConnectionService mContext is null");
            return;
        }
        ComponentName service = NetWorkUtils.getInstence().getJobConnectionService();
        try {
            LogUtil.i(TAG, "Utils startJobConnectionService service is null:" + (null == service));
            if (null == service) {
                Intent serviceIntent = new Intent(context, JobConnectionService.class);
                context.startService(serviceIntent);
                LogUtil.i(TAG, "Utils startJobConnectionService startService success");
            } else {
                JobConnectionService.invoke(service);
                LogUtil.i(TAG, "Utils startJobConnectionService invoke success");
            }
        } catch (Exception e) {
            // Any exception from either path, including one thrown by startService, is logged and
            // swallowed, so callers never see a failure.
            LogUtil.i(TAG, "Utils startJobConnectionService exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only allow ASCII
     */
    public static InputFilter asciiFilter() {
        // Checks only the inserted range, and returning null keeps it. "abc" passes, while pasting
        // "abcé" loses the whole paste rather than only "é".
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int c = (int) source.charAt(i);
                if (c > 127) {
                    return ""; // 含有超过ASCII范围的字符时拒绝整个输入
                }
            }
            return null;
        };
    }
}
