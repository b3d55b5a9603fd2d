/*
 * Shows and edits one family access rule: its name, whether it blocks internet access, its URL
 * restriction state, its time-rule status and the devices it covers. initData reads the rule and
 * its index from intent extras before the presenter is built, and init paints the header from
 * them. When the static isRefresh flag is set, onResume asks the presenter for the family, user
 * and time groups, and the presenter answers through the view callbacks, which store familyGroup,
 * timeGroup and mDevices. Device changes go through AddOrRemoveActivity and come back in
 * onActivityResult, while schedules and URL limits open their own screens.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev.AddOrRemoveActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.SchduleList.SchedulesActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.UrlLimit.UrlLimitActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.view.AORGroupView;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ControlConnectDeviceActivity extends BaseActivity<ControlContract.controlPresenter> implements ControlContract.controlView {


    /**
     * Static, so it is shared by every instance of this activity. When true, the next onResume
     * reloads all three groups and then clears it; onCreate and the URL-limit click set it.
     */
    public static boolean isRefresh = false;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.iv_access_control)
    ImageView ivAccessControl;
    @BindView(R.id.tv_access_info)
    TextView tvAccessInfo;
    /**
     * The blocked state shown in the UI. A click toggles it before the presenter confirms, and the
     * failure callback flips it back.
     */
    private boolean block;

    private PopupWindow window;
    @BindView(R.id.control_dev_num)
    TextView controlDevNum;
    @BindView(R.id.tv_time_rule)
    TextView tvTimeRule;
    @BindView(R.id.control_dev_list)
    AORGroupView controlDevList;
    private List<Family.DeviceInfo> mDevices = new ArrayList<>();
    /**
     * add|remove dev
     */
    private final int ADD = 0;
    /**
     * Both request codes are derived from ADD: ADD_CODE is 0 + 5 = 5 for the add flow and
     * DELETE_CODE is 0 + 10 = 10 for the remove flow. onActivityResult tells the two flows apart
     * by these values.
     */
    private final int ADD_CODE = ADD + 5;
    private final int DELETE_CODE = ADD + 10;
    /**
     * EXTRA
     */
    private Family.familyRule familyRule;
    /**
     * Is -1 when the extra is absent. A value of -1 makes the device-list and delete actions
     * refuse to proceed.
     */
    private int familyRuleIndexInFamilyGroup;
    /**
     * familyGroup and timeGroup stay null until getFamilySuccess and getTimeSuccess fill them.
     * Several actions check for null and refetch instead of proceeding.
     */
    private Family.familyGroup familyGroup;
    private String familyRuleName;
    private Family.TimeGroup timeGroup;
    /**
     * Stays -1 until initData copies the rule's id, which is then passed to the schedules screen.
     */
    private int familyRuleId = -1;
    /**
     * flag of removing rule's status
     */
    private boolean isRemoveFamilyRule = false;

    /**
     * time rule status
     */
    @BindView(R.id.time_rule_layout)
    LinearLayout ruleLayout;
    @BindView(R.id.ll_url_limit)
    LinearLayout urlLayout;
    @BindView(R.id.id_parent_control_url_limit_text)
    TextView urlState;
    /**
     * Holds the "type" extra, or 0 if it is missing. It is forwarded as g0type to the add/remove
     * and schedules screens.
     */
    private int g0type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_control_connect_device);
        ButterKnife.bind(this);
        // Makes the first onResume load the groups.
        isRefresh = true;
        g0type = getIntent().getIntExtra("type",0);
        // init dereferences familyRule, so initData must already have run through initPresenter by
        // this point.
        init();
        initValues();
    }

    private void initValues() {
        ivBarMenu.setImageResource(R.mipmap.ic_menu_more);
        controlDevNum.setText(getString(R.string.control_dev_num, 0));
        // Position 0 opens the add flow with request code 5, and any other position opens the
        // remove flow with code 10. In both cases the current mDevices and the position are passed
        // as changeDeviceInfoType.
        controlDevList.setmOnItemClickListener((view, position) -> {
            // Until the groups have loaded and the index is valid, only a read-timeout toast is
            // shown.
            if (familyRuleIndexInFamilyGroup == -1 || familyGroup == null || timeGroup == null) {
                CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                return;
            }
            Intent intent = new Intent(mContext, AddOrRemoveActivity.class);
            intent.putExtra("g0type", g0type);
            // The cast requires the runtime list held in mDevices to implement Serializable; the
            // initial ArrayList does.
            intent.putExtra("familyDeviceInfoList",(Serializable)mDevices);
            intent.putExtra("changeDeviceInfoType",position);
            if (position == 0){
                startActivityForResult(intent,ADD_CODE);
            }else{
                startActivityForResult(intent,DELETE_CODE);
            }
        });
    }

    private void init() {
        tvTitleName.setText(familyRuleName);
        // A blocked rule shows the play icon and the disallow text; otherwise the stop icon and
        // the allow text are shown. onClick and the failure callback repeat the same mapping.
        ivAccessControl.setImageResource(block ? R.mipmap.ic_big_play : R.mipmap.ic_big_stop);
        tvAccessInfo.setText(block ? R.string.mesh_setting_family_disallow_access_internet : R.string.mesh_setting_family_allow_access_internet);
        // The URL row appears only when the rule carries a restricted field. A value of 1 reads as
        // limited and any other value as no limit.
        if(familyRule.hasRestricted()) {
            urlLayout.setVisibility(View.VISIBLE);
            urlState.setText(getString(familyRule.getRestricted() == 1 ? R.string.router_devlist_family_limited : R.string.common_nolimit));
        }else{
            urlLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "-----------isRefresh=" + isRefresh);
        // Fires all three requests at once and clears the flag. Returning from other screens then
        // does not reload unless something sets the flag again.
        if (isRefresh) {
            showLoadingDialog();
            presenter.getFamilyGroup();
            presenter.getUserGroup();
            presenter.getTimeGroup();
            isRefresh = false;
        }
    }

    @Override
    protected void initPresenter() {
        // initData must run first, because the presenter is built from the rule and index it
        // reads.
        initData();
        presenter = new ControlPresenter(this, familyRule, familyRuleIndexInFamilyGroup);
    }

    private void initData() {
        // The name, block state and id are copied out of the passed rule for the header and for
        // later intents.
        familyRule = (Family.familyRule) getIntent().getSerializableExtra("familyRule");
        familyRuleIndexInFamilyGroup = getIntent().getIntExtra("familyRuleIndexInFamilyGroup", -1);
        familyRuleName = familyRule.getName();
        block = familyRule.getBlock();
        familyRuleId = familyRule.getId();
    }

    @OnClick({R.id.iv_gray_back, R.id.time_rule_layout, R.id.iv_bar_menu, R.id.iv_access_control, R.id.ll_url_limit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_access_control:
                // The UI changes at once, and the button stays disabled until the success or
                // failure callback re-enables it. This stops a second toggle from overlapping the
                // first request.
                block = !block;
                ivAccessControl.setEnabled(false);
                ivAccessControl.setImageResource(block ? R.mipmap.ic_big_play : R.mipmap.ic_big_stop);
                tvAccessInfo.setText(block ? R.string.mesh_setting_family_disallow_access_internet : R.string.mesh_setting_family_allow_access_internet);
                presenter.changeFamilyRuleBlockStatus(block);
                break;
            case R.id.iv_bar_menu:
                initDeletePop(ivBarMenu);
                break;
            case R.id.time_rule_layout:
                // If the groups are not loaded yet, this click only triggers a reload, and the
                // user must tap again once it completes.
                if (timeGroup == null || familyGroup == null) {
                    showLoadingDialog();
                    presenter.getFamilyGroup();
                    presenter.getUserGroup();
                    presenter.getTimeGroup();
                    return;
                }
                Intent intent = new Intent(mContext, SchedulesActivity.class);
                intent.putExtra("familyRuleId", familyRuleId);
                intent.putExtra("familyRule",familyRule);
                intent.putExtra("g0type",g0type);
                intent.putExtra("familyTimeGroup", timeGroup);
                startActivity(intent);
                break;
            case R.id.ll_url_limit:
                // Makes onResume reload the groups when the user comes back from the URL limit
                // screen.
                isRefresh = true;
                Intent intent1 = new Intent(this, UrlLimitActivity.class);
                intent1.putExtra("familyRule",familyRule);
                startActivity(intent1);
                break;
            case R.id.iv_gray_back:
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Leaving the child screen without a result delivers null data, so nothing is applied.
        if (data == null){
            return;
        }
        List<Family.DeviceInfo> devices = (List<Family.DeviceInfo>) data.getSerializableExtra("familyDeviceInfoList");
        // Code 5 with RESULT_OK adds the returned devices, and code 10 with RESULT_OK removes
        // them. Because the codes differ, at most one branch runs.
        if (requestCode == ADD_CODE&&resultCode == Activity.RESULT_OK){
            presenter.changeFamilyRuleDeviceInfoList(true,devices);
        }
        if (requestCode == DELETE_CODE&&resultCode == Activity.RESULT_OK){
            presenter.changeFamilyRuleDeviceInfoList(false,devices);
        }
        // Shown for any non-null result. Only getFamilySuccess and setFamilyFailed hide it.
        showSaveDialog();
    }

    @Override
    public void getUserSuccess(List<Family.DeviceInfo> devices) {
        // Callbacks can arrive after finish has been called, so they return before touching any
        // views.
        if (isFinishing()) {
            return;
        }
        mDevices = devices;
        controlDevList.setData(mDevices);
        controlDevNum.setText(getString(R.string.control_dev_num, mDevices.size()));
        hideLoadingDialog();
        // The delete popup sets this flag, so once device data arrives after a deletion the screen
        // closes.
        if (isRemoveFamilyRule == true) {
            finish();
        }
    }

    @Override
    public void getUserFailed(int errCode) {
        hideLoadingDialog();
    }

    @Override
    public void setUserFailed(int errCode) {

    }

    @Override
    public void getTimeSuccess(boolean isFamilyLimited, Family.TimeGroup timeGroup) {

        if (isFinishing()) {
            return;
        }
        // Once stored, the schedules and delete actions stop refetching.
        ControlConnectDeviceActivity.this.timeGroup = timeGroup;
        tvTimeRule.setText(isFamilyLimited ? R.string.mesh_setting_family_time_limited : R.string.mesh_setting_family_time_nolimit);
    }

    @Override
    public void getTimeFailed(int errCode) {
        hideLoadingDialog();
    }

    @Override
    public void setTimeFailed(int errCode) {

    }

    @Override
    public void getFamilySuccess(Family.familyGroup familyGroup, Family.familyRule rule) {

        if (isFinishing()) {
            return;
        }
        this.familyGroup = familyGroup;
        // Replaces the rule taken from the intent with the presenter's copy and repaints the
        // header through init.
        familyRule = rule;
        familyRuleName = familyRule.getName();
        block = familyRule.getBlock();
        init();
        hideSaveDialog();
    }

    @Override
    public void setFamilyFailed(int errCode) {
        // Clears the removal flag so that a later getUserSuccess does not close the screen after a
        // failed save.
        isRemoveFamilyRule = false;
        hideSaveDialog();
    }

    @Override
    public void setFamilyRuleBlockStatusSuccess() {
        if (isFinishing()) {
            return;
        }
        ivAccessControl.setEnabled(true);
    }

    @Override
    public void setFamilyRuleBlockStatusFailed(int errCode) {
        if (isFinishing()) {
            return;
        }
        // Reverts the toggle made in onClick and re-enables the button.
        block = !block;
        ivAccessControl.setImageResource(block ? R.mipmap.ic_big_play : R.mipmap.ic_big_stop);
        tvAccessInfo.setText(block ? R.string.mesh_setting_family_disallow_access_internet : R.string.mesh_setting_family_allow_access_internet);
        ivAccessControl.setEnabled(true);
    }

    @Override
    public void setPresenter(ControlContract.controlPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int errorCode) {
        hideLoadingDialog();
    }


    /**
     * Builds a new popup holding one delete button on every menu tap, anchored near the given
     * view's window.
     */
    private void initDeletePop(View viewById) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.mesh_popup_header_delete, null);
        window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets taps outside the popup
        // dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        Button btnDelete = view.findViewById(R.id.header_delete);
        btnDelete.setOnClickListener(v -> {
            // Uses the same readiness check as the device list. If data is missing, it reloads and
            // dismisses the popup instead of deleting.
            if (familyRuleIndexInFamilyGroup == -1 || familyGroup == null || timeGroup == null) {
                showLoadingDialog();
                presenter.getFamilyGroup();
                presenter.getUserGroup();
                presenter.getTimeGroup();
                window.dismiss();
                return;
            }
            showSaveDialog();
            // This flag makes getUserSuccess finish the activity once device data arrives after
            // the delete.
            isRemoveFamilyRule = true;
            presenter.deleteFamilyRule();
            window.dismiss();
        });
        // Looks up the platform status_bar_height dimension by name. An id of 0 means it was not
        // found, so the offset stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Places the popup at the top-right of the window, pushed down by the status bar height.
        window.showAtLocation(viewById, Gravity.TOP | Gravity.RIGHT, 0, statusBarHeight);

    }

}
