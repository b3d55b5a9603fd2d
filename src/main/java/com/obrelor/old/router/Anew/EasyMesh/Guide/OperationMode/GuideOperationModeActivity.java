/*
 * Lets the user pick one of four working modes during guided setup, with the current mode shown as
 * disabled and each choice confirmed in a bottom dialog. onCreate reads the current mode and the
 * for-result flag from the intent, and the switch-support value from the shared base info.
 * initView then wires the four row clicks to createDialog, and refreshLayout marks the current
 * row. On confirm, modes 2 and 3 open UpperWiFiActivity. Modes 0 and 1 either open
 * GuideWiFiActivity or, when a result was requested, return the mode to the caller and finish.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.OperationMode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi.UpperWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModeContract;
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModePresenter;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;
import com.obrelor.old.router.databinding.EmActivityOperationModeBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.Utils;

/**
 * 选择工作模式 OperationModeActivity
 */
public class GuideOperationModeActivity extends EasyMeshBaseActivity<OperationModePresenter> implements OperationModeContract.IView {

    /**
     * Mode currently active on the device, read from the "key_work_mode" extra (0 if absent).
     * Values 0 to 3 match the router, AP, client AP and WISP rows, and refreshLayout disables the
     * row with this number.
     */
    private int mWorkMode = 0;
    /**
     * True when the caller wants the chosen mode returned through setResult instead of moving
     * forward in the guide; it changes the outcome only for modes 0 and 1 in the dialog handler.
     */
    private boolean isForResult = false;
    private EmActivityOperationModeBinding mBinding;
    /**
     * Gates onBackPressed; onCreate sets it to true once the view is built, and nothing shown here
     * clears it.
     */
    private boolean canBack;
    /**
     * Quick mode switch support value from the shared base info; only the value 2 shows the extra
     * WISP and new-mode layouts in initView.
     */
    private int mSupportSwitch = 1;
    public static final String KEY_IS_FOR_RESULT = "key_is_for_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityOperationModeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mWorkMode = getIntent().getIntExtra("key_work_mode", 0);
        isForResult = getIntent().getBooleanExtra(KEY_IS_FOR_RESULT,false);
        // Read before initView, because initView uses it to decide the visibility of the two extra
        // layouts.
        mSupportSwitch =  NetWorkUtils.getInstence().getBaseInfo().quick_mode_switch_support;
        initView();
        canBack = true;
        refreshLayout();
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.manage_function_work_mode);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.routerModeLayout.setOnClickListener(this::clickRouter);
        mBinding.apModeLayout.setOnClickListener(this::clickAP);
        mBinding.clientApModeLayout.setOnClickListener(this::clickClientAP);
        mBinding.wispModeLayout.setOnClickListener(this::clickWisp);
        mBinding.layoutNewWisp.setVisibility(mSupportSwitch==2?View.VISIBLE:View.GONE);
        mBinding.layoutNewMode.setVisibility(mSupportSwitch==2?View.VISIBLE:View.GONE);
        String meshName = NetWorkUtils.getInstence().getBaseInfo().model;
        if (!TextUtils.isEmpty(meshName)) {
            // Model names are lower-cased before matching, so "MX3..." and "mx3..." get the same
            // images. For example "Mesh6X Pro" contains "mesh6x" and gets the first image pair,
            // while an unmatched name gets the "_1" pair. An empty or null model skips this block
            // and keeps the images set in the layout.
            if (meshName.toLowerCase().startsWith("mx3") || meshName.toLowerCase().contains("mesh3x")
                    || meshName.toLowerCase().startsWith("mx6") || meshName.toLowerCase().contains("mesh6x")
                    || meshName.toLowerCase().startsWith("mx12") || meshName.toLowerCase().contains("mesh12x")) {
                mBinding.ivRouter.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_router);
                mBinding.ivAp.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_ap);
            } else if (meshName.toLowerCase().startsWith("mx15") || meshName.toLowerCase().contains("mesh15xp")
                    || meshName.toLowerCase().startsWith("mx21") || meshName.toLowerCase().contains("mesh21xep")) {
                mBinding.ivRouter.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_mesh_working_mode_luy);
                mBinding.ivAp.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_mesh_working_mode_ap);
            } else {
                mBinding.ivRouter.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_router_1);
                mBinding.ivAp.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_ap_1);
            }
        }
        // Called after any image swap so the helper works on the final images of all four rows.
        Utils.imageToRTL(mBinding.ivRouter);
        Utils.imageToRTL(mBinding.ivAp);
        Utils.imageToRTL(mBinding.ivClientAp);
        Utils.imageToRTL(mBinding.ivWisp);
    }

    private void clickRouter(View view) {
        createDialog(0);
    }

    private void clickAP(View view) {
        createDialog(1);
    }

    private void clickClientAP(View view) {
        createDialog(2);
    }

    private void clickWisp(View view) {
        createDialog(3);
    }

    /**
     * Builds and shows a bottom, cancelable confirmation dialog for the given mode (0 to 3, from
     * the row click handlers). Title and text come from string resources chosen by mode, and the
     * confirm button decides where to go next. A mode outside 0 to 3 leaves both texts empty.
     */
    private void createDialog(int mode) {
        // Enterprise series models get a different AP explanation text in case 1.
        boolean isE9 = Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        View dialogView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.em_dialog_operation_mode_tips, null);
        TextView tvDialogTitle = dialogView.findViewById(com.obrelor.old.router.R.id.tv_dialog_title);
        MultiLineTextView tvDialogContent = dialogView.findViewById(com.obrelor.old.router.R.id.tv_dialog_content);
        String title = "", content = "";
        switch (mode) {
            case 0:
                title = getString(R.string.em_workmode_to_router_tips_title);
                content = getString(R.string.em_workmode_to_router_tips_detail);
                break;
            case 1:
                title = getString(R.string.em_workmode_to_ap_tips_title);
                content = getString(isE9 ? R.string.em_workmode_to_ap_tips_detail_e9 : R.string.em_workmode_to_ap_tips_detail);
                break;
            case 2:
                title = getString(R.string.em_work_mode_switch_client_ap);
                content = getString(R.string.em_work_mode_switch_client_ap_tip);
                break;
            case 3:
                title = getString(R.string.em_work_mode_switch_wisp);
                content = getString(R.string.em_work_mode_switch_wisp_tip);
                break;
        }
        tvDialogTitle.setText(title);
        tvDialogContent.setText(content);
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(dialogView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog1, view) -> {
                    // One listener handles both dialog buttons by view id; taps on any other view
                    // inside the dialog are ignored.
                    int id = view.getId();
                    if (id == com.obrelor.old.router.R.id.tv_confirm) {
                        if (!isForResult){
                            // Client AP (2) and WISP (3) go to the upper WiFi step, marked with
                            // "isGuide", whether or not a result was requested.
                            if (mode == 2||mode==3) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("key_work_mode", mode);
                                bundle.putBoolean("isGuide", true);
                                toNextActivity(UpperWiFiActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("key_work_mode", mode);
                                toNextActivity(GuideWiFiActivity.class, bundle);
                            }
                        }else {
                            if (mode == 2||mode==3) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("key_work_mode", mode);
                                bundle.putBoolean("isGuide", true);
                                toNextActivity(UpperWiFiActivity.class, bundle);
                            } else {
                                // For-result case with mode 0 or 1: the chosen mode goes back to
                                // the caller in "key_work_mode" with RESULT_OK, and this screen
                                // closes instead of opening the WiFi step.
                                Intent intent = new Intent();
                                intent.putExtra("key_work_mode", mode);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        // Dismissed after the navigation call in every confirm path; cancel only
                        // dismisses.
                        dialog1.dismiss();
                    } else if (id == com.obrelor.old.router.R.id.tv_cancel) {
                        dialog1.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new OperationModePresenter(this);
    }

    @Override
    public void setPresenter(OperationModeContract.IPresenter presenter) {
    }

    @Override
    public void getOperationFailed(int error) {
    }

    @Override
    public void getOperationSuccess(Advance.WorkMode response) {
    }

    @Override
    public void setOperationSuccess() {
    }

    @Override
    public void setOperationFailed(int error) {
    }

    @Override
    public void ErrorHandle(int error) {
    }

    @Override
    public void toNextActivity(Class clazz) {
    }

    /**
     * Marks the current mode row. Its layout is disabled so it cannot be picked again, and its
     * label shows the current-mode text in grey; the other three rows stay enabled with the
     * switch-mode text. For example, mWorkMode 1 disables only the AP row. A value outside 0 to 3
     * leaves all four rows enabled.
     */
    private void refreshLayout() {
        mBinding.routerModeLayout.setEnabled(mWorkMode != 0);
        mBinding.apModeLayout.setEnabled(mWorkMode != 1);
        mBinding.clientApModeLayout.setEnabled(mWorkMode != 2);
        mBinding.wispModeLayout.setEnabled(mWorkMode != 3);
        mBinding.tvRouterMode.setText(mWorkMode == 0 ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        mBinding.tvRouterMode.setTextColor(getResources().getColor(mWorkMode == 0 ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color));
        mBinding.tvApMode.setText(mWorkMode == 1 ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        mBinding.tvApMode.setTextColor(getResources().getColor(mWorkMode == 1 ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color));
        mBinding.tvClientApMode.setText(mWorkMode == 2 ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        mBinding.tvClientApMode.setTextColor(getResources().getColor(mWorkMode == 2 ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color));
        mBinding.tvWispMode.setText(mWorkMode == 3 ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        mBinding.tvWispMode.setTextColor(getResources().getColor(mWorkMode == 3 ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color));
    }

    /**
     * Starts the target screen with the given extras without finishing this one, so back returns
     * to the mode list.
     */
    public void toNextActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
