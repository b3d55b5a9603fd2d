/*
 * Sets the router's Wi-Fi name and password as a step of router setup. Next validates the input,
 * restores the default Wi-Fi settings and, once that succeeds, saves the new name and password.
 * The router is then waited on twice, first through SaveWifiComplete and then through
 * RebootComplete, with a wait dialog for each phase. The final step opens the main screen when the
 * phone is on Wi-Fi, and otherwise a Wi-Fi selection screen that is given the new name. Back
 * returns to the screen chosen by the flag extra that launched this one.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class WifiSettingActivity extends BaseActivity implements
        View.OnClickListener {
    EditText ssidEdit;
    EditText pwdEdit;
    Button nextButton;
    private ImageButton backButton;
    String savedSsid;
    String savedPassword;
    Dialog saveDialog;
    Dialog rebootDialog;
    /**
     * Taken from the flag extra: 0 returns to the collection type screen, 1 to static settings, 2
     * to PPPoE settings and -1 to cable connection.
     */
    private int previousPage = 0;


    /**
     * First wait after a successful save. It swaps the save dialog for the reboot dialog and waits
     * again; the errno argument is not examined.
     */
    class SaveWifiComplete implements RouterApi.HandleSaveWifiComplete {
        @Override
        public void onHandleRecvWifi(int errno) {
            // 检验无线网
            saveDialog.dismiss();
            nextButton.setClickable(true);
            rebootDialog.show();
            RouterApi.waitForWifi(new RebootComplete());
        }
    }

    class RebootComplete implements RouterApi.HandleSaveWifiComplete {
        @Override
        public void onHandleRecvWifi(int errno) {
            rebootDialog.dismiss();

            // Being on Wi-Fi now leads to the main screen. Otherwise the selection screen gets
            // flag 6 and the saved name in ssidreboot, and this activity is not finished.
            if (NetworkHelper.isWifiConnected(WifiSettingActivity.this)) {// 在wifi模式下
                Intent intent = new Intent();
                intent.setClass(WifiSettingActivity.this, MainActivityTwo.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();

            } else {// 跳转到检验链接
                Intent intent = new Intent();
                intent.setClass(WifiSettingActivity.this, WifiSelectAndConfigActivity.class);
                intent.putExtra("flag", 6);
                intent.putExtra("ssidreboot", savedSsid);
                startActivity(intent);
            }
        }
    }

    private void handleAction(int id) {

        Intent intent = new Intent();

        switch (id) {
        case R.id.btn_back:
            // A previousPage outside the four handled values leaves the intent without a target
            // class.
            if (previousPage == 0) {
                intent.setClass(this, CollectionTypeActivity.class);
            } else if (1 == previousPage) {
                intent.setClass(this, StaticSettingActivity.class);
            } else if (2 == previousPage) {
                intent.setClass(this,PppoeSettingActivity.class);
            } else if ( -1 == previousPage) {
                intent.setClass(this, CableConnectionActivity.class);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();// 退回上一个界面
            break;

        case R.id.btn_wifi_next:
            // Disabled for the whole save flow. It is re-enabled on a validation failure, a failed
            // restore or a failed save, and in SaveWifiComplete.
            nextButton.setClickable(false);
            String ssid = ssidEdit.getText().toString();
            String password = pwdEdit.getText().toString();
            int[] ids = { R.string.wifi_name };
            String[] values = { ssid };
            if (!ValidationUtils.checkNotEmpty(getApplicationContext(), ids, values)) {
                nextButton.setClickable(true);
                return;
            }
            // Only the name must be non-empty. checkWifiInput receives both values and the fixed
            // argument 29.
            if (!AppUtils.checkWifiInput(getApplicationContext(), ssid,
                    29, password)) {
                nextButton.setClickable(true);
                return;
            }

            saveDialog.show();

            String session = AppUtils.getSession();
            // 第一步，恢复默认wifi的设置，第二步在第一步成功的回调中设置wifi
            RouterApi.restoreWifi(session,
                    new RouterApi.HandleRestore() {
                        @Override
                        public void onHandleRestore(boolean isOk) {
                            // The name and password are kept only after a successful restore;
                            // RebootComplete later passes savedSsid on.
                            if (isOk) {
                                savedSsid = ssid;
                                savedPassword = password;
                                configureWifi(ssid, password);
                            } else {
                                saveDialog.dismiss();
                                nextButton.setClickable(true);
                            }
                        }

                    });
            break;
        default:
            break;
        }

    }

    private void fetchWifiConfig() {
        RouterApi.getWifiConfig(new WifiConfigApLogic(this));
    }


    public void initViews() {
        Button btnSave = (Button) findViewById(R.id.btn_save);
        TextView title = (TextView) findViewById(R.id.header_title);
        btnSave.setVisibility(View.INVISIBLE);
        title.setText(R.string.wifi_settings);
        ssidEdit = (CleanableEditText) findViewById(R.id.edit_wifiname);
        pwdEdit = (DisplayPasswordEditText) findViewById(R.id.edit_wifipwd);
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdEdit.setTypeface(Typeface.DEFAULT);
        nextButton = (Button) findViewById(R.id.btn_wifi_next);
        backButton = (ImageButton) findViewById(R.id.btn_back);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    protected void configureWifi(String ssid, String password) {
        // Both networks get the same password, and the second name is the entered name plus _5G,
        // e.g. Home becomes Home_5G. errno 0 waits for the router, and any other value ends the
        // flow with a toast.
        RouterApi.saveWifi(1, ssid, password, 1, ssid
                + "_5G", password, new RouterApi.HandleSaveWifiInfos() {
            @Override
            public void onHandleSaveWifiInfos(int errno) {
                switch (errno) {
                    case 0:
                        RouterApi.waitForWifi(new SaveWifiComplete());
                        break;
                    default:
                        saveDialog.dismiss();
                        ToastUtil.show(WifiSettingActivity.this, R.string.save_failed);
                        nextButton.setClickable(true);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is checked whatever the result code, and the result is always forwarded
        // to super afterwards.
        if (requestCode == 1) {
            if (NetworkHelper.isWifiConnected(this)) {// 在wifi模式下
                Intent intent = new Intent();
                intent.setClass(WifiSettingActivity.this, MainActivityTwo.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,  R.anim.slide_out_left);
                finish();
            } else {
                ConfirmDialogUtils.show(WifiSettingActivity.this);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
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
        setContentView(R.layout.activity_wifi_setting);
        initViews();
        saveDialog = DialogUtil.createWaitDialog(WifiSettingActivity.this, getString(R.string.saving_wait));
        rebootDialog = DialogUtil.createWaitDialog(WifiSettingActivity.this, getString(R.string.wifi_rebooting_wait));
        fetchWifiConfig();
        // Read after fetchWifiConfig starts; only the back branch of handleAction uses it.
        previousPage = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
