/*
 * Turns a router's list of supported ISP modes and sub-modes into two parallel lists: one of
 * localized display names for a picker, and one of lowercase raw names used for logic. Callers
 * pass list positions (type, and secMode within that type) that match what getTypeString showed.
 * showTypeChoose maps these positions back to display text, the is* checks test the raw name at
 * that position, and getInternetVlanId maps a raw name pair to a fixed VLAN number. Both lists are
 * built once, in the constructor, in the same loop, so position i in one describes the same mode
 * as position i in the other.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.InternetSettings.TypeChoose;

import com.obrelor.router.app.R;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeChooseManager implements Serializable{


    /**
     * Sentinel secMode meaning no sub-mode is selected; showTypeChoose then returns the top-level
     * title instead of an entry from data.
     */
    public static final int NO_SEC_MODE = -1;
    private static final String TAG = TypeContent.class.getSimpleName();
    private static final String NORMAL = "normal";
    private static final String UNIFI = "unifi";
    private static final String MAXIS = "maxis";
    private static final String MAXIS_SPECIAL = "maxis-special";
    private static final String CELCOM = "celcom";
    private static final String CELCOM_WEST = "celcom west(biz)";
    private static final String CELCOM_WEST_HOME = "celcom west(home)";
    private static final String CELCOM_EAST = "celcom east(biz)";
    private static final String CELCOM_EAST_HOME = "celcom east(home)";
    private static final String DIGI = "digi";
    private static final String DIGI_TM = "digi-tm";
    private static final String DIGI_CT = "digi-ct sabah";
    private static final String DIGI_TNB = "digi-tnb";
    private static final String MANUAL = "manual";
    private static final String RUSSIA = "russia";
    /**
     * Keyed by lowercase raw mode names; values are the matching localized strings, read from app
     * resources once when the manager is built.
     */
    private Map<String, String> mStringMap;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    /**
     * Display list: each entry's title and data hold localized names, or null where a raw name has
     * no key in mStringMap.
     */
    private List<TypeContent> content;
    /**
     * Raw list with the same order and sizes as content, holding lowercase mode names; all
     * comparisons run against this list, not against the display text.
     */
    private List<TypeContent> compareList;
    private String title;

    /**
     * The string map must be ready before the lists are built, since initTypeContent reads it.
     * With a null config both lists stay unset: the is* checks then return false, while the other
     * methods need a config to have been given.
     */
    public TypeChooseManager(UcMWan.RouterMalaysiaCfg malaysiaCfg){
        this.malaysiaCfg = malaysiaCfg;
        initContentString();
        if(malaysiaCfg != null){
            initTypeContent(malaysiaCfg);
        }
    }

    private void initContentString() {
        mStringMap = new HashMap<>();
        mStringMap.put(NORMAL, TenApplication.getApplication().getString(R.string.em_internet_isp_normal));
        mStringMap.put(UNIFI, TenApplication.getApplication().getString(R.string.em_internet_isp_unifi));
        mStringMap.put(MAXIS, TenApplication.getApplication().getString(R.string.em_internet_isp_maxis));
        mStringMap.put(MAXIS_SPECIAL, TenApplication.getApplication().getString(R.string.em_internet_isp_maxis_special));
        mStringMap.put(CELCOM, TenApplication.getApplication().getString(R.string.em_internet_isp_celcom));
        mStringMap.put(CELCOM_WEST, TenApplication.getApplication().getString(R.string.em_internet_isp_celcom_west));
        mStringMap.put(CELCOM_WEST_HOME, TenApplication.getApplication().getString(R.string.em_internet_isp_celcom_west_home));
        mStringMap.put(CELCOM_EAST, TenApplication.getApplication().getString(R.string.em_internet_isp_celcom_east));
        mStringMap.put(CELCOM_EAST_HOME, TenApplication.getApplication().getString(R.string.em_internet_isp_celcom_east_home));
        mStringMap.put(DIGI, TenApplication.getApplication().getString(R.string.em_internet_isp_digi));
        mStringMap.put(DIGI_TM, TenApplication.getApplication().getString(R.string.em_internet_isp_digi_tm));
        mStringMap.put(DIGI_CT, TenApplication.getApplication().getString(R.string.em_internet_isp_digi_ct));
        mStringMap.put(DIGI_TNB, TenApplication.getApplication().getString(R.string.em_internet_isp_digi_tnb));
        mStringMap.put(MANUAL, TenApplication.getApplication().getString(R.string.em_internet_isp_manual));
        mStringMap.put(RUSSIA, TenApplication.getApplication().getString(R.string.em_internet_isp_russia));
    }

    /**
     * 初始化内容
     */
    private void initTypeContent(UcMWan.RouterMalaysiaCfg cfg){
        List<UcMWan.SupportModeArr> options = cfg.getModeArrList();
        content = new ArrayList<>(cfg.getModeArrCount());
        compareList = new ArrayList<>(cfg.getModeArrCount());
        for(UcMWan.SupportModeArr data :options){
            TypeContent type = new TypeContent();
            TypeContent compare = new TypeContent();
            // Lowercasing matches the constant keys, so a mode reported as "UNIFI" still finds its
            // display string.
            type.title = mStringMap.get(data.getMode().toLowerCase());
            type.data = new ArrayList<>();
            compare.title = data.getMode().toLowerCase();
            compare.data = new ArrayList<>();
            // Sub-modes are added to both lists in the same order, keeping secMode indexes aligned
            // between display and raw data.
            for(int i = 0; i < data.getSecModeCount(); i++){
                type.data.add(mStringMap.get(data.getSecMode(i).toLowerCase()));
                compare.data.add(data.getSecMode(i).toLowerCase());
            }
            content.add(type);
            compareList.add(compare);
        }
        LogUtil.d(TAG, "init type:" + options);
    }

    /**
     * 获取显示用的字符串列表：类型有效时返回其子类型，否则返回全部类型
     */
    public List<String> getTypeString(int type){
        List<String> resultList;
        // An out-of-range type, such as -1, returns all top-level titles; a valid one returns a
        // new list holding that type's sub-mode names, so changing the result does not touch
        // content. For example, with three modes, type 3 lists the three titles and type 1 lists
        // mode 1's sub-modes.
        if(type < 0 || type > content.size() - 1){
            resultList = new ArrayList<>(content.size());
            for(int i = 0; i < content.size(); i++){
                resultList.add(content.get(i).title);
            }
        }else{
            resultList = new ArrayList<>(content.get(type).data.size());
            resultList.addAll(content.get(type).data);
        }
        return resultList;
    }

    /**
     * 获取当前显示的运营商
     */
    public String showTypeChoose(int type, int secMode){
        // An invalid type falls back to the first mode's title, whatever secMode was passed; with
        // two modes, type 5 shows entry 0's title.
        if(type < 0 || type > content.size() - 1){
            type = 0;
            secMode = NO_SEC_MODE;
        }
        if(secMode == NO_SEC_MODE){
            return content.get(type).title;
        }else{
            // Here secMode must index that type's data, or get throws IndexOutOfBoundsException.
            return content.get(type).data.get(secMode);
        }
    }

    /**
     * 是否为俄罗斯
     */
    public boolean isRussia(int type){
        // Without a config there is nothing to match, so this and the other is* checks report
        // false; an out-of-range type also gives false.
        if(compareList == null) return false;
        boolean result = false;
        if(type >= 0 && type <= compareList.size() - 1){
            result = compareList.get(type).title.equalsIgnoreCase(RUSSIA);
        }
        LogUtil.d(TAG, "is russia:" + result);
        return result;
    }

    /**
     * 是否为手动
     */
    public boolean isManual(int type){
        if(compareList == null) return false;
        boolean result = false;
        if(type >= 0 && type <= compareList.size() - 1){
            result = compareList.get(type).title.equalsIgnoreCase(MANUAL);
        }
        LogUtil.d(TAG, "is manual:" + result);
        return result;
    }

    /**
     * 是否为正常
     */
    public boolean isNormal(int type){
        if(compareList == null) return false;
        boolean result = false;
        if(type >= 0 && type <= compareList.size() - 1){
            result = compareList.get(type).title.equalsIgnoreCase(NORMAL);
        }
        LogUtil.d(TAG, "is normal:" + result);
        return result;
    }

    /**
     * 是否为unifi
     */
    public boolean isUnifi(int type){
        if(compareList == null) return false;
        boolean result = false;
        if(type >= 0 && type <= compareList.size() - 1){
            result = compareList.get(type).title.equalsIgnoreCase(UNIFI);
        }
        LogUtil.d(TAG, "is unifi:" + result);
        return result;
    }

    public boolean isMaxisAll(int type, int secMode){
        if(compareList == null) return false;
        boolean result = false;
        // Unlike the other checks, this one tests the sub-mode name, and both indexes are
        // range-checked; it is true for either maxis or maxis-special.
        if(type >= 0 && type <= compareList.size() - 1 && secMode >= 0 && secMode <= compareList.get(type).data.size() - 1){
            result = compareList.get(type).data.get(secMode).equalsIgnoreCase(MAXIS) || compareList.get(type).data.get(secMode).equalsIgnoreCase(MAXIS_SPECIAL);
        }
        LogUtil.d(TAG, "is maxis all:" + result);
        return result;
    }

    /**
     * Matches the top-level name, then the sub-mode name, and returns 0 when either has no listed
     * value. type and secMode must be valid indexes and a config must have been given, since get
     * is called on the lists directly. For example, title "digi" with sub-mode "digi-tm" gives
     * 629, and "unifi" gives 500 without reading secMode.
     */
    public int getInternetVlanId(int type, int secMode){
        int vlanId = 0;
        if(compareList.get(type).title.equalsIgnoreCase(UNIFI)){
            vlanId = 500;
        }else if(compareList.get(type).title.equalsIgnoreCase(MAXIS)){
            if(compareList.get(type).data.get(secMode).equalsIgnoreCase(MAXIS)){
                vlanId = 621;
            }else if(compareList.get(type).data.get(secMode).equalsIgnoreCase(MAXIS_SPECIAL)){
                vlanId = 11;
            }
        }else if(compareList.get(type).title.equalsIgnoreCase(DIGI)){
            if(compareList.get(type).data.get(secMode).equalsIgnoreCase(DIGI)){
                vlanId = 1001;
            }else if(compareList.get(type).data.get(secMode).equalsIgnoreCase(DIGI_CT)){
                vlanId = 150;
            }else if(compareList.get(type).data.get(secMode).equalsIgnoreCase(DIGI_TM)){
                vlanId = 629;
            }else if(compareList.get(type).data.get(secMode).equalsIgnoreCase(DIGI_TNB)){
                vlanId = 1400;
            }
        }else if(compareList.get(type).title.equalsIgnoreCase(CELCOM)){
            // A sub-mode named plain "celcom" matches none of these branches and yields 0.
            if(compareList.get(type).data.get(secMode).equalsIgnoreCase(CELCOM_WEST_HOME)){
                vlanId = 623;
            }else if(compareList.get(type).data.get(secMode).equalsIgnoreCase(CELCOM_EAST)){
                vlanId = 601;
            }else if(compareList.get(type).data.get(secMode).equalsIgnoreCase(CELCOM_WEST)){
                vlanId = 626;
            }else if(compareList.get(type).data.get(secMode).equalsIgnoreCase(CELCOM_EAST_HOME)){
                vlanId = 101;
            }
        }
        return vlanId;
    }

    public boolean isMalaysia(int type) {
        if(compareList == null) return false;
        boolean result = false;
        if(type >= 0 && type <= compareList.size() - 1){
            // The non-short-circuit | evaluates all four comparisons; the result is true when the
            // raw title is any one of unifi, maxis, digi or celcom.
            result = compareList.get(type).title.equalsIgnoreCase(UNIFI)
                    |compareList.get(type).title.equalsIgnoreCase(MAXIS)
                    |compareList.get(type).title.equalsIgnoreCase(DIGI)
                    |compareList.get(type).title.equalsIgnoreCase(CELCOM);
        }
        LogUtil.d(TAG, "is malaysia:" + result);
        return result;
    }


    /**
     * Holder used for both lists: title is one mode name and data holds its sub-mode names in
     * order.
     */
    public static class TypeContent implements Serializable{
        String title;
        List<String> data;

        @Override
        public String toString() {
            return "TypeContent{" +
                    "title='" + title + '\'' +
                    ", data=" + data +
                    '}';
        }
    }
}
