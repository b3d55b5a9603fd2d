/*
 * Collects a static WAN address, mask, gateway and two DNS servers during router setup. initViews
 * binds the fields and refills them from the values kept in AppState, and both buttons and the
 * system back key go through handleAction. Back stores the current text in AppState and returns to
 * CollectionTypeActivity. Next validates the entries and sends them to the router, and
 * StaticSetHandle opens WifiSettingActivity when the router reports no error.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;

import java.util.HashMap;

public class StaticSettingActivity extends BaseActivity implements
        View.OnClickListener {
    EditText ipEdit;
    EditText maskEdit;
    EditText gatewayEdit;
    EditText dns1Edit;
    EditText dns2Edit;
    Button nextButton;
    private ImageButton backButton;

    private void handleAction(int id) {
        Intent intent = new Intent();
        String ipAddr = ipEdit.getText().toString();
        String netmask = maskEdit.getText().toString();
        String gateway = gatewayEdit.getText().toString();
        String primaryDns = dns1Edit.getText().toString();
        String secondaryDns = dns2Edit.getText().toString();
        switch (id) {
        case R.id.btn_back:
            // Saved even when unvalidated, so the next initViews shows what the user typed.
            AppState.setStaticConfig(ipAddr, netmask, gateway, primaryDns,
                    secondaryDns);
            intent.setClass(this, CollectionTypeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();// 退回上一个界面
            break;

        case R.id.btn_static_next:
            // Disabled while a request is pending to block double submission. Each validation exit
            // below turns it back on, and StaticSetHandle does so once the router replies.
            nextButton.setClickable(false);
            // Only the first four fields must be non-empty. The second DNS is left out here,
            // though checkStaticIp still receives it.
            int[] ids = { R.string.ip_addr, R.string.mask, R.string.gateway,
                    R.string.dns1 };
            String[] values = { ipAddr, netmask, gateway, primaryDns };
            if (!ValidationUtils
                    .checkNotEmpty(getApplicationContext(), ids, values)) {
                nextButton.setClickable(true);
                return;
            }
            if (!AppUtils.checkStaticIp(getApplicationContext(), ipAddr,
                            netmask, gateway, primaryDns, secondaryDns)) {
                nextButton.setClickable(true);
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("session", AppState.getSession());
            params.put("ip", ipAddr);
            params.put("mask", netmask);
            params.put("gateway", gateway);
            params.put("dns1", primaryDns);
            params.put("dns2", secondaryDns);
            // nettype 1 is sent with every request from this screen, together with the current
            // session.
            params.put("nettype", 1);
            RouterApi.setStaticIp(params, new StaticSetHandle());
            break;
        default:
            break;
        }

    }

    /**
     * Callback for setStaticIp. It re-enables Next whatever the outcome and advances only on
     * success, leaving this activity in the back stack.
     */
    class StaticSetHandle implements RouterApi.HandleIsError {
        @Override
        public void onHandleIsError(boolean isError) {
            nextButton.setClickable(true);
            if (isError) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(StaticSettingActivity.this, WifiSettingActivity.class);
            // Flag 1 makes WifiSettingActivity return to this screen when the user goes back.
            intent.putExtra("flag", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public void initViews() {
        Button btnSave = (Button) findViewById(R.id.btn_save);
        TextView title = (TextView) findViewById(R.id.header_title);
        btnSave.setVisibility(View.INVISIBLE);
        title.setText(R.string.staticip_setting);
        ipEdit = (CleanableEditText) findViewById(R.id.edit_static_ip);
        maskEdit = (CleanableEditText) findViewById(R.id.edit_sub_mask);
        gatewayEdit = (CleanableEditText) findViewById(R.id.edit_def_gateway);
        dns1Edit = (CleanableEditText) findViewById(R.id.edit_dns1);
        dns2Edit = (CleanableEditText) findViewById(R.id.edit_dns2);
        nextButton = (Button) findViewById(R.id.btn_static_next);
        backButton = (ImageButton) findViewById(R.id.btn_back);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 填上数据
        ipEdit.setText(AppState.getStaticIp());
        maskEdit.setText(AppState.getStaticMask());
        gatewayEdit.setText(AppState.getStaticGateway());
        dns1Edit.setText(AppState.getStaticDns1());
        dns2Edit.setText(AppState.getStaticDns2());

    }

    @Override
    public void onBackPressed() {
        handleAction(R.id.btn_back);
    }

    @Override
    public void onClick(View v) {
        handleAction(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_setting);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
