/*
 * Shows a router's name, model, software version, LAN address and up to four WAN entries, and lets
 * the user rename or reboot it. On every resume it asks the presenter for router info. The
 * presenter answers through showRouter, which fills the views, keeps the info for the rename
 * screen and turns on the rename and reboot clicks. A reboot goes through a confirm dialog, and
 * the presenter then reports back through setSuccess or setFail.
 */
package com.obrelor.router.app.activity.Anew.G0.RouterDetail;

import com.obrelor.old.router.Anew.G0.RouterDetail.RouterDetailContract;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.G0.RouterDetail.routerName.RouterNameActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

public class RouterDetailActivity extends BaseActivity<RouterDetailContract.routerPrsenter>
        implements RouterDetailContract.routerView, View.OnClickListener {
    @BindView(R.id.iv_gray_back)
    ImageView         ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView          tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView          tvBarMenu;
    @BindView(R.id.tv_apname)
    TextView          tvName;//当前设备名字
    @BindView(R.id.tv_router_type)
    TextView          tvType;//当前设备型号
    @BindView(R.id.tv_router_version)
    TextView          tvVersion;//当前设备版本
    @BindView(R.id.tv_lan_ip)
    TextView          tvLanip;//lanip
    @BindView(R.id.tv_lan_mac)
    TextView          tvLanmac;//lanmac
    @BindView(R.id.tv_wan1_title)
    TextView          tvWan1;//wan1txt
    @BindView(R.id.rl_name_item)
    RelativeLayout    rlName;//修改名字按钮
    @BindView(R.id.tv_wan_ip1)
    TextView          tvIp1;//wan1
    @BindView(R.id.tv_wan_mac1)
    TextView          tvMac1;//wanmac1
    @BindView(R.id.ll_wan4)
    LinearLayout      llWan4;
    @BindView(R.id.tv_wan_ip4)
    TextView          tvIp4;//wan4
    @BindView(R.id.tv_wan_mac4)
    TextView          tvMac4;//wanmac4
    @BindView(R.id.ll_wan2)
    LinearLayout      llWan2;
    @BindView(R.id.tv_wan_ip2)
    TextView          tvIp2;//wan2
    @BindView(R.id.tv_wan_mac2)
    TextView          tvMac2;//wanmac2
    @BindView(R.id.ll_wan3)
    LinearLayout      llWan3;
    @BindView(R.id.tv_wan_ip3)
    TextView          tvIp3;//wan3
    @BindView(R.id.tv_wan_mac3)
    TextView          tvMac3;//wanmac3
    @BindView(R.id.tv_ap_delete)
    TextView          tvReboot;//重启按钮
    /**
     * Built on the first reboot request and reused after that.
     */
    private DialogPlus        mRebootDialog;


    /**
     * Last router info received by showRouter. It is null until the first answer arrives, and it
     * is what the rename screen receives.
     */
    private G0.ROUTE_INFO route_info;
    private boolean                     isCloud = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_router_detail);
        ButterKnife.bind(this);
        initView();
    }
    /**
     * Created in initView and used after a successful reboot to drop the current Wi-Fi link.
     */
    private WiFiUtil mWiFi;
    private void initView() {
        mWiFi = new WiFiUtil(this);
        // The bar menu is hidden on this screen. Until router data arrives, the back icon is the
        // only view that handles clicks.
        tvBarMenu.setVisibility(View.GONE);
        ivGrayBack.setOnClickListener(this);
    }



    @Override
    public void showRouter(G0.ROUTE_INFO router) {
        // Closes the loading dialog that the presenter opened before the request.
        hideLoadingDialog();
        route_info = router;
        tvTitleName.setText(router.getDevName());
        tvName.setText(route_info.getDevName());//当前设备名字
        tvType.setText(route_info.getModel());//当前设备型号
        tvVersion.setText(route_info.getSoftVar());//当前设备版本
        tvLanip.setText(route_info.getLanIp());//lanip
        tvLanmac.setText(route_info.getLanMac());//lanmac
        // Rename and reboot become clickable only here, so neither can run before route_info is
        // set. Later calls just set the same listener again.
        tvReboot.setOnClickListener(this);
        rlName.setOnClickListener(this);

        // The number of WAN entries decides how many WAN rows are shown. For example, 3 entries
        // fill rows 1 to 3 and hide row 4. With 0 or 1 entry, the WAN 1 title and rows 2 to 4 are
        // hidden. A count above 4 matches no case, so the rows keep their previous state.
        int wansize = route_info.getWanList().size();
        switch (wansize) {
            case 0:
            case 1:
                tvWan1.setVisibility(View.GONE);
                llWan2.setVisibility(View.GONE);
                llWan3.setVisibility(View.GONE);
                llWan4.setVisibility(View.GONE);
                // 没有WAN口数据时不读取第一个WAN口
                if (wansize > 0) {
                    tvIp1.setText(route_info.getWan(0).getWanIp());//wan1
                    tvMac1.setText(route_info.getWan(0).getWanMac());//wanmac1
                }
                break;
            case 2:
                tvWan1.setVisibility(View.VISIBLE);
                tvIp1.setText(route_info.getWan(0).getWanIp());//wan1
                tvMac1.setText(route_info.getWan(0).getWanMac());//wanmac1
                llWan2.setVisibility(View.VISIBLE);
                tvIp2.setText(route_info.getWan(1).getWanIp());//wan2
                tvMac2.setText(route_info.getWan(1).getWanMac());//wanmac2
                llWan3.setVisibility(View.GONE);
                llWan4.setVisibility(View.GONE);
                break;
            case 3:
                tvWan1.setVisibility(View.VISIBLE);
                tvIp1.setText(route_info.getWan(0).getWanIp());//wan1
                tvMac1.setText(route_info.getWan(0).getWanMac());//wanmac1
                llWan2.setVisibility(View.VISIBLE);
                tvIp2.setText(route_info.getWan(1).getWanIp());//wan2
                tvMac2.setText(route_info.getWan(1).getWanMac());//wanmac2
                llWan3.setVisibility(View.VISIBLE);
                tvIp3.setText(route_info.getWan(2).getWanIp());//wan3
                tvMac3.setText(route_info.getWan(2).getWanMac());//wanmac3
                llWan4.setVisibility(View.GONE);
                break;
            case 4:
                tvWan1.setVisibility(View.VISIBLE);
                tvIp1.setText(route_info.getWan(0).getWanIp());//wan1
                tvMac1.setText(route_info.getWan(0).getWanMac());//wanmac1
                llWan2.setVisibility(View.VISIBLE);
                tvIp2.setText(route_info.getWan(1).getWanIp());//wan2
                tvMac2.setText(route_info.getWan(1).getWanMac());//wanmac2
                llWan3.setVisibility(View.VISIBLE);
                tvIp3.setText(route_info.getWan(2).getWanIp());//wan3
                tvMac3.setText(route_info.getWan(2).getWanMac());//wanmac3
                llWan4.setVisibility(View.VISIBLE);
                tvIp4.setText(route_info.getWan(3).getWanIp());//wan4
                tvMac4.setText(route_info.getWan(3).getWanMac());//wanmac4
                break;
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter is created here with this activity as its view, which is why setPresenter
        // can stay empty.
        presenter = new RouterDetailPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Details are fetched again on every resume, including after returning from another screen
        // such as the rename screen.
        presenter.getRouter();
    }

    @Override
    public void toNextActivity(Class next) {
        Intent intent = new Intent(this, next);
        // Any screen opened this way receives the current router info under the key "router".
        intent.putExtra("router",route_info);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Sends each of the three clickable views to its action: back, rename or reboot.
        switch (view.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.rl_name_item:
                toNextActivity(RouterNameActivity.class);
                break;
            case R.id.tv_ap_delete:
                showRebootDialog();
                break;
        }
    }
    private void showRebootDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout, null);
        TextView content = (TextView) dialogView.findViewById(R.id.text_dialog_content);
        content.setText(R.string.g0_device_restart_tip);
        // The dialog is built once and reused on later calls.
        if (mRebootDialog == null) {
            // The dialog cannot be cancelled, so only the cancel or confirm button closes it. Its
            // left and right margins are 33 dp, converted to pixels.
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(dialogView))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33f), 0, Utils.dip2px(mContext, 33f), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_confirm:
                                    // The dialog closes before the reboot request is sent, and the
                                    // reply arrives later in setSuccess or setFail.
                                    dialog.dismiss();
                                    presenter.rebootRouter();
                                    break;
                            }
                        }
                    }).create();
        }
        // Keeps the same dialog from being shown twice when the reboot button is tapped again.
        if (!mRebootDialog.isShowing())
            mRebootDialog.show();
    }

    @Override
    public void setSuccess() {
        // The current Wi-Fi network is dropped when WiFiUtil reports any value other than the
        // string "NULL" and the link type is local.
        if (!mWiFi.getWifiInfo().equals("NULL") && NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            // Disconnects the network id that WiFiUtil reports as the current one.
            mWiFi.disconnectWifi(mWiFi.getNetworkId());
            LogUtil.i("--------", "踢掉当前连接");
        }
        // Passes the saved-successfully text to PopUtil when its save popup is hidden. This runs
        // whether or not Wi-Fi was dropped.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void setFail() {
        // A failed reboot shows a toast with the save-failed text, and then the save popup is
        // hidden.
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }
    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(RouterDetailContract.routerPrsenter presenter) {

    }
}
