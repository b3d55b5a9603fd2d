/*
 * Edits an LTE failover setting: an on/off toggle and one mobile-data profile with name, APN,
 * username, password, PDP type and auth type. setSetSim must be called first with a LteFailover;
 * it sets the toggle, picks the button mode from the WAN state and fills the form through
 * refreshLayout. The first refreshLayout saves the loaded values in paramsMap. Text watchers and
 * the type dialogs then call checkInit, which compares the form with that saved set and switches
 * the button to connect mode on any difference. clickConnect checks the input, writes the form
 * into the same LteFailover object and passes it to the callback's onSave.
 */
package com.obrelor.old.router.Anew.InternetSettings;
import com.obrelor.router.network.net.NetWorkUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.SelectConvertUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.InputFilter.MatchFilter;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.old.router.view.TouchLayout;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class FailoverLteFragment extends BaseFragment {
    /**
     * Keys of the paramsMap baseline; checkInit compares each one against the live form.
     */
    private static final String MAP_KEY_PROFILE_IDX = "profile_idx";
    private static final String MAP_KEY_PROFILE_NAME = "profile_name";
    private static final String MAP_KEY_PROFILE_APN = "profile_apn";
    private static final String MAP_KEY_PROFILE_PWD = "profile_pwd";
    private static final String MAP_KEY_PROFILE_USER = "profile_user";
    private static final String MAP_KEY_PROFILE_PDF = "profile_pdf";
    private static final String MAP_KEY_PROFILE_AUTH = "profile_auth";
    @BindView(R.id.tv_failover_profile_name)
    EditText mEtProfileName;
    @BindView(R.id.tv_failover_apn)
    CleanableEditText mEtAPN;
    @BindView(R.id.tv_failover_username)
    CleanableEditText mEtUsername;
    @BindView(R.id.failover_lte_switch)
    ToggleButton mFailoverSwitch;
    @BindView(R.id.tv_failover_pdf_type)
    TextView mTvPdfType;
    @BindView(R.id.tv_failover_auth_type)
    TextView mTvAuthType;
    @BindView(R.id.btn_failover_next)
    Button mBtnNext;
    @BindView(R.id.sim_pdf_type_layout)
    LinearLayout mPdfTypeLayout;
    @BindView(R.id.sim_auth_type_layout)
    LinearLayout mAuthTypeLayout;
    @BindView(R.id.et_failover_password)
    DisplayPasswordEditText mEtPassword;
    @BindView(R.id.ll_failover)
    LinearLayout mLlFailover;
    @BindView(R.id.tv_profile_name)
    TextView mTvProfileName;
    @BindView(R.id.failover_profile_name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.failover_profile_layout)
    TouchLayout mProfileLayout;

    /**
     * Mirrors the failover toggle. It decides whether the profile section is shown and whether
     * clickConnect checks the profile fields.
     */
    private boolean dataStatus;
    /**
     * True means the button reads connect. The value goes to checkSave and is sent as
     * LteFailover.action.
     */
    private boolean btnConnected;

    private InternetSettingsContract.LteFailover lteFailover;
    private List<String> pdfTypeList;
    private List<String> authTypeList;
    /**
     * Positions in pdfTypeList and authTypeList. SelectConvertUtils maps them to protocol values
     * and back.
     */
    private int pdfIndex;
    private int authIndex;
    /**
     * Index into the profile list of protocal0113Parser. refreshLayout loads the profile at this
     * index.
     */
    public int profileIndex;
    private List<String> profileNameList;
    private List<Integer> authIndexList;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_lte_failover;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initValue();
    }

    private void initView() {
        // For models matched by Utils.is4G03V4, the whole failover section is hidden.
        if (Utils.is4G03V4(NetWorkUtils.getInstence().getBaseInfo().model)) {
            mLlFailover.setVisibility(View.GONE);
        }
        mPdfTypeLayout.setOnClickListener(this::clickPdf);
        mAuthTypeLayout.setOnClickListener(this::clickAuth);
        mBtnNext.setOnClickListener(this::clickConnect);
        mEtProfileName.setFilters(new InputFilter[]{filterName});
        // Character caps: 62 for the APN, 64 for the username, 57 for the password. The profile
        // name has no length filter; its watcher enforces a 32-byte limit instead.
        mEtAPN.setFilters(new InputFilter[]{filterApn, new InputFilter.LengthFilter(62)});
        mEtUsername.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(64)});
        mEtPassword.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(57)});
        mEtProfileName.addTextChangedListener(mNameWatcher);
        mEtAPN.addTextChangedListener(mAPNWatcher);
        mEtUsername.addTextChangedListener(mUsernameWatcher);
        mEtPassword.addTextChangedListener(mPasswordWatcher);
        // The click only shows a toast while the layout is disabled. refreshLayout sets its
        // enabled state.
        mProfileLayout.setOnClickListener(view -> {
            if (!mProfileLayout.isEnable()) {
                CustomToast.ShowCustomToast(R.string.please_ensure_sim_status);
            }
        });

    }

    DialogPlus mNameDialog;

    /**
     * Lets the user pick a profile from profileNameList. The choice updates profileIndex and
     * reloads every field through refreshLayout.
     */
    private void clickName(View view) {
        Utils.hideSofe(mContext);
        mNameDialog = DialogUtils.showSelectPop(mNameDialog, mContext, R.string.mobile_data_profile_name_label, profileNameList, profileIndex, index -> {
            profileIndex = index;
            mEtProfileName.setText(profileNameList.get(index));
            mNameDialog.dismiss();
            refreshLayout(profileIndex);
        });
    }

    private void initValue() {
        // Copied into ArrayLists. pdfIndex and authIndex index into these lists to get the labels
        // shown in the form.
        pdfTypeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sim_pdp_type)));
        authTypeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sim_auth_type)));
        pdfIndex = 0;
        authIndex = 0;
    }

    final TextWatcher mNameWatcher = new MyWatcher() {
        // Hold the last accepted text and cursor position. They are used to splice the input back
        // together when it passes 32 bytes.
        private String lastStr;
        private int lastSelect;

        @Override
        public void afterTextChanged(Editable s) {
            checkInit();
            String string = s.toString();
            // This only warns. The text itself is cleaned below.
            if (string.startsWith(" ")) {
                LogUtil.d(TAG, "不能以空格开头或结尾");
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_limit));
            }
            LogUtil.d(TAG, "after: " + string);
            LogUtil.d(TAG, "str len:" + string.length());
            // Removes every character matched by patternName, which is every character outside the
            // allowed set, then passes the result through Utils.trimFirst.
            String str = Utils.trimFirst(patternName.matcher(string).replaceAll(""));
            // If the text is over 32 bytes, the result is built from three parts. First, the new
            // text up to the old cursor. Second, as many bytes from that point as fit in 32 minus
            // the byte length of lastStr. Third, the rest of lastStr after the old cursor.
            // Example: lastStr is 30 bytes, so only 2 more bytes are allowed in.
            if (!Utils.checkStringByte(str, 32)) {
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_max_length));
                int pos = Math.max(1, Math.min(lastSelect, str.length()) + 1);
                String remind = s.toString().substring(0, pos - 1);
                String remind2 = lastStr.substring(pos - 1);
                int len = 32 - Utils.getStringBytes(lastStr);
                String substr = Utils.subBytes(str.substring(pos - 1), len);
                LogUtil.d(TAG, "result:" + remind + substr + remind2);
                str = remind + substr + remind2;
            }
            // Counts the characters after the cursor, so the cursor can be put back the same
            // distance from the end once the text is replaced.
            int ometend = string.length() - mEtProfileName.getSelectionEnd();
            // setText runs this watcher again. On that pass the text is already clean, so the else
            // branch records it as the last accepted state.
            if (!string.equals(str)) {
                mEtProfileName.setText(str);
                mEtProfileName.setSelection(Math.max(0, str.length() - ometend));
            } else {
                lastStr = str;
                lastSelect = mEtProfileName.getSelectionEnd();
            }
        }
    };

    final TextWatcher mAPNWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            checkInit();
            String string = s.toString();
            LogUtil.d(TAG, "after:" + string);
            // The result is not used here; the call only shows the toast for a bad leading
            // character while typing.
            checkProfileApn(string);
            String newStr = patternAPN.matcher(string).replaceAll("").trim();
            // Example: "ab_cd" with the cursor after "_" gives ometend 5-3=2. "_" is not in the
            // APN set, so newStr is "abcd" and the cursor goes to 4-2=2.
            int ometend = string.length() - mEtAPN.getSelectionEnd();
            if (!string.equals(newStr)) {
                mEtAPN.setText(newStr);
                mEtAPN.setSelection(Math.max(0, newStr.length() - ometend));
            }
        }
    };

    final TextWatcher mUsernameWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            checkInit();
            String string = s.toString();
            LogUtil.d(TAG, "after:" + string);
            String newStr = patternUser.matcher(string).replaceAll("").trim();
            int ometend = string.length() - mEtUsername.getSelectionEnd();
            if (!string.equals(newStr)) {
                mEtUsername.setText(newStr);
                mEtUsername.setSelection(Math.max(0, newStr.length() - ometend));
            }
        }
    };

    final TextWatcher mPasswordWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            checkInit();
            String string = s.toString();
            LogUtil.d(TAG, "after:" + string);
            // The password allows the same characters as the username (patternUser).
            String newStr = patternUser.matcher(string).replaceAll("").trim();
            int ometend = string.length() - mEtPassword.getSelectionEnd();
            if (!string.equals(newStr)) {
                mEtPassword.setText(newStr);
                mEtPassword.setSelection(Math.max(0, newStr.length() - ometend));
            }
        }
    };

    /**
     * Each pattern is a negated class of allowed characters. The watchers remove what it matches,
     * and the same patterns are given to MatchFilter. The name set also allows CJK ideographs and
     * full-width punctuation.
     */
    String speChatName = "[^0-9a-zA-Z~!@#$%\\^&*()_+<>|:?`\\-=\\[\\]\\;,./ ……，。、？；：“”’‘《》【】！{}｛｝￥（）\"'\\u4e00-\\u9fa5]";
    String speChatAPN = "[^0-9a-zA-Z.\\-#]";
    String speChatUser = "[^0-9a-zA-Z!@#$\\^*()_+<>{}|:?`\\-=\\[\\],./]";
    Pattern patternName = Pattern.compile(speChatName);//过滤特殊字符
    Pattern patternAPN = Pattern.compile(speChatAPN);//过滤特殊字符
    Pattern patternUser = Pattern.compile(speChatUser);//过滤特殊字符

    InputFilter filterChar = new MatchFilter(patternUser);
    InputFilter filterName = new MatchFilter(patternName);
    InputFilter filterApn = new MatchFilter(patternAPN);

    /**
     * Switches the button to connect mode only when the toggle differs from dataStatus. setSetSim
     * stores dataStatus before calling setChecked, so that programmatic change does not trigger
     * this. Turning failover on also shows a reminder about the SIM state.
     */
    @OnCheckedChanged(R.id.failover_lte_switch)
    public void onCheckChanged(CompoundButton v, boolean isChecked) {
        if (v.getId() == R.id.failover_lte_switch) {
            if (getActivity().isFinishing()) return;


            if ((dataStatus != isChecked)) {
                setBtnConnected(true);
            }

            if (!dataStatus && isChecked) {
                CustomToast.ShowCustomToast(R.string.please_ensure_sim_status);
            }
            dataStatus = isChecked;
            mProfileLayout.setVisibility(dataStatus ? View.VISIBLE : View.GONE);
        }
    }

    private Map<String, Object> paramsMap;

    /**
     * Does nothing until the first refreshLayout has saved the baseline. Any field that differs
     * sets connect mode; nothing in this method switches it back.
     */
    private void checkInit() {
        if (paramsMap == null) return;
        // The index values are stored as Integer in the map and unboxed here for the comparison.
        if (profileIndex != (int) paramsMap.get(MAP_KEY_PROFILE_IDX)
                || !mEtProfileName.getText().toString().equals(paramsMap.get(MAP_KEY_PROFILE_NAME))
                || !mEtAPN.getText().toString().equals(paramsMap.get(MAP_KEY_PROFILE_APN))
                || !mEtUsername.getText().toString().equals(paramsMap.get(MAP_KEY_PROFILE_USER))
                || !mEtPassword.getText().toString().equals(paramsMap.get(MAP_KEY_PROFILE_PWD))
                || pdfIndex != (int) paramsMap.get(MAP_KEY_PROFILE_PDF)
                || authIndex != (int) paramsMap.get(MAP_KEY_PROFILE_AUTH)) {
            setBtnConnected(true);
        }
    }

    /**
     * Rejects an APN starting with '.', '-' or '#'. The APN filter allows those characters
     * elsewhere in the text.
     */
    private boolean checkProfileApn(String str) {
        if (str.startsWith(".") || str.startsWith("-") || str.startsWith("#")) {
            LogUtil.d("miyako", "不能以.-#开头");
            CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_apn_limit));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rejects a name with a leading or trailing space. clickConnect uses this before saving.
     */
    private boolean checkProfileName(String str) {
        if (str.startsWith(" ") || str.endsWith(" ")) {
            LogUtil.d("miyako", "不能以空格开头或结尾");
            CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_limit));
            return false;
        } else {
            return true;
        }
    }


    DialogPlus mPdfDialog;

    private void clickPdf(View view) {
        Utils.hideSofe(mContext);
        // The previous dialog instance is passed in with the current index. The chosen index
        // updates the label, then checkInit compares it with the baseline.
        mPdfDialog = DialogUtils.showSelectPop(mPdfDialog, mContext, R.string.sim_guide_setting_pdf_type, pdfTypeList, pdfIndex, index -> {
            pdfIndex = index;
            mTvPdfType.setText(pdfTypeList.get(index));
            mPdfDialog.dismiss();
            checkInit();
        });
    }

    DialogPlus mAuthDialog;

    private void clickAuth(View view) {
        Utils.hideSofe(mContext);
        mAuthDialog = DialogUtils.showSelectPop(mAuthDialog, mContext, R.string.sim_guide_setting_auth_type, authTypeList, authIndex, index -> {
            authIndex = index;
            mTvAuthType.setText(authTypeList.get(index));
            mAuthDialog.dismiss();
            checkInit();
        });
    }

    public boolean failoverStatus() {
        return dataStatus;
    }


    /**
     * Order of checks: first the callback's checkSave, with btnConnected passed in. The profile
     * fields are checked only while failover is on. Each failed check shows the keyboard on that
     * field and stops without saving.
     */
    private void clickConnect(View view) {
        if (mLteCallback != null) {
            if (!mLteCallback.checkSave(btnConnected)) {
                LogUtil.d(TAG, "校验wan口配置失败");
                return;
            }
        }

        if (dataStatus) {
            if (TextUtils.isEmpty(mEtProfileName.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.sim_guide_input_profile_name_tip);
                Utils.showSoftInput(mEtProfileName);
                return;
            }
            // The same 32-byte limit the name watcher enforces.
            if (!Utils.checkStringByte(mEtProfileName.getText().toString(), 32)) {
                CustomToast.ShowCustomToast(getString(R.string.mobile_data_profile_name_max_length));
                Utils.showSoftInput(mEtProfileName);
                return;
            }
            if (!checkProfileName(mEtProfileName.getText().toString())) {
                Utils.showSoftInput(mEtProfileName);
                return;
            }
            if (TextUtils.isEmpty(mEtAPN.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.sim_guide_input_profile_apn_tip);
                Utils.showSoftInput(mEtAPN);
                return;
            }
            if (!checkProfileApn(mEtAPN.getText().toString())) {
                Utils.showSoftInput(mEtAPN);
                return;
            }
        }
        lteFailover.isSys = lteFailover.isSys;
        lteFailover.id = lteFailover.id;
        // Converts the list positions back into protocol values for the PDP and auth types.
        lteFailover.pdpType = SelectConvertUtils.getInstance().convertPdp(pdfIndex);
        lteFailover.authType = SelectConvertUtils.getInstance().convertAuth(authIndex);
        lteFailover.profileName = mEtProfileName.getText().toString();
        lteFailover.profileApn = mEtAPN.getText().toString();
        lteFailover.username = mEtUsername.getText().toString();
        lteFailover.password = mEtPassword.getText().toString();
        lteFailover.failoverStatus = dataStatus;
        // Sends the button mode with the data, so the receiver can tell connect from disconnect.
        lteFailover.action = btnConnected;
        mLteCallback.onSave(lteFailover);
    }


    /**
     * Keeps the flag and the button label in step. Call this instead of writing btnConnected
     * directly.
     */
    public void setBtnConnected(boolean isConnect) {
        btnConnected = isConnect;
        mBtnNext.setText(isConnect ? R.string.mobile_internet_setting_connect : R.string.mobile_internet_setting_disconnect);
    }

    /**
     * Must run after the views are bound; refreshLayout reads and writes them and the type lists
     * from initValue.
     */
    public void setSetSim(InternetSettingsContract.LteFailover lteFailover) {
        this.lteFailover = lteFailover;
        dataStatus = lteFailover.failoverStatus;
        mFailoverSwitch.setChecked(dataStatus);
        int wan_cur_id = this.lteFailover.protocal0601Parser.wan_cur_id;
        // wan_cur_id is read as 1-based, so one is subtracted for getWanState. Example: a state of
        // 1 gives btnConnected true (connect); a state of 2 or more gives disconnect.
        int sta = this.lteFailover.protocal0601Parser.getWanState(wan_cur_id - 1).getSta();
        btnConnected = sta < 2;

        List<UcMSystem.proto_profile_info> profileInfoList = this.lteFailover.protocal0113Parser.getProto_internet_info().getProfileInfoList();
        profileIndex = this.lteFailover.protocal0113Parser.getProto_internet_info().getProfileIndex();
        // The names keep the order of the profile list, so a position chosen in clickName matches
        // profileIndex.
        profileNameList = new ArrayList<>(profileInfoList.size());
        for (int i = 0; i < profileInfoList.size(); i++) {
            profileNameList.add(profileInfoList.get(i).getName());
        }
        refreshLayout(profileIndex);
    }


    /**
     * Loads one profile into the form. The setText calls fire the watchers, which call checkInit;
     * on the first load paramsMap is still null, so nothing is flagged.
     */
    private void refreshLayout(int profileIndex) {
        LogUtil.d(TAG, "获取快速设置SIM");

        UcMSystem.proto_profile_info proto_profile_info = lteFailover.protocal0113Parser.getProto_internet_info().getProfileInfoList().get(profileIndex);
        mEtProfileName.setText(proto_profile_info.getName());
        mEtAPN.setText(proto_profile_info.getApn());
        pdfIndex = SelectConvertUtils.getInstance().findPdp(proto_profile_info.getPdpType());
        authIndex = SelectConvertUtils.getInstance().findAuth(proto_profile_info.getAuthType());
        mEtUsername.setText(proto_profile_info.getUserName());
        mEtPassword.setText(proto_profile_info.getPassword());

        mTvPdfType.setText(pdfTypeList.get(pdfIndex));
        mTvAuthType.setText(authTypeList.get(authIndex));

        mProfileLayout.setVisibility(dataStatus ? View.VISIBLE : View.GONE);

        // The baseline is saved only on the first load. Later loads from clickName are compared
        // against the first profile's values, so any difference switches the button to connect
        // mode.
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
            paramsMap.put(MAP_KEY_PROFILE_IDX, profileIndex);
            paramsMap.put(MAP_KEY_PROFILE_NAME, proto_profile_info.getName());
            paramsMap.put(MAP_KEY_PROFILE_APN, proto_profile_info.getApn());
            paramsMap.put(MAP_KEY_PROFILE_USER, proto_profile_info.getUserName());
            paramsMap.put(MAP_KEY_PROFILE_PWD, proto_profile_info.getPassword());
            paramsMap.put(MAP_KEY_PROFILE_PDF, pdfIndex);
            paramsMap.put(MAP_KEY_PROFILE_AUTH, authIndex);
        }

        // Profile editing is enabled only when lteFailover.sta is 0 or 5 and the profile's isSys
        // is not 1.
        mProfileLayout.setEnable((lteFailover.sta == 0 || lteFailover.sta == 5) && proto_profile_info.getIsSys() != 1);

        mBtnNext.setEnabled(true);
        // Resets the label from btnConnected. The setText calls above may have changed it through
        // checkInit.
        mBtnNext.setText(btnConnected ? R.string.mobile_internet_setting_connect : R.string.mobile_internet_setting_disconnect);
    }


    public IFailoverLteCallback mLteCallback;

    /**
     * Implemented by the host. checkSave can stop a save before the profile checks; onSave
     * receives the filled LteFailover.
     */
    public interface IFailoverLteCallback {
        boolean checkSave(boolean btnConnected);

        void onSave(InternetSettingsContract.LteFailover lteFailover);
    }

    public void setLteCallback(IFailoverLteCallback lteCallback) {
        mLteCallback = lteCallback;
    }
}
