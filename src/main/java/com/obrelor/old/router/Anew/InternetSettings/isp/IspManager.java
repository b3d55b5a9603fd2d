/*
 * Turns a router's supported-ISP configuration into localized labels and back, and maps internal
 * ISP names to WAN settings. The constructor fills ispStrMap first, then flattens the
 * configuration into supportList and maps it to labels in curIspList, so the map must exist before
 * initSupportStr runs. Callers build two-level choices with getModeList and getSecModeList, turn
 * names into configuration positions with findIdx, and convert between names and labels with
 * findIspStr and findIspSupport. toManual, toVlanId and getWanId match internal names
 * case-sensitively.
 */
package com.obrelor.old.router.Anew.InternetSettings.isp;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IspManager implements Serializable {
    private static final String TAG = "IspManager";

    public IspManager(Context context, UcMWan.RouterMalaysiaCfg malaysiaCfg) {
        initIspStr();
        this.malaysiaCfg = malaysiaCfg;
        initSupportIsp(malaysiaCfg);
        initSupportStr();
    }

    /**
     * Internal ISP names, all lowercase; lookups lowercase incoming names first so mixed-case
     * names from the configuration still match these keys.
     */
    public static final String
            Normal = "normal",
            Unifi = "unifi",
            Manual = "manual",
            Maxis = "maxis",
            Maxis_special = "maxis-special",
            Celcom = "celcom",
            Celcom_west_biz = "celcom west(biz)",
            Celcom_west_home = "celcom west(home)",
            Celcom_east_biz = "celcom east(biz)",
            Celcom_east_home = "celcom east(home)",
            Digi_tm = "digi_tm",
            Digi = "digi",
            Digi_ct = "digi_ct",
            Digi_tnb = "digi_tnb",
            Russia = "russia";

    private Map<String, String> ispStrMap = new HashMap<>();

    /**
     * Labels come from the resources of NetWorkUtils.getInstence().getMain(), not from the
     * constructor's Context.
     */
    private void initIspStr() {
        Resources rs = NetWorkUtils.getInstence().getMain().getResources();
        ispStrMap.put(Normal, rs.getString(R.string.em_internet_isp_normal));
        ispStrMap.put(Unifi, rs.getString(R.string.em_internet_isp_unifi));
        ispStrMap.put(Manual, rs.getString(R.string.em_internet_isp_manual));
        ispStrMap.put(Maxis, rs.getString(R.string.em_internet_isp_maxis));
        ispStrMap.put(Maxis_special, rs.getString(R.string.em_internet_isp_maxis_special));
        ispStrMap.put(Celcom, rs.getString(R.string.em_internet_isp_celcom));
        ispStrMap.put(Celcom_west_biz, rs.getString(R.string.em_internet_isp_celcom_west));
        ispStrMap.put(Celcom_west_home, rs.getString(R.string.em_internet_isp_celcom_west_home));
        ispStrMap.put(Celcom_east_biz, rs.getString(R.string.em_internet_isp_celcom_east));
        ispStrMap.put(Celcom_east_home, rs.getString(R.string.em_internet_isp_celcom_east_home));
        ispStrMap.put(Digi_tm, rs.getString(R.string.em_internet_isp_digi_tm));
        ispStrMap.put(Digi, rs.getString(R.string.em_internet_isp_digi));
        ispStrMap.put(Digi_ct, rs.getString(R.string.em_internet_isp_digi_ct));
        ispStrMap.put(Digi_tnb, rs.getString(R.string.em_internet_isp_digi_tnb));
        ispStrMap.put(Russia, rs.getString(R.string.em_internet_isp_russia));

    }

    private ArrayList<String> supportList;

    /**
     * A mode with no second-level modes adds its own name; otherwise only its children are added
     * and the parent is left out. Example: [Unifi, Celcom{Celcom West(Biz), Celcom East(Home)}]
     * gives [unifi, celcom west(biz), celcom east(home)].
     */
    private void initSupportIsp(UcMWan.RouterMalaysiaCfg malaysiaCfg) {
        supportList = new ArrayList<>();

        for (int i = 0; i < malaysiaCfg.getModeArrList().size(); i++) {
            UcMWan.SupportModeArr mode = malaysiaCfg.getModeArr(i);
            if (mode.getSecModeCount() == 0) {
                supportList.add(mode.getMode().toLowerCase());
            } else {
                for (int j = 0; j < mode.getSecModeList().size(); j++) {
                    supportList.add(mode.getSecMode(j).toLowerCase());
                }
            }
        }
    }

    private ArrayList<String> curIspList;

    /**
     * Names missing from ispStrMap yield null and are skipped, so curIspList can be shorter than
     * supportList.
     */
    private void initSupportStr() {
        curIspList = new ArrayList<>();
        for (int i = 0; i < supportList.size(); i++) {
            String ispStr = ispStrMap.get(supportList.get(i).toLowerCase());
            if (!TextUtils.isEmpty(ispStr)) {
                curIspList.add(ispStr);
            }
        }
    }

    private UcMWan.RouterMalaysiaCfg malaysiaCfg;

    /**
     * Top-level labels in configuration order, with manual moved last and children not expanded;
     * because of the move and dropped unknown names, a position here can differ from the index
     * findIdx returns.
     */
    public List<String> getModeList() {
        List<String> sendData = new ArrayList<>(malaysiaCfg.getModeArrCount());
        // Stays empty when no manual mode exists; the empty entry appended below is then removed
        // by the cleanup loop.
        String manual = "";

        for (UcMWan.SupportModeArr mode : malaysiaCfg.getModeArrList()) {
            if (mode.getMode().equalsIgnoreCase(Manual)) {
                manual = ispStrMap.get(mode.getMode().toLowerCase());
                continue;
            }
            sendData.add(ispStrMap.get(mode.getMode().toLowerCase()));
        }
        sendData.add(manual);

        LogUtil.d(TAG, "create mode list:" + sendData);
        // Removes null labels from unknown modes and the empty manual placeholder; i-- offsets the
        // shift after remove so no element is skipped. Example: [Unifi label, null, Manual label]
        // becomes [Unifi label, Manual label].
        for (int i = 0; i < sendData.size(); i++) {
            if (sendData.get(i) == null || sendData.get(i).equals("")) {
                sendData.remove(i);
                i--;
            }
        }
        LogUtil.d(TAG, "send mode list:" + sendData);
        return sendData;
    }

    /**
     * Keeps null entries for unknown names, so each position equals the second-level index used by
     * findIdx(int, String) and findIspStr(int, int); i must be a valid top-level index.
     */
    public List<String> getSecModeList(int i) {
        List<String> sendData = new ArrayList<>(malaysiaCfg.getModeArr(i).getSecModeCount());
        for (String sec_mode : malaysiaCfg.getModeArr(i).getSecModeList()) {
            sendData.add(ispStrMap.get(sec_mode.toLowerCase()));
        }

        LogUtil.d(TAG, "create second mode list:" + sendData);
        return sendData;
    }

    /**
     * Scans the map for a name match ignoring case; returns an empty string, not null, when none
     * matches.
     */
    public String findIspStr(String s) {
        for (Map.Entry entry : ispStrMap.entrySet()) {
            if (((String) entry.getKey()).equalsIgnoreCase(s)) {
                return (String) entry.getValue();
            }
        }
        return "";
    }

    /**
     * Reverse lookup from label to name; if two names shared a label, which one returns depends on
     * HashMap order. Empty string when nothing matches.
     */
    public String findIspSupport(String isp_str) {
        for (Map.Entry entry : ispStrMap.entrySet()) {
            if (((String) entry.getValue()).equalsIgnoreCase(isp_str)) {
                return (String) entry.getKey();
            }
        }
        return "";
    }

    /**
     * Every top-level mode is checked, so the last one whose name matches decides; false when none
     * matches.
     */
    public boolean hasSec(String isp) {
        boolean result = false;
        for (int i = 0; i < malaysiaCfg.getModeArrList().size(); i++) {
            if (isp.equalsIgnoreCase(malaysiaCfg.getModeArr(i).getMode())) {
                result = malaysiaCfg.getModeArr(i).getSecModeCount() != 0;
            }
        }
        return result;
    }

    /**
     * Index of the last top-level mode matching ignoring case, or -1.
     */
    public int findIdx(String mode) {
        int index = -1;
        for (int i = 0; i < malaysiaCfg.getModeArrList().size(); i++) {
            if (mode.equalsIgnoreCase(malaysiaCfg.getModeArr(i).getMode())) {
                index = i;
            }
        }
        LogUtil.d(TAG, "find first isp idx:" + index);
        return index;
    }

    /**
     * With firstIdx -1 the parent is found by matching mode against top-level names; otherwise
     * firstIdx is used as given. Returns the last matching child index in that parent, or -1.
     */
    public int findIdx(int firstIdx, String mode) {
        int idx1 = -1, idx2 = -1;
        if (firstIdx == -1) {
            for (int i = 0; i < malaysiaCfg.getModeArrList().size(); i++) {
                if (mode.equalsIgnoreCase(malaysiaCfg.getModeArr(i).getMode())) {
                    idx1 = i;
                }
            }
        } else {
            idx1 = firstIdx;
        }

        LogUtil.d(TAG, "find first isp idx:" + idx1);
        UcMWan.SupportModeArr modeArr = malaysiaCfg.getModeArr(idx1);
        for (int i = 0; i < modeArr.getSecModeList().size(); i++) {
            if (mode.equalsIgnoreCase(modeArr.getSecMode(i))) {
                idx2 = i;
            }
        }
        LogUtil.d(TAG, "find second isp idx:" + idx1);
        return idx2;
    }

    /**
     * A mode without children shows its own label; with children, second of 0 or more shows that
     * child and -1 falls back to the parent. Example: Celcom with [celcom west(biz), celcom
     * east(home)] and second 1 gives the celcom east(home) label.
     */
    public String findIspStr(int first, int second) {
        String show = "";
        LogUtil.d(TAG, "find mode:" + first + ", sec mode:" + second);
        UcMWan.SupportModeArr modeArr = malaysiaCfg.getModeArr(first);
        if (modeArr.getSecModeCount() == 0) {
            show = findIspStr(modeArr.getMode());
        } else if (second > -1) {
            show = findIspStr(modeArr.getSecMode(second));
        } else {
            show = findIspStr(modeArr.getMode());

        }
        LogUtil.d(TAG, "find isp show:" + show);
        return show;
    }


    /**
     * A String switch is case-sensitive and throws NullPointerException on null, so isp must be an
     * exact lowercase name; only manual gives true.
     */
    public boolean toManual(String isp) {
        switch (isp) {
            case Normal:
            case Unifi:
            case Maxis:
            case Maxis_special:
            case Celcom:
                return false;
            case Manual:
                return true;
            default:
                return false;
        }
    }

    //vlan id
    public boolean toVlanId(String isp) {
        // True only for celcom west(home), celcom east(biz), digi_tm, digi_ct and digi_tnb; every
        // other name, unknown ones included, gives false.
        switch (isp) {
            case Normal:
            case Unifi:
            case Maxis:
            case Maxis_special:
            case Celcom:
            case Celcom_west_biz:
            case Digi:
            case Manual:
                return false;
            case Celcom_west_home:
            case Celcom_east_biz:
            case Digi_ct:
            case Digi_tm:
            case Digi_tnb:
                return true;
            default:
                return false;
        }
    }

    /**
     * Fixed number per internal name, matched case-sensitively; names without a case, such as
     * russia, keep the initial 0.
     */
    public int getWanId(String isp) {
        int wanId = 0;
        switch (isp) {
            case Normal:
            case Unifi:
            case Maxis:
            case Maxis_special:
            case Celcom:
                wanId = 0;
                break;
            case Celcom_west_biz:
                wanId = 626;
                break;
            case Digi:
                wanId = 1001;
                break;
            case Manual:
                wanId = 0;
                break;
            case Celcom_west_home:
                wanId = 623;
                break;
            case Celcom_east_biz:
                wanId = 601;
                break;
            case Celcom_east_home:
                wanId = 101;
                break;
            case Digi_ct:
                wanId = 150;
                break;
            case Digi_tm:
                wanId = 629;
                break;
            case Digi_tnb:
                wanId = 1400;
                break;

        }
        return wanId;
    }

}
