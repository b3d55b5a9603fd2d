/*
 * Shows one router's details and lets the user rename or reboot it. Each time the screen resumes
 * it asks the presenter for the router, and the presenter answers through showRouter with a
 * ROUTE_INFO that fills the title, model, version, LAN fields and one row per WAN port. That
 * ROUTE_INFO is kept and passed to RouterNameActivity when the name row is tapped. The delete
 * button opens a confirm dialog whose confirm button asks the presenter to reboot; setSuccess and
 * setFail then report the result through PopUtil. The click listeners for the name row and delete
 * button are attached only in showRouter, so those taps do nothing before the first answer
 * arrives.
 */
package com.obrelor.old.router.Anew.G0.RouterDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.G0.RouterDetail.routerName.RouterNameActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0ActivityRouterDetailBinding;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

public class RouterDetailActivity extends BaseActivity<RouterDetailContract.routerPrsenter> implements RouterDetailContract.routerView, View.OnClickListener {


    /**
     * Inflated in onCreate; every view access below goes through it.
     */
    private G0ActivityRouterDetailBinding mBinding;
    private WiFiUtil mWiFi;
    /**
     * Holds the last router passed to showRouter and stays null until then; toNextActivity sends
     * whatever it holds.
     */
    private G0.ROUTE_INFO route_info;
    /**
     * Built on the first reboot request and reused by every later request.
     */
    private DialogPlus mRebootDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityRouterDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    /**
     * Sets up the static parts of the screen: hides the header menu, wires the back arrow and
     * labels the four WAN slots.
     */
    private void initView() {
        mWiFi = new WiFiUtil(this);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        // Each title is made from one string resource plus the slot number 1 to 4, given to
        // Utils.getStringWithArabicNumbers.
        mBinding.tvWanIp1Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_ip,1));
        mBinding.tvWanMac1Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_mac,1));
        mBinding.tvWanIp2Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_ip,2));
        mBinding.tvWanMac2Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_mac,2));
        mBinding.tvWanIp3Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_ip,3));
        mBinding.tvWanMac3Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_mac,3));
        mBinding.tvWanIp4Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_ip,4));
        mBinding.tvWanMac4Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_mac,4));
        mBinding.tvWan1Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num,1));
        mBinding.tvWan2Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num,2));
        mBinding.tvWan3Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num,3));
        mBinding.tvWan4Title.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num,4));
    }

    @Override
    public void showRouter(G0.ROUTE_INFO mRoute) {
        // This is the presenter's reply to getRouter, so any loading dialog is closed first.
        hideLoadingDialog();
        // Kept so the rename screen can later be given the same router.
        route_info = mRoute;
        mBinding.header.tvTitleName.setText(route_info.getDevName());
        NetWorkUtils.getInstence().getProductMode();
        mBinding.tvApname.setText(route_info.getDevName());
        //路由器型号和软件版本
        mBinding.tvRouterType.setText(route_info.getModel());
        mBinding.tvRouterVersion.setText(route_info.getSoftVar());
        //LanIp和LanMac
        mBinding.tvLanIp.setText(route_info.getLanIp());
        mBinding.tvLanMac.setText(route_info.getLanMac());
        // Attached here rather than in initView so these taps only act once route_info is set.
        mBinding.tvApDelete.setOnClickListener(this);
        mBinding.rlNameItem.setOnClickListener(this);
        //根据wan口数量显示wan的ip和mac
        int wan_num= route_info.getWanList().size();
        switch (wan_num){
            // Zero and one WAN share a layout: the numbered WAN title is hidden and only slot 1
            // shows, left blank when the list is empty.
            case 1:
            case 0:{
                mBinding.tvWan1Title.setVisibility(View.GONE);
                mBinding.llWan2.setVisibility(View.GONE);
                mBinding.llWan3.setVisibility(View.GONE);
                mBinding.llWan4.setVisibility(View.GONE);
                mBinding.tvWanIp1.setText(wan_num > 0 ? route_info.getWan(0).getWanIp() : "");
                mBinding.tvWanMac1.setText(wan_num > 0 ? route_info.getWan(0).getWanMac() : "");
                break;
            }
            // With two or more WANs the first title is shown so the slots can be told apart.
            case 2:
                mBinding.tvWan1Title.setVisibility(View.VISIBLE);
                mBinding.tvWanIp1.setText(route_info.getWan(0).getWanIp());
                mBinding.tvWanMac1.setText(route_info.getWan(0).getWanMac());
                mBinding.llWan2.setVisibility(View.VISIBLE);
                mBinding.tvWanIp2.setText(route_info.getWan(1).getWanIp());
                mBinding.tvWanMac2.setText(route_info.getWan(1).getWanMac());
                mBinding.llWan3.setVisibility(View.GONE);
                mBinding.llWan4.setVisibility(View.GONE);
                break;
            case 3:
                mBinding.tvWan1Title.setVisibility(View.VISIBLE);
                mBinding.tvWanIp1.setText(route_info.getWan(0).getWanIp());
                mBinding.tvWanMac1.setText(route_info.getWan(0).getWanMac());
                mBinding.llWan2.setVisibility(View.VISIBLE);
                mBinding.tvWanIp2.setText(route_info.getWan(1).getWanIp());
                mBinding.tvWanMac2.setText(route_info.getWan(1).getWanMac());
                mBinding.llWan3.setVisibility(View.VISIBLE);
                mBinding.tvWanIp3.setText(route_info.getWan(2).getWanIp());
                mBinding.tvWanMac3.setText(route_info.getWan(2).getWanMac());
                mBinding.llWan4.setVisibility(View.GONE);
                break;
            // All four slots are shown; this case falls through into default, which only breaks.
            case 4:
                mBinding.tvWan1Title.setVisibility(View.VISIBLE);
                mBinding.tvWanIp1.setText(route_info.getWan(0).getWanIp());
                mBinding.tvWanMac1.setText(route_info.getWan(0).getWanMac());
                mBinding.llWan2.setVisibility(View.VISIBLE);
                mBinding.tvWanIp2.setText(route_info.getWan(1).getWanIp());
                mBinding.tvWanMac2.setText(route_info.getWan(1).getWanMac());
                mBinding.llWan3.setVisibility(View.VISIBLE);
                mBinding.tvWanIp3.setText(route_info.getWan(2).getWanIp());
                mBinding.tvWanMac3.setText(route_info.getWan(2).getWanMac());
                mBinding.llWan4.setVisibility(View.VISIBLE);
                mBinding.tvWanIp4.setText(route_info.getWan(3).getWanIp());
                mBinding.tvWanMac4.setText(route_info.getWan(3).getWanMac());

            // A count above 4 changes no row, so the rows keep their layout state or whatever an
            // earlier call set.
            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new RouterDetailPresenter(this);
    }

    /**
     * The router is fetched again on every resume, so a name saved in RouterNameActivity shows on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getRouter();
    }

    @Override
    public void setPresenter(RouterDetailContract.routerPrsenter presenter) {

    }

    @Override
    public void ErrorHandle(int status) {

    }

    /**
     * RouterNameActivity reads the router back under the same "router" key.
     */
    @Override
    public void toNextActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("router",route_info);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.tv_ap_delete) {
            showRebootDialog();
        } else if (id == com.obrelor.old.router.R.id.rl_name_item) {
            toNextActivity(RouterNameActivity.class);
        }
    }

    /**
     * The content view is inflated on every call, but only the one from the first call becomes the
     * dialog content, because the dialog is built once and then reused.
     */
    private void showRebootDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.g0_default_dialog_layout, null);
        TextView contentTxt = dialogView.findViewById(com.obrelor.old.router.R.id.text_dialog_content);
        contentTxt.setText(R.string.g0_device_restart_tip);
        if (mRebootDialog == null) {
            // Not cancelable, so only the two buttons close it; it is centred with a 33dp margin
            // on each side.
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(dialogView))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(com.obrelor.old.router.R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            if (id == com.obrelor.old.router.R.id.btn_cancel) {
                                dialog.dismiss();
                            } else if (id == com.obrelor.old.router.R.id.btn_confirm) {
                                // The dialog is closed before the reboot request goes to the
                                // presenter.
                                dialog.dismiss();
                                presenter.rebootRouter();
                            }
                        }
                    })
                    .create();
        }
        // The isShowing check keeps repeated taps from showing the dialog twice.
        if (!mRebootDialog.isShowing()) mRebootDialog.show();
    }

    @Override
    public void setSuccess() {
        // The phone's current Wi-Fi network is dropped when Wi-Fi info is anything other than
        // "NULL" and the link type is local.
        if (!mWiFi.getWifiInfo().equals("NULL") && NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            // Drops the network the phone is joined to, found by its current network id.
            mWiFi.disconnectWifi(mWiFi.getNetworkId());
            LogUtil.i("--------", "踢掉当前连接");
        }
        // On success the save popup is closed with a success message; setFail instead shows a
        // toast and closes the popup without a message.
        PopUtil.hideSavePop(true,R.string.common_save_success);
    }

    @Override
    public void setFail() {
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }
}
