/*
 * Lets the user rename one access point and save the change. The launching Intent supplies the AP
 * record as the "apInfo" extra, and that record fills the name field. The Save item is enabled
 * only while the trimmed name is non-empty. Saving builds an updated record and passes it to the
 * presenter, then shows a saving popup. The presenter's setSuccess or setFail callback closes that
 * popup; on success the screen also finishes.
 */
package com.obrelor.old.router.Anew.G0.APName;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class APNameActivity extends BaseActivity<APNameContract.apNamePrsenter> implements APNameContract.apNameView, View.OnClickListener {


    /**
     * Bound by ButterKnife.bind in onCreate; the fields stay null until then.
     */
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.et_ap_name)
    CleanableEditText etName;


    /**
     * The record being edited; it is replaced by its updated copy at each save.
     */
    private G0.AP_INFO ap_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_apname);
        // Binding must come before initView, which uses these fields. It also attaches the text
        // watcher that initView's setText relies on.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The launching Intent must carry "apInfo"; without it ap_info is null and the getDevName
        // call below throws.
        ap_info=(G0.AP_INFO) getIntent().getSerializableExtra("apInfo");
        tvTitleName.setText(R.string.g0_aplist_name);
        tvBarMenu.setText(R.string.common_save);
        tvBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        // Through the bound watcher, this setText also runs isBtnEnable, so Save starts enabled or
        // disabled to match the prefilled name.
        etName.setText(ap_info.getDevName());
    }

    /**
     * Despite its name, this runs on every text change, since the binding hooks the TEXT_CHANGED
     * callback.
     */
    @OnTextChanged(value = R.id.et_ap_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        // Only blank input disables Save: "  " trims to "" and disables it, while " a" enables it.
        boolean isEnable=!TextUtils.isEmpty(etName.getText().toString().trim());
        tvBarMenu.setEnabled(isEnable);
    }

    @Override
    protected void initPresenter() {
        // Creates the presenter that the Save click later calls.
        presenter=new APNamePresenter(this);
    }

    @Override
    public void toNextActivity(Class activity) {
        startActivity(new Intent(this,activity));
    }

    @Override
    public void setSuccess() {
        // Hides the saving popup with the success message, then closes the screen.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
        finish();
    }

    @Override
    public void setFail() {
        // The screen stays open after a failure, so the user can try again.
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    @Override
    public void setPresenter(APNameContract.apNamePrsenter presenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                // The name is sent as typed; trimming is used only to decide whether Save is
                // enabled.
                String name=etName.getText().toString();
                // The protobuf record is rebuilt through toBuilder with the new name and a fresh
                // timestamp. The field takes the new copy before the result is known, so after a
                // failure it already holds the unsaved name.
                ap_info=ap_info.toBuilder().setDevName(name).setTimestamp(System.currentTimeMillis()).build();
                presenter.setApName(ap_info);
                // The popup stays up until setSuccess or setFail hides it.
                PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
                break;
        }
    }
}
