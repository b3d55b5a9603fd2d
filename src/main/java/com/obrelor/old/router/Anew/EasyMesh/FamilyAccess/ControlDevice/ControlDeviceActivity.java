/*
 * Shows one family access rule, chosen by the name in the launching intent, with its device list
 * and whether its time and web limits are on, and lets the user delete it or open the device,
 * schedule and website filter screens. Each resume asks ControlPresenter for the rule, and
 * getFamilyRulesSuccess stores the rule and fills the views. Until that first fetch succeeds,
 * familyRule stays null and every click handler shows a timeout toast instead. Delete opens a
 * saving popup, and while it is showing, back presses, repeated taps and the resume refresh are
 * all ignored.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ControlDevice;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice.ModifyDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules.SchedulesActivity;
import com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter.WebsiteFilterActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.EmFamilyDevView;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

public class ControlDeviceActivity extends EasyMeshBaseActivity<ControlPresenter> implements ControlContract.IView {

    /**
     * ButterKnife.bind in onCreate fills these view fields through the generated
     * ControlDeviceActivity_ViewBinding.
     */
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_dev_num)
    TextView mTvDevNum;
    @BindView(R.id.list_control_dev)
    EmFamilyDevView mAORGroupView;
    @BindView(R.id.time_limit_layout)
    LinearLayout mTimeLimitLayout;
    @BindView(R.id.tv_time_limit)
    TextView mTvTimeLimit;
    @BindView(R.id.web_limit_layout)
    LinearLayout mWebLimitLayout;
    @BindView(R.id.tv_web_limit)
    TextView mTvWebLimit;

    /**
     * Saving popup returned by PopUtils when a delete starts; it is kept only so its isShowing
     * state can be checked.
     */
    PopupWindow mPopupWindow;
    /**
     * Compared with the action passed by a device list click, so action 0 sends true as
     * "changeDeviceInfoType" and any other action sends false.
     */
    private final int ADD = 0;
    /**
     * Null until getFamilyRulesSuccess runs. A failed fetch leaves the earlier value in place.
     */
    private Family.familyRule familyRule;
    private List<Family.DeviceInfo> familyDevices = new ArrayList<>();

    /**
     * Read from the launching intent; used as the title and as the key for each fetch.
     */
    private String familyRuleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_family_control_device);
        // Must run before initView, because initView dereferences the bound views.
        ButterKnife.bind(this);
        initValue();
        initView();
        resizeTitle(mTvTitle, mTvMenu);
    }

    private void initValue() {
        familyRuleName = getIntent().getStringExtra("familyGroupName");
    }

    private void initView() {
        mIvBack.setOnClickListener((view) -> onBackPressed());
        mTvTitle.setText(familyRuleName);
        mTvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setText(R.string.em_delete);
        // ColorStateList uses the first state set that matches, and the empty set matches
        // anything, so Delete shows em_color when enabled and gray 0xFFC0C0C0 otherwise.
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{};
        int[] colors = new int[]{getResources().getColor(R.color.em_color), 0xFFC0C0C0};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mTvMenu.setTextColor(colorStateList);
        mTvMenu.setOnClickListener(this::removeFamily);
        mTimeLimitLayout.setOnClickListener(this::clickTime);
        mWebLimitLayout.setOnClickListener(this::clickWeb);
        // Shows a count of 0 until a fetch result replaces it.
        mTvDevNum.setText(getString(R.string.em_family_rule_group_num,0));
        mAORGroupView.setmOnItemClickListener((view, action) -> {
            if (familyRule == null) {
                CustomToast.ShowCustomToast(R.string.em_toast_get_data_time_out);
                return;
            }
            Intent intent = new Intent(mContext, ModifyDeviceActivity.class);
            intent.putExtra("changeDeviceInfoType", action == ADD);
            intent.putExtra("familyGroupName", familyRule.getName());
            intent.putExtra("userGroupCount", presenter.getUserCount());
            startActivity(intent);
        });
    }

    /**
     * If the rule has not loaded yet, a tap starts a new fetch instead of a delete, and the user
     * must tap again once it loads. Otherwise the saving popup opens and the presenter deletes the
     * rule, reporting back through setFamilyRulesSuccess or setFamilyFailed.
     */
    private void removeFamily(View view) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) return;
        if (familyRule == null) {
            showLoadingDialog();
            presenter.getFamilyRules(familyRuleName);
        } else {
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.deleteFamilyRule();
        }

    }

    private void clickTime(View view) {
        if (familyRule == null) {
            CustomToast.ShowCustomToast(R.string.em_toast_get_data_time_out);
            return;
        }
        Intent intent = new Intent(mContext, SchedulesActivity.class);
        // Sets restricted to 1 only on the activity's own copy when the field is absent; only the
        // rule name goes into the intent.
        if (!familyRule.hasRestricted()){
            familyRule = familyRule.toBuilder().setRestricted(1).build();
        }
        intent.putExtra("familyGroupName", familyRule.getName());
        startActivity(intent);
    }

    private void clickWeb(View view) {
        if (familyRule == null) {
            CustomToast.ShowCustomToast(R.string.em_toast_get_data_time_out);
            return;
        }
        Intent intent = new Intent(mContext, WebsiteFilterActivity.class);
        if (!familyRule.hasUrls()){
            // When urls is absent, the local copy gets enable 1, urlLimitType 1 and an empty urls
            // string; the next screen receives only the name.
            familyRule = familyRule.toBuilder().setEnable(1).setUrlLimitType(1).setUrls("").build();
        }
        intent.putExtra("familyGroupName", familyRule.getName());
        startActivity(intent);
    }


    @Override
    public void setPresenter(ControlContract.IPresenter persenter) {

    }

    @Override
    protected void initPresenter() {
        presenter = new ControlPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refetches on every return, so changes made in the device, schedule or filter screens show up
     * here. It is skipped while the saving popup is up, so no loading dialog covers it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            showLoadingDialog();
            presenter.getFamilyRules(familyRuleName);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a delete is saving.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    @Override
    public void setFamilyRulesSuccess() {
        // Presenter callbacks can arrive after the activity has started finishing, so they return
        // early instead of touching the views.
        if (isFinishing()){
            return;
        }
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // The success text stays visible for the EMUtils.saveDelay interval before the screen
        // closes.
        EMUtils.saveDelay(this::finish);
    }


    @Override
    public void setFamilyFailed(int respcode) {
        if (isFinishing()){
            return;
        }
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void getFamilyRulesSuccess(Family.familyRule rule, List<Family.DeviceInfo> familyDevices) {
        if (isFinishing()){
            return;
        }
        hideLoadingDialog();
        familyRule = rule;
        this.familyDevices = familyDevices;
        mAORGroupView.setRTK(presenter.getUserCount(), EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model));
        mAORGroupView.setData(familyDevices);
        // For example, three devices put 3 into the em_family_rule_group_num format string.
        mTvDevNum.setText(getString(R.string.em_family_rule_group_num,familyDevices.size()));
        // The web status comes from enable being exactly 1, while the time status comes from the
        // boolean tmGrpEnable.
        mTvWebLimit.setText(rule.getEnable()==1?R.string.em_option_limit:R.string.em_option_un_limit);
        mTvTimeLimit.setText(rule.getTmGrpEnable() ?R.string.em_option_limit:R.string.em_option_un_limit);
    }

    @Override
    public void getFamilyRulesFailed(int respcode) {
        if (isFinishing()){
            return;
        }
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }


    @Override
    public void ErrorHandle(int respcode) {

    }

}
