/*
 * Shows the AP management switch, the AP count and the first enabled Wi-Fi SSID, and reloads them
 * through the presenter on every resume. Results come back through showAP or ErrorHandle, and both
 * hide the loading dialog. Flipping the switch only shows or hides the detail area. Nothing is
 * sent until the save menu is tapped, which builds a new message with the switch state and sends
 * it; setSuccess or setFail then closes the save popup. The last loaded message is kept and passed
 * to the list and Wi-Fi screens as the "apManage" extra.
 */
package com.obrelor.old.router.Anew.G0.APManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APList.ApListActivity;
import com.obrelor.old.router.Anew.G0.APWifi.APWifiActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class ApActivity extends BaseActivity<ApContract.apPrsenter> implements ApContract.apView, View.OnClickListener {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tb_ap)
    ToggleButton tbAp;
    @BindView(R.id.rl_ap_list)
    RelativeLayout rlList;
    @BindView(R.id.rl_ap_wifi)
    RelativeLayout rlWifi;
    @BindView(R.id.tv_ap_num)
    TextView tvApnum;
    @BindView(R.id.tv_ap_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_ap_detail)
    LinearLayout llAp;
    /**
     * Holds the last message from showAP. It stays null until the first query succeeds, so opening
     * the list or Wi-Fi screen before then passes a null extra.
     */
    private G0.AP_MANAGE ap_manage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_ap);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so coming back from the list or Wi-Fi screen shows
        // fresh values. The dialog is hidden in showAP, or in ErrorHandle when the query fails.
        showLoadingDialog();
       presenter.getApManage();
    }

    private void initView() {
        tvTitleName.setText(R.string.g0_set_ap);
        tvBarMenu.setText(R.string.common_save);
        ivGrayBack.setOnClickListener(this);
        rlList.setOnClickListener(this);
        tvBarMenu.setOnClickListener(this);
        rlWifi.setOnClickListener(this);
        tbAp.setOnClickListener(this);
    }

    @Override
    public void showAP(Protocal2808Parser protocal2808Parser) {
        hideLoadingDialog();
        ap_manage = protocal2808Parser.getAp_manage();
        // Any nonzero enable value counts as on. For example, 1 or 2 both check the switch.
        tbAp.setChecked(protocal2808Parser.ap_manage.getApManageEnable() != 0);
        // Shows the number of entries in the AP list. Appending "" turns it into text, because
        // setText with a bare int would read it as a resource id.
        tvApnum.setText(protocal2808Parser.ap_manage.getApListCount()+"");
        // Only the first enabled entry's SSID is shown. If none is enabled, tvWifi is left
        // empty.
        tvWifi.setText("");
        for (int i = 0; i < ap_manage.getWifiListCount(); i++) {
            if (ap_manage.getWifiList(i).getEnable()) {
                tvWifi.setText(ap_manage.getWifiList(i).getSsid());
                break;
            }
        }
        // The detail area follows the loaded switch state, by the same rule as a tap on tb_ap.
        llAp.setVisibility(tbAp.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSuccess() {
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void setFail() {
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        // The failure toast is shown first, then the save popup is hidden.
        PopUtil.hideSavePop();
    }

    @Override
    protected void initPresenter() {
        presenter = new ApPresenter(this);
    }

    @Override
    public void setPresenter(ApContract.apPrsenter presenter) {

    }

    @Override
    public void toNextActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        // Unlike the list screen, this screen does not finish, so back returns here and onResume
        // reloads the data.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back: //返回键
                onBackPressed();
                break;
            case R.id.rl_ap_list: //列表
                Intent intent = new Intent(this, ApListActivity.class);
                // Passes the whole loaded message, so the next screen sees the lists from the last
                // query, not unsaved switch changes.
                intent.putExtra("apManage", ap_manage);
                startActivity(intent);
                break;
            case R.id.rl_ap_wifi: // wifi
                Intent intent1 = new Intent(this, APWifiActivity.class);
                intent1.putExtra("apManage", ap_manage);
                startActivity(intent1);
                break;
            case R.id.tb_ap: // 总开关
                // The toggle has already changed its checked state when the click arrives, so the
                // area follows the new value. The router is not told until save.
                llAp.setVisibility(tbAp.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_bar_menu:
                // This local message hides the field of the same name and holds only the enable
                // flag (1 or 0) and the current time in milliseconds. The loaded lists are not
                // sent, and the field stays unchanged.
                G0.AP_MANAGE ap_manage = G0.AP_MANAGE.newBuilder()
                        .setApManageEnable(tbAp.isChecked() ? 1 : 0)
                        .setTimestamp(System.currentTimeMillis()).build();
                // The popup stays up until setSuccess or setFail hides it.
                PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
                presenter.setApManage(ap_manage);
                break;
            default:
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Only hides the loading dialog, so the values from the previous load stay on screen.
        hideLoadingDialog();
    }
}
