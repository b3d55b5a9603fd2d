/*
 * Lets the user create a mobile-data carrier profile or edit one, covering the name, APN, PDP
 * type, authentication and credentials. The "isCreate" extra picks the mode. In edit mode the
 * activity gets a profile list and index from its caller, and onResume reloads the list from the
 * router through requestProfile. "+" starts a second copy of this activity in create mode, which
 * sends the new profile with retries. The static currentAddProfileInfo carries the created profile
 * back so the editing copy can select it after reloading. Names get "(Default:n)" or "(Manual:n)"
 * labels, and edits are returned through setResult.
 */
package com.obrelor.old.router.Anew.MobileInternet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.SettingGuide.SimGuide.ApnHelpActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivityCreateProfileBinding;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.SelectConvertUtils;
import com.obrelor.old.router.view.InputFilter.MatchFilter;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0113Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem.proto_profile_info;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class ProfileNameActivity extends BaseActivity<BasePresenter> {
    /**
     * Intent keys. KEY_PROFILE_INDEX and KEY_PROFILE_LIST are read in edit mode. KEY_PROFILE_DATA,
     * KEY_PROFILE_INDEX and KEY_PROFILE_MODIFY are written into the result sent back with
     * RES_CODE.
     */
    public static final String KEY_PROFILE_MODIFY = "KEY_PROFILE_MODIFY";
    public static final String KEY_PROFILE_INDEX = "KEY_PROFILE_INDEX";
    public static final String KEY_PROFILE_LIST = "KEY_PROFILE_LIST";
    public static final String KEY_PROFILE_DATA = "KEY_PROFILE_DATA";
    public static final int RES_CODE = 2003;
    /**
     * Label words for the "(Default:n)" and "(Manual:n)" suffixes. The same words build the
     * regexes that strip an old label before a new one is added and before names are compared for
     * duplicates.
     */
    public static final String DEFAULT = "Default";
    public static final String MANUAL = "Manual";

    private ActivityCreateProfileBinding mBinding;
    private boolean isCreate;//创建配置没有第一个项目列表
    private DialogPlus mNameDialog;
    /**
     * Labelled names offered by the name picker. In create mode it starts as the "nameList" extra,
     * and requestProfile clears and refills it whenever a reload succeeds.
     */
    private ArrayList<String> profileNameList = new ArrayList<>();
    /**
     * Profiles as last loaded, with names already labelled, so profileIndex and profileIdxTmp are
     * positions in this list.
     */
    private ArrayList<proto_profile_info> profileList = new ArrayList<>();
    private List<String> pdpList;
    private DialogPlus mPdpDialog;
    private DialogPlus mAuthDialog;
    private List<String> authList;
    /**
     * Positions in pdpList and authList, not protocol values. They are converted only when a
     * profile is built in setMobileProfile.
     */
    private int pdpIndex;
    private int authIndex;
    /**
     * profileIndex is the committed profile. profileIdxTmp is the one picked in the name dialog;
     * it becomes profileIndex only when the edit is saved.
     */
    private int profileIndex;
    private int profileIdxTmp;
    /**
     * Maps an authList position to the protocol auth value sent for a new profile. For example,
     * picking position 2 sends 3.
     */
    private List<Integer> authIndexList;
    private boolean isAdd;
    /**
     * Set once clickAdd has launched the create screen. From then on, back returns the reloaded
     * list and index as a result instead of just closing.
     */
    private boolean addDone;

    //=================================================================================================
    //监听输入
    private final TextWatcher mNameWatcher = new MyWatcher() {
        // Last accepted text and cursor end. They are updated only when a pass makes no change to
        // the text, and the over-limit splice rebuilds the field from them.
        String lastStr = "";
        int lastSelect;
        @Override
        public void afterTextChanged(Editable editable) {
            String afterStr = editable.toString();
            if(afterStr.startsWith(" ")){
                LogUtil.d(TAG,"不能以空格开头或结尾");
                CustomToast.ShowCustomToast(getString(R.string.internet_set_profile_name_space));
            }
            LogUtil.d(TAG,"after: " + afterStr);
            int len = afterStr.length();
            LogUtil.d(TAG,"str len:" + len);
            // Every character matching the negated class in speChatName is removed. Then
            // Utils.trimFirst is applied to the result.
            afterStr = patternName.matcher(afterStr).replaceAll("");
            afterStr = Utils.trimFirst(afterStr);
            // Example of the splice with small numbers: lastStr "abc", lastSelect 1, paste "XYZ"
            // giving "aXYZbc". That gives currentIndex 1 and insertEnd max(1, 6-2)=4, so the
            // result is "a" + Utils.subBytes("XYZ", 32 minus the bytes of "abc") + "bc".
            if (!Utils.checkStringByte(afterStr, 32)) {
                CustomToast.ShowCustomToast(getString(R.string.internet_set_profilename_length));
                //超出32字节时，按上次光标位置截断新插入的内容
                int currentIndex = Math.min(lastSelect, afterStr.length());
                // The inserted run ends where the unchanged tail of lastStr begins. This assumes
                // the edit only added text at the old cursor.
                int insertEnd = Math.max(currentIndex, afterStr.length() - (lastStr.length() - currentIndex));
                String result = afterStr.substring(0, currentIndex);
                result += Utils.subBytes(afterStr.substring(currentIndex, insertEnd), 32 - Utils.getStringBytes(lastStr));
                result += lastStr.substring(currentIndex);
                afterStr = result;
                LogUtil.d(TAG,"result:" + result);
            }
            // len becomes the number of characters after the cursor. The cursor is put back at the
            // same distance from the end of the cleaned text.
            len = len - mBinding.etProfileName.getSelectionEnd();
            if (!afterStr.equals(editable.toString())) {
                // setText runs this watcher again. On that pass the text is unchanged, so the else
                // branch records lastStr and lastSelect.
                mBinding.etProfileName.setText(afterStr);
                mBinding.etProfileName.setSelection(Math.max(0, afterStr.length() - len));
            } else {
                lastStr = afterStr;
                lastSelect = mBinding.etProfileName.getSelectionEnd();
            }
        }
    };
    private final TextWatcher mAPNWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String afterStr = editable.toString();
            LogUtil.d(TAG,"after:" + afterStr);
            // Only letters, digits, '.', '-' and '#' survive, and surrounding whitespace is
            // trimmed. checkProfileApn here only shows a warning; its result is ignored, and the
            // save path checks again.
            afterStr = patternAPN.matcher(afterStr).replaceAll("");
            afterStr = afterStr.trim();
            //判断是否开头为. - #
            checkProfileApn(afterStr);
            // Number of characters after the cursor before cleaning, used to restore the cursor
            // the same distance from the end.
            int len = editable.toString().length();
            len = len - mBinding.etProfileApn.getSelectionEnd();
            if (!afterStr.equals(editable.toString())) {
                mBinding.etProfileApn.setText(afterStr);
                mBinding.etProfileApn.setSelection(Math.max(0, afterStr.length() - len));
            }
        }
    };
    /**
     * Same clean-and-restore-cursor pattern as the APN watcher, using patternUser.
     */
    private final TextWatcher mUsernameWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String afterStr = editable.toString();
            LogUtil.d(TAG,"after:" + afterStr);
            afterStr = patternUser.matcher(afterStr).replaceAll("");
            afterStr = afterStr.trim();
            int len = editable.toString().length();
            len = len - mBinding.etProfileUsername.getSelectionEnd();
            if (!afterStr.equals(editable.toString())) {
                mBinding.etProfileUsername.setText(afterStr);
                mBinding.etProfileUsername.setSelection(Math.max(0, afterStr.length() - len));
            }
        }
    };
    /**
     * The password uses the same allowed set as the username (patternUser).
     */
    private final TextWatcher mPasswordWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String afterStr = editable.toString();
            LogUtil.d(TAG,"after:" + afterStr);
            afterStr = patternUser.matcher(afterStr).replaceAll("");
            afterStr = afterStr.trim();
            int len = editable.toString().length();
            len = len - mBinding.etProfilePassword.getSelectionEnd();
            if (!afterStr.equals(editable.toString())) {
                mBinding.etProfilePassword.setText(afterStr);
                mBinding.etProfilePassword.setSelection(Math.max(0, afterStr.length() - len));
            }
        }
    };

    //控制输入强制非法字符不显示
    InputFilter filterChar, filterName, filterApn;
    String speChatName = "[^0-9a-zA-Z~!@#$%^&*()_+{}<>|:?`\\-=\\[\\]\\\\;,./ ……，。、？；：“”’‘《》【】！｛｝￥（）\"'\\u4e00-\\u9fa5]";
    String speChatAPN = "[^0-9a-zA-Z.\\-#]";
    String speChatUser = "[^0-9a-zA-Z!@#$^*()_+<>{}|:?`\\-=\\[\\],./]";
    Pattern patternName = Pattern.compile(speChatName);
    Pattern patternAPN = Pattern.compile(speChatAPN);
    Pattern patternUser = Pattern.compile(speChatUser);

    //=================================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCreate must be read before initView and initValue, because both use it to choose
        // visibility and mode.
        mBinding = ActivityCreateProfileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        initView();
        initValue();
    }

    @Override
    protected void initPresenter() {
    }

    private void initView() {
        //标题
        mBinding.headerLayout.headerTitle.setText(R.string.sim_set_profile);
        mBinding.headerLayout.btnBack.setOnClickListener(v -> {
            Utils.hideSofe((Activity) mContext);
            onBackPressed();
        });
        //保存
        mBinding.headerLayout.tvSave.setVisibility(View.VISIBLE);
        mBinding.headerLayout.tvSave.setOnClickListener(this::clickSave);
        //pdp
        mBinding.profilePdpLayout.setOnClickListener(this::clickPdp);
        //Auth
        mBinding.profileAuthLayout.setOnClickListener(this::clickAuth);
        //创建
        mBinding.createProfileLayout.setOnClickListener(this::clickAdd);

        //限制输入长度和非法字符
        filterChar = new MatchFilter(patternUser);
        filterName = new MatchFilter(patternName);
        filterApn = new MatchFilter(patternAPN);
        mBinding.etProfileUsername.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(64)});
        mBinding.etProfilePassword.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(57)});
        mBinding.etProfileName.setFilters(new InputFilter[]{filterName});
        mBinding.etProfileApn.setFilters(new InputFilter[]{filterApn, new InputFilter.LengthFilter(62)});
        //输入监听
        mBinding.etProfileName.addTextChangedListener(mNameWatcher);
        mBinding.etProfileApn.addTextChangedListener(mAPNWatcher);
        mBinding.etProfileUsername.addTextChangedListener(mUsernameWatcher);
        mBinding.etProfilePassword.addTextChangedListener(mPasswordWatcher);

        //隐私政策
        TextView textView = mBinding.textApn;
        new MyClickText(mContext, textView, R.string.tw_mr_quick_set_apn_cloud_privacy, R.string.tw_mr_quick_set_apn_cloud_privacy_short)
                .setUnderline(false)
                .setColor(com.obrelor.old.router.R.color.sim_error_click_text_color)
                .setItextClick(() -> startActivity(new Intent(mContext, ApnHelpActivity.class)));

        // The APN agreement row and checkbox are shown only in create mode, and clickSave tests
        // that visibility.
        mBinding.layoutApn.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        mBinding.etProfilePassword.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_END);
    }

    /**
     * 判断是否以空格开头或者结尾，以空格开头或结尾请提示，并拦截
     */
    private boolean checkProfileName(String str){
        if (str.startsWith(" ") || str.endsWith(" ")){
            LogUtil.d(TAG,"不能以空格开头或结尾");
            CustomToast.ShowCustomToast(getString(R.string.internet_set_profile_name_space));
            return false;
        }
        return true;
    }

    //判断是否开头为. - #
    private boolean checkProfileApn(String str) {
        // Returns false and shows a toast when the APN starts with '.', '-' or '#'. An empty
        // string passes.
        if (str.startsWith(".") || str.startsWith("-") || str.startsWith("#")) {
            LogUtil.d(TAG, "不能以.-#开头");
            CustomToast.ShowCustomToast(getString(R.string.internet_set_profile_apn));
            return false;
        }
        return true;
    }

    private void initValue() {
        String[] pdpTypeArr = new String[]{getString(R.string.pdf_type_ipv4), getString(R.string.mesh_setting_ipv6), getString(R.string.pdf_type_ipv46)};
        String[] authTypeArr = new String[]{getString(R.string.auth_type_chap), getString(R.string.auth_type_pap), getString(R.string.auth_type_pap_chap), getString(R.string.auth_type_none)};
//        0:ipv4(路由协议为1) 1:ipv6（路由协议为2） 2:ipv4v6 （路由协议为3）
//        0:chap(路由协议为2) 1:pap（路由协议为1） 2:pap-chap （路由协议为3）3:none（路由协议为0）
        pdpList = Arrays.asList(pdpTypeArr);
        authList = Arrays.asList(authTypeArr);
        // Filled in authList order: CHAP to 2, PAP to 1, PAP-CHAP to 3, none to 0.
        authIndexList = new ArrayList<>(authList.size());
        authIndexList.add(2);
        authIndexList.add(1);
        authIndexList.add(3);
        authIndexList.add(0);

        //基础配置不可编辑
        mBinding.profileLayout.setEnable(isCreate);
        mBinding.etProfileName.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        mBinding.tvProfileName.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        mBinding.ivNameNext.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        mBinding.tvProfileNameLabel.setText(R.string.sim_set_profile);
        //按钮 "+"
        mBinding.createProfileLayout.setVisibility(isCreate ? View.GONE : View.VISIBLE);

        if (isCreate) {
            mBinding.headerLayout.headerTitle.setText(R.string.profile_create);
            // A new profile starts at position 0 of each list. pdpIndex and authIndex are still 0
            // at this point.
            mBinding.tvProfilePdp.setText(pdpList.get(0));
            mBinding.tvProfileAuth.setText(authList.get(0));

            //创建子页面获得列表名称信息,（配置文件缓存数据）
            profileNameList = getIntent().getStringArrayListExtra("nameList");
        } else {
            // Only the edit branch makes the name row clickable and reads the passed list. This
            // branch expects KEY_PROFILE_LIST to be present.
            mBinding.profileNameLayout.setOnClickListener(this::clickName);
            profileIndex = getIntent().getIntExtra(KEY_PROFILE_INDEX, 0);
            profileList = (ArrayList<proto_profile_info>) getIntent().getSerializableExtra(KEY_PROFILE_LIST);
            profileNameList = new ArrayList<>(profileList.size());
            ArrayList<proto_profile_info> profileList1 = new ArrayList<>();
            int manualIdx = 1;
            int defaultIdx = 1;
            // Labels are numbered in list order. For isDefault values [1,2,1,2], names end in
            // "(Default:1)", "(Manual:1)", "(Default:2)", "(Manual:2)". Any other value gets
            // "(Manual:k)" with the current k, and k is not advanced.
            for (int i = 0; i < profileList.size(); i++) {
                proto_profile_info proto_profile_info = profileList.get(i);
                if (proto_profile_info.hasIsDefault()){
                    boolean isDefault = proto_profile_info.getIsDefault() == 1;
                    boolean isManual = proto_profile_info.getIsDefault() == 2;
                    String idxString = (isDefault ? DEFAULT + ":" + (defaultIdx) : MANUAL + ":" + (manualIdx));
                    // Old labels are removed first so a name that already has one is not labelled
                    // twice. ".*" is greedy and removes from "(Manual" or "(Default" up to the
                    // last ")".
                    String name = proto_profile_info.getName().replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", "");
                    proto_profile_info = proto_profile_info.toBuilder().setName(name + "(" + idxString + ")").build();
                    if (isDefault){
                        defaultIdx++;
                    }
                    if (isManual){
                        manualIdx++;
                    }
                }
                profileList1.add(proto_profile_info);
                // Every profile is kept in profileList1, but a repeated labelled name is added to
                // the picker list only once.
                if (!profileNameList.contains(proto_profile_info.getName())) {
                    profileNameList.add(proto_profile_info.getName());
                }
            }
            profileList = profileList1;
            // Fills the form from the passed index, and the pending selection starts equal to it.
            updateProfile(profileIndex);
            profileIdxTmp = profileIndex;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the create screen. This is how a newly
        // added profile shows up in the list.
        showLoadingDialog();
        requestProfile();
    }

    @Override
    public void onBackPressed() {
        Utils.hideSofe((Activity) mContext);
        // addDone means a profile may have been created. The caller gets the reloaded list and the
        // current index flagged as modified, even without an explicit save.
        if (addDone){
            Intent intent = new Intent();
            intent.putExtra(KEY_PROFILE_DATA, profileList);
            intent.putExtra(KEY_PROFILE_INDEX, profileIndex);
            intent.putExtra(KEY_PROFILE_MODIFY, true);
            setResult(RES_CODE, intent);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    private void requestProfile() {
        mRequestService.getMobileInternet(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Once the activity is finishing, a late reply is dropped without touching views.
                if (isFinishing()){
                    return;
                }
                hideLoadingDialog();
                isAdd = false;
                Protocal0113Parser parser = (Protocal0113Parser) result;
                // Iterates up to the reported count, and list.get(i) relies on the list holding at
                // least that many entries.
                int nums = parser.getProto_internet_info().getProfileInfoCount();
                profileNameList.clear();
                profileList.clear();
                List<proto_profile_info> list = parser.getProto_internet_info().getProfileInfoList();
                Log.i("MobileInternetActivity", "profileIndex: " + parser.getProto_internet_info().getProfileIndex() + "| profileInfoList: " + GsonUtils.toJson(list));

                int manualIdx = 1;
                int defaultIdx = 1;
                for (int i = 0; i < nums; i++) {
                    proto_profile_info info = list.get(i);
                    String name = info.getName();
                    if (info.hasIsDefault()){
                        boolean isDefault = info.getIsDefault() == 1;
                        boolean isManual = info.getIsDefault() == 2;
                        String idxString = (isDefault ? DEFAULT + ":" + (defaultIdx) : MANUAL + ":" + (manualIdx));
                        // Same labelling rule as initValue, applied to fresh server data.
                        name = info.getName().replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", "");
                        info = info.toBuilder().setName(name + "(" + idxString + ")").build();
                        if (isDefault){
                            defaultIdx++;
                        }
                        if (isManual){
                            manualIdx++;
                        }
                    }

                    // Unlike initValue, a profile whose labelled name repeats is left out of both
                    // lists. This keeps picker positions and profileList positions the same.
                    if (!profileNameList.contains(info.getName())) {
                        profileNameList.add(info.getName());
                        profileList.add(info);
                    }
                }
                LogUtil.i("MobileInternetActivity", "profileList: " + GsonUtils.toJson(profileList));
                // Set by a create-mode copy that saved successfully. The raw server name is
                // compared with the unlabelled name that was sent. The id then locates the profile
                // in profileList, and a later match overrides an earlier one.
                if (currentAddProfileInfo != null){
                    //新建完成以后使用名字进行匹配取id
                    for (proto_profile_info proto_profile_info : parser.getProto_internet_info().getProfileInfoList()){
                        if (proto_profile_info.getName().equals(currentAddProfileInfo.getName())){
                            for (int j = 0; j < profileList.size(); j++) {
                                if (profileList.get(j).getId() == proto_profile_info.getId()) {
                                    profileIndex = j;
                                }
                            }
                        }
                    }
                    // Cleared so later reloads use the router's own index again.
                    currentAddProfileInfo = null;
                }else {
                    // Used as a position in profileList. When duplicates were dropped above, this
                    // server index is used without adjustment.
                    profileIndex = parser.getProto_internet_info().getProfileIndex();
                }
                // Any pending pick from the name dialog is discarded after a reload.
                profileIdxTmp = profileIndex;
                if (!isCreate) {
                    updateProfile(profileIdxTmp);
                }
                // The next clickName passes null to DialogUtils.showSelectPop, not a dialog built
                // from the old list.
                mNameDialog = null;
            }

            @Override
            public void onFailure(int errorcode) {
                if (isFinishing()){
                    return;
                }
                hideLoadingDialog();
                isAdd = false;
            }
        });
    }

    /**
     * Linear scan of profileList for a profile with the given id.
     */
    private boolean isContain(int id) {
        for (proto_profile_info info : profileList){
            if (info.getId() == id){
                return true;
            }
        }
        return false;
    }

    /**
     * 保存
     */
    private void clickSave(View view) {
        //添加配置文件弹窗，需要同意隐私协议
        if (mBinding.layoutApn.getVisibility() == View.VISIBLE){
            if (!mBinding.boxApn.isChecked()){
                showApnDialog();
                return;
            }
        }
        setMobileProfile();
    }

    private void setMobileProfile(){
        String apn = mBinding.etProfileApn.getText().toString();
        String username = mBinding.etProfileUsername.getText().toString();
        String password = mBinding.etProfilePassword.getText().toString();
        String name;
        LogUtils.d("----->CheckName:" + mBinding.etProfileName.getText().toString());
        if (isCreate) {
            //名称
            name = mBinding.etProfileName.getText().toString();
            //非空
            if (TextUtils.isEmpty(name)) {
                CustomToast.ShowCustomToast(R.string.internet_set_profilename_need);
                Utils.showSoftInput(mBinding.etProfileName);
                return;
            }

            //长度
            if (!Utils.checkStringByte(name, 32)) {
                CustomToast.ShowCustomToast(getString(R.string.internet_set_profilename_length));
                Utils.showSoftInput(mBinding.etProfileName);
                return;
            }

            //判断是否开头为空格
            if (!checkProfileName(name)) {
                Utils.showSoftInput(mBinding.etProfileName);
                return;
            }

            //重名判断，去除(Default/Manual)标签后比较
            for (proto_profile_info info1 : profileList) {
                String name1 = info1.getName().replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", "");
                String name2 = name.replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", "");
                if (name1.equalsIgnoreCase(name2)) {
                    CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_exists_tip));
                    Utils.showSoftInput(mBinding.etProfileName);
                    return;
                }
            }


            // A second, case-sensitive pass over the picker names. It covers the "nameList" extra
            // before the reload has filled profileList.
            for (String nameTmp : profileNameList) {
                nameTmp = nameTmp.replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", "");
                LogUtils.d("----->CheckName: " + nameTmp + " CurName:" + name);
                if (nameTmp.equals(name.replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", ""))) {
                    CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_exists_tip));
                    Utils.showSoftInput(mBinding.etProfileName);
                    return;
                }
            }


            //APN非空及开头校验
            if (TextUtils.isEmpty(apn)) {
                CustomToast.ShowCustomToast(R.string.internet_set_apn_need);
                Utils.showSoftInput(mBinding.etProfileApn);
                return;
            }
            if (!checkProfileApn(apn)) {
                Utils.showSoftInput(mBinding.etProfileApn);
                return;
            }
            //创建的都是用户的
            proto_profile_info profile_info = proto_profile_info.newBuilder()
                    .setName(name.replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", ""))
                    .setPdpType((pdpIndex + 1))
                    .setApn(apn)
                    .setUserName(username)
                    .setPassword(password)
                    .setAuthType(authIndexList.get(authIndex))
                    .setIsSys(0)
                    .setIsDefault(2)
                    .setApnCloud(1)
                    .build();
            Utils.hideSofe((Activity) mContext);
            showSaveDialog();
            LogUtil.d(TAG,"setMobileProfile|profile_info:" + GsonUtils.toJson(profile_info));
            // Resets the retry counter so each save gets the full number of attempts.
            currentSetMobileProfileCount = 0;
            setMobileProfileMethod(profile_info);
        } else {

            proto_profile_info proto_profile_info = profileList.get(profileIndex);
            if (proto_profile_info.hasIsDefault()){
                boolean isDefault = proto_profile_info.getIsDefault() == 1;
            }
            //可编辑的保存
            if (mBinding.profileLayout.isEnable()) {
                //非空
                if (TextUtils.isEmpty(apn)) {
                    CustomToast.ShowCustomToast(R.string.internet_set_apn_need);
                    Utils.showSoftInput(mBinding.etProfileApn);
                    return;
                }
            }
            //判断是否开头为.
            if (!checkProfileApn(apn)) {
                Utils.showSoftInput(mBinding.etProfileApn);
                return;
            }

            LogUtils.d("----->profileIndex:" + profileIndex + " profileIdxTmp:" + profileIdxTmp);
            // Commits the name-dialog pick. The profile built below replaces that entry.
            profileIndex = profileIdxTmp;
            Utils.hideSofe((Activity) mContext);

            name = profileList.get(profileIndex).getName();

            // The pdp and auth positions are converted through SelectConvertUtils. id, name,
            // isSys, isDefault and apnCloud are copied from the stored entry. The name keeps its
            // display label.
            proto_profile_info proto_profile_info1 = proto_profile_info.newBuilder()
                    .setId(profileList.get(profileIndex).getId())
                    .setName(name)
                    .setPdpType(SelectConvertUtils.getInstance().convertPdp(pdpIndex))
                    .setApn(apn)
                    .setUserName(username)
                    .setPassword(password)
                    .setAuthType(SelectConvertUtils.getInstance().convertAuth(authIndex))
                    .setIsSys(profileList.get(profileIndex).getIsSys())
                    .setIsDefault(profileList.get(profileIndex).getIsDefault())
                    .setApnCloud(profileList.get(profileIndex).getApnCloud())
                    .build();
            // Replaces the entry in place so positions do not shift. The edit path sends no
            // request itself; it hands the updated list to the caller through setResult.
            profileList.remove(profileIndex);
            profileList.add(profileIndex, proto_profile_info1);
            LogUtil.d(TAG,"setMobileProfile|profileList:" + GsonUtils.toJson(profileList));
            Intent intent = new Intent();
            intent.putExtra(KEY_PROFILE_DATA, profileList);
            intent.putExtra(KEY_PROFILE_INDEX, profileIndex);
            intent.putExtra(KEY_PROFILE_MODIFY, true);
            setResult(RES_CODE, intent);
            finish();
        }
    }

    /**
     * Static, so the create-mode copy can hand the saved profile to the editing copy's next
     * requestProfile.
     */
    public static proto_profile_info currentAddProfileInfo;
    /**
     * With a limit of 2, a failing save is sent three times: the counter goes 0 to 1, 1 to 2, and
     * the third failure shows the error toast.
     */
    private static final int maxSetMobileProfileCount = 2;
    private int currentSetMobileProfileCount = 0;
    private void setMobileProfileMethod(proto_profile_info profile_info){
        mRequestService.setMobileProfile(profile_info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (isFinishing()){
                    return;
                }
                // Set before finish so the editing screen's onResume reload can select the new
                // profile by name.
                currentAddProfileInfo = profile_info;
                currentSetMobileProfileCount = 0;
                LogUtil.d(TAG,"创建运营商配置成功");
                hideSaveDialog();
                CustomToast.ShowCustomToast(R.string.common_save);
                finish();
            }

            @Override
            public void onFailure(int errorcode) {
                if (isFinishing()){
                    return;
                }
                if (currentSetMobileProfileCount >= maxSetMobileProfileCount){
                    currentSetMobileProfileCount = 0;
                    LogUtil.d(TAG,"创建运营商配置失败");
                    hideSaveDialog();
                    CustomToast.ShowCustomToast(R.string.common_save_failed);
                }else {
                    // Resends the same built profile. The save dialog stays up until success or
                    // the final failure.
                    currentSetMobileProfileCount++;
                    setMobileProfileMethod(profile_info);
                }
            }
        });
    }

    private void clickName(View view) {
        Utils.hideSofe((Activity) mContext);
        // The pick only moves profileIdxTmp and refills the form. profileIndex changes only on
        // save.
        mNameDialog = DialogUtils.showSelectPop(mNameDialog, mContext, R.string.sim_set_profile, profileNameList, profileIdxTmp, position -> {
            profileIdxTmp = position;
            mBinding.tvProfileName.setText(profileNameList.get(profileIdxTmp));
            mNameDialog.dismiss();
            updateProfile(profileIdxTmp);
        });
    }

    private void clickPdp(View view) {
        Utils.hideSofe((Activity) mContext);
        // Stores the list position. Conversion to a protocol value happens in setMobileProfile.
        mPdpDialog = DialogUtils.showSelectPop(mPdpDialog, mContext, R.string.sim_set_pdf, pdpList, pdpIndex, position -> {
            pdpIndex = position;
            mBinding.tvProfilePdp.setText(pdpList.get(pdpIndex));
            mPdpDialog.dismiss();
        });
    }

    private void clickAuth(View view) {
        Utils.hideSofe((Activity) mContext);
        mAuthDialog = DialogUtils.showSelectPop(mAuthDialog, mContext, R.string.sim_set_auth, authList, authIndex, position -> {
            authIndex = position;
            mBinding.tvProfileAuth.setText(authList.get(authIndex));
            mAuthDialog.dismiss();
        });
    }

    /**
     * 创建新配置
     */
    private void clickAdd(View v) {
        // Counts existing Manual and Default profiles; both counters start at 1. hasId records
        // whether any profile carries the isDefault field.
        int manualIdx = 1;
        int defaultIdx = 1;
        boolean hasId = false;
        for (int i = 0; i < profileList.size(); i++) {
            proto_profile_info proto_profile_info = profileList.get(i);
            if (proto_profile_info.hasIsDefault()){
                boolean isDefault = proto_profile_info.getIsDefault() == 1;
                boolean isManual = proto_profile_info.getIsDefault() == 2;
                if (isDefault){
                    defaultIdx++;
                }
                if (isManual){
                    manualIdx++;
                }

                hasId = true;
            }
        }
        LogUtils.d("----->manualCount:" + manualIdx + " defaultCount:" + defaultIdx);
        if (hasId){
            // manualIdx is 1 plus the Manual count, so creation is allowed while fewer than 8
            // Manual profiles exist.
            if (manualIdx < 9){
                Intent intent = new Intent(mContext, ProfileNameActivity.class);
                intent.putExtra("isCreate", true);
                intent.putStringArrayListExtra("nameList", profileNameList);
                startActivity(intent);
                isAdd = true;
                addDone = true;
            }else {
                // At the limit the add controls are disabled. Nothing in this activity turns them
                // back on.
                mBinding.leftAdd.setEnabled(false);
                mBinding.tvAdd.setEnabled(false);
                mBinding.createProfileLayout.setEnabled(false);
                mBinding.createProfileLayout.setBackgroundColor(0xFFFBFAF9);
            }
        }else {
            // Without the isDefault field the limit is on total profiles: at most 8 may exist
            // before adding.
            if (profileList.size() < 9) {
                Intent intent = new Intent(mContext, ProfileNameActivity.class);
                intent.putExtra("isCreate", true);
                intent.putStringArrayListExtra("nameList", profileNameList);
                startActivity(intent);
                isAdd = true;
                addDone = true;
            } else {
                mBinding.leftAdd.setEnabled(false);
                mBinding.tvAdd.setEnabled(false);
                mBinding.createProfileLayout.setEnabled(false);
                mBinding.createProfileLayout.setBackgroundColor(0xFFFBFAF9);
            }
        }
    }

    private void updateProfile(int profileIdx) {
        // System profiles (isSys 1) are read-only unless in create mode.
        mBinding.profileLayout.setEnable(profileList.get(profileIdx).getIsSys() != 1 || isCreate);
        // Stored protocol values are turned back into list positions through SelectConvertUtils
        // for the pickers and labels.
        pdpIndex = SelectConvertUtils.getInstance().findPdp(profileList.get(profileIdx).getPdpType());
        authIndex = SelectConvertUtils.getInstance().findAuth(profileList.get(profileIdx).getAuthType());

        // Relabels a copy only to get the displayed name. profileList itself is not changed here.
        List<proto_profile_info> profileListRenew = new ArrayList<>();
        boolean hasId = false;
        int manualIdx = 1;
        int defaultIdx = 1;
        for (int i = 0; i < profileList.size(); i++) {
            proto_profile_info proto_profile_info = profileList.get(i);
            if (proto_profile_info.hasIsDefault()){
                boolean isDefault = proto_profile_info.getIsDefault() == 1;
                boolean isManual = proto_profile_info.getIsDefault() == 2;
                String idxString = (isDefault ? DEFAULT + ":" + (defaultIdx) : MANUAL + ":" + (manualIdx));
                String name = proto_profile_info.getName().replaceAll("\\(" + MANUAL + ".*\\)", "").replaceAll("\\(" + DEFAULT + ".*\\)", "");
                proto_profile_info = proto_profile_info.toBuilder().setName(name + "(" + idxString + ")").build();
                if (isDefault){
                    defaultIdx++;
                }
                if (isManual){
                    manualIdx++;
                }
                hasId = true;

            }
            profileListRenew.add(proto_profile_info);
        }
        mBinding.tvProfileName.setText(profileListRenew.get(profileIdx).getName());
        mBinding.tvProfilePdp.setText(pdpList.get(pdpIndex));
        // These setText calls pass through the input watchers, so stored values with disallowed
        // characters are cleaned as they are shown.
        mBinding.etProfileApn.setText(profileList.get(profileIdx).getApn());
        mBinding.etProfileUsername.setText(profileList.get(profileIdx).getUserName());
        mBinding.etProfilePassword.setText(profileList.get(profileIdx).getPassword());
        mBinding.tvProfileAuth.setText(authList.get(authIndex));
        // For system profiles the password field's showPassword and hideRight are called; for
        // others, hidePassword and showRight.
        if (profileList.get(profileIdx).getIsSys() == 1) {
            //系统 显示
            mBinding.etProfilePassword.showPassword();
            mBinding.etProfilePassword.hideRight();
        } else {
            mBinding.etProfilePassword.hidePassword();
            mBinding.etProfilePassword.showRight();
        }
        LogUtils.d("----->manualCount:" + manualIdx + " defaultCount:" + defaultIdx);
        // Same add limit as clickAdd, re-checked whenever a profile is shown. It can only disable
        // the add controls.
        if (hasId){
            if (manualIdx < 9){

            }else {
                mBinding.leftAdd.setEnabled(false);
                mBinding.tvAdd.setEnabled(false);
                mBinding.createProfileLayout.setEnabled(false);
                mBinding.createProfileLayout.setBackgroundColor(0xFFFBFAF9);
            }
        }else {
            if (profileList.size() < 9) {

            } else {
                mBinding.leftAdd.setEnabled(false);
                mBinding.tvAdd.setEnabled(false);
                mBinding.createProfileLayout.setEnabled(false);
                mBinding.createProfileLayout.setBackgroundColor(0xFFFBFAF9);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pdp and auth pickers are dismissed when the activity is destroyed.
        if (mPdpDialog != null) {
            mPdpDialog.dismiss();
        }
        if (mAuthDialog != null) {
            mAuthDialog.dismiss();
        }
    }

    DialogPlus qosDialogPlus;

    private void showApnDialog() {
        // Built once and reused while open. Both the dismiss and cancel listeners set it back to
        // null, so the next call inflates a fresh view.
        if (qosDialogPlus == null) {
            View qosView = this.getLayoutInflater().inflate(com.obrelor.old.router.R.layout.dialog_apn_agreement, null);
            AppCompatTextView textView = qosView.findViewById(com.obrelor.old.router.R.id.text_apn);
            Button btnOk = qosView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_ok);
            btnOk.setText(getString(R.string.tw_mr_quick_set_privacy_readed));
            btnOk.setTextColor(ContextCompat.getColor(this, com.obrelor.old.router.R.color.sim_error_click_text_color));

            new MyClickText(mContext, textView, R.string.tw_mr_quick_set_apn_cloud_privacy_tip, R.string.tw_mr_quick_set_apn_cloud_privacy_short)
                    .setUnderline(false)
                    .setColor(com.obrelor.old.router.R.color.sim_error_click_text_color)
                    .setItextClick(() -> {
                        startActivity(new Intent(mContext, ApnHelpActivity.class));
                    });

            qosDialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(qosView))
                    .setOnClickListener((dialog, view) -> {
                        int id = view.getId();
                        if (id == com.obrelor.old.router.R.id.id_dialogplus_cancel) {
                            dialog.dismiss();
                        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_ok) {
                            // Ticking the box first lets the repeated setMobileProfile pass the
                            // agreement step in clickSave's place.
                            mBinding.boxApn.setChecked(true);
                            dialog.dismiss();
                            setMobileProfile();
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .setOnDismissListener(dialog -> qosDialogPlus = null)
                    .setOnCancelListener(dialog -> qosDialogPlus = null)
                    .setCancelable(true)
                    .create();
        }
        qosDialogPlus.show();
    }
}
