/*
 * Collects a PPPoE user name and password and sends them to the router as its WAN settings. Both
 * the header back button and the system back key go through onButtonClicked. On back, it hands the
 * typed account to AppState and returns to CollectionTypeActivity. On next, it validates the two
 * fields and only then calls RouterApi.setWanConfig. initViews fills the fields from the account
 * that AppState returns.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.graphics.Typeface;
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

public class PppoeSettingActivity extends BaseActivity implements
View.OnClickListener {
    private ImageButton backButton;
    EditText usernameEdit, passwordEdit;
    Button nextButton;

    /**
     * Both fields are read before the switch, so every branch works with the same text.
     */
    private void onButtonClicked(int id) {
        String pppoeName = usernameEdit.getText().toString();
        String pppoePwd = passwordEdit.getText().toString();

        switch (id) {
            case R.id.btn_back:
                // The typed account is handed to AppState before leaving, on either back path.
                AppState.savePppoeAccount(pppoeName, pppoePwd);
                Intent intent = new Intent(PppoeSettingActivity.this,
                        CollectionTypeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                finish();
                break;

            case R.id.btn_pppoe_next:

                // The button is disabled at once so repeated taps cannot start a second save. Each
                // rejection below makes it clickable again, while on success it stays disabled.
                nextButton.setClickable(false);
                // 判断pppoe输入信息的有效性
                int[] inputPppoeId = {R.string.pppoename, R.string.pppoepwd};
                String[] pppoeInfo = {pppoeName, pppoePwd};
                // The resource ids and the values are paired by index: the name first, then the
                // password.
                if (!ValidationUtils.validateInputs(
                        getApplicationContext(), inputPppoeId, pppoeInfo)) {
                    nextButton.setClickable(true);
                } else if (!AppUtils.checkPppoeAccount(getApplicationContext(),
                        pppoeName, pppoePwd)) {
                    nextButton.setClickable(true);
                } else {
                    // The request carries the current session, nettype 2 and the two typed values;
                    // PppoeSaveCallback receives the router's reply.
                    HashMap pppoeValues = new HashMap();
                    pppoeValues.put("session", AppState.getSession());
                    pppoeValues.put("nettype", 2);
                    pppoeValues.put("username", pppoeName);
                    pppoeValues.put("password", pppoePwd);
                    RouterApi.setWanConfig(pppoeValues, new PppoeSaveCallback(this));
                }
                break;

            default:
                break;
        }
    }


    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        Button saveButton = (Button) findViewById(R.id.btn_save);
        TextView titleView = (TextView) findViewById(R.id.header_title);
        saveButton.setVisibility(View.INVISIBLE);
        titleView.setText(R.string.pppoe_setting);

        usernameEdit = (CleanableEditText) findViewById(R.id.edit_pppoename);
        passwordEdit = (CleanableEditText) findViewById(R.id.edit_pppoepwd);
        nextButton = (Button) findViewById(R.id.btn_pppoe_next);
        passwordEdit.setInputType(129);
        passwordEdit.setTypeface(Typeface.DEFAULT);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Prefills both fields from the account AppState currently holds.
        usernameEdit.setText(AppState.getPppoeUsername());
        passwordEdit.setText(AppState.getPppoePassword());
    }


    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the header back button.
        onButtonClicked(R.id.btn_back);
    }

    @Override
    public void onClick(View v) {
        onButtonClicked(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pppoe_setting);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
