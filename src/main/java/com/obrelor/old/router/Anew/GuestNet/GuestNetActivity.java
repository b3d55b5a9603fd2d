/*
 * Shows and edits the router's guest Wi-Fi settings. onResume shows a loading dialog and starts
 * the presenter, which answers through initGuestNetInfo with the parsed guest info, or through
 * showForbidGuestNet or ErrorHandle. The user edits SSID suffixes behind fixed prefixes and the
 * password, and picks a time or rate limit from bottom dialogs. Each picker writes its value
 * straight into the presenter's guest info object through setGUestInfo. The toolbar fragment's
 * save button then sends the switch state, prefixed SSIDs and password to the presenter, using the
 * two-band call when a 5G entry exists.
 */
package com.obrelor.old.router.Anew.GuestNet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.ToolBoxUpFragment.ToolBoxUpFragment;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.NewActivityGuestNetBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.dialog.DialogolusAdapter.GuestAdapter;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class GuestNetActivity extends BaseActivity<BasePresenter> implements GuestNetContract.GuestNetView, View.OnClickListener, OnClickListener {

    private NewActivityGuestNetBinding mBinding;
    private GuestNetContract.GuestNetPresente presente;
    /**
     * Fixed SSID prefix reported by the router for 2.4G; the edit box holds only the part after
     * it, and save puts the prefix back in front.
     */
    private String m24gPrefix = "";
    private String m5gPrefix = "";
    private String ssid24G = "";
    private String ssid5G = "";
    /**
     * Switch state as loaded from the router; save uses it to tell whether the guest net was on
     * before, so turning it off still gets sent.
     */
    private boolean isFirstEnable = false;
    public static final String TYPE_24G = "2.4g";
    public static final String TYPE_5G = "5g";
    /**
     * True when the router reported more than one guest detail entry; it picks the 5G layout and
     * the two-band save call.
     */
    private boolean has5G;
    /**
     * Loading dialog for the Wi-Fi restart; created once in onCreate and shown or hidden by the
     * presenter through the view callbacks.
     */
    private Dialog mWiFiRebootWaiting;

    DialogPlus mLimiteNetDialogPlus;
    DialogPlus mLimitTimeDialogPlus;
    DialogPlus mHandLimiteNetDialogPlus;
    GuestAdapter netAdapter;
    GuestAdapter timeAdapter;
    EditText rateEditText;
    /**
     * Labels of the time picker, with the first router option moved to the end (see
     * showLimitTimeTip).
     */
    private ArrayList<String> timeArr;

    /**
     * Set when the custom rate entry is tapped, so the rate dialog's dismiss listener knows to
     * open the manual rate dialog.
     */
    boolean isHandNet;
    ToolBoxUpFragment tool;


    @Override
    public void setBarColor() {
        // Status bar is not fitted by the system here, which is why onCreate pads the root by the
        // status bar inset itself.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.guest_net_red).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NewActivityGuestNetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Adds the status bar height as top padding so content starts below the red status bar;
        // side and bottom padding are kept.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsetsCompat) -> {
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), insets.top, v.getPaddingRight(), v.getPaddingBottom());

            return windowInsetsCompat;
        });
        mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.guest_net_red));
        mWiFiRebootWaiting = LoadingDialog.CreateLoadingDialog(this, getString(com.obrelor.resource.R.string.noConnect_NoConfigure_tip));
        mBinding.idGuestNetLimitSpeed.setOnClickListener(this);
        mBinding.idGuestNetLimitTime.setOnClickListener(this);
        presente = new GuestNetPresente(this);

        // Hides the settings block whenever the switch is off; initGuestNetInfo also sets this
        // once after loading.
        mBinding.idGuestNetSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mBinding.idGuestnetSettingContatin.setVisibility(isChecked ? View.VISIBLE : View.GONE));

         tool = new ToolBoxUpFragment();
        // The toolbar fragment is added here once, but its title, save action and icon are set in
        // initFragment on every resume.
        getSupportFragmentManager().beginTransaction().add(R.id.id_toolbox_up_contain, tool,"guest").commitAllowingStateLoss();
    }

    private void initFragment(){
        tool.setTitle(getString(com.obrelor.resource.R.string.em_menu_guest_wifi)).
                setSave(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the guest net was off when loaded and is still off, nothing changed
                        // on the router, so success is shown without a request; any other case is
                        // sent, including switching it off.
                        if (isFirstEnable || mBinding.idGuestNetSwitch.isChecked()) {
                            if (has5G) {
                                // Each SSID is rebuilt as prefix plus edited suffix; for example
                                // prefix "Guest-" and suffix "Home" send "Guest-Home".
                                presente.saveGUestSetting(mBinding.idGuestNetSwitch.isChecked() ? 1 : 0,
                                        m24gPrefix + mBinding.idGuestNet24gSsid.getText().toString(),
                                        m5gPrefix + mBinding.idGuestNet5gSsid.getText().toString(),
                                        mBinding.idGuestNetPassword.getText().toString());
                            } else {
                                presente.saveGuestInfo(mBinding.idGuestNetSwitch.isChecked() ? 1 : 0,
                                        m24gPrefix + mBinding.idGuestNet24gSsid.getText().toString(),
                                        mBinding.idGuestNetPassword.getText().toString());
                            }
                        } else {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.common_save_success);
                            finishActivity();
                        }
                    }
                }).
                setUpIcon(R.mipmap.ic_guest_net).setUpTips(getString(com.obrelor.resource.R.string.router_toolbox_guest_detail_ios));
    }

    @Override
    protected void onResume() {
        // Loading dialog is closed by initGuestNetInfo, showForbidGuestNet or ErrorHandle once the
        // presenter answers.
        showLoadingDialog();
        presente.start();
        initFragment();
        super.onResume();
    }


    @Override
    protected void initPresenter() {
    }

    @Override
    public void initGuestNetInfo(Protocal0503Parser info_503) {
        hideLoadingDialog();
        // A null result only closes the loading dialog; the switch and save button keep their
        // previous state.
        if(info_503==null) return;
        has5G = info_503.mGuestDetails.length > 1;
        mBinding.guestLayout5g.setVisibility(has5G ? View.VISIBLE : View.GONE);
        mBinding.idGuestNetSwitch.setEnabled(true);

        tool.setSaveButtonEnable(true);
        // Clears the blocking touch listener that showForbidGuestNet may have set, so the switch
        // works again.
        mBinding.idGuestNetSwitch.setOnTouchListener((v, event) -> false);
        m24gPrefix = info_503.getPrefix(true);

        if (has5G) {
            m5gPrefix = info_503.getPrefix(false);
        }
        // Switch is on when either band is enabled; the 5G flag is read only when a second entry
        // exists.
        mBinding.idGuestNetSwitch.setChecked(info_503.getEnable(true) == 1 || (has5G && info_503.getEnable(false) == 1));

        mBinding.idGuestnetSettingContatin.setVisibility(mBinding.idGuestNetSwitch.isChecked() ? View.VISIBLE : View.GONE);
        ssid24G = info_503.getSsid(true);
        // With no prefix the whole SSID is editable; otherwise the prefix goes in its own label
        // and only the rest is shown, so the SSID must start with the prefix and be at least as
        // long.
        if ("".equals(m24gPrefix)) {
            mBinding.idGuestNet24gSsid.setHint(com.obrelor.resource.R.string.wifi_ssid_hint);
            mBinding.idGuestNet24gSsid.setText(ssid24G);
        } else {
            mBinding.tv24gPrefix.setText(m24gPrefix);
            mBinding.idGuestNet24gSsid.setText(ssid24G.substring(m24gPrefix.length()));
        }
        if (has5G) {
            ssid5G = info_503.getSsid(false);
        }

        // m5gPrefix and ssid5G stay empty when there is no 5G entry, so this falls into the
        // no-prefix branch with an empty text.
        if ("".equals(m5gPrefix)) {
            mBinding.idGuestNet5gSsid.setHint(com.obrelor.resource.R.string.wifi_ssid_hint);
            mBinding.idGuestNet5gSsid.setText(ssid5G);
        } else {
            mBinding.tv5gPrefix.setText(m5gPrefix);
            mBinding.idGuestNet5gSsid.setText(ssid5G.substring(m5gPrefix.length()));
        }
        mBinding.idGuestNetPassword.setText(info_503.getPasswd(true));

        String limitTimeStr;
        // Zero and -1 both mean no time limit; any other value is divided by 60 for the hour
        // count, for example 120 gives 2.
        if (info_503.getLimitTime() != 0 && info_503.getLimitTime() != -1) {
            limitTimeStr = Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_hours_int, info_503.getLimitTime() / 60);
        } else {
            limitTimeStr = getString(com.obrelor.resource.R.string.guest_wifi_time_always);
        }
        mBinding.idGuestNetLimitText.setText(limitTimeStr);

        String limitRateStr;
        // Zero and -1 mean no rate limit; other values are divided by 128 for Mbps, for example
        // 512 shows 4.
        if (info_503.getLimitRate() != 0 && info_503.getLimitRate() != -1) {
            limitRateStr = Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_limit_mbps, info_503.getLimitRate() / 128);
        } else {
            limitRateStr = getString(com.obrelor.resource.R.string.common_nolimit);
        }
        mBinding.idGuestNetLimitSpeedText.setText(limitRateStr);

        // An empty rate option list hides both the time and rate rows.
        if (info_503.getRatetToptions().size() == 0) {
            mBinding.idGuestNetLimitTime.setVisibility(View.GONE);
            mBinding.idGuestNetLimitSpeed.setVisibility(View.GONE);
        }
        if(!info_503.guest_info.hasTimeout()){
            mBinding.idGuestNetLimitTime.setVisibility(View.GONE);
        }
        // A first guest entry with security "COIN_VLAN" leaves the switch disabled, so the user
        // cannot toggle it.
        if(info_503.guest_info.getGuestDetail(0).hasSec()&&info_503.guest_info.getGuestDetail(0).getSec().equals("COIN_VLAN")){
            mBinding.idGuestNetSwitch.setEnabled(false);
        }
        // Recorded last, after the switch has been set from router data, so later save can compare
        // against the loaded state.
        isFirstEnable = mBinding.idGuestNetSwitch.isChecked();
    }

    @Override
    public void showForbidGuestNet() {
        hideLoadingDialog();
        // Forces the switch off and records that as the loaded state, so save would send nothing.
        mBinding.idGuestNetSwitch.setChecked(false);
        isFirstEnable = mBinding.idGuestNetSwitch.isChecked();
        mBinding.idGuestnetSettingContatin.setVisibility(View.GONE);
        tool.setSaveButtonEnable(false);
        // Consuming every touch keeps the switch from toggling and shows a toast instead;
        // initGuestNetInfo removes this listener.
        mBinding.idGuestNetSwitch.setOnTouchListener((v, event) -> {
            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.router_toolbox_guest_all_failed);
            return true;
        });
    }


    @Override
    public void finishActivity() {
        // Hides the soft keyboard from the focused view before closing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        finish();
    }

    @Override
    public void toNextActivity(Class clz) {

    }


    @Override
    public void showSaveingDialog() {
        showSaveDialog();
    }

    @Override
    public void hideSaveingDialog() {
        hideSaveDialog();
    }

    @Override
    public void showWifiRebootDialog() {
        // Shows only if not already showing and the activity is not finishing, so repeated calls
        // do not show it twice.
        if (mWiFiRebootWaiting != null) {
            if (!mWiFiRebootWaiting.isShowing() && !isFinishing())
                mWiFiRebootWaiting.show();
        }
    }

    @Override
    public void hideWifiRebootDialog() {
        if (mWiFiRebootWaiting != null) {
            if (mWiFiRebootWaiting.isShowing() && !isFinishing())
                mWiFiRebootWaiting.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void setPresenter(GuestNetContract.GuestNetPresente presenter) {

    }

    @Override
    public void ErrorHandle(int err) {
        hideLoadingDialog();
        // Error code 0 leaves the switch disabled; other codes only close the loading dialog.
        if (err == 0) {
            mBinding.idGuestNetSwitch.setEnabled(false);
        }
    }

    @Override
    public void showLimitSpeedTip(int select) {
        // The dialog and adapter are built once and reused; later calls only move the selection
        // and show it again.
        if (mLimiteNetDialogPlus == null) {
            // Five labels: no limit, 2, 4 and 8 Mbps, then the custom entry at index 4.
            String[] speed = new String[]{getString(com.obrelor.resource.R.string.common_nolimit),Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_limit_mbps, 2), Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_limit_mbps, 4),
                    Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_limit_mbps, 8),getString(com.obrelor.resource.R.string.internet_advance_custom)};
            ArrayList<String> speedList = new ArrayList<String>(Arrays.asList(speed));
            netAdapter = new GuestAdapter(speedList, this);
            View header = LayoutInflater.from(this).inflate(R.layout.layout_headerview_chooseday, null);
            TextView tv = header.findViewById(R.id.dialog_tv_header);
            tv.setText(com.obrelor.resource.R.string.router_toolbox_guest_share_rate);
            mLimiteNetDialogPlus = DialogPlus.newDialog(mContext).setHeader(header).setAdapter(netAdapter).setOnItemClickListener((dialog, item, view, position) -> {
                if (position >= 0) {
                    netAdapter.setSelectPosition(position);
                    // Fixed entries store 2^(position-1)*256, with the power cast to int first:
                    // position 0 gives (int)0.5 = 0 (no limit), 1 gives 256, 2 gives 512, 3 gives
                    // 1024, which is 2, 4 and 8 Mbps at 128 per Mbps.
                    if (position < presente.getGUestInfo().getRatetToptions().size() - 1) {
                        presente.setGUestInfo(presente.getGUestInfo().setLimitRate((int) Math.pow(2, position - 1) * 256));
                    } else {
                        showHandLimitRate();
                        isHandNet=true;
                    }
                    if (mLimiteNetDialogPlus != null && mLimiteNetDialogPlus.isShowing()) {
                        mLimiteNetDialogPlus.dismiss();
                    }
                }
            }).setOnDismissListener(dialog -> {
                Protocal0503Parser info503 = presente.getGUestInfo();
                // When the custom entry was picked, closing this dialog opens the manual rate
                // dialog and clears the flag; otherwise the label is refreshed from the stored
                // rate.
                if (netAdapter.getSelectPosition() == presente.getGUestInfo().getRatetToptions().size() - 1&&isHandNet) {
                    showHandLimitRate();
                    isHandNet=false;
                }else {
                    String limitSpeedStr;
                    if (info503.getLimitRate() != 0 && info503.getLimitRate() != -1) {
                        limitSpeedStr = Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_limit_mbps,
                                info503.getLimitRate() / 128);
                    } else {
                        limitSpeedStr = getString(com.obrelor.resource.R.string.common_nolimit);
                    }
                    mBinding.idGuestNetLimitSpeedText.setText(limitSpeedStr);
                }
            }).create();

        }
        netAdapter.setSelectPosition(select);
        mLimiteNetDialogPlus.show();
    }


    @Override
    public void showLimitTimeTip(int select) {
        if (mLimitTimeDialogPlus == null) {
            // Options come from the guest info held when the dialog is first built; later changes
            // to the option list are not picked up.
            ArrayList<Integer> timeOptions = presente.getGUestInfo().getTimeoptions();
            timeArr = new ArrayList<>();
            for (int i = 0; i < timeOptions.size(); i++) {
                // The first option is appended and each later one is inserted before it, so [a, b,
                // c] becomes [b, c, a]: the first router option ends up last.
                if (i == 0) timeArr.add(secToString(timeOptions.get(i)));
                else timeArr.add(i - 1, secToString(timeOptions.get(i)));
            }
            timeAdapter = new GuestAdapter(timeArr, this);
            View header = LayoutInflater.from(this).inflate(R.layout.layout_headerview_chooseday, null);
            TextView tv = header.findViewById(R.id.dialog_tv_header);
            tv.setText(com.obrelor.resource.R.string.router_toolbox_guest_valid_time_title);
            mLimitTimeDialogPlus = DialogPlus.newDialog(mContext).setAdapter(timeAdapter).setHeader(header).setOnItemClickListener((dialog, item, view, position) -> {
                if (position >= 0) {
                    timeAdapter.setSelectPosition(position);
                    // The last row is the moved first option and stores 0 (no limit); row p stores
                    // router option p + 1, undoing the reordering above.
                    if (position == timeArr.size() - 1) {
                        presente.setGUestInfo(presente.getGUestInfo().setLimitTime(0));
                    } else {
                        presente.setGUestInfo(presente.getGUestInfo().setLimitTime(presente.getGUestInfo().getTimeoptions().get(position + 1)));
                    }
                    if (mLimitTimeDialogPlus != null && mLimitTimeDialogPlus.isShowing()) {
                        mLimitTimeDialogPlus.dismiss();
                    }

                }
            }).setOnDismissListener(dialog -> {
                // Label is rebuilt from the stored limit, so it also updates after a pick.
                Protocal0503Parser info503 = presente.getGUestInfo();
                String limitTimeStr;
                if (info503.getLimitTime() != 0 && info503.getLimitTime() != -1) {
                    limitTimeStr = Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_hours_int, info503.getLimitTime() / 60);
                } else {
                    limitTimeStr = getString(com.obrelor.resource.R.string.guest_wifi_time_always);
                }
                mBinding.idGuestNetLimitText.setText(limitTimeStr);
            }).create();

        }
        // Select -1 means no limit and points at the last row, where the first router option was
        // moved.
        if (select == -1) {
            timeAdapter.setSelectPosition(timeArr.size() - 1);
        } else {
            timeAdapter.setSelectPosition(select);
        }
        mLimitTimeDialogPlus.show();
    }

    private void showHandLimitRate() {
        if (mHandLimiteNetDialogPlus == null) {
            View header = getLayoutInflater().inflate(R.layout.new_layout_guest_hand_qos_dialogplus, null, false);
            rateEditText = header.findViewById(R.id.id_dialogplus_hand_limit_guest_net);
            mHandLimiteNetDialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(header)).setOnClickListener(this)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            View view = getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        }
                    }).create();
        }
        mHandLimiteNetDialogPlus.show();
        // Clears any earlier entry each time the dialog opens.
        rateEditText.setText("");
    }

    @Override
    public void onClick(View view) {
        // Keyboard is hidden before the null check, so it closes even when no guest info has been
        // loaded yet.
        Protocal0503Parser info503 = presente.getGUestInfo();
        View mview = getCurrentFocus();
        if (mview != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
            imm.hideSoftInputFromWindow(mview.getWindowToken(), 0);
        }
        if (info503 == null) return;
        int vid = view.getId();
        if (vid == R.id.id_guest_net_limit_time) {
            int select = 0;
            if (info503.getLimitTime() == 0 || info503.getLimitTime() == -1) {
                select = -1;
            } else {
                // Time options map to dialog rows shifted down by one, so the row is the option
                // index minus one.
                select = info503.getTimeoptions().indexOf(info503.getLimitTime()) - 1;
            }
            showLimitTimeTip(select);
        } else if (vid == R.id.id_guest_net_limit_speed) {
            int select = 0;
            // A rate not in the option list selects index 4, the custom entry; a listed rate
            // selects its option index minus one.
            if (!info503.getRatetToptions().contains(info503.getLimitRate())) {
                select = 4;
            } else {
                select = info503.getRatetToptions().indexOf(info503.getLimitRate()) - 1;
            }
            showLimitSpeedTip(select);
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        int vid = view.getId();
        if (vid == R.id.id_dialogplus_cancel) {
            dialog.dismiss();
        } else if (vid == R.id.id_dialogplus_ok) {
            // Input that is empty or fails to parse stays 0, which means no limit.
            int in = 0;
            try {
                if (!TextUtils.isEmpty(rateEditText.getEditableText())) {
                    in = Integer.parseInt(rateEditText.getEditableText().toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Input is checked against the router's maximum, turned to Mbps by dividing by 128; on
            // failure a toast names that maximum and the dialog stays open.
            if (!DetectedDataValidation.VerifyHandBandwidthControl(presente.getGUestInfo().getMaxLimit() / 128, in + "")) {
                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this,com.obrelor.resource.R.string.guest_limit_max_tip,presente.getGUestInfo().getMaxLimit() / 128));
                return;
            }
            if (presente.getGUestInfo() != null) {
                // Stored in router units, 128 per Mbps; for example 10 is stored as 1280.
                presente.setGUestInfo(presente.getGUestInfo().setLimitRate(in * 128));
            }
            String text;
            if (in == 0) {
                text = getString(com.obrelor.resource.R.string.common_nolimit);
            } else {
                text = Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_limit_mbps, in);
            }
            mBinding.idGuestNetLimitSpeedText.setText(text);
            dialog.dismiss();
        }
    }

    private String secToString(int time) {
        // Values below 1 mean no limit; others are divided by 60 for hours, for example 180 gives
        // 3.
        if (time < 1) {
            return getString(com.obrelor.resource.R.string.guest_wifi_time_always);
        } else {
            int hours = time / 60;
            // Values from 1 to 59 give 0 hours.
            if (time < 60) {
                hours = 0;
            }

            return Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_hours_int, hours);
        }
    }

}
