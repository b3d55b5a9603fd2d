/*
 * Builds the lower action list of the single-device screen and connects its rows, toggles and
 * bottom dialogs to a presenter. User taps arrive in onClick(View) or, for buttons inside the four
 * DialogPlus dialogs, in onClick(DialogPlus, View); both forward work to mPresenter (limits,
 * alias, blacklist, online tips). The presenter answers through the view-contract callbacks
 * (showQosInfo, showLimitRateInfo, hideLoadingDialog and others), which update the binding or the
 * open dialog. Device MAC, IP and access type come from the hosting ConnectedOneDeviceActivity,
 * and the device title from the ConnectedOneDeviceSpeedFragment in the upper container.
 * setPresenter must run before onResume, because initView leaves the action rows disabled until
 * hideLoadingDialog(true) arrives.
 */
package com.obrelor.old.router.Anew.ConnectedOneDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.ConnectedOneDeviceInfo.ConnectedOneDeviceInfoActivity;
import com.obrelor.old.router.Anew.ParentControlActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.databinding.FragmentConnectOneDeviceBottomBinding;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.pickerview.picker.PickerView;
import com.obrelor.old.router.view.pickerview.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the contract's view and as two kinds of click listener: View.OnClickListener for rows in
 * the fragment layout, and the DialogPlus OnClickListener that every dialog built here is given.
 */
public class ConnectedOneDeviceActionListFragment extends BaseFragment<FragmentConnectOneDeviceBottomBinding> implements ConnectedOneDeviceConstract.ConnectedOneDevBottomView, View.OnClickListener, OnClickListener {

    /**
     * Assigned only through setPresenter. onResume and the QoS OK button check it for null, but
     * the other click paths call it directly, so it must be set before the user can tap.
     */
    ConnectedOneDeviceConstract.ConnectedOneDevActionListPresente mPresenter;

    /**
     * These views live inside dialog layouts, not in mBinding. They stay null until the matching
     * show method inflates its dialog and are replaced each time that dialog is rebuilt.
     */
    PickerView pickerName;
    PickerView pickerDevice;
    ToggleButton limitSwitch;
    EditText upLimitEdit;
    EditText downLimitEdit;
    TextView modifyDialogPlusTitle;
    Button limitLowBtn, limitMediumBtn, limitHighBtn;
    CleanableEditText mHandModifyAliasEdit;

    /**
     * Filled from string-array resources in showModifyAlias. The alias sent on OK is
     * names[pickerName index] concatenated with devices[pickerDevice index].
     */
    String[] names, devices;
    /**
     * Preset up/down pairs that the low, medium and high buttons write into the edit fields:
     * 20/50, 50/300 and 150/200.
     */
    private final int lowUpRate = 20;
    private final int lowDownRate = 50;
    private final int mediumUpRate = 50;
    private final int mediumDownRate = 300;
    private final int highUpRate = 150;
    private final int highDownRate = 200;
    /**
     * Mirrors whether the speed-limit state label is visible, as set by showSpeedStateVisible. It
     * decides whether the QoS row opens the dialog and what the limit switch does.
     */
    private boolean isLimitEnabled = false;


    /**
     * qosDialogPlus and addBlackListDialogPlus are created lazily and reused while non-null. The
     * two alias dialogs are rebuilt on every open. onClick(DialogPlus, View) compares its argument
     * against these fields to tell the dialogs apart.
     */
    DialogPlus qosDialogPlus;
    DialogPlus addBlackListDialogPlus;
    DialogPlus slideModifyAlaisDialogplus;
    DialogPlus handModifyAlaisDialogplus;

    public ConnectedOneDeviceActionListFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.start();
    }

    @Override
    public void showOnlineTipsSwitch(boolean isonlineTips) {
        // Each callback that touches views returns early when the activity is gone or finishing,
        // because presenter results can arrive after the screen closes.
        if (getActivity() == null || getActivity().isFinishing()) return;

        mBinding.idConnectOneDeviceOnlineTipsSwtich.setChecked(isonlineTips);
    }

    @Override
    public void showQosInfo(final int isLimit, final float upSpeed, final float dowSpeed) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // A value of -1 leaves that field unchanged, 0 clears it to empty, and anything else shows
        // the float text, e.g. 20f becomes "20.0". The null checks matter because these views
        // exist only once the QoS dialog has been built.
        String emptyStr = "";
        if (upSpeed != -1 && upLimitEdit != null)
            upLimitEdit.setText(upSpeed == 0f ? emptyStr : upSpeed + emptyStr);
        if (dowSpeed != -1f && downLimitEdit != null)
            downLimitEdit.setText(dowSpeed == 0f ? emptyStr : dowSpeed + emptyStr);
        if (limitSwitch != null)
            limitSwitch.setChecked(isLimit == 1);
    }

    @Override
    public void showLimitRateInfo(final float upSpeed, final float dowSpeed) {
        // Also requires isAdded(), since getString needs the fragment attached. Each speed passes
        // through formatLimitSpeed, so 0 or -1 shows the no-limit text.
        if ((getActivity() == null || getActivity().isFinishing()) || !isAdded())
            return;
        mBinding.idDeviceOneLimitRateDisplay.setText(getString(R.string.mesh_home_upload) + ":" + formatLimitSpeed(upSpeed) + " | " + getString(R.string.devInfo_rateTip_down) + ":" + formatLimitSpeed(dowSpeed));
    }

    @Override
    public void dissmissDialogPlus() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (qosDialogPlus != null && qosDialogPlus.isShowing())
            qosDialogPlus.dismiss();
        if (addBlackListDialogPlus != null && addBlackListDialogPlus.isShowing())
            addBlackListDialogPlus.dismiss();
        if (slideModifyAlaisDialogplus != null && slideModifyAlaisDialogplus.isShowing())
            slideModifyAlaisDialogplus.dismiss();
        if (handModifyAlaisDialogplus != null && handModifyAlaisDialogplus.isShowing())
            handModifyAlaisDialogplus.dismiss();
    }

    @Override
    public void invisibleAddTrusrt(int visiable) {
        // Hides the online-tip row, whatever value is passed in.
        if (getActivity() == null || getActivity().isFinishing()) return;
        mBinding.idConnectOneDeviceOnlineTipItem.setVisibility(View.GONE);
    }

    @Override
    public void modifyNameSuc() {
        BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_one_device_up_contain);
        if (fragment instanceof ConnectedOneDeviceSpeedFragment) {
            ((ConnectedOneDeviceSpeedFragment) fragment).setTitle(mHandModifyAliasEdit.getEditableText().toString());
        }
    }

    @Override
    public void initBlackItem(boolean isTrust) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        mBinding.idConnectOneDeviceAddBlackListItem.setVisibility(isTrust && !isSelfPhone() ? View.VISIBLE : View.GONE);
        mBinding.idConnectOneDeviceAddBlackListItem.setEnabled(true);
    }

    /**
     * On API 30 and above, compares the device IP with the phone's Wi-Fi IP, and only on a local
     * link; a remote link always yields false. On older versions it compares MAC addresses
     * case-insensitively. getIP and getMac return "" without a context, which then matches only an
     * empty phone value.
     */
    private boolean isSelfPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                String self_ip = WifiClient.getPhoneWiFiIP(mContext);
                return getIP().equalsIgnoreCase(self_ip);
            }
            return false;
        }
        return getMac().equalsIgnoreCase(Utils.getMacAddr());
    }

    @Override
    public void setTitle(String title) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (getActivity() != null) {
            ConnectedOneDeviceSpeedFragment fragment = (ConnectedOneDeviceSpeedFragment) getActivity().getSupportFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_one_device_up_contain);
            if (fragment != null)
                fragment.setTitle(title);
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            ConnectedOneDeviceActivity activity = (ConnectedOneDeviceActivity) getActivity();
            activity.onBackPressed();
        }
    }

    @Override
    public void showPcStateVisible(int visible) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        mBinding.parentControlState.setVisibility(visible);
    }

    @Override
    public void showSpeedStateVisible(int visible) {
        isLimitEnabled = visible == 0;
        mBinding.speedLimitState.setVisibility(visible);
        mBinding.limitSpeedSwitch.setImageResource(isLimitEnabled ? com.obrelor.old.router.R.mipmap.togglebutton_close_sate : com.obrelor.old.router.R.mipmap.togglebutton_open_state);
        mBinding.idDeviceOneLimitRateDisplay.setTextColor(ContextCompat.getColor(mContext, isLimitEnabled ? com.obrelor.old.router.R.color.btn_selected_orange : com.obrelor.old.router.R.color.item_m_gray));
    }

    @Override
    public void hideLoadingDialog(boolean isActionButtonEnable) {
        if (getActivity() != null) {
            ((ConnectedOneDeviceActivity) getActivity()).hideLoadingDialog();
            setActionEnable(isActionButtonEnable);
        }
    }

    @Override
    public void setPresenter(ConnectedOneDeviceConstract.ConnectedOneDevActionListPresente presente) {
        mPresenter = presente;
    }

    @Override
    public void toNextActivity(Class nextActivity) {
        Intent intent = new Intent(getActivity(), nextActivity);
        startActivity(intent);
    }

    @Override
    public void ErrorHandle(int errType) {
        if (!ErrorHandle.handleRespCode(getActivity(), errType) && (errType == 9004 || errType == 9018)) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
    }

    /**
     * Runs once from onActivityCreated. The action rows start disabled and the blacklist row
     * starts disabled and shown unless the device is this phone, until hideLoadingDialog and
     * initBlackItem update them. QoS is hidden when dev_mode is 1.
     */
    private void initView() {
        mBinding.idConnectOneDeviceQosItem.setOnClickListener(this);
        mBinding.idConnectOneDeviceParentItem.setOnClickListener(this);
        mBinding.idConnectOneDeviceModifyAliasItem.setOnClickListener(this);
        mBinding.idConnectOneDeviceInternetInfoItem.setOnClickListener(this);
        mBinding.idConnectOneDeviceAddBlackListItem.setOnClickListener(this);
        mBinding.idConnectOneDeviceOnlineTipsSwtich.setOnClickListener(this);
        mBinding.limitSpeedSwitch.setOnClickListener(this);
        setActionEnable(false);

        mBinding.idConnectOneDeviceAddBlackListItem.setEnabled(false);
        mBinding.idConnectOneDeviceAddBlackListItem.setVisibility(isSelfPhone() ? View.GONE : View.VISIBLE);
        mBinding.idConnectOneDeviceQosItem.setVisibility(NetWorkUtils.getInstence().getBaseInfo().dev_mode == 1 ? View.GONE : View.VISIBLE);

        //显示家长控制条目
        boolean pcAlive = Utils.IsModleCmdAlive(1200) && NetWorkUtils.getInstence().getBaseInfo().dev_mode != 1;
        mBinding.idConnectOneDeviceParentItem.setVisibility(pcAlive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.obrelor.old.router.R.id.id_connect_one_device_Qos_item) {
            if (isLimitEnabled)
                showLimitSpeedDialog();
        } else if (id == com.obrelor.old.router.R.id.limit_speed_switch) {
            // With a limit active, the switch sends setLimit(0, "0", "0") to turn it off; with no
            // limit, it opens the dialog so values can be entered first.
            if (isLimitEnabled)
                this.mPresenter.setLimit(0, "0", "0");
            else
                showLimitSpeedDialog();
        } else if (id == com.obrelor.old.router.R.id.id_connect_one_device_parent_item) {
            // Passes the device MAC, title, icon id, background id and access type, all derived
            // from the host activity's MAC.
            Intent i = new Intent(getActivity(), ParentControlActivity.class);
            i.putExtra("mac", getMac());
            i.putExtra("title", getName());
            i.putExtra("imageId", Utils.getDeviceLogId(getMac()));
            i.putExtra("bgId", Utils.getDeviceBg(getMac()));
            i.putExtra("accessType", getAccessType());
            startActivity(i);
        } else if (id == com.obrelor.old.router.R.id.id_connect_one_device_modify_alias_item) {
            showModifyAlias();
        } else if (id == com.obrelor.old.router.R.id.id_connect_one_device_internet_info_item) {
            Intent i = new Intent(getActivity(), ConnectedOneDeviceInfoActivity.class);
            i.putExtra("mac", getMac());
            startActivity(i);
        } else if (id == com.obrelor.old.router.R.id.id_connect_one_device_add_black_list_item) {
            showAddBlackListDialogPlusPlus();
        } else if (id == com.obrelor.old.router.R.id.id_connect_one_device_online_tips_swtich) {
            mPresenter.initOnlineTipSwitch(mBinding.idConnectOneDeviceOnlineTipsSwtich.isChecked());
        }
    }

    private void showLimitSpeedDialog() {
        // Inflates and wires the QoS dialog only when the field is null. The dismiss and cancel
        // listeners reset the field, so each later open builds fresh views and reassigns
        // limitSwitch, upLimitEdit, downLimitEdit and the preset buttons.
        if (qosDialogPlus == null) {
            View contentView = getActivity().getLayoutInflater().inflate(com.obrelor.old.router.R.layout.new_layout_dialog_plus_qos_limit_speed, null);
            limitSwitch = (ToggleButton) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_qos_speed_limit_switch);
            upLimitEdit = (EditText) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_upload_limit_edit);
            downLimitEdit = (EditText) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_download_limit_edit);
            limitLowBtn = (Button) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_limit_low_btn);
            limitMediumBtn = (Button) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_limit_medium_btn);
            limitHighBtn = (Button) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_limit_high_btn);
            Utils.setPointNumber(upLimitEdit, 2);
            Utils.setPointNumber(downLimitEdit, 2);
            qosDialogPlus = DialogPlus.newDialog(getActivity()).setContentHolder(new ViewHolder(contentView)).setOnClickListener(this).setGravity(Gravity.BOTTOM).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus plus) {
                    // The field is set back to null at the end of this listener, so the next open
                    // rebuilds the dialog. Before that, the listener hides the soft keyboard that
                    // the edit fields may have raised.
                    if (getActivity() == null) return;
                    LogUtil.e("dialog", "dialog.dismiss");
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    qosDialogPlus = null;
                }
            }).setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogPlus plus) {
                    qosDialogPlus = null;
                }
            }).setCancelable(true).create();
        }

        // Requests current values before showing. The presenter replies through showQosInfo, which
        // fills the views just assigned above.
        mPresenter.initQosInfo();
        qosDialogPlus.show();
    }

    private void showModifyAlias() {
        // Builds a new slide alias dialog on every call, with one picker over the name array and
        // one over the device array. Its footer buttons route to onClick(DialogPlus, View).
        View contentView = getActivity().getLayoutInflater().inflate(com.obrelor.old.router.R.layout.new_layout_connect_one_device_slide_modify_alias, null);
        pickerName = (PickerView) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_modify_alias_slide_name);
        modifyDialogPlusTitle = (TextView) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_name);
        names = getActivity().getResources().getStringArray(com.obrelor.old.router.R.array.pickview_slide_name);
        pickerName.setAdapter(new ArrayWheelAdapter(names));
        pickerName.select(2);

        pickerDevice = (PickerView) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_modify_alias_slide_device);
        devices = getActivity().getResources().getStringArray(com.obrelor.old.router.R.array.pickview_slide_device_router);

        pickerDevice.setAdapter(new ArrayWheelAdapter(devices));
        pickerDevice.select(2);

        slideModifyAlaisDialogplus = DialogPlus.newDialog(getActivity()).setContentHolder(new ViewHolder(contentView)).setCancelable(true).setOnClickListener(this).setGravity(Gravity.BOTTOM).setFooter(com.obrelor.old.router.R.layout.dialogplus_bottom_btns).create();

        // The dialog heading shows the current device title, taken from the upper fragment when
        // that fragment is a ConnectedOneDeviceSpeedFragment.
        BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_one_device_up_contain);
        if (fragment instanceof ConnectedOneDeviceSpeedFragment) {
            modifyDialogPlusTitle.setText(((ConnectedOneDeviceSpeedFragment) fragment).getTitle());
        }

        // These later selections override the index 2 chosen at setup, so the pickers open at name
        // index 6 and device index 5.
        pickerName.select(6);
        pickerDevice.select(5);
        slideModifyAlaisDialogplus.show();
    }

    private void showHandModifyAlias() {
        // Rebuilds the centred manual alias dialog each time and pre-fills the field with the
        // current device title. The dismiss listener hides the keyboard; it reads getActivity()
        // without a null check, unlike the QoS dialog.
        View contentView = getActivity().getLayoutInflater().inflate(com.obrelor.old.router.R.layout.new_layout_hand_modify_alias_dialogplus, null);
        mHandModifyAliasEdit = (CleanableEditText) contentView.findViewById(com.obrelor.old.router.R.id.id_dialogplus_hand_modefy_alias);

        handModifyAlaisDialogplus = DialogPlus.newDialog(getActivity()).setContentHolder(new ViewHolder(contentView)).setCancelable(true)
                .setMargin(Utils.dip2px(getActivity(), 38), 0, Utils.dip2px(getActivity(), 38), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_modify_alias_hand_header)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus plus) {
                        View view = getActivity().getCurrentFocus();
                        if (view != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                })
                .setOnClickListener(this)
                .create();

        if (mHandModifyAliasEdit != null) {
            mHandModifyAliasEdit.setText(getName());

            //延迟500毫秒显示弹框，并让输入框获取焦点、弹出软键盘
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                LogUtil.e("showHandModifyAlias", "shaowwww");
                handModifyAlaisDialogplus.show();
                mHandModifyAliasEdit.setFocusable(true);
                mHandModifyAliasEdit.setFocusableInTouchMode(true);
                mHandModifyAliasEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }, throwable -> {
            });
        }

    }

    /**
     * Created once and reused on later taps; its add button is handled in onClick(DialogPlus,
     * View).
     */
    private void showAddBlackListDialogPlusPlus() {
        if (addBlackListDialogPlus == null) {
            View contentview = getActivity().getLayoutInflater().inflate(com.obrelor.old.router.R.layout.new_layout_connect_one_device_addblacklist_dialogplus, null);
            addBlackListDialogPlus = DialogPlus.newDialog(getActivity()).setContentHolder(new ViewHolder(contentview)).setOnClickListener(this).setCancelable(true).setGravity(Gravity.BOTTOM).create();
        }
        addBlackListDialogPlus.show();
    }

    @Override
    public void onClick(DialogPlus plus, View view) {
        // Cancel is handled first. For the QoS dialog the field is cleared before dismissing, so
        // the QoS block below no longer matches and does nothing for this click.
        if (view.getId() == com.obrelor.old.router.R.id.id_dialogplus_cancel) {
            if (plus.equals(qosDialogPlus))
                qosDialogPlus = null;
            plus.dismiss();
        }

        // Handles the QoS dialog's buttons: OK sends the two edit texts as entered with the enable
        // flag set to 1, and each preset fills both fields.
        if (plus.equals(qosDialogPlus)) {
            int id = view.getId();
            if (id == com.obrelor.old.router.R.id.id_dialogplus_ok) {
                if (mPresenter != null)
                    mPresenter.setLimit(1, upLimitEdit.getEditableText().toString(), downLimitEdit.getEditableText().toString());
            } else if (id == com.obrelor.old.router.R.id.id_dialogplus_limit_low_btn) {
                // For example, low writes "20" and "50" and moves each cursor to the end of its
                // text. It then colours low orange with the selected background and resets medium
                // and high.
                upLimitEdit.setText(lowUpRate + "");
                downLimitEdit.setText(lowDownRate + "");
                upLimitEdit.setSelection(upLimitEdit.getText().toString().length());
                downLimitEdit.setSelection(downLimitEdit.getText().toString().length());
                // The watchers are attached after setText, so the preset's own text change does
                // not unmark the button; only a later edit of either field does.
                textChange(limitLowBtn, upLimitEdit);
                textChange(limitLowBtn, downLimitEdit);
                limitLowBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_selected_orange));
                limitMediumBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_no_selected_gray));
                limitHighBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_no_selected_gray));
                limitLowBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_select);
                limitMediumBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_not_select);
                limitHighBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_not_select);
            } else if (id == com.obrelor.old.router.R.id.id_dialogplus_limit_medium_btn) {
                upLimitEdit.setText(mediumUpRate + "");
                downLimitEdit.setText(mediumDownRate + "");
                upLimitEdit.setSelection(upLimitEdit.getText().toString().length());
                downLimitEdit.setSelection(downLimitEdit.getText().toString().length());
                textChange(limitMediumBtn, upLimitEdit);
                textChange(limitMediumBtn, downLimitEdit);
                limitLowBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_no_selected_gray));
                limitMediumBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_selected_orange));
                limitHighBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_no_selected_gray));
                limitLowBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_not_select);
                limitMediumBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_select);
                limitHighBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_not_select);
            } else if (id == com.obrelor.old.router.R.id.id_dialogplus_limit_high_btn) {
                upLimitEdit.setText(highUpRate + "");
                downLimitEdit.setText(highDownRate + "");
                upLimitEdit.setSelection(upLimitEdit.getText().toString().length());
                downLimitEdit.setSelection(downLimitEdit.getText().toString().length());
                textChange(limitHighBtn, upLimitEdit);
                textChange(limitHighBtn, downLimitEdit);
                limitLowBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_no_selected_gray));
                limitMediumBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_no_selected_gray));
                limitHighBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_selected_orange));
                limitLowBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_not_select);
                limitMediumBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_not_select);
                limitHighBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_select);
            }
        }

        // Only the add-blacklist button in that dialog triggers the presenter; taps on other views
        // in it are ignored here.
        if (plus.equals(addBlackListDialogPlus) && view.getId() == com.obrelor.old.router.R.id.id_dialogplus_add_blacklist) {
            mPresenter.addBlackList();
        }

        if (plus.equals(slideModifyAlaisDialogplus)) {
            if (view.getId() == com.obrelor.old.router.R.id.id_dialogplus_ok) {
                // Choosing index 1 in both pickers of arrays {A,B} and {X,Y} sends "BY". The false
                // flag separates this picker path from the manual path below, which passes true.
                mPresenter.modifyAlias(names[pickerName.getSelectedIndex()] + devices[pickerDevice.getSelectedIndex()], false);
            } else if (view.getId() == com.obrelor.old.router.R.id.id_dialogplus_hand_modify_name_image) {
                // The pencil image swaps to free-text entry: the slide dialog closes first, then
                // the manual dialog appears after its delay.
                slideModifyAlaisDialogplus.dismiss();
                showHandModifyAlias();
            }
        }

        if (plus.equals(handModifyAlaisDialogplus)) {
            if (view.getId() == com.obrelor.old.router.R.id.id_dialogplus_ok) {
                // Sends the typed text as is, with no trimming or empty check here. On success,
                // modifyNameSuc reads the same field again.
                mPresenter.modifyAlias(mHandModifyAliasEdit.getEditableText().toString(), true);
            }
        }
    }

    /**
     * Adds a watcher that reverts the given preset button to its unselected look on any later text
     * change. Each call adds one more watcher to the field.
     */
    private void textChange(final Button typeBtn, EditText text) {
        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                typeBtn.setBackgroundResource(com.obrelor.old.router.R.drawable.new_bg_limit_button_not_select);
                typeBtn.setTextColor(ContextCompat.getColor(mContext, com.obrelor.old.router.R.color.btn_no_selected_gray));
            }
        });
    }

    /**
     * Returns "" when the fragment has no context; otherwise it assumes the host is
     * ConnectedOneDeviceActivity and reads its IP.
     */
    private String getIP() {
        if (mContext == null)
            return "";
        else
            return ((ConnectedOneDeviceActivity) mContext).getIP();
    }

    /**
     * Uses the upper fragment's title as the device name, or "" when that container holds another
     * kind of fragment.
     */
    private String getName() {
        BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_one_device_up_contain);
        if (fragment instanceof ConnectedOneDeviceSpeedFragment) {
            return ((ConnectedOneDeviceSpeedFragment) fragment).getTitle();
        }
        return "";
    }

    /**
     * Same pattern as getIP: "" without a context, otherwise the host activity's MAC.
     */
    private String getMac() {
        if (mContext == null)
            return "";
        else
            return ((ConnectedOneDeviceActivity) mContext).getMac();
    }

    /**
     * Unlike getIP and getMac, there is no null check on the context here, so it assumes an
     * attached host.
     */
    private int getAccessType() {
        return ((ConnectedOneDeviceActivity) mContext).getAccessType();
    }

    /**
     * Values below 1024 print raw with the qosSetting_limitSpeed suffix, e.g. 500f gives "500.0"
     * plus that suffix. Larger values are scaled by 1024 with one decimal: 1536 / 102.4 = 15,
     * which gives 1.5 with the MB unit. From 1024*1024 up, 2097152 / 102.4 / 1024 = 20 gives
     * "2.0GB/s". Both 0 and -1 give the no-limit text.
     */
    private String formatLimitSpeed(float speed) {
        String unitKB = getString(R.string.qosSetting_limitSpeed);
        String unitMB = getString(R.string.em_home_dev_speed_unit_mb);

        if (speed == 0 || speed == -1) {
            return getString(R.string.common_nolimit);
        } else if (speed < 1024) {
            return speed + unitKB;
        } else if (speed < 1024 * 1024) {
            return Math.round(speed / 102.4) / 10f + unitMB;
        } else
            return Math.round(speed / 102.4 / 1024.0) / 10f + "GB/s";
    }

    /**
     * Sets the enabled state of the QoS, online-tip, parental, alias and info rows together. The
     * blacklist row is managed separately by initBlackItem.
     */
    private void setActionEnable(boolean isActionButtonEnable) {
        if (getActivity() != null) {
            mBinding.idConnectOneDeviceQosItem.setEnabled(isActionButtonEnable);
            mBinding.idConnectOneDeviceOnlineTipItem.setEnabled(isActionButtonEnable);
            mBinding.idConnectOneDeviceParentItem.setEnabled(isActionButtonEnable);
            mBinding.idConnectOneDeviceModifyAliasItem.setEnabled(isActionButtonEnable);
            mBinding.idConnectOneDeviceInternetInfoItem.setEnabled(isActionButtonEnable);
        }
    }

}
