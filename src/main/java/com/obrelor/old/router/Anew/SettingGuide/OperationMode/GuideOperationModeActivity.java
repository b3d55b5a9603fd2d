/*
 * Shows the setup guide's work-mode screen, with a router row and an AP row. The mode passed in as
 * "key_work_mode" (1 for AP, anything else for router) is marked current, and its row is disabled.
 * Tapping the other row opens a bottom confirmation dialog. On confirm, the chosen mode (0 router,
 * 1 AP) goes forward to the password step in a Bundle. When KEY_IS_FOR_RESULT is true, it goes
 * back to the caller instead, either as a RESULT_OK extra or by finishing the activities above an
 * ISP or WAN setup screen.
 */
package com.obrelor.old.router.Anew.SettingGuide.OperationMode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModeContract;
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModePresenter;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.OperationMode.OperationModeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuidePppoeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideStaticActivity;
import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.old.router.databinding.ActivityOperationModeBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class GuideOperationModeActivity extends EasyMeshBaseActivity<OperationModePresenter> implements OperationModeContract.IView {

    /**
     * Intent extra. When it is true, confirming a mode returns to the caller instead of moving on
     * to SettingGuideSetPasswordActivity. It defaults to false when absent.
     */
    public static final String KEY_IS_FOR_RESULT = "key_is_for_result";
    private ActivityOperationModeBinding mBinding;
    //是否可以让返回键生效
    private boolean canBack;
    //当前模式是否为AP模式
    private boolean isAP;
    //操作模式 0-路由模式 1-AP模式
    private int enterWorkMode = 0;
    /**
     * Mode the device is in now, read from "key_work_mode". It feeds isAP, which decides which row
     * refreshLayout enables.
     */
    private int workMode = 0;
    private boolean isForResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityOperationModeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // enterWorkMode matters only in the for-result path. With 0, either choice is returned as
        // a result. With any other value, choosing router unwinds the activity stack instead of
        // returning a result.
        enterWorkMode = getIntent().getIntExtra("key_enter_work_mode", 0);
        workMode = getIntent().getIntExtra("key_work_mode", 0);
        isForResult = getIntent().getBooleanExtra(KEY_IS_FOR_RESULT, false);
        initView();
        // onBackPressed passes the back press on only while canBack is true.
        canBack = true;
        // isAP must be set before refreshLayout runs. For example, workMode 1 gives isAP true, so
        // the router row is enabled and the AP row is disabled as the current mode.
        isAP = workMode == 1;
        refreshLayout();
    }

    private void initView() {
        mBinding.header.headerTitle.setText(R.string.manage_function_work_mode);
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.header.btnBack.setOnClickListener(v -> onBackPressed());
        mBinding.routerModeLayout.setOnClickListener(this::clickRouter);
        mBinding.apModeLayout.setOnClickListener(this::clickAP);
        // The unsupported-mode notice is visible only when the base info reports
        // quick_mode_switch_support equal to 3. Otherwise it is removed from the layout.
        mBinding.tvWorkModeUnsupp.setVisibility(NetWorkUtils.getInstence().getBaseInfo().quick_mode_switch_support == 3 ? View.VISIBLE : View.GONE);
        Utils.imageToRTL(mBinding.ivRouter);
        Utils.imageToRTL(mBinding.ivAp);
        // Turns part of the tip text into a blue, non-underlined clickable span. Tapping it opens
        // the web page in a browser. The same setup is repeated below for the unsupported-mode
        // notice.
        new MyClickText(mContext, mBinding.tvWorkModeTip, getString(R.string.work_mode_tips), "tendawifi.com")
                .setUnderline(false)
                .setColor(com.obrelor.old.router.R.color.blue)
                .setItextClick(() -> {
                    OperationModeActivity.openUrlInBrowser(mContext, "http://tendawifi.com");
                });

        new MyClickText(mContext, mBinding.tvWorkModeUnsupp, getString(R.string.ap_work_mode_tips), "tendawifi.com")
                .setUnderline(false)
                .setColor(com.obrelor.old.router.R.color.blue)
                .setItextClick(() -> {
                    OperationModeActivity.openUrlInBrowser(mContext, "http://tendawifi.com");
                });
    }

    private void clickRouter(View v) {
        createDialog(false);
    }

    private void clickAP(View v) {
        createDialog(true);
    }

    /**
     * The isAP parameter shadows the field. Here it means the mode being switched to, not the
     * current mode, so every branch below reads the target mode.
     */
    private void createDialog(boolean isAP) {
        View contentView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.em_dialog_operation_mode_tips, null);
        TextView tvTitle = contentView.findViewById(com.obrelor.old.router.R.id.tv_dialog_title);
        tvTitle.setText(isAP ? R.string.em_workmode_to_ap_tips_title : R.string.em_workmode_to_router_tips_title);
        MultiLineTextView tvMsg = contentView.findViewById(com.obrelor.old.router.R.id.tv_dialog_content);
        tvMsg.setText(getString(isAP ? R.string.em_workmode_to_ap_tips_detail_e9 : R.string.em_workmode_to_router_tips_detail));
        // The dialog is cancelable and anchored to the bottom. One click listener handles both
        // confirm and cancel, and clicks on any other view do nothing.
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(contentView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog1, view) -> {
                    int vid = view.getId();
                    if (vid == com.obrelor.old.router.R.id.tv_confirm) {
                        // Forward path: the target mode travels as "key_work_mode" in a Bundle,
                        // and this screen stays on the stack under the password step.
                        if (!isForResult) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("key_work_mode", isAP ? 1 : 0);
                            toNextActivity(SettingGuideSetPasswordActivity.class, bundle);
                        } else {
                            // With entry mode 0, either choice is returned. Router returns
                            // key_work_mode 0 and AP returns 1, both with RESULT_OK, and then this
                            // screen finishes.
                            if (enterWorkMode == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("key_work_mode", isAP ? 1 : 0);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // With a nonzero entry mode, only the AP choice is returned as a
                                // result, always with the value 1.
                                if (isAP) {
                                    Intent intent = new Intent();
                                    intent.putExtra("key_work_mode", 1);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {// 回到上一个activity
                                    // Choosing router with a nonzero entry mode sets no result. It
                                    // walks ActivityUtils' activity list in order and collects
                                    // every activity until the first ISP-type, DHCP, PPPoE or
                                    // static screen, which is left open. If none of those is in
                                    // the list, every listed activity is collected.
                                    List<Activity> list = ActivityUtils.getActivityList();
                                    List<Activity> removeList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        if ((list.get(i) instanceof GuideISPTypeChoose)
                                                || (list.get(i) instanceof SettingGuideDhcpActivity)
                                                || (list.get(i) instanceof SettingGuidePppoeActivity)
                                                || (list.get(i) instanceof SettingGuideStaticActivity)) {
                                            break;
                                        }
                                        removeList.add(list.get(i));
                                    }
                                    //逐个销毁
                                    for (int i = 0; i < removeList.size(); i++) {
                                        removeList.get(i).finish();
                                    }
                                }
                            }
                        }
                        // The dialog is dismissed after every confirm branch, including the ones
                        // that finish this activity.
                        dialog1.dismiss();
                    } else if (vid == com.obrelor.old.router.R.id.tv_cancel) {
                        dialog1.dismiss();
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }


    @Override
    public void getOperationSuccess(Advance.WorkMode operation) {

    }

    @Override
    public void getOperationFailed(int errorCode) {

    }


    @Override
    public void setOperationSuccess() {

    }

    @Override
    public void setOperationFailed(int errorCode) {

    }

    @Override
    protected void initPresenter() {
        presenter = new OperationModePresenter(this);
    }


    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void setPresenter(OperationModeContract.IPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class activity) {

    }

    /**
     * Only the row for the other mode is clickable. It reads "switch" in em_color, while the
     * current mode's row reads "current" in the grey label color.
     */
    private void refreshLayout() {
        mBinding.routerModeLayout.setEnabled(isAP);
        mBinding.apModeLayout.setEnabled(!isAP);
        mBinding.tvRouterMode.setText(isAP ? R.string.tw_workmode_switch_mode : R.string.tw_workmode_current_mode);
        mBinding.tvRouterMode.setTextColor(getResources().getColor(isAP ? com.obrelor.old.router.R.color.em_color : com.obrelor.old.router.R.color.em_item_label_999_color));
        mBinding.tvApMode.setText(isAP ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        mBinding.tvApMode.setTextColor(getResources().getColor(isAP ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color));
    }

    /**
     * Copies the bundle's extras into an explicit intent and starts the target. This activity is
     * not finished, so back returns here.
     */
    public void toNextActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
