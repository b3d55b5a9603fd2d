/*
 * Runs the SIM step of the setup guide, where the user enters a mobile data profile (profile name,
 * APN, user name, password, PDP type and authentication type) and sends it to the router. Each
 * resume shows a loading dialog and asks the router for its SIM status. It re-asks every 2 seconds
 * while the call fails or the APN is still empty, for up to 30 retries, and fills the form from
 * the answer. While typing, each field is cleaned by a text watcher plus input filters. Next
 * checks the fields, builds a proto_set_sim request and, on success, opens
 * SettingGuideSetPasswordActivity. pdfIndex, authIndex and defaultApnCloud are written by the load
 * and pickers and read by the save.
 */
package com.obrelor.old.router.Anew.SettingGuide.SimGuide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivitySimGuideSettingBinding;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.SelectConvertUtils;
import com.obrelor.old.router.view.InputFilter.MatchFilter;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Network calls go through mRequestService, which is inherited from BaseActivity since it is not
 * declared here; initPresenter is left empty.
 */
public class SimGuideSettingActivity extends BaseActivity<BasePresenter> {

    private ActivitySimGuideSettingBinding mBinding;

    /**
     * Holds the last request built by saveSimSetting; it stays null until the first save, which is
     * why requestSimInfo logs it with a null check.
     */
    private UcMWan.proto_set_sim mSetSim;

