/*
 * Edits or creates one mobile data profile: name, PDP type, APN, user name, password and
 * authentication type. The screen has two modes, chosen by the boolean "isCreate" extra. In edit
 * mode the caller passes the whole profile list and a start index, and the user picks a profile
 * and changes its fields. Saving there writes the new entry back into the list and returns it
 * through setResult without contacting the device. In create mode the profile is sent with
 * setMobileProfile and the screen finishes on success. An edit screen can launch a create-mode
 * copy of itself; on resume it re-reads the device's profiles and appends the new ones, while four
 * text watchers strip disallowed characters as the user types.
 */
package com.obrelor.router.app.activity.Anew.MobileInternet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.SelectConvertUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.InputFilter.MatchFilter;
import com.obrelor.router.app.view.MyWatcher;
import com.obrelor.router.app.view.RightEditText;
import com.obrelor.router.app.view.TouchLayout;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0113Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class ProfileNameActivity extends BaseActivity {

    /**
     * Input extra for edit mode: the serializable list of profiles to show and edit.
     */
    public static final String KEY_PROFILE_LIST = "KEY_PROFILE_LIST";
    /**
     * This key and the two below carry the result back: the full list, the committed index and a
     * modify flag that is always true, all sent with RES_CODE.
     */
    public static final String KEY_PROFILE_DATA = "KEY_PROFILE_DATA";
    public static final String KEY_PROFILE_INDEX = "KEY_PROFILE_INDEX";
    public static final String KEY_PROFILE_MODIFY = "KEY_PROFILE_MODIFY";
    /**
     * Passed to setResult in place of RESULT_OK, so the caller has to compare the result code
     * against this value.
     */
    public static final int RES_CODE = 2003;
    @BindView(R.id.profile_layout)
    TouchLayout mRootLayout;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView barTv;
    @BindView(R.id.profile_name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.tv_profile_name)
    TextView mTvName;
    @BindView(R.id.iv_name_next)
    ImageView mIvName;
    @BindView(R.id.tv_profile_name_label)
    TextView mTvNameLabel;
    @BindView(R.id.profile_pdp_layout)
    LinearLayout mPdpLayout;
    @BindView(R.id.tv_profile_pdp)
    TextView mTvPdp;
    @BindView(R.id.profile_auth_layout)
    LinearLayout mAuthLayout;
    @BindView(R.id.tv_profile_auth)
    TextView mTvAuth;
    @BindView(R.id.create_profile_layout)
    RelativeLayout mCreateLayout;
    @BindView(R.id.et_profile_name)
    RightEditText mEtName;
    @BindView(R.id.et_profile_apn)
    RightEditText mEtApn;
    @BindView(R.id.et_profile_username)
    RightEditText mEtUsername;
    @BindView(R.id.et_profile_password)
    DisplayPasswordEditText mEtPassword;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.left_add)
    ImageView mIvAdd;
    /**
     * Filled only in edit mode, from the intent and then grown by requestProfile; in create mode
     * it stays null, and the paths that read it (updateProfile, the name dialog, the add row,
     * requestProfile) are reached only from edit mode.
     */
    private ArrayList<UcMSystem.proto_profile_info> profileList;
    private List<String> pdpList;
    private List<String> authList;
    private List<Integer> authIndexList;
    /**
     * In edit mode this stays index-parallel to profileList, so one dialog position indexes both
     * lists; in create mode it is the caller's list, used only for the duplicate-name check.
     */
    private ArrayList<String> profileNameList;
    private boolean isCreate = false;
    /**
     * Position in pdpList, converted to the device value only when saving.
     */
    private int pdpIndex;
    /**
     * Position in authList; authIndexList (create) or SelectConvertUtils (edit) turns it into the
     * value that is sent.
     */
    private int authIndex;
    /**
     * Set when a create screen is launched; onResume then refetches once, and both request
     * callbacks clear it.
     */
    private boolean isAdd = false;
    private DialogPlus mNameDialog;
    /**
     * The profile shown on screen, which can differ from profileIndex until Save commits it.
     */
    private int profileIdxTmp;
    /**
     * Set as soon as the create screen opens, so going back returns the list as modified even if
     * nothing was created.
     */
    private boolean addDone;
    /**
     * The committed profile position, sent back to the caller.
     */
    private int profileIndex;
    private DialogPlus mPdpDialog;
    private DialogPlus mAuthDialog;

    /**
     * Besides removing characters, this watcher caps the name at 32 bytes. Its setText call runs
     * the watcher again on the new text, because the watcher stays attached.
     */
    private final TextWatcher mNameWatcher = new MyWatcher(){

        // Text and cursor from the last pass that needed no change; the byte-limit branch rebuilds
        // the name around them.
        private String lastStr = "";
        private int lastSelect;

        @Override
        public void afterTextChanged(Editable editable) {
            String beforeStr = editable.toString();
            if (beforeStr.startsWith(" ") ){
                LogUtil.d(TAG, "不能以空格开头或结尾");
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_limit));
            }
            LogUtil.d(TAG, "after: " + beforeStr);
            LogUtil.d(TAG, "str len:" + beforeStr.length());
            // patternName is a negated class, so replaceAll deletes every character outside the
            // allowed set, such as a tab.
            String radStr = patternName.matcher(beforeStr)
                    .replaceAll("");
            radStr = Utils.trimFirst(radStr);   // 过滤空格开头的名字
            if (!Utils.checkStringByte(radStr,32)) {    // 超出32字节时，只保留新输入中能放下的部分
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_max_length));
                // lastSelect and lastStr are only updated on a pass where nothing was filtered. A
                // cursor of 0 still gives min 1, so the substring start is never negative, and the
                // old cursor is capped at the current length, so no start passes the text.
                int min = Math.max(1,Math.min(lastSelect,radStr.length())+1);
                String preStr = editable.toString().substring(0,min-1);
                String lastNew = lastStr.substring(min-1,lastStr.length());     // 上一次光标之后的部分
                // backSel is the byte budget the last accepted text left free. Example: a 30-byte
                // ASCII name with the cursor at 30, then typing "abcd", gives min-1 = 30, preStr
                // of the first 30 chars, lastNew empty, backSel 2 and replaceStr "abcd", so
                // subBytes gets a budget of 2.
                int backSel = 32-Utils.getStringBytes(lastStr);
                String replaceStr = radStr.substring(min-1,radStr.length());
                String replaceString = Utils.subBytes(replaceStr, backSel);
                LogUtil.d(TAG, "result:" + preStr + replaceString+lastNew);
                // The rebuilt text is the old prefix, then what subBytes kept of the new input,
                // then the old tail; it now differs from beforeStr, so the setText branch below
                // applies it.
                radStr = preStr+replaceString+lastNew;
            }
            // endIndex counts the characters after the cursor, so the cursor keeps its distance
            // from the end after filtering. For example, "ab_c" in the APN field with the cursor
            // at 3 gives endIndex 1; the filtered "abc" then gets its cursor at 2.
            int endIndex = beforeStr.length() - mEtName.getSelectionEnd();
            if (!beforeStr.equals(radStr)) {
                mEtName.setText(radStr);
                // Math.max keeps the cursor at 0 when more characters were removed than there were
                // before the cursor.
                mEtName.setSelection(Math.max(0, radStr.length() - endIndex));
            }else {
                // Only an unchanged pass, such as the re-entry after setText when nothing more is
                // removed, records the baseline.
                lastStr = radStr;
                lastSelect = mEtName.getSelectionEnd();
            }
        }
    };
    private final TextWatcher mAPNWatcher = new MyWatcher(){

        @Override
        public void afterTextChanged(Editable editable) {
            String beforeStr = editable.toString();
            LogUtil.d(TAG, "after:" + beforeStr);
            // Keeps only ASCII letters, digits, '.', '-' and '#'.
            String radStr = patternAPN.matcher(beforeStr).replaceAll("")
                   .trim();
            // Only a warning here: the result is ignored, so a leading '.', '-' or '#' stays in
            // the field until clickSave rejects it.
            checkProfileApn(radStr);
            int endIndex = beforeStr.length() - mEtApn.getSelectionEnd();
            if (!beforeStr.equals(radStr)){
                mEtApn.setText(radStr);
                mEtApn.setSelection(Math.max(0, radStr.length()-endIndex));
            }
        }
    };
    private final TextWatcher mUsernameWatcher = new MyWatcher(){

        @Override
        public void afterTextChanged(Editable editable) {
            String beforeStr = editable.toString();
            LogUtil.d(TAG, "after:" + beforeStr);
            // The user-name set has no space, '%', '&', '~', ';' or quotes, so those characters
            // are removed.
            String radStr = patternUser.matcher(beforeStr).replaceAll("").trim();
            int endIndex = beforeStr.length() - mEtUsername.getSelectionEnd();
            if (!beforeStr.equals(radStr)){
                mEtUsername.setText(radStr);
                mEtUsername.setSelection(Math.max(0, radStr.length()-endIndex));
            }
        }
    };
    private final TextWatcher mPasswordWatcher = new MyWatcher(){

        @Override
        public void afterTextChanged(Editable editable) {
            String beforeStr = editable.toString();
            LogUtil.d(TAG, "after:" + beforeStr.length());
            // Uses the same pattern as the user name, so a password allows exactly the same
            // characters.
            String radStr = patternUser.matcher(beforeStr).replaceAll("").trim();
            int endIndex = beforeStr.length() - mEtPassword.getSelectionEnd();
            if (!beforeStr.equals(radStr)){
                mEtPassword.setText(radStr);
                mEtPassword.setSelection(Math.max(0, radStr.length()-endIndex));
            }
        }
    };
    String numStr = "0123456789";
    String lowerStr = "abcdefghijklmnopqrstuvwxyz";
    String upperStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String other1 = "~!@#$%^&*()_+<>|:?`\\-=\\[\\]\\;,./ \u2026\u2026\uff0c\u3002\u3001\uff1f\uff1b\uff1a\u201c\u201d\u2019\u2018\u300a\u300b\u3010\u3011\uff01" +
            "{}\uffe5\uff08\uff09\"'<>";
    /**
     * Characters allowed in a name: ASCII letters and digits, the listed ASCII and full-width
     * punctuation including the space, and the escaped code-point range. Because the class is
     * negated, its matches are the characters that get removed.
     */
    String speChatName = "[^0-9a-zA-Z" +
                    "~!@#$%\\^&*()_+{}<>|:?`\\-=\\[\\]\\\\;,./ \u2026\u2026\uff0c\u3002\u3001\uff1f\uff1b\uff1a\u201c\u201d\u2019\u2018\u300a\u300b\u3010\u3011\uff01" +
                    "\uff5b\uff5d\uffe5\uff08\uff09\"'\\u4e00-\\u9fa5" +
                    "]";
    String speChatAPN = "[^0-9a-zA-Z.\\-#]";
    String speChatUser = "[^0-9a-zA-Z!@#$\\^*()_+<>{}|:?`\\-=\\[\\],./]";
    /**
     * Compiled once for each activity instance, when the instance is built.
     */
    Pattern patternName = Pattern.compile(speChatName);
    Pattern patternAPN = Pattern.compile(speChatAPN);
    Pattern patternUser = Pattern.compile(speChatUser);
    /**
     * Instance fields are set up in declaration order, so these filters must stay below the
     * Pattern fields they read. The watchers above read their patterns only when text changes,
     * which happens after construction.
     */
    InputFilter filterChar = new MatchFilter(patternUser);
    InputFilter filterName = new MatchFilter(patternName);
    InputFilter filterApn = new MatchFilter(patternAPN);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        ButterKnife.bind(this);

        // initView runs first, so the text that initValue loads through updateProfile already
        // passes through the filters and watchers.
        initView();
        initValue();
    }

    private void initView() {
        headerTitle.setText(R.string.mobile_data_profile_name_title);
        backBtn.setOnClickListener(v -> {
            Utils.hideSofe((Activity) mContext);
            onBackPressed();
        });
        barTv.setVisibility(View.VISIBLE);
        barTv.setOnClickListener(this::clickSave);

        mPdpLayout.setOnClickListener(this::clickPdp);
        mAuthLayout.setOnClickListener(this::clickAuth);
        mCreateLayout.setOnClickListener(this::clickAdd);

        // Length caps count characters: 64 for the user name, 57 for the password and 62 for the
        // APN. The name has no LengthFilter because its limit is 32 bytes, enforced in
        // mNameWatcher and clickSave.
        mEtUsername.setFilters(new InputFilter[]{filterChar,new InputFilter.LengthFilter(64)});
        mEtPassword.setFilters(new InputFilter[]{filterChar,new InputFilter.LengthFilter(57)});
        mEtName.setFilters(new InputFilter[]{filterName});
        mEtApn.setFilters(new InputFilter[]{filterApn, new InputFilter.LengthFilter(62)});

        mEtName.addTextChangedListener(mNameWatcher);
        mEtApn.addTextChangedListener(mAPNWatcher);
        mEtUsername.addTextChangedListener(mUsernameWatcher);
        mEtPassword.addTextChangedListener(mPasswordWatcher);

    }

    /**
     * Returns false and shows a toast when the name has a leading or trailing space. Only
     * clickSave calls it.
     */
    private boolean checkProfileName(String profileName) {
        if (profileName.startsWith(" ") || profileName.endsWith(" ")){
            LogUtil.d(TAG, "不能以空格开头或结尾");
            CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_limit));
            return false;
        }
        return true;
    }
    /**
     * Returns false and shows a toast when the APN starts with '.', '-' or '#'; an empty string
     * passes.
     */
    private boolean checkProfileApn(String apnStr) {
        if (apnStr.startsWith(".") || apnStr.startsWith("-") || apnStr.startsWith("#")){
            LogUtil.d(TAG, "不能以.-#开头");
            CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_apn_limit));
            return false;
        }
        return true;
    }

    @Override
    protected void initPresenter() {

    }

    private void initValue() {
        pdpList = Arrays.asList(getResources().getStringArray(R.array.sim_pdp_type));
        authList = Arrays.asList(getResources().getStringArray(R.array.sim_auth_type));
        // 与 authList 一一对应,index 可以传给设备
        authIndexList = new ArrayList<>(authList.size());
        // Maps a dialog position to the device value: position 0 sends 2, 1 sends 1, 2 sends 3 and
        // 3 sends 0. Only four positions are mapped.
        authIndexList.add(2);
        authIndexList.add(1);
        authIndexList.add(3);
        authIndexList.add(0);
        //选择name / add new
        Intent intent = getIntent();
        // If the extra is absent the screen opens in edit mode.
        isCreate = intent.getBooleanExtra("isCreate", false);
        mRootLayout.setEnable(isCreate);//edit 时，禁用判断
        mEtName.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        mTvName.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        mIvName.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        mTvNameLabel.setText(isCreate ? R.string.mobile_data_profile_create_label : R.string.mobile_data_profile_name_label);
        mCreateLayout.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        if (isCreate) {
            headerTitle.setText(R.string.mobile_data_profile_create);
            // pdpIndex and authIndex are still 0 here, which matches the first entries shown.
            mTvPdp.setText(pdpList.get(0));
            mTvAuth.setText(authList.get(0));
            profileNameList = intent.getStringArrayListExtra("nameList");
        } else {
            mNameLayout.setOnClickListener(this::clickName);
            // Without the extra, the first profile is shown.
            profileIndex = getIntent().getIntExtra(KEY_PROFILE_INDEX, 0);
            profileList = (ArrayList<UcMSystem.proto_profile_info>) getIntent().getSerializableExtra(KEY_PROFILE_LIST);
            profileNameList = new ArrayList<>(profileList.size());
            for (int i = 0; i < profileList.size(); i++) {
                profileNameList.add(profileList.get(i).getName());
            }
            updateProfile(profileIndex);
            // Shown and committed positions start out equal.
            profileIdxTmp = profileIndex;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAdd is set only in clickAdd, so this runs when the create screen has closed and this
        // one comes back to the front.
        if (isAdd) {
            showLoadingDialog();
            requestProfile();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.hideSofe((Activity) mContext);
        // After an add, the list may hold profiles appended by requestProfile, so it is returned
        // as modified.
        if (addDone) {
            Intent intent = new Intent();
            intent.putExtra(KEY_PROFILE_DATA, profileList);
            intent.putExtra(KEY_PROFILE_INDEX, profileIndex);
            intent.putExtra(KEY_PROFILE_MODIFY, true);
            setResult(RES_CODE, intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    private void requestProfile() {
        mRequestService.getMobileInternet(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Once the activity is finishing, the callback skips all dialog and view work.
                if (isFinishing()) return;
                hideLoadingDialog();
                isAdd = false;
                Protocal0113Parser parser = (Protocal0113Parser) result;
                int size = parser.getProto_internet_info().getProfileInfoCount();
                int pre_size = profileList.size();
                for (int i = 0; i < size; i++) {
                    UcMSystem.proto_profile_info info = parser.getProto_internet_info().getProfileInfoList().get(i);
                    // Matching is by id, so profiles already in the list are neither duplicated
                    // nor replaced, and profileNameList grows in step with it.
                    if (isContain(info.getId())) continue;
                    profileList.add(info);
                    profileNameList.add(info.getName());
                }
                // Example: 3 profiles before and 4 returned with one new id leaves 4 entries, so
                // profileIndex becomes 3 and the new profile is shown. If no id is new, the
                // current selection is shown again.
                if (pre_size != profileList.size()) {
                    profileIndex = profileList.size() - 1;
                    profileIdxTmp = profileIndex;
                }
                updateProfile(profileIdxTmp);
                // Drops the cached name dialog, which was built before the list grew, so the next
                // clickName passes null to showSelectPop.
                mNameDialog = null;
            }

            @Override
            public void onFailure(int error) {
                if (isFinishing()) return;
                hideLoadingDialog();
                isAdd = false;
            }
        });
    }

    private boolean isContain(int id) {
        for (UcMSystem.proto_profile_info item : profileList) {
            if (item.getId() == id) return true;
        }
        return false;
    }

    /**
     * Validation stops at the first failure, shows a toast and brings up the keyboard on the
     * offending field. User name and password are not checked.
     */
    private void clickSave(View view) {
        String apnStr = mEtApn.getText().toString();
        String usernameStr = mEtUsername.getText().toString();
        String posswordStr = mEtPassword.getText().toString();
        if (isCreate) {
            String nameStr = mEtName.getText().toString();
            if (TextUtils.isEmpty(nameStr)) {//为空检查
                CustomToast.ShowCustomToast(R.string.sim_guide_input_profile_name_tip);
                Utils.showSoftInput(mEtName);
                return;
            }
            if (!Utils.checkStringByte(nameStr,32)){    //检查长度
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_max_length));
                Utils.showSoftInput(mEtName);
                return;
            }
            //空格开头或结尾检查
            if (!checkProfileName(nameStr)){
                Utils.showSoftInput(mEtName);
                return;
            }
            // 是否存在检查
            for (String item : profileNameList){
                if (item.equals(nameStr)){
                    CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_exists_tip));
                    Utils.showSoftInput(mEtName);
                    return;
                }
            }
            if (TextUtils.isEmpty(apnStr)) {
                CustomToast.ShowCustomToast(R.string.sim_guide_input_profile_apn_tip);
                Utils.showSoftInput(mEtApn);
                return;
            }
            if (!checkProfileApn(apnStr)){
                Utils.showSoftInput(mEtApn);
                return;
            }
            UcMSystem.proto_profile_info profile_info = UcMSystem.proto_profile_info.newBuilder()
                    .setName(nameStr)
                    .setPdpType(pdpIndex+1)     //不包含0
                    .setApn(apnStr)
                    .setUserName(usernameStr)
                    .setPassword(posswordStr)
                    .setAuthType(authIndexList.get(authIndex))
                    .setIsSys(0)
                    .build();
            Utils.hideSofe((Activity) mContext);
            showSaveDialog();
            LogUtil.d(TAG, "profile_info:" + profile_info.getName());
            // No result is set here; the parent screen finds the new profile by refetching in
            // onResume.
            mRequestService.setMobileProfile(profile_info, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    if (isFinishing()) return;
                    LogUtil.d(TAG, "创建运营商配置成功");
                    hideSaveDialog();
                    CustomToast.ShowCustomToast(R.string.common_save);
                    finish();
                }

                @Override
                public void onFailure(int error) {
                    if (isFinishing()) return;
                    LogUtil.d(TAG, "创建运营商配置失败");
                    hideSaveDialog();
                    CustomToast.ShowCustomToast(R.string.common_save_failed);
                }
            });
        } else {
            if (TextUtils.isEmpty(apnStr)) {
                CustomToast.ShowCustomToast(R.string.sim_guide_input_profile_apn_tip);
                Utils.showSoftInput(mEtApn);
                return;
            }
            if (!checkProfileApn(apnStr)){
                Utils.showSoftInput(mEtApn);
                return;
            }
            // Save is the point where the selected profile becomes the committed one.
            profileIndex = profileIdxTmp;
            Utils.hideSofe((Activity) mContext);
            String nameStr = profileList.get(profileIndex).getName();
            // Id, name and isSys come from the stored entry, so edit mode cannot rename a profile
            // or change its system flag.
            UcMSystem.proto_profile_info profile_info = UcMSystem.proto_profile_info.newBuilder()
                    .setId(profileList.get(profileIndex).getId())
                    .setName(nameStr)
                    .setPdpType(SelectConvertUtils.getInstance().convertPdp(pdpIndex))
                    .setApn(apnStr)
                    .setUserName(usernameStr)
                    .setPassword(posswordStr)
                    .setAuthType(SelectConvertUtils.getInstance().convertAuth(authIndex))
                    .setIsSys(profileList.get(profileIndex).getIsSys())
                    .build();
            // Replacing at the same index keeps positions unchanged and profileNameList aligned,
            // since the name stays the same.
            profileList.remove(profileIndex);
            profileList.add(profileIndex, profile_info);
            Intent intent = new Intent();
            intent.putExtra(KEY_PROFILE_DATA, profileList);
            intent.putExtra(KEY_PROFILE_INDEX, profileIndex);
            intent.putExtra(KEY_PROFILE_MODIFY, true);
            setResult(RES_CODE, intent);
            finish();
        }
    }


    /**
     * Choosing a profile changes only profileIdxTmp and reloads the fields; profileIndex is left
     * unchanged until Save.
     */
    private void clickName(View view) {
        Utils.hideSofe((Activity) mContext);
        mNameDialog = DialogUtils.showSelectPop(mNameDialog, mContext, R.string.mobile_data_profile_name_label, profileNameList, profileIdxTmp, position -> {
            profileIdxTmp = position;
            mTvName.setText(profileNameList.get(position));
            mNameDialog.dismiss();
            updateProfile(profileIdxTmp);
        });
    }

    private void clickPdp(View view) {
        Utils.hideSofe((Activity) mContext);
        // The chosen position is stored and mapped to a device value only at save time.
        mPdpDialog = DialogUtils.showSelectPop(mPdpDialog, mContext, R.string.mobile_data_profile_pdp_label, pdpList, pdpIndex, position -> {
            pdpIndex = position;
            mTvPdp.setText(pdpList.get(position));
            mPdpDialog.dismiss();
        });
    }

    private void clickAuth(View view) {
        Utils.hideSofe((Activity) mContext);
        mAuthDialog = DialogUtils.showSelectPop(mAuthDialog, mContext, R.string.mobile_data_profile_auth_label, authList, authIndex, position -> {
            authIndex = position;
            mTvAuth.setText(authList.get(position));
            mAuthDialog.dismiss();
        });
    }

    private void clickAdd(View view) {
        // Nine profiles is the cap: at nine or more, the add row is disabled and greyed instead of
        // opening a create screen.
        if (profileList.size() >= 9) {
            mIvAdd.setEnabled(false);
            mTvAdd.setEnabled(false);
            mCreateLayout.setEnabled(false);
            mCreateLayout.setBackgroundColor(0xfffbfaf9);
            return;
        }
        Intent intent = new Intent(mContext, ProfileNameActivity.class);
        intent.putExtra("isCreate", true);
        // Passes the current names so the create screen can reject duplicates.
        intent.putStringArrayListExtra("nameList", profileNameList);
        startActivity(intent);
        isAdd = true;
        addDone = true;
    }

    /**
     * Loads one profile into the form. setText on the APN, user and password fields runs their
     * filters and watchers, so stored values lose any disallowed characters, and a bad APN prefix
     * shows its toast.
     */
    private void updateProfile(int position) {
        // A profile with isSys 1 takes the first branch of each check here; any other value takes
        // the second.
        mRootLayout.setEnable(profileList.get(position).getIsSys() != 1);
        // The values returned by findPdp and findAuth are used directly as positions in pdpList
        // and authList.
        pdpIndex = SelectConvertUtils.getInstance().findPdp(profileList.get(position).getPdpType());
        authIndex = SelectConvertUtils.getInstance().findAuth(profileList.get(position).getAuthType());

        mTvName.setText(profileList.get(position).getName());
        mTvPdp.setText(pdpList.get(pdpIndex));
        mEtApn.setText(profileList.get(position).getApn());
        mEtUsername.setText(profileList.get(position).getUserName());
        mEtPassword.setText(profileList.get(position).getPassword());
        mTvAuth.setText(authList.get(authIndex));
        if (profileList.get(position).getIsSys()==1) {
            mEtPassword.showPassword();
            mEtPassword.hideRight();
        }else {
            mEtPassword.hidePassword();
            mEtPassword.showRight();
        }
        // Repeats the cap from clickAdd, so a list that reached nine after a refetch shows the add
        // row disabled from the start.
        if (profileList.size() >= 9) {
            mIvAdd.setEnabled(false);
            mTvAdd.setEnabled(false);
            mCreateLayout.setEnabled(false);
            mCreateLayout.setBackgroundColor(0xfffbfaf9);
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the cached PDP and auth dialogs are dismissed here.
        if (mPdpDialog!=null){
            mPdpDialog.dismiss();
        }
        if (mAuthDialog!=null){
            mAuthDialog.dismiss();
        }
    }
}
