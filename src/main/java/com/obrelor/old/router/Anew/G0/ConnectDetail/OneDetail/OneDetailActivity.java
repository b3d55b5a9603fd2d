/*
 * Shows a read-only detail page for one WAN connection. onCreate sets the layout and binds views
 * with ButterKnife, then initValues copies the launching Intent's extras into fields and onto the
 * bound text views. The status flag picks a connected or disconnected string, and the back arrow
 * returns through onBackPressed.
 */
package com.obrelor.old.router.Anew.G0.ConnectDetail.OneDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class OneDetailActivity extends BaseActivity {



    private String wan;
    private boolean status = false;
    private String mode;
    private String ip;
    private String mask;
    private String gate;
    private String dns1;
    private String dns2;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.net_detail_inter_access)
    TextView netDetailInterAccess;
    @BindView(R.id.net_detail_inter_ip)
    TextView mIp;
    @BindView(R.id.net_detail_mask)
    TextView netDetailMask;
    @BindView(R.id.net_detail_gateway)
    TextView netDetailGateway;
    @BindView(R.id.net_detail_dns1)
    TextView netDetailDns1;
    @BindView(R.id.net_detail_dns2)
    TextView netDetailDns2;
    @BindView(R.id.net_wan1_status)
    TextView mNetStatus1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_one_detail);
        // Binding must happen before initValues, because it fills the view fields that initValues
        // writes to.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        wan = getIntent().getStringExtra("wan");
        // A missing "status" extra defaults to false, which shows the disconnected string.
        status = getIntent().getBooleanExtra("status", false);
        mode = getIntent().getStringExtra("mode");
        ip = getIntent().getStringExtra("ip");
        mask = getIntent().getStringExtra("mask");
        gate = getIntent().getStringExtra("gate");
        dns1 = getIntent().getStringExtra("dns1");
        dns2 = getIntent().getStringExtra("dns2");

        tvTitleName.setText(wan);
        // INVISIBLE rather than GONE hides the bar menu but keeps its space in the layout.
        tvBarMenu.setVisibility(View.INVISIBLE);

        mNetStatus1.setText(status ? R.string.mr_net_connected : R.string.mr_net_disconnected);

        netDetailInterAccess.setText(mode);
        mIp.setText(ip);
        netDetailMask.setText(mask);
        netDetailGateway.setText(gate);
        netDetailDns1.setText(dns1);
        // An all-zero second DNS address leaves the dns2 view untouched, so an unset server is not
        // shown as 0.0.0.0.
        if (!dns2.equals("0.0.0.0")) {
            netDetailDns2.setText(dns2);
        }
    }

    @OnClick(R.id.iv_gray_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_gray_back) {
            onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        
    }
}
