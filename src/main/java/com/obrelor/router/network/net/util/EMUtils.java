/*
 * Recognises EasyMesh routers either by a model-name prefix or by an advertised command code, and
 * offers small helpers for clearing the stored router type and reading numeric error codes from
 * exceptions. The isEasyMesh parser overload and goToEMMain apply the same two tests: command 1503
 * reported by Utils.IsModleCmdAlive, or a model that isEasyMesh(String) matches against
 * EASY_MESH_ARR.
 */
package com.obrelor.router.network.net.util;

import android.text.TextUtils;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;

public class EMUtils {

    public static final String MX3_TYPE = "mesh3x";
    public static final String MX6_TYPE = "mesh6x";
    public static final String MX12_TYPE = "mesh12";
    public static final String MX12X_TYPE = "mesh12x";
    public static final String MX15_TYPE = "mesh15xp";
    public static final String MX21_TYPE = "mesh21xep";
    public static final String E9_TYPE = "e9v1";

    public static final String RX27_TYPE = "rx27pro";
    public static final String AX2_TYPE = "ax2pro";
    public static final String RX12_TYPE = "rx12pro";
    public static final String AX12_TYPE = "ax12pro";
    public static final String RX2_TYPE = "rx2pro";
    public static final String TX2_TYPE = "tx2pro";
    public static final String AX1_TYPE = "ax1pro";
    public static final String RX1_TYPE = "rx1pro";
    public static final String EASY_MESH_ID = "easy_mesh_id";

    /**
     * Blanks the router_type entry in the login preferences rather than removing the key.
     */
    public static void clearManagerEasyMesh() {
        LogUtil.d(TAG, "清除管理的easy mesh标识");
        SharedPreferencesUtils.saveSharedPrefrences("login", "router_type", "");
    }

    /**
     * Prefixes checked by isEasyMesh, mixing short codes and full type strings; a model only has
     * to start with one entry, so the order here does not change the result.
     */
    private static final String[] EASY_MESH_ARR = new String[]{
            "mx3",
            MX3_TYPE,
            "mx6",
            MX6_TYPE,
            "mx12",
            MX12X_TYPE,
            "rx27",
            RX27_TYPE,
            AX2_TYPE,
            "ax2",
            RX12_TYPE,
            AX12_TYPE,
            RX2_TYPE,
            "rx2",
            TX2_TYPE,
            AX1_TYPE,
            RX1_TYPE,
            MX15_TYPE,
            "mx15",
            MX21_TYPE,
            "mx21",
            E9_TYPE
    };

    private static final String TAG = "EMUtils";

    /**
     * Reads the exception message as a decimal number, so "401" gives 401; a non-numeric or null
     * message, or a null throwable, lands in the catch and yields -1.
     */
    public static int getErrCode(Throwable throwable) {
        int errcode = -1;
        try {
            errcode = Integer.parseInt(throwable.getMessage());
        } catch (Exception e) {
            LogUtil.e(TAG, "解析错误码异常：" + e);
        }
        return errcode;
    }

    /**
     * Case-insensitive prefix test: "RX27Pro-A" lowercases to "rx27pro-a", which starts with
     * "rx27" and returns true. Null or empty input returns false.
     */
    public static boolean isEasyMesh(String modle) {
        if (!TextUtils.isEmpty(modle)) {
            for (String str : EASY_MESH_ARR) {
                if (modle.toLowerCase().startsWith(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为EasyMesh路由器
     */
    public static boolean isEasyMesh(Protocal0100Parser protocal0100Parser) {
        String model = protocal0100Parser.model;
        // Command support is checked against this parser's own modes list, so the answer describes
        // the parsed device rather than the global state goToEMMain reads.
        boolean b = Utils.IsModleCmdAlive(protocal0100Parser.modes, 1503);

        return b || isEasyMesh(model);
    }

    /**
     * Same two tests, but on global state: the IsModleCmdAlive overload without a list, plus the
     * model from NetWorkUtils' base info.
     */
    public static boolean goToEMMain(){
        //当前是easymesh路由器
        return   Utils.IsModleCmdAlive(1503) || EMUtils.isEasyMesh(NetWorkUtils.getInstence().getBaseInfo().model);
    }

}
