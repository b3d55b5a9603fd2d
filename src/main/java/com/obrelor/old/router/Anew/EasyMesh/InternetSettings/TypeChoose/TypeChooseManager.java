/*
 * Builds the list of selectable internet connection types from a router mode config and answers
 * questions about a choice, given as a mode index and a secondary-mode index. The constructor
 * first fills mStringMap with localized display strings keyed by lowercase mode name. It then
 * builds two parallel lists: content holds display text for the chooser, and compareList holds the
 * raw lowercase names used in comparisons. Both lists share indexes, mode by mode and secondary
 * mode by secondary mode, so an index picked from the displayed strings can be checked against
 * compareList. With a null config, both lists stay null.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose;

import android.app.Application;

import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TypeChooseManager implements Serializable {
    private static final String TAG = TypeContent.class.getSimpleName();

    private static final String NORMAL = "normal";
    private static final String UNIFI = "unifi";
    private static final String MAXIS = "maxis";
    private static final String MAXIS_SPECIAL = "maxis-special";
    private static final String CELCOM = "celcom";
    private static final String CELCOM_WEST_HOME = "celcom west(home)";
    private static final String CELCOM_EAST = "celcom east(biz)";
    private static final String CELCOM_WEST = "celcom west(biz)";
    private static final String CELCOM_EAST_HOME = "celcom east(home)";
    private static final String DIGI = "digi";
    private static final String DIGI_TM = "digi-tm";
    private static final String DIGI_CT = "digi-ct sabah";
    private static final String DIGI_TNB = "digi-tnb";
    private static final String MANUAL = "manual";
    private static final String RUSSIA = "russia";


    /**
     * Sentinel secIndex meaning a top-level mode is chosen, so showTypeChoose returns the mode
     * title instead of a secondary entry.
     */
    public static final int NO_SEC_MODE = -1;

    /**
     * Parallel lists built from the same config entries, content for display and compareList for
     * lowercase raw names. Both are null when the constructor gets a null config.
     */
    private List<TypeContent> content, compareList;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    private String title;
    /**
     * Localized text keyed by lowercase mode name. A name that is not a key gives null display
     * text.
     */
    private Map<String,String> mStringMap;

    private void initContentString(){
        mStringMap = new HashMap<>();
        // The strings are fetched once here, so the text in content stays fixed for the lifetime
        // of this instance.
        Application main = NetWorkUtils.getInstence().getMain();

        mStringMap.put(NORMAL,main.getString(R.string.router_isp_type_normal));
        mStringMap.put(UNIFI,main.getString(R.string.router_isp_type_unifi));
        mStringMap.put(MAXIS,main.getString(R.string.router_isp_type_maxis));
        mStringMap.put(MAXIS_SPECIAL,main.getString(R.string.router_isp_type_maxis_special));
        mStringMap.put(CELCOM,main.getString(R.string.router_isp_one_celcom));
        mStringMap.put(CELCOM_WEST,main.getString(R.string.internet_isp_celcom_wbiz));
        mStringMap.put(CELCOM_WEST_HOME,main.getString(R.string.internet_isp_celcom_whome));
        mStringMap.put(CELCOM_EAST,main.getString(R.string.internet_isp_celcom_ebiz));
        mStringMap.put(CELCOM_EAST_HOME,main.getString(R.string.internet_isp_celcom_ehome));
        mStringMap.put(DIGI,main.getString(R.string.mesh_isp2_digi));
        mStringMap.put(DIGI_TM,main.getString(R.string.mesh_isp2_digi_tm));
        mStringMap.put(DIGI_CT,main.getString(R.string.router_isp_two_digi_ct));
        mStringMap.put(DIGI_TNB,main.getString(R.string.mesh_isp2_digi_tnb));
        mStringMap.put(MANUAL,main.getString(R.string.router_isp_type_manual));
        mStringMap.put(RUSSIA,main.getString(R.string.router_isp_type_russia));
    }

    public TypeChooseManager(UcMWan.RouterMalaysiaCfg malaysiaCfg) {
        this.malaysiaCfg = malaysiaCfg;
        // The map has to exist before initTypeContent runs, because every title and entry is
        // looked up in it.
        initContentString();
        if (malaysiaCfg!= null)
            initTypeContent(malaysiaCfg);
    }

    private void initTypeContent(UcMWan.RouterMalaysiaCfg malaysiaCfg) {
        content = new ArrayList<>(malaysiaCfg.getModeArrCount());
        compareList = new ArrayList<>(malaysiaCfg.getModeArrCount());
        List<UcMWan.SupportModeArr> modeArr = malaysiaCfg.getModeArrList();

        for (UcMWan.SupportModeArr supportModeArr: modeArr){
            TypeContent typeContent = new TypeContent();
            TypeContent compareContent = new TypeContent();
            // Lowercasing with Locale.ROOT lets mixed-case names from the router match the
            // lowercase keys. An unknown name gives a null title.
            typeContent.title = mStringMap.get(supportModeArr.getMode().toLowerCase(Locale.ROOT));
            typeContent.data = new ArrayList<>();
            compareContent.title = supportModeArr.getMode().toLowerCase(Locale.ROOT);
            compareContent.data = new ArrayList<>();
            for (int i = 0; i < supportModeArr.getSecModeCount() ; i++) {
                String secMode = supportModeArr.getSecMode(i);
                String subMode = supportModeArr.getMode();
                // Under a MAXIS or DIGI parent, a secondary mode with the parent's own name gets a
                // dedicated resource string instead of the map text. MAXIS_SPECIAL is fetched
                // directly, using the same resource the map holds.
                if (subMode!= null && subMode.equalsIgnoreCase(MAXIS)){
                    if (secMode.equalsIgnoreCase(MAXIS)){
                        typeContent.data.add(NetWorkUtils.getInstence().getMain().getString(R.string.internet_isp_maxis_1));
                    }else if (secMode.equalsIgnoreCase(MAXIS_SPECIAL))
                        typeContent.data.add(NetWorkUtils.getInstence().getMain()
                                .getString(R.string.router_isp_type_maxis_special));
                    else
                        typeContent.data.add(mStringMap.get(secMode.toLowerCase(Locale.ROOT)));
                }else if (subMode!=null && subMode.equalsIgnoreCase(DIGI)){
                    if (secMode.equalsIgnoreCase(DIGI))
                        typeContent.data.add(NetWorkUtils.getInstence().getMain().getString(R.string.mesh_isp2_area_digi));
                    else
                        typeContent.data.add(mStringMap.get(secMode.toLowerCase(Locale.ROOT)));
                }else {
                    typeContent.data.add(mStringMap.get(secMode.toLowerCase(Locale.ROOT)));
                }
                // The raw entry is added at the same position as the display entry, so one
                // secIndex stays valid for both lists.
                compareContent.data.add(supportModeArr.getSecMode(i).toLowerCase(Locale.ROOT));
            }
            content.add(typeContent);
            compareList.add(compareContent);
        }
        // Logs the raw mode entries received from the config.
        LogUtil.d(TAG, "init type:"+modeArr);
    }

    /**
     * 显示选择框
     * @param modeIndex 模式
     * @param secIndex 子模式
     * @return 选中的类型
     */
    public String showTypeChoose(int modeIndex, int secIndex){
        // An out-of-range modeIndex falls back to the first mode's title. With three modes,
        // modeIndex 5 becomes 0 with NO_SEC_MODE and returns content.get(0).title. secIndex is not
        // range-checked, and content must be non-null, which needs a non-null config.
        if (modeIndex < 0 || modeIndex > content.size()-1){
            modeIndex = 0;
            secIndex = NO_SEC_MODE;
        }
        if (secIndex == NO_SEC_MODE)
            return content.get(modeIndex).title;
        else
            return content.get(modeIndex).data.get(secIndex);
    }

    /**
     * 是否Russia
     */
    public boolean isRussia(int modeIndex){
        // The null check covers a null config, and an out-of-range index returns false instead of
        // throwing. isManual, isNormal and isUnifi follow the same pattern against their own
        // names.
        if (compareList == null) return false;
        boolean isRussia = false;
        if (modeIndex >= 0 && modeIndex <= compareList.size() -1 )
            isRussia = compareList.get(modeIndex).title.equalsIgnoreCase(RUSSIA);
        LogUtil.d(TAG, "is russia:"+isRussia);
        return isRussia;
    }

    /**
     * 是否是手动设置
     */
    public boolean isManual(int modeIndex){
        if (compareList == null) return false;
        boolean isManual = false;
        if (modeIndex >= 0 && modeIndex <= compareList.size() -1 )
            isManual = compareList.get(modeIndex).title.equalsIgnoreCase(MANUAL);
        LogUtil.d(TAG, "is manual:"+isManual);
        return isManual;
    }

    /**
     * 是否是正常模式
     */
    public boolean isNormal(int modeIndex){
        if (compareList == null) return false;
        boolean isNormal = false;
        if (modeIndex >= 0 && modeIndex <= compareList.size() -1 )
            isNormal = compareList.get(modeIndex).title.equalsIgnoreCase(NORMAL);
        LogUtil.d(TAG, "is normal:"+isNormal);
        return isNormal;
    }

    /**
     * 是否是unifi模式
     */
    public boolean isUnifi(int modeIndex){
        if (compareList == null) return false;
        boolean isUnifi = false;
        if (modeIndex >= 0 && modeIndex <= compareList.size() -1 )
            isUnifi = compareList.get(modeIndex).title.equalsIgnoreCase(UNIFI);
        LogUtil.d(TAG, "is unifi:"+isUnifi);
        return isUnifi;
    }

    /**
     * 是否是Maxis模式
     */
    public boolean isMaxisAll(int modeIndex, int secIndex){
        if (compareList == null) return false;
        boolean isMaxis = false;
        // Both indexes are range-checked. The result is true when the raw secondary name is MAXIS
        // or MAXIS_SPECIAL, whatever the mode title is.
        if (modeIndex >= 0 && modeIndex <= compareList.size() -1 &&
                secIndex >=0 && secIndex <= compareList.get(modeIndex).data.size()-1)
            isMaxis = compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(MAXIS)
                    || compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(MAXIS_SPECIAL);
        LogUtil.d(TAG, "is maxis all:"+isMaxis);
        return isMaxis;
    }

    public int getInternetVlanId(int modeIndex, int secIndex){

        // Neither index is range-checked, and compareList must be non-null. The mode title picks
        // the branch, then the secondary name picks the value. A UNIFI title returns 500 for any
        // secIndex, and a DIGI title with secondary DIGI_TM returns 629. Any other combination
        // falls through to 0, including a listed title with an unlisted secondary.
        if (compareList.get(modeIndex).title.equalsIgnoreCase(UNIFI)){
            return 500;
        }else if (compareList.get(modeIndex).title.equalsIgnoreCase(MAXIS)){
            if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(MAXIS))
                return 621;
            else if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(MAXIS_SPECIAL))
                return 11;
        }else if (compareList.get(modeIndex).title.equalsIgnoreCase(DIGI)){
            if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(DIGI))
                return 1001;
            else if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(DIGI_CT))
                return 150;
            else if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(DIGI_TM))
                return 629;
            else if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(DIGI_TNB))
                return 1400;
        }else if (compareList.get(modeIndex).title.equalsIgnoreCase(CELCOM)){
            if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(CELCOM_WEST_HOME))
                return 623;
            else if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(CELCOM_EAST))
                return 601;
            else if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(CELCOM_WEST))
                return 626;
            else if (compareList.get(modeIndex).data.get(secIndex).equalsIgnoreCase(CELCOM_EAST_HOME))
                return 101;
        }
        return 0;
    }

    /**
     * 是否是马来西亚的类型
     */
    public boolean isMalaysia(int modeIndex){
        if (compareList== null) return false;
        boolean isMalaysia = false;
        // True only for the titles UNIFI, MAXIS, DIGI or CELCOM. An out-of-range index or a null
        // config gives false.
        if (modeIndex >= 0 && modeIndex <= compareList.size() -1 )
            isMalaysia = compareList.get(modeIndex).title.equalsIgnoreCase(UNIFI)
                    | compareList.get(modeIndex).title.equalsIgnoreCase(MAXIS)
                    | compareList.get(modeIndex).title.equalsIgnoreCase(DIGI)
                    | compareList.get(modeIndex).title.equalsIgnoreCase(CELCOM);
        LogUtil.d(TAG, "is malaysia:"+isMalaysia);
        return isMalaysia;
    }

    /**
     * 获取类类型的字符数组（供选择要设置的模式）
     * @param modeIndex 当前选中的类型模式
     */
    public List<String> getTypeString(int modeIndex){
        List<String> s;
        // A modeIndex outside the list, such as -1, asks for the top-level choice and returns
        // every mode title. A valid index returns that mode's secondary display strings. Each call
        // builds a new list, so editing it leaves content unchanged.
        if (modeIndex<0 || modeIndex>content.size()-1){
            s = new ArrayList<>(content.size());
            for (int i =0;i<content.size();i++)
                s.add(content.get(i).title);
        }else {
            s = new ArrayList<>(content.get(modeIndex).data.size());
            s.addAll(content.get(modeIndex).data);
        }
        return s;
    }

    /**
     * One mode: title is the mode name, and data holds its secondary modes in config order. In
     * content these are display text; in compareList they are lowercase raw names.
     */
    public static class TypeContent implements Serializable {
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
