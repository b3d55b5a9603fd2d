/*
 * Screen for renaming a router. It reads the current route info from the launching intent's
 * "router" extra and shows the name as both the title and the editable text. The save button is
 * enabled only while the trimmed text is non-empty. Saving builds a new record with the edited
 * name and selected fields of the original, sends it through the presenter and shows a saving
 * popup. The presenter's result then either finishes the screen or shows a failure toast.
 */
package com.obrelor.router.app.activity.Anew.G0.RouterDetail.routerName;

import com.obrelor.old.router.Anew.G0.RouterDetail.routerName.RouterNameContract;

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

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class RouterNameActivity extends BaseActivity<RouterNameContract.routerNamePrsenter> implements RouterNameContract.routerNameView, View.OnClickListener {


    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.et_router_name)
    CleanableEditText etName;

    /**
     * Record from the launching intent. Its fields other than the name are copied into the record
     * sent on save.
     */
    private G0.ROUTE_INFO route_info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_router_name);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Despite its name, this runs on every text change, which keeps the save button's enabled
     * state in step with the field.
     */
    @OnTextChanged(value = R.id.et_router_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        // Whitespace-only input counts as empty, so "   " disables saving. The untrimmed text is
        // what gets sent.
        boolean isEnable = !TextUtils.isEmpty(etName.getText().toString().trim());
        tvBarMenu.setEnabled(isEnable);
    }

    private void initView() {
        // Requires a "router" extra holding a ROUTE_INFO. Without it, route_info is null and the
        // next line throws.
        route_info = (G0.ROUTE_INFO) getIntent().getSerializableExtra("router");
        tvTitleName.setText(route_info.getDevName());
        tvBarMenu.setText(R.string.common_save);
        ivGrayBack.setOnClickListener(this);
        tvBarMenu.setOnClickListener(this);
        // Setting the text fires the text-changed callback, so the save button's state matches the
        // prefilled name.
        etName.setText(route_info.getDevName());
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so request results come back to setSuccess
        // and setFail.
        presenter = new RouterNamePresenter(this);
    }

    @Override
    public void toNextActivity(Class a) {
        startActivity(new Intent(this, a));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void setSuccess() {
        // Closes the saving popup with a success message, then finishes and returns to the
        // previous screen.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
        finish();
    }

    @Override
    public void setFail() {
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        // The screen stays open after a failure, so the user can edit and save again.
        PopUtil.hideSavePop();
    }

    @Override
    public void setPresenter(RouterNameContract.routerNamePrsenter persenter) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                // Only the new name, model, software version, LAN IP, LAN MAC and WAN list are set
                // on the new record.
                G0.ROUTE_INFO r = G0.ROUTE_INFO.newBuilder().setDevName(etName.getText().toString()).setModel(route_info.getModel()).setSoftVar(route_info.getSoftVar()).setLanIp(route_info.getLanIp()).setLanMac(route_info.getLanMac()).addAllWan(route_info.getWanList()).build();
                presenter.setRouter(r);
                // The saving popup stays up until setSuccess or setFail hides it.
                PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }
}
