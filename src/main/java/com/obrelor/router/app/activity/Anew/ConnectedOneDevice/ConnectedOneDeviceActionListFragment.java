/*
 * Shows the action list for one connected device and turns taps into presenter calls for speed
 * limits, parental control, alias, internet info, the blacklist and online tips. The host is cast
 * to ConnectedOneDeviceActivity to read the device MAC, IP and access type. The fragment in
 * id_connect_one_device_up_contain supplies the device title and receives new ones. Actions start
 * disabled in initView and are enabled through hideLoadingDialog. The presenter, set through
 * setPresenter, starts on each resume and fills switches, rate text and visibility through the
 * view callbacks. All the bottom dialogs share one click callback, which tells them apart by
 * comparing against the dialog fields.
 */
package com.obrelor.router.app.activity.Anew.ConnectedOneDevice;

import com.obrelor.old.router.Anew.ConnectedOneDevice.ConnectedOneDeviceConstract;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.ConnectedOneDeviceInfo.ConnectedOneDeviceInfoActivity;
import com.obrelor.old.router.Anew.ParentControlActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.old.router.view.pickerview.picker.PickerView;
import com.obrelor.router.app.view.pickerview.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectedOneDeviceActionListFragment extends BaseFragment implements
        ConnectedOneDeviceConstract.ConnectedOneDevBottomView, View.OnClickListener, OnClickListener {

    /**
     * Preset rates that the low, medium and high buttons write into the up and down fields of the
     * speed-limit dialog, as whole-number text such as "20" and "50".
     */
    private final int lowUpRate = 20;
    private final int lowDownRate = 50;
    private final int mediumUpRate = 50;
    private final int mediumDownRate = 300;
    private final int highUpRate = 150;
    private final int highDownRate = 200;
    /**
     * Picker labels loaded in showModifyAlias; the OK handler indexes them with the pickers'
     * selections, so they must match the adapters built from them.
     */
    String[] names;
    String[] devices;
    /**
     * Null until setPresenter runs; onResume and the QoS OK button check for that, while the other
     * handlers call it directly.
     */
    ConnectedOneDeviceConstract.ConnectedOneDevActionListPresente mPresenter;
    @BindView(R.id.id_connect_one_device_Qos_item)
    RelativeLayout mQosItem;
    @BindView(R.id.id_connect_one_device_parent_item)
    RelativeLayout mParentItem;
    @BindView(R.id.id_connect_one_device_online_tip_item)
    RelativeLayout mOnlineTipItem;
    @BindView(R.id.id_connect_one_device_modify_alias_item)
    RelativeLayout mModifyAlias;
    @BindView(R.id.id_connect_one_device_internet_info_item)
    RelativeLayout mInternetInfoItem;
    @BindView(R.id.id_connect_one_device_add_black_list_item)
    RelativeLayout mAddBlacklistItem;
    @BindView(R.id.id_connect_one_device_online_tips_swtich)
    ToggleButton onlineTipSwitch;
    @BindView(R.id.id_device_one_limit_rate_display)
    TextView mLimitRateDisplay;

    /**
     * Views inside the speed-limit dialog; they stay null until showLimitSpeedDialog first
     * inflates it, which is why showQosInfo checks each before use.
     */
    ToggleButton limitSwitch;
    EditText upLimitEdit;
    EditText downLimitEdit;
    Button limitLowBtn;
    Button limitMediumBtn;
    Button limitHighBtn;
    PickerView pickerName;
    TextView modifyDialogPlusTitle;
    PickerView pickerDevice;
    /**
     * The QoS dialog field is cleared on dismiss, on cancel and by the cancel button, so the next
     * opening inflates a new layout. The blacklist dialog is built once and reused, and both alias
     * dialogs are rebuilt on every opening.
     */
    DialogPlus slideModifyAlaisDialogplus;
    DialogPlus handModifyAlaisDialogplus;
    DialogPlus qosDialogPlus;
    DialogPlus addBlackListDialogPlus;
    /**
     * Text box of the typed-alias dialog; its text is sent on OK and also copied into the title by
     * modifyNameSuc.
     */
    CleanableEditText mHandModifyAliasEdit;
    @BindView(R.id.parent_control_state)
    TextView pcState;
    @BindView(R.id.speed_limit_state)
    TextView spLimitState;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_connect_one_device_bottom;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter on every resume, so data is requested again when returning from
        // another screen such as parental control.
        if(mPresenter !=null){
            mPresenter.start();
        }
    }

    @Override
    public void showOnlineTipsSwitch(boolean enable) {
        // Skips the update once the host is gone or finishing, as most callbacks here do.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        onlineTipSwitch.setChecked(enable);
    }

    @Override
    public void showQosInfo(int type, float up, float down) {
        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
            return;
        }

        // A value of -1 leaves a field untouched and 0 clears it; other values appear as float
        // text, so 20 becomes "20.0". The edits exist only once the QoS dialog has been built.
        if (up != -1 && upLimitEdit != null) {
            upLimitEdit.setText(up == 0 ? "" : (up + ""));
        }
        if (down != -1 && downLimitEdit != null) {
            downLimitEdit.setText(down == 0 ? "" : (down + ""));
        }

        if (limitSwitch != null) {
            // Type 1 turns the limit switch on; any other type turns it off.
            limitSwitch.setChecked(type == 1 ? true : false);
        }

    }

    @Override
    public void showLimitRateInfo(float up, float down) {
        // This one goes on when there is no activity at all; isAdded then guards getString, which
        // needs an attached fragment.
        if (getActivity() != null && getActivity().isFinishing())
            return;
        if (mLimitRateDisplay != null) {
            if (isAdded())
                mLimitRateDisplay.setText(getString(R.string.router_devlist_curr_up_down,
                        formatLimitSpeed(up), formatLimitSpeed(down)));
        }
    }

    @Override
    public void dissmissDialogPlus() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Closes whichever of the four dialogs is open; closing the QoS dialog also clears its
        // field through its dismiss listener.
        if (qosDialogPlus != null && qosDialogPlus.isShowing()) {
            qosDialogPlus.dismiss();
        }
        if (addBlackListDialogPlus != null && addBlackListDialogPlus.isShowing()) {
            addBlackListDialogPlus.dismiss();
        }
        if (slideModifyAlaisDialogplus != null && slideModifyAlaisDialogplus.isShowing()) {
            slideModifyAlaisDialogplus.dismiss();
        }
        if (handModifyAlaisDialogplus != null && handModifyAlaisDialogplus.isShowing()) {
            handModifyAlaisDialogplus.dismiss();
        }
    }

    @Override
    public void invisibleAddTrusrt(int visibility) {
        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
            return;
        }
        mOnlineTipItem.setVisibility(visibility);
    }

    @Override
    public void modifyNameSuc() {
        // The title comes from the typed-alias box, so it reflects the hand-edit path; the cast
        // expects the fragment in the upper container to be a BaseFragment.
        BaseFragment f = (BaseFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.id_connect_one_device_up_contain);
        if (f instanceof ConnectedOneDeviceSpeedFragment) {
            ((ConnectedOneDeviceSpeedFragment) f).setTitle(mHandModifyAliasEdit.getEditableText().toString());
        }
    }

    @Override
    public void initBlackItem(boolean isLocal) {
        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
            return;
        }
        if (mAddBlacklistItem == null)
            return;
        // Shown only for a local device that is not this phone; the item is also re-enabled here
        // after initView disabled it.
        mAddBlacklistItem.setVisibility(isLocal && !isSelfPhone()  ? View.VISIBLE : View.GONE);
        mAddBlacklistItem.setEnabled(true);
    }

    /**
     * Tells whether the listed device is the phone running the app. From API 30
     * (Build.VERSION_CODES.R) it compares IPs, and only on a local link, returning false
     * otherwise. On older releases it compares the device MAC with the phone's. Both comparisons
     * ignore case, so "AA:BB" matches "aa:bb".
     */
    private boolean isSelfPhone(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if(NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK){
                return getIP().equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext));
            }
            return false;
        }

        return getMac().equalsIgnoreCase(Utils.getMacAddr());
    }



    @Override
    public void setTitle(String tilte) {
        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()))
            return;
        if (getActivity() != null) {
            // Passes the new title to the fragment in the upper container; nothing happens when
            // that container is empty.
            ConnectedOneDeviceSpeedFragment f = (ConnectedOneDeviceSpeedFragment) getActivity()
                    .getSupportFragmentManager().findFragmentById(R.id.id_connect_one_device_up_contain);
            if (f != null) {
                f.setTitle(tilte);
            }
        }

    }

    @Override
    public void finish() {
        // Closes the screen through the host's onBackPressed, so any back handling the host has
        // also runs.
        if (getActivity() != null)
            ((ConnectedOneDeviceActivity) getActivity()).onBackPressed();
    }

    @Override
    public void showPcStateVisible(int visible) {
        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()))
            return;
        if (pcState != null)
            pcState.setVisibility(visible);
    }

    @Override
    public void showSpeedStateVisible(int visible) {
        if (spLimitState != null)
            spLimitState.setVisibility(visible);
    }

    @Override
    public void hideLoadingDialog(boolean visibility) {
        // Hides the host's loading dialog and passes the flag to setActionEnable, so true enables
        // the action items that initView disabled.
        if (getActivity() != null) {
            ((ConnectedOneDeviceActivity) getActivity()).hideLoadingDialog();
            setActionEnable(visibility);
        }
    }

    @Override
    public void setPresenter(ConnectedOneDeviceConstract.ConnectedOneDevActionListPresente persenter) {
        mPresenter = persenter;
    }

    @Override
    public void toNextActivity(Class Activity) {
        startActivity(new Intent(getActivity(), Activity));
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Codes that ErrorHandle.handleRespCode does not consume are checked here; 9004 and 9018
        // open the other-login dialog, and any other code is dropped.
        if (!ErrorHandle.handleRespCode(getActivity(), respcode)) {
            if (respcode == 9004
                    || respcode == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    private void initView() {

        // The parental-control item is shown only when Utils.IsModleCmdAlive(1200) returns true.
        mParentItem.setVisibility(Utils.IsModleCmdAlive(1200) ? View.VISIBLE : View.GONE);
        mQosItem.setOnClickListener(this);
        mParentItem.setOnClickListener(this);
        mModifyAlias.setOnClickListener(this);
        mInternetInfoItem.setOnClickListener(this);
        mAddBlacklistItem.setOnClickListener(this);
        onlineTipSwitch.setOnClickListener(this);
        // Items start disabled and wait for hideLoadingDialog(true). The blacklist item waits for
        // initBlackItem instead, which also hides it for devices that are not local.
        setActionEnable(false);
        mAddBlacklistItem.setEnabled(false);

        // The item is hidden at once when the device is this phone, before initBlackItem runs.
        mAddBlacklistItem.setVisibility(!isSelfPhone() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_connect_one_device_Qos_item:
                showLimitSpeedDialog();
                break;
            case R.id.id_connect_one_device_parent_item:
                // Gives the parental-control screen the device MAC, the current title, the icon
                // and background ids derived from the MAC, and the access type.
                Intent intent = new Intent(getActivity(), ParentControlActivity.class);
                intent.putExtra("mac", getMac());
                intent.putExtra("title", getName());
                intent.putExtra("imageId", Utils.getDeviceLogId(getMac()));
                intent.putExtra("bgId", Utils.getDeviceBg(getMac()));
                intent.putExtra("accessType", getAccessType());
                startActivity(intent);
                break;
            case R.id.id_connect_one_device_modify_alias_item:
                showModifyAlias();
                break;
            case R.id.id_connect_one_device_add_black_list_item:
                showAddBlackListDialogPlusPlus();
                break;
            case R.id.id_connect_one_device_online_tips_swtich:
                // The toggle has already flipped when the click arrives, so isChecked is the new
                // state sent to the presenter.
                mPresenter.initOnlineTipSwitch(onlineTipSwitch.isChecked());
                break;
            case R.id.id_connect_one_device_internet_info_item:
                Intent innetInfoIntent = new Intent(getActivity(), ConnectedOneDeviceInfoActivity.class);
                innetInfoIntent.putExtra("mac", getMac());
                startActivity(innetInfoIntent);
                break;
            default:
                break;
        }
    }

    private void showLimitSpeedDialog() {

        // Builds the dialog only when none exists. Because the field is reset to null on dismiss
        // or cancel, each new opening inflates new views and re-points limitSwitch and the edits.
        if (qosDialogPlus == null) {
            View custoemView = getActivity().getLayoutInflater().inflate(R.layout.new_layout_dialog_plus_qos_limit_speed,
                    null);
            limitSwitch = (ToggleButton) custoemView.findViewById(R.id.id_dialogplus_qos_speed_limit_switch);
            upLimitEdit = (EditText) custoemView.findViewById(R.id.id_dialogplus_upload_limit_edit);
            downLimitEdit = (EditText) custoemView.findViewById(R.id.id_dialogplus_download_limit_edit);
            limitLowBtn = (Button) custoemView.findViewById(R.id.id_dialogplus_limit_low_btn);
            limitMediumBtn = (Button) custoemView.findViewById(R.id.id_dialogplus_limit_medium_btn);
            limitHighBtn = (Button) custoemView.findViewById(R.id.id_dialogplus_limit_high_btn);

            qosDialogPlus = DialogPlus.newDialog(getActivity())
                    .setContentHolder(new ViewHolder(custoemView))
                    .setOnClickListener(this)
                    .setGravity(Gravity.BOTTOM)
                    .setOnDismissListener(dialog -> {
                        LogUtil.e("dialog", "dialog.dismiss");
                        // Hides the soft keyboard opened by the rate fields, using whichever view
                        // has focus.
                        View view = getActivity().getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        qosDialogPlus = null;
                    })
                    .setOnCancelListener(dialog -> qosDialogPlus = null)
                    .setCancelable(true)
                    .create();
        }
        // Asks the presenter for the current QoS values on every opening, before the dialog is
        // shown.
        mPresenter.initQosInfo();
        qosDialogPlus.show();
    }

    private void showModifyAlias() {
        // The picker dialog is rebuilt on each opening from the name and device arrays.
        names = getActivity().getResources().getStringArray(R.array.pickview_slide_name);
        devices = getActivity().getResources().getStringArray(R.array.pickview_slide_device_router);
        View handView = getActivity().getLayoutInflater().inflate(R.layout.new_layout_connect_one_device_slide_modify_alias, null);
        pickerName = handView.findViewById(R.id.id_dialogplus_modify_alias_slide_name);
        modifyDialogPlusTitle = handView.findViewById(R.id.id_dialogplus_name);
        pickerName.setAdapter(new ArrayWheelAdapter(names)); // 设置key
        pickerName.select(2); // 默认选中第3个item
        pickerDevice = handView.findViewById(R.id.id_dialogplus_modify_alias_slide_device);
        pickerDevice.setAdapter(new ArrayWheelAdapter(devices)); // 设置key
        pickerDevice.select(2); // 默认选中第3个item
        slideModifyAlaisDialogplus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(handView))
                .setCancelable(true)
                .setOnClickListener(this)
                .setGravity(Gravity.BOTTOM)
                .setFooter(R.layout.dialogplus_bottom_btns)
                .create();

        // Shows the current title from the upper fragment above the pickers.
        BaseFragment f = (BaseFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.id_connect_one_device_up_contain);
        if (f instanceof ConnectedOneDeviceSpeedFragment) {
            modifyDialogPlusTitle.setText(((ConnectedOneDeviceSpeedFragment) f).getTitle());
        }
        // The starting positions end as name index 6 and device index 5, overriding the earlier
        // select(2) calls.
        pickerName.select(6);
        pickerDevice.select(5);
        slideModifyAlaisDialogplus.show();
    }

    private void showHandModifyAlias() {
        // Builds a new centred dialog on each opening, inset 38 dp on each side, converted to
        // pixels for the screen.
        View view = getActivity().getLayoutInflater().inflate(R.layout.new_layout_hand_modify_alias_dialogplus, null);
        mHandModifyAliasEdit = view.findViewById(R.id.id_dialogplus_hand_modefy_alias);
        handModifyAlaisDialogplus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setMargin(Utils.dip2px(getActivity(), 38), 0, Utils.dip2px(getActivity(), 38), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header)
                .setOnDismissListener(dialog -> {
                    View viewAction = getActivity().getCurrentFocus();
                    if (viewAction != null) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewAction.getWindowToken(), 0);
                    }
                })
                .setOnClickListener(this)
                .create();
        if (mHandModifyAliasEdit != null) {
            // Pre-fills the box with the current title from the upper fragment.
            mHandModifyAliasEdit.setText(getName());

            // Shows the dialog when a 500 ms timer fires on the main thread, then focuses the box
            // and toggles the soft keyboard; an error from the timer is ignored.
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(aLong -> {
                        LogUtil.e("showHandModifyAlias", "shaowwww");
                        handModifyAlaisDialogplus.show();
                        mHandModifyAliasEdit.setFocusable(true);
                        mHandModifyAliasEdit.setFocusableInTouchMode(true);
                        mHandModifyAliasEdit.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) mContext.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }, throwable -> {

                    });
        }

    }

    private void showAddBlackListDialogPlusPlus() {
        // Built on first use and kept for later openings, since no listener clears this field.
        if (addBlackListDialogPlus == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.new_layout_connect_one_device_addblacklist_dialogplus,
                    null);

            addBlackListDialogPlus = DialogPlus.newDialog(getActivity())
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(this)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .create();
        }
        addBlackListDialogPlus.show();
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // The cancel button closes any dialog. For the QoS dialog the field is cleared first, so
        // the QoS check below no longer matches and nothing is saved.
        if (view.getId() == R.id.id_dialogplus_cancel) {
            if (dialog.equals(qosDialogPlus)) {
                qosDialogPlus = null;
            }
            dialog.dismiss();
        }

        if (dialog.equals(qosDialogPlus)) {//设置流量控制
            switch (view.getId()) {
                case R.id.id_dialogplus_ok:
                    //保存
                    if(mPresenter !=null){
                        // Sends 1 when the switch is on and 0 when it is off, with the raw text of
                        // both fields; no parsing or range check happens here.
                        mPresenter.setLimit(limitSwitch.isChecked() ? 1 : 0,
                                upLimitEdit.getEditableText().toString(),
                                downLimitEdit.getEditableText().toString());
                    }
                    break;
                case R.id.id_dialogplus_limit_high_btn:
                    //高速
                    upLimitEdit.setText(highUpRate+"");
                    downLimitEdit.setText(highDownRate+"");
                    break;
                case R.id.id_dialogplus_limit_low_btn:
                    //低速
                    upLimitEdit.setText(lowUpRate+"");
                    downLimitEdit.setText(lowDownRate+"");
                    break;
                case R.id.id_dialogplus_limit_medium_btn:
                    //中速
                    upLimitEdit.setText(mediumUpRate+"");
                    downLimitEdit.setText(mediumDownRate+"");
                    break;
                default:
                    break;
            }
        }

        if (dialog.equals(addBlackListDialogPlus)) {
            //加入黑名单
            if (view.getId() == R.id.id_dialogplus_add_blacklist) {
                // The presenter is called only for the confirm button; other views in this dialog
                // do nothing here.
                mPresenter.addBlackList();
            }
        }

        if (dialog.equals(slideModifyAlaisDialogplus)) {
            //修改名字
            switch (view.getId()) {
                case R.id.id_dialogplus_ok:
                    // The alias is the chosen name followed by the chosen device label, names[i] +
                    // devices[j]; the flag is false on this picker path and true on the typed path
                    // below.
                    mPresenter.modifyAlias(names[pickerName.getSelectedIndex()] + devices[pickerDevice.getSelectedIndex()],
                            false);
                    break;
                case R.id.id_dialogplus_hand_modify_name_image:
                    // Closes the picker before opening the typed-alias dialog.
                    slideModifyAlaisDialogplus.dismiss();
                    showHandModifyAlias();
                    break;
                default:
                    break;
            }

        }

        if (dialog.equals(handModifyAlaisDialogplus)) {
            switch (view.getId()) {
                case R.id.id_dialogplus_ok:
                    // Sends the typed text as it is, including an empty string.
                    mPresenter.modifyAlias(mHandModifyAliasEdit.getEditableText().toString(), true);
            }
        }
    }

    private String getIP() {
        // Returns "" when the fragment has no context; otherwise it reads the value from the host,
        // which must be ConnectedOneDeviceActivity.
        if (mContext == null)
            return "";

        return ((ConnectedOneDeviceActivity) mContext).getIP();
    }

    private String getName() {
        // Reads the device title from the upper fragment; returns "" when that slot holds another
        // fragment type or nothing.
        BaseFragment f = (BaseFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.id_connect_one_device_up_contain);
        if (f instanceof ConnectedOneDeviceSpeedFragment) {
            return ((ConnectedOneDeviceSpeedFragment) f).getTitle();
        }
        return "";
    }

    private String getMac() {
        if (mContext == null)
            return "";

        return ((ConnectedOneDeviceActivity) mContext).getMac();

    }

    private int getAccessType() {
        return ((ConnectedOneDeviceActivity) mContext).getAccessType();
    }

    /**
     * Formats a rate given in KB/s. 0 and -1 mean no limit. Below 1024 the float text is kept, so
     * 512 gives "512.0KB/s". Below 1024*1024 the value is rounded to one decimal in MB/s: 1536 /
     * 102.4 = 15, and 15 / 10 gives "1.5MB/s". Larger values go to GB/s, so 2097152 gives
     * "2.0GB/s". Negatives other than -1 fall into the KB/s branch.
     */
    private String formatLimitSpeed(float speed) {
        if (speed == 0 || speed == -1) {
            return getString(R.string.common_nolimit);
        } else if (speed < 1024) {
            return speed + "KB/s";
        } else if (speed < 1024 * 1024) {
            float ret = Math.round(speed / 102.4) / 10f;
            return ret + "MB/s";
        } else {
            float ret = Math.round(speed / 102.4 / 1024) / 10f;
            return ret + "GB/s";
        }
    }

    private void setActionEnable(boolean isEnable) {
        // Does nothing before the views are bound or after detach; the blacklist item is left
        // alone here because initBlackItem manages it.
        if (mQosItem == null || getActivity()== null)
            return;

        mQosItem.setEnabled(isEnable);
        mOnlineTipItem.setEnabled(isEnable);
        mParentItem.setEnabled(isEnable);
        mModifyAlias.setEnabled(isEnable);
        mInternetInfoItem.setEnabled(isEnable);
    }

}
