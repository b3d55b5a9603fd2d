/*
 * Edits a router's name. initView takes the ROUTE_INFO from the "router" extra and fills the text
 * field with its name. A TextWatcher enables the save button only when the trimmed text is not
 * empty. Save builds a new ROUTE_INFO carrying the typed name, hands it to presenter.setRouter and
 * shows a saving popup. setSuccess closes the popup and finishes the screen, while setFail shows a
 * toast and leaves the screen open.
 */
package com.obrelor.old.router.Anew.G0.RouterDetail.routerName;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0RouterNameBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class RouterNameActivity extends BaseActivity<RouterNameContract.routerNamePrsenter> implements RouterNameContract.routerNameView, View.OnClickListener, TextWatcher {


    private G0RouterNameBinding mBinding;
    private G0.ROUTE_INFO route_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0RouterNameBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        isBtnEnable();
    }

    /**
     * Runs only from afterTextChanged, so before the first edit the save button keeps its state
     * from the layout.
     */
    private void isBtnEnable() {
        boolean isEnable;
        // Trimming makes a name of only spaces, such as "  ", disable save, but the save click
        // sends the untrimmed text.
        isEnable = !TextUtils.isEmpty(mBinding.etRouterName.getText().toString().trim());
        mBinding.header.tvBarMenu.setEnabled(isEnable);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private void initView() {
        // Needs the "router" extra from RouterDetailActivity.toNextActivity, because the next
        // lines read it straight away.
        route_info = (G0.ROUTE_INFO) getIntent().getSerializableExtra("router");
        mBinding.header.tvTitleName.setText(getString(R.string.device_name_title));
        mBinding.header.tvBarMenu.setText(R.string.common_save);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.header.tvBarMenu.setOnClickListener(this);
        // The name is filled in before the watcher is added, so prefilling does not call
        // isBtnEnable.
        mBinding.etRouterName.setText(route_info.getDevName());
        mBinding.etRouterName.addTextChangedListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new RouterNamePresenter(this);
    }

    @Override
    public void setPresenter(RouterNameContract.routerNamePrsenter presenter) {

    }

    @Override
    public void ErrorHandle(int status) {

    }

    /**
     * Opens the target with a slide animation and finishes this screen.
     */
    @Override
    public void toNextActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right, com.obrelor.old.router.R.anim.slide_out_left);
        finish();
    }

    @Override
    public void setSuccess() {
        PopUtil.hideSavePop(true,R.string.common_save_success);
        // Finishing returns to the detail screen, whose onResume fetches the router again.
        finish();
    }

    @Override
    public void setFail() {
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.tv_bar_menu) {
            // Only the name comes from the field; model, software version, LAN IP and MAC and the
            // WAN list are copied from the received router.
            G0.ROUTE_INFO newRoute = G0.ROUTE_INFO.newBuilder().setDevName(mBinding.etRouterName.getText().toString())
                    .setModel(route_info.getModel())
                    .setSoftVar(route_info.getSoftVar())
                    .setLanIp(route_info.getLanIp())
                    .setLanMac(route_info.getLanMac())
                    .addAllWan(route_info.getWanList())
                    .build();
            presenter.setRouter(newRoute);
            // The popup opens after the request is sent and is closed by setSuccess or setFail.
            PopUtil.showSavePop(mContext,this.getWindow().getDecorView(), R.string.common_saving);
        }
    }
}
