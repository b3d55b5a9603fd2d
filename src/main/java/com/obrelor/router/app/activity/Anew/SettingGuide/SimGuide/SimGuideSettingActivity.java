/*
 * A step of the setup guide that loads the router's current SIM data profile, lets the user edit
 * the profile name, APN, username, password, PDP type and auth type, and sends the result to the
 * router. Each onResume shows a loading dialog and calls requestSimInfo, which fills the fields
 * and sets pdfIndex/authIndex when the returned status is 0 or 5. Input filters and text watchers
 * remove disallowed characters while typing, and the name watcher also enforces a 32-byte limit.
 * clickNext validates name and APN only while mProfileLayout is enabled, builds a proto_set_sim
 * from the fields and both indexes, and on success opens SettingGuideSetPasswordActivity.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide.SimGuide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.SelectConvertUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.MyWatcher;
import com.obrelor.router.app.view.TouchLayout;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * SIM参数设置
 */
public class SimGuideSettingActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.tv_sim_guide_profile_name)
    EditText mEtProfileName;//Profile name
    @BindView(R.id.tv_sim_guide_apn)
    EditText mEtAPN;//APN
    @BindView(R.id.tv_sim_guide_username)
    EditText mEtUsername;//username
    @BindView(R.id.et_sim_guide_password)
    DisplayPasswordEditText mEtPassword;//密码

    @BindView(R.id.tv_sim_guide_pdf_type)
    TextView mTvPdfType;//类型
    @BindView(R.id.tv_sim_guide_auth_type)
    TextView mTvAuthType;//认证类型
    @BindView(R.id.sim_pdf_type_layout)
    LinearLayout mPdfTypeLayout;
    @BindView(R.id.sim_auth_type_layout)
    LinearLayout mAuthTypeLayout;
    @BindView(R.id.sim_guide_profile_layout)
    TouchLayout mProfileLayout;
    @BindView(R.id.btn_sim_guide_next)
    Button mBtnNext;

    /**
     * Created lazily by DialogUtils.showSelectPop on first click; the stored instance is passed
     * back on later clicks and dismissed from the selection callback.
     */
    DialogPlus mPdfDialog, mAuthDialog;//选择类型
    private List<String> pdfTypeList, authTypeList;//选择数据
    private List<Integer> authIndexList;//选择保护类型id
    /**
     * Positions in pdfTypeList and authTypeList; they are shared by the selection dialogs, the
     * loaded SIM status and the request built in clickNext.
     */
    private int pdfIndex, authIndex;//选择的index
    private UcMWan.proto_set_sim mSetSim;
    private boolean isNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_guide_setting);
        ButterKnife.bind(this);
        initView();
        initValue();
    }

    private void initView() {
        backBtn.setVisibility(View.GONE);
        saveTv.setVisibility(View.GONE);
        headerTitle.setText(R.string.sim_guide_setting_title);
        mPdfTypeLayout.setOnClickListener(view -> clickPdf(view));
        mAuthTypeLayout.setOnClickListener(view -> clickAuth(view));
        mBtnNext.setOnClickListener(view -> clickNext(view));

        mEtProfileName.setFilters(new InputFilter[]{filterName});
        // LengthFilter counts characters, not bytes; the profile name gets no length filter
        // because its 32-byte cap is enforced in mNameWatcher instead.
        mEtAPN.setFilters(new InputFilter[]{filterApn, new InputFilter.LengthFilter(62)});
        mEtUsername.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(64)});
        mEtPassword.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(57)});
        mEtProfileName.addTextChangedListener(mNameWatcher);
        mEtAPN.addTextChangedListener(mAPNWatcher);
        mEtUsername.addTextChangedListener(mUsernameWatcher);
        mEtPassword.addTextChangedListener(mPasswordWatcher);
    }

    /**
     * Only reports a leading '.', '-' or '#' with a toast and false; it never edits the text.
     */
    private boolean checkProfileApn(String _apn) {
        if (_apn.startsWith(".") || _apn.startsWith("-") || _apn.startsWith("#")) {
            LogUtil.d("kestrel", "不能以.-#开头");
            CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_apn_limit));
            return false;
        }
        return true;
    }

    /**
     * Rejects a name with a space at either end, showing the name-limit toast.
     */
    private boolean checkProfileName(String _name) {
        if (_name.startsWith(" ") || _name.endsWith(" ")) {
            LogUtil.d("kestrel", "不能以空格开头或结尾");
            CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_limit));
            return false;
        }
        return true;
    }

    private final TextWatcher mNameWatcher = new MyWatcher() {

        // Last text that needed no rewrite, and the cursor end at that time; the byte-limit branch
        // rebuilds the text around them.
        String lastStr = "";
        int lastSelect;

        @Override
        public void afterTextChanged(Editable s) {
            String edt = s.toString();
            LogUtil.d(TAG, "after:" + edt);
            // Only warns; the character stripping and Utils.trimFirst below produce the
            // replacement text.
            if (edt.startsWith(" ")) {
                LogUtil.d(TAG, "不能以空格开头或结尾");
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_limit));
            }
            String edt2 = Utils.trimFirst(patternName.matcher(edt).replaceAll(""));
            if (!Utils.checkStringByte(edt2, 32)) {
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_max_length));
                // 超出32字节时，只保留上次合法内容并按剩余字节截取新输入部分
                int mEnd = Math.max(1, Math.min(lastSelect, edt2.length()) + 1);
                String s1 = s.toString().substring(0, mEnd - 1);
                String s2 = lastStr.substring(mEnd - 1);
                int l2 = (32 - Utils.getStringBytes(lastStr));
                String s3 = Utils.subBytes(edt2.substring(mEnd - 1), l2);
                LogUtil.d(TAG, "result:" + s1 + s3 + s2);
                edt2 = s1 + s3 + s2;
            }
            // l is the number of characters after the cursor. After the rewrite the cursor is
            // placed l characters from the new end, clamped to 0. Example: in "ab$cd" with the
            // cursor after '$', l = 2 and the result "abcd" gets the cursor at 2.
            int l = edt.length() - mEtProfileName.getSelectionEnd();
            if (!edt.equals(edt2)) {
                // setText fires this watcher again with the rewritten text. That pass finds
                // nothing to change, so it takes the else branch and records lastStr and
                // lastSelect.
                mEtProfileName.setText(edt2);
                mEtProfileName.setSelection(Math.max(0, edt2.length() - l));
            } else {
                lastStr = edt2;
                lastSelect = mEtProfileName.getSelectionEnd();
            }
        }
    };

    private final TextWatcher mAPNWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String edt = s.toString();
            LogUtil.d(TAG, "after:" + edt);
            // Runs on every change, so a leading '.', '-' or '#' shows a toast each time but is
            // kept, since those characters are in the allowed APN set.
            checkProfileApn(edt);
            // Deletes every character outside digits, ASCII letters, '.', '-' and '#', then trims.
            // The cursor is restored the same way as in the name watcher.
            String edt2 = patternAPN.matcher(edt).replaceAll("").trim();
            int l = edt.length() - mEtAPN.getSelectionEnd();
            if (!edt.equals(edt2)) {
                mEtAPN.setText(edt2);
                mEtAPN.setSelection(Math.max(0, edt2.length() - l));
            }
        }
    };

    private final TextWatcher mUsernameWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String edt = s.toString();
            LogUtil.d(TAG, "after:" + edt);
            String edt2 = patternUser.matcher(edt).replaceAll("").trim();

            int l = edt.length() - mEtUsername.getSelectionEnd();
            if (!edt.equals(edt2)) {
                mEtUsername.setText(edt2);
                mEtUsername.setSelection(Math.max(0, edt2.length() - l));
            }
        }
    };

    private final TextWatcher mPasswordWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String edt = s.toString();
            LogUtil.d(TAG, "after:" + edt.length());
            // The password uses the same allowed character set as the username (patternUser).
            String edt2 = patternUser.matcher(edt).replaceAll("").trim();

            int l = edt.length() - mEtPassword.getSelectionEnd();
            if (!edt.equals(edt2)) {
                mEtPassword.setText(edt2);
                mEtPassword.setSelection(Math.max(0, edt2.length() - l));
            }
        }
    };

    String speChatName = "[^0-9a-zA-Z~!@#$%\\^&*()_+<>|:?`\\-=\\[\\]\\;,./ ……，。、？；：“”’‘《》【】！{}｛｝￥（）\"\'\\u4e00-\\u9fa5]";
    String speChatAPN = "[^0-9a-zA-Z.\\-#]";
    String speChatUser = "[^0-9a-zA-Z!@#$\\^*()_+<>{}|:?`\\-=\\[\\],./]";
    Pattern patternName = Pattern.compile(speChatName);
    Pattern patternAPN = Pattern.compile(speChatAPN);
    Pattern patternUser = Pattern.compile(speChatUser);

    /**
     * Built from the same patterns as the watchers, so typed input and later text changes are both
     * checked against the same character sets.
     */
    InputFilter filterChar = new com.obrelor.router.app.view.InputFilter.MatchFilter(patternUser);//输入特殊字符判断过滤
    InputFilter filterName = new com.obrelor.router.app.view.InputFilter.MatchFilter(patternName);//输入特殊字符判断过滤
    InputFilter filterApn = new com.obrelor.router.app.view.InputFilter.MatchFilter(patternAPN);//输入特殊字符判断过滤

    @Override
    protected void initPresenter() {

    }

    private void initValue() {
        pdfTypeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sim_pdp_type)));//pdf类型
        authTypeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sim_auth_type)));

        // Holds 2, 1, 3, 0 in that order, so findAuth maps each of these values to its list
        // position. For example, findAuth(3) returns 2.
        authIndexList = new ArrayList<>(authTypeList.size());
        authIndexList.add(2);
        authIndexList.add(1);
        authIndexList.add(3);
        authIndexList.add(0);

        // Both start at the first entry of their list until requestSimInfo or a dialog changes
        // them.
        pdfIndex = 0;
        authIndex = 0;
    }

    private int findAuth(int i) {
        for (int j = 0; j < authIndexList.size(); j++) {
            if (authIndexList.get(j).equals(i)) return j;
        }
        // A value not in authIndexList falls back to position 0.
        return 0;
    }

    private void showSimInfo() {
        mEtProfileName.setText(mSetSim.getProfileName());
        mEtAPN.setText(mSetSim.getApn());
        mEtUsername.setText(mSetSim.getUser());
        mEtPassword.setText(mSetSim.getPasswd());
        mTvPdfType.setText(pdfTypeList.get(pdfIndex));
        mTvAuthType.setText(authTypeList.get(authIndex));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the next guide step, so the fields are
        // reloaded from the router each time.
        showLoadingDialog();
        requestSimInfo();
    }

    /**
     * The body is empty and super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void clickPdf(View v) {
        // Hides the soft keyboard before the selection pop-up opens.
        Utils.hideSofe((Activity) mContext);
        // The callback receives the chosen position, stores it in pdfIndex for clickNext, updates
        // the label and dismisses the stored dialog.
        mPdfDialog = DialogUtils.showSelectPop(mPdfDialog, mContext, R.string.sim_guide_setting_pdf_type, pdfTypeList, pdfIndex, select -> {
            pdfIndex = select;
            mTvPdfType.setText(pdfTypeList.get(select));
            mPdfDialog.dismiss();
        });
    }

    private void clickAuth(View v) {
        Utils.hideSofe((Activity) mContext);
        // Same flow as clickPdf, applied to authIndex and the auth type list.
        mAuthDialog = DialogUtils.showSelectPop(mAuthDialog, mContext, R.string.sim_guide_setting_auth_type, authTypeList, authIndex, select -> {
            authIndex = select;
            mTvAuthType.setText(authTypeList.get(select));
            mAuthDialog.dismiss();
        });
    }

    public static final String KEY_PROFILE_NAME = "KEY_PROFILE_NAME";
    public static final String KEY_PROFILE_APN = "KEY_PROFILE_APN";

    private void clickNext(View v) {
        //检测是否开启了profile name、apn开关
            if (mProfileLayout.isEnable()) {
            //判断Profile名称输入是否正确
            if (TextUtils.isEmpty(mEtProfileName.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.sim_guide_input_profile_name_tip);
                Utils.showSoftInput(mEtProfileName);
                return;
            }else if (!Utils.checkStringByte(mEtProfileName.getText().toString(),32)){
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_max_length));
                Utils.showSoftInput(mEtProfileName);
                return;
            }else if (!checkProfileName(mEtProfileName.getText().toString())) {
                Utils.showSoftInput(mEtProfileName);
                return;
            }

            //判断APN输入是否正确
            if (TextUtils.isEmpty(mEtAPN.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.sim_guide_input_profile_apn_tip);
                Utils.showSoftInput(mEtAPN);
                return;
            }else if (!checkProfileApn(mEtAPN.getText().toString())){
                Utils.showSoftInput(mEtAPN);
                return;
            }

        }


        //设置SIM信息
        mSetSim = UcMWan.proto_set_sim.newBuilder()
                .setProfileName(mEtProfileName.getText().toString())
                .setApn(mEtAPN.getText().toString())
                .setUser(mEtUsername.getText().toString())
                .setPasswd(mEtPassword.getText().toString())
                .setPdpType(SelectConvertUtils.getInstance().convertPdp(pdfIndex))
                .setAuthType(SelectConvertUtils.getInstance().convertAuth(authIndex))
                .build();
        showSaveDialog();
        LogUtil.d(TAG, "快速设置SIM:" + mSetSim.getProfileName());
        mRequestService.setSimStatus(mSetSim, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The callback can arrive after the activity starts finishing, so UI work is
                // skipped then. This activity is not finished when the next step opens.
                if (!isFinishing()) {
                    isNext = false;
                    hideSaveDialog();
                    startActivity(new Intent(mContext, SettingGuideSetPasswordActivity.class));
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "sim设置向导失败");
                // On failure the user stays on this screen with the entered values and can press
                // Next again.
                if (isFinishing()) return;
                isNext = false;
                hideSaveDialog();
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });
    }

    private void requestSimInfo() {
        LogUtil.d(TAG, "获取快速设置SIM");
        mRequestService.getSimStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The result is cast to Protocal0608Parser, the parser type this request's result
                // is expected to have.
                UcMWan.proto_sim_status simStatus = ((Protocal0608Parser) result).getProto_sim_status();
                int sta = simStatus.getSta();
                if (isFinishing()) return;
                hideLoadingDialog();
                // Only statuses 0 and 5 refresh the form; any other status just closes the loading
                // dialog and leaves the fields unchanged.
                if ((sta == 0) || (sta == 5)) {
                    UcMWan.proto_sim_info simInfo = simStatus.getSimInfo();
                    mEtProfileName.setText(simInfo.getProfileName());
                    mEtAPN.setText(simInfo.getApn());
                    pdfIndex = SelectConvertUtils.getInstance().findPdp(simInfo.getPdpType());
                    authIndex = SelectConvertUtils.getInstance().findAuth(simInfo.getAuthType());
                    mEtUsername.setText(simInfo.getUserName());
                    mEtPassword.setText(simInfo.getPassword());
                    mTvPdfType.setText(pdfTypeList.get(pdfIndex));
                    mTvAuthType.setText(authTypeList.get(authIndex));
                    // A profile with getIsSys() == 1 disables the layout, which also turns off the
                    // name and APN checks in clickNext.
                    mProfileLayout.setEnable(simInfo.getIsSys() != 1);
                }

            }

            @Override
            public void onFailure(int responseCode) {
                // Only the loading dialog is closed; the fields keep their current values.
                LogUtil.d(TAG, "检测sim pin数据失败");
                if (isFinishing()) return;
                hideLoadingDialog();
            }
        });
    }
}