    /**
     * Position in pdfTypeList; it is turned into the protocol value by
     * SelectConvertUtils.convertPdp on save and set from findPdp on load.
     */
    private int pdfIndex;
    private int authIndex;
    private List<Integer> authIndexList;
    private List<String> pdfTypeList;
    private List<String> authTypeList;
    DialogPlus mPdfDialog;
    DialogPlus mAuthDialog;
    DialogPlus qosDialogPlus;
    private boolean isNext;
    /**
     * The router's own apnCloud value; it is sent back unchanged when the profile layout is
     * disabled, otherwise 1 is sent.
     */
    private int defaultApnCloud;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before initView, which wires listeners onto its views;
        // initValue then fills the picker lists that clickPdf and clickAuth read.
        mBinding = ActivitySimGuideSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initValue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "manage_wifi_setting", this.getClass().getName());
        mPaused = false;
        // The loading dialog stays up until polling in requestSimInfo ends by success with an APN,
        // by running out of tries, or by the activity finishing.
        showLoadingDialog();
        requestSimInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting mPaused stops callbacks from scheduling new retries, and clearing the handler
        // drops a retry that is already pending; onResume starts a fresh fetch.
        mPaused = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        StatisticUtil.statisticEventEnd("page_statistics", "manage_wifi_setting", this.getClass().getName());
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        // With the back button hidden and onBackPressed empty, the user can only leave through the
        // skip action or a successful save.
        mBinding.headerLayout.btnBack.setVisibility(View.GONE);
        mBinding.headerLayout.headerTitle.setText(R.string.sim_setting_title);
        mBinding.headerLayout.tvSave.setText(R.string.internet_pppoe_fail_atten_skip);
        // Skip opens the password step without sending anything to the router.
        mBinding.headerLayout.tvSave.setOnClickListener(v -> startActivity(new Intent(mContext, SettingGuideSetPasswordActivity.class)));
        mBinding.simPdfTypeLayout.setOnClickListener(this::clickPdf);
        mBinding.simAuthTypeLayout.setOnClickListener(this::clickAuth);
        mBinding.btnSimGuideNext.setOnClickListener(this::clickNext);
        mBinding.tvSimGuideProfileName.setFilters(new InputFilter[]{filterName});
        // The length caps count characters (62, 64 and 57), while the profile name's 32 limit is
        // counted in bytes by its watcher.
        mBinding.tvSimGuideApn.setFilters(new InputFilter[]{filterApn, new InputFilter.LengthFilter(62)});
        mBinding.tvSimGuideUsername.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(64)});
        mBinding.etSimGuidePassword.setFilters(new InputFilter[]{filterChar, new InputFilter.LengthFilter(57)});
        mBinding.tvSimGuideProfileName.addTextChangedListener(mNameWatcher);
        mBinding.tvSimGuideApn.addTextChangedListener(mAPNWatcher);
        mBinding.tvSimGuideUsername.addTextChangedListener(mUsernameWatcher);
        mBinding.etSimGuidePassword.addTextChangedListener(mPasswordWatcher);

        // Turns part of textApn into a link that opens ApnHelpActivity, the same link the
        // agreement dialog uses.
        MyClickText apn_text = new MyClickText(mContext, mBinding.textApn, R.string.tw_mr_quick_set_apn_cloud_privacy, R.string.tw_mr_quick_set_apn_cloud_privacy_short);
        apn_text.setUnderline(false).setColor(com.obrelor.old.router.R.color.sim_error_click_text_color).setItextClick(() -> {
            Intent intent = new Intent(mContext, ApnHelpActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Removes characters matched by patternName, passes the result through Utils.trimFirst, and
     * keeps the name within 32 bytes; lastStr and lastSelect hold the last accepted text and caret
     * for rebuilding an over-long edit.
     */
    private final TextWatcher mNameWatcher = new MyWatcher() {

        private String lastStr = "";
        private int lastSelect;

        @Override
        public void afterTextChanged(Editable s) {
            String result = s.toString();
            LogUtil.d(TAG, "after:" + result);
            // Only a warning; the text still goes through the cleanup below either way.
            if (result.startsWith(" ")) {
                // 不能以空格开头或结尾
                LogUtil.d(TAG, "不能以空格开头或结尾");
                CustomToast.ShowCustomToast(getString(R.string.internet_set_profile_name_space));
            }
            String replace = Utils.trimFirst(patternName.matcher(result).replaceAll(""));
            String substring;
            // Over the byte limit, the text is rebuilt as the part before the old caret, then as
            // much of the new input as Utils.subBytes allows within the bytes lastStr left free,
            // then the rest of lastStr.
            if (!Utils.checkStringByte(replace, 32)) {
                // 超出限制就返回上一次保存的
                CustomToast.ShowCustomToast(getString(R.string.internet_set_profilename_length));
                // 拼接新结果
                int start = Math.max(1, Math.min(lastSelect, replace.length()) + 1);
                String last1 = s.toString();
                substring = last1.substring(0, start - 1);
                String substring1 = lastStr.substring(start - 1);
                int subCount = 32 - Utils.getStringBytes(lastStr);
                String removeStr = replace.substring(start - 1);
                String removeResult = Utils.subBytes(removeStr, subCount);
                LogUtil.d(TAG, "result:" + substring + removeResult + substring1);
                replace = substring + removeResult + substring1;
            }
            // 设置新结果
            int mlen = result.length() - mBinding.tvSimGuideProfileName.getSelectionEnd();
            // setText runs this watcher again; on that pass the text is unchanged, so the else
            // branch records it, and only accepted text ever becomes lastStr.
            if (!result.equals(replace)) {
                mBinding.tvSimGuideProfileName.setText(replace);
                mBinding.tvSimGuideProfileName.setSelection(Math.max(0, replace.length() - mlen));
            } else {
                lastStr = replace;
                lastSelect = mBinding.tvSimGuideProfileName.getSelectionEnd();
            }
        }
    };

    String speChatName = "[^0-9a-zA-Z~!@#$%\\^&*()_+<>|:?`\\-=\\[\\]\\;,./ ……，。、？；：“”’‘《》【】！{}｛｝￥（）\"'\\u4e00-\\u9fa5]";

    /**
     * Warns through checkProfileApn when the APN starts with '.', '-' or '#' but does not block
     * it, then drops characters outside patternAPN's set and trims. For "ab_cd" with the caret
     * after '_' (mlen 2), the result is "abcd" with the caret at 4 - 2 = 2.
     */
    private final TextWatcher mAPNWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String result = s.toString();
            LogUtil.d(TAG, "after:" + result);
            checkProfileApn(result);
            String resultStr = patternAPN.matcher(result).replaceAll("");
            // 设置新结果
            int mlen = result.length() - mBinding.tvSimGuideApn.getSelectionEnd();
            String mResult  = resultStr.trim();
            if (!result.equals(mResult)) {
                mBinding.tvSimGuideApn.setText(mResult);
                mBinding.tvSimGuideApn.setSelection(Math.max(0, mResult.length() - mlen));
            }
        }
    };

    /**
     * An APN may hold only digits, ASCII letters, '.', '-' and '#'.
     */
    String speChatAPN = "[^0-9a-zA-Z.\\-#]";

    /**
     * Same cleanup as the APN without the prefix warning: characters outside patternUser are
     * removed and the result is trimmed.
     */
    private final TextWatcher mUsernameWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String result = s.toString();
            LogUtil.d(TAG, "after:" + result);
            String resultStr = patternUser.matcher(result).replaceAll("");
            // 设置新结果
            int mlen = result.length() - mBinding.tvSimGuideUsername.getSelectionEnd();
            String mResult  = resultStr.trim();
            if (!result.equals(mResult)) {
                mBinding.tvSimGuideUsername.setText(mResult);
                mBinding.tvSimGuideUsername.setSelection(Math.max(0, mResult.length() - mlen));
            }
        }
    };

    /**
     * Allows digits, ASCII letters and the listed symbols; space, '%', '&', '~', ';' and quotes
     * are among those removed.
     */
    String speChatUser = "[^0-9a-zA-Z!@#$\\^*()_+<>{}|:?`\\-=\\[\\],./]";

    /**
     * Cleans the password with the username pattern; the log line leaves out the text so the
     * password is not written to the log.
     */
    private final TextWatcher mPasswordWatcher = new MyWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String result = s.toString();
            LogUtil.d(TAG, "after");
            String resultStr = patternUser.matcher(result).replaceAll("");
            // 设置新结果
            int mlen = result.length() - mBinding.etSimGuidePassword.getSelectionEnd();
            String mResult  = resultStr.trim();
            if (!result.equals(mResult)) {
                mBinding.etSimGuidePassword.setText(mResult);
                mBinding.etSimGuidePassword.setSelection(Math.max(0, mResult.length() - mlen));
            }
        }
    };

    /**
     * These must stay below the pattern strings and above the filters, because field initializers
     * run in order and Java rejects a forward reference to a field in an initializer.
     */
    Pattern patternName = Pattern.compile(speChatName);

    Pattern patternAPN = Pattern.compile(speChatAPN);

    Pattern patternUser = Pattern.compile(speChatUser);

    /**
     * The same three patterns back the input filters set in initView and the cleanup in the
     * watchers.
     */
    InputFilter filterChar = new MatchFilter(patternUser);

    InputFilter filterName = new MatchFilter(patternName);

    InputFilter filterApn = new MatchFilter(patternAPN);


    // 判断APN
    private boolean checkProfileApn(final String str) {
        if (str.startsWith(".") || str.startsWith("-") || str.startsWith("#")) {
            LogUtil.d("miyako", "不能以.-#开头");
            CustomToast.ShowCustomToast(getString(R.string.internet_set_profile_apn));
            return false;
        }
        return true;
    }

    // 判断profile name
    private boolean checkProfileName(final String str) {
        if (str.startsWith(" ") || str.endsWith(" ")) {
            LogUtil.d("miyako", "不能以空格开头或结尾");
            CustomToast.ShowCustomToast(getString(R.string.internet_set_profile_name_space));
            return false;
        }
        return true;
    }

    /**
     * Loads the picker labels from array resources; both indexes start at 0 until requestSimInfo
     * replaces them with the router's values.
     */
    private void initValue() {
        pdfTypeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(com.obrelor.old.router.R.array.sim_pdp_type)));
        authTypeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(com.obrelor.old.router.R.array.sim_auth_type)));
        authIndexList = new ArrayList<Integer>(authTypeList.size());
        authIndexList.add(2);
        authIndexList.add(1);
        authIndexList.add(3);
        authIndexList.add(0);
        // 恢复默认
        pdfIndex = 0;
        authIndex = 0;
    }

    /**
     * Hides the keyboard, then shows a single-choice list preselected at pdfIndex; the dialog
     * DialogUtils returns is kept and passed back on the next call.
     */
    private void clickPdf(View view) {
        Utils.hideSofe((Activity) mContext);
        mPdfDialog = DialogUtils.showSelectPop(mPdfDialog, mContext, R.string.sim_set_pdf, pdfTypeList, pdfIndex, index -> {
            pdfIndex = index;
            mBinding.tvSimGuidePdfType.setText(pdfTypeList.get(pdfIndex));
            mPdfDialog.dismiss();
        });
    }

    private void clickAuth(View v) {
        Utils.hideSofe((Activity) mContext);
        mAuthDialog = DialogUtils.showSelectPop(mAuthDialog, mContext, R.string.sim_set_auth, authTypeList, authIndex, index -> {
            authIndex = index;
            mBinding.tvSimGuideAuthType.setText(authTypeList.get(authIndex));
            mAuthDialog.dismiss();
        });
    }

    /**
     * When the APN cloud row is shown and its box is unchecked, the agreement dialog comes first;
     * its OK button checks the box and then saves.
     */
    private void clickNext(View view) {
        if (mBinding.layoutApn.getVisibility() == View.VISIBLE && !mBinding.boxApn.isChecked()) {
            showApnDialog();
        } else {
            saveSimSetting();
        }
    }

    private void saveSimSetting() {
        String profileName = mBinding.tvSimGuideProfileName.getText().toString();
        String apn = mBinding.tvSimGuideApn.getText().toString();

        // Fields are checked only while the profile layout is enabled; otherwise they are sent as
        // loaded. The order is empty name, 32-byte name limit, name spaces, empty APN, APN prefix,
        // and each failure shows a toast, opens the keyboard on that field and returns before any
        // request.
        if (mBinding.simGuideProfileLayout.isEnable()) {
            if (TextUtils.isEmpty(mBinding.tvSimGuideProfileName.getText().toString())) {
                CustomToast.ShowCustomToast(R.string.internet_set_profilename_need);
                Utils.showSoftInput(mBinding.tvSimGuideProfileName);
                return;
            }
            if (!Utils.checkStringByte(mBinding.tvSimGuideProfileName.getText().toString(), 32)) {
                CustomToast.ShowCustomToast(getString(R.string.internet_set_profilename_length));
                Utils.showSoftInput(mBinding.tvSimGuideProfileName);
                return;
            }
            if (!checkProfileName(profileName)) {
                Utils.showSoftInput(mBinding.tvSimGuideProfileName);
                return;
            }
            if (TextUtils.isEmpty(mBinding.tvSimGuideApn.getText().toString())) {
                //apn 为空提示
                CustomToast.ShowCustomToast(R.string.internet_set_apn_need);
                Utils.showSoftInput(mBinding.tvSimGuideApn);
                return;
            } else if (!checkProfileApn(apn)) {
                Utils.showSoftInput(mBinding.tvSimGuideApn);
                return;
            }
        }
        // apnCloud is 1 when the profile is editable; otherwise the router's value is sent back.
        mSetSim = UcMWan.proto_set_sim.newBuilder()
                .setProfileName(mBinding.tvSimGuideProfileName.getText().toString())
                .setApn(mBinding.tvSimGuideApn.getText().toString())
                .setUser(mBinding.tvSimGuideUsername.getText().toString())
                .setPasswd(mBinding.etSimGuidePassword.getText().toString())
                .setPdpType(SelectConvertUtils.getInstance().convertPdp(pdfIndex))
                .setAuthType(SelectConvertUtils.getInstance().convertAuth(authIndex))
                .setApnCloud(mBinding.simGuideProfileLayout.isEnable() ? 1 : defaultApnCloud)
                .build();


        showSaveDialog();
        // 日志中不输出密码
        LogUtil.d(TAG, "快速设置SIM:" + mSetSim.toBuilder().clearPasswd().build());
        mRequestService.setSimStatus(mSetSim, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Callbacks may arrive after the activity closes, so a finishing activity is left
                // untouched.
                if (isFinishing())
                    return;

                isNext = false;
                hideSaveDialog();
                // Success opens the password step; this activity is not finished here.
                startActivity(new Intent(mContext, SettingGuideSetPasswordActivity.class));
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "sim设置向导失败");
                if (isFinishing())
                    return;

                isNext = false;
                hideSaveDialog();
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });
    }

    /**
     * Shared by both retry paths and never reset, so one activity instance makes at most 31
     * fetches: the first plus 30 retries, 2 seconds apart.
     */
    private int tryTimes = 30;
    private boolean mPaused;
    private Handler mHandler = new Handler(message -> false);

    /**
     * Fetches SIM status and keeps polling while the APN is empty or the call fails; once tries
     * run out or an APN arrives, the handler is dropped so later callbacks schedule nothing, and
     * the loading dialog is hidden.
     */
    private void requestSimInfo() {
        // 日志中不输出密码
        LogUtil.d(TAG, "获取快速设置SIM:" + (mSetSim == null ? null : mSetSim.toBuilder().clearPasswd().build()));
        mRequestService.getSimStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                UcMWan.proto_sim_status proto_sim_status = ((Protocal0608Parser) baseResult).getProto_sim_status();
                int sta = proto_sim_status.getSta();
                if (isFinishing())
                    return;
                if (proto_sim_status.getSimInfo().getApn().isEmpty() && tryTimes > 0) {
                    tryTimes--;
                    // No retry is posted while paused; onResume starts a new fetch instead.
                    // Earlier callbacks are cleared so only one retry is pending at a time.
                    if (mHandler != null && !mPaused) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(() -> requestSimInfo(), 2000);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                    }
                    hideLoadingDialog();
                }

                // The form is filled whenever sta is 0 or 5, including on polls that also schedule
                // a retry, so each such answer replaces what is in the fields.
                if (sta == 0 || sta == 5) {
                    UcMWan.proto_sim_info simInfo = proto_sim_status.getSimInfo();
                    mBinding.tvSimGuideProfileName.setText(simInfo.getProfileName());
                    mBinding.tvSimGuideApn.setText(simInfo.getApn());
                    pdfIndex = SelectConvertUtils.getInstance().findPdp(simInfo.getPdpType());
                    authIndex = SelectConvertUtils.getInstance().findAuth(simInfo.getAuthType());
                    mBinding.tvSimGuideUsername.setText(simInfo.getUserName());
                    mBinding.etSimGuidePassword.setText(simInfo.getPassword());
                    mBinding.tvSimGuidePdfType.setText(pdfTypeList.get(pdfIndex));
                    mBinding.tvSimGuideAuthType.setText(authTypeList.get(authIndex));
                    // isSys 1 disables the profile layout and hides the APN cloud row, so
                    // clickNext skips the agreement dialog and saveSimSetting skips validation.
                    mBinding.simGuideProfileLayout.setEnable(simInfo.getIsSys() != 1);
                    mBinding.layoutApn.setVisibility(simInfo.getIsSys() == 1 ? View.GONE : View.VISIBLE);
                    defaultApnCloud = simInfo.getApnCloud();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "检测sim pin数据失败 responseCode:" + responseCode);
                if (isFinishing())
                    return;

                if (tryTimes > 0) {
                    tryTimes--;
                    if (mHandler!=null && !mPaused){
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(() -> requestSimInfo(), 2000);
                    }
                } else {
                    if (mHandler!=null){
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                    }
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Without a call to super, the back key does nothing on this step.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Builds the bottom agreement dialog only when none exists; dismiss and cancel both clear
     * qosDialogPlus, so the next call inflates a fresh view. OK checks boxApn, dismisses and
     * saves, and cancel only dismisses.
     */
    private void showApnDialog() {
        if (qosDialogPlus == null) {
            View view = getLayoutInflater().inflate(com.obrelor.old.router.R.layout.dialog_apn_agreement, null);
            AppCompatTextView tw_apn = view.findViewById(com.obrelor.old.router.R.id.text_apn);
            Button btn_ok = view.findViewById(com.obrelor.old.router.R.id.id_dialogplus_ok);
            btn_ok.setText(getString(R.string.tw_mr_quick_set_privacy_readed));
            btn_ok.setTextColor(ContextCompat.getColor(this, com.obrelor.old.router.R.color.sim_error_click_text_color));
            MyClickText lastSSID_text = new MyClickText(mContext, tw_apn, R.string.tw_mr_quick_set_apn_cloud_privacy_tip, R.string.tw_mr_quick_set_apn_cloud_privacy_short);
            lastSSID_text.setUnderline(false).setColor(com.obrelor.old.router.R.color.sim_error_click_text_color).setItextClick(() -> {
                Intent intent = new Intent(mContext, ApnHelpActivity.class);
                startActivity(intent);
            });
            qosDialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener((dialog, view1) -> {
                        int id = view1.getId();
                        if (id == com.obrelor.old.router.R.id.id_dialogplus_cancel) {
                            dialog.dismiss();
                        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_ok) {
                            mBinding.boxApn.setChecked(true);
                            dialog.dismiss();
                            saveSimSetting();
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
