/*
 * Shows a title and help text for a WAN connection error code. onCreate takes the starting code
 * from the launching intent's flags and shows it at once. initViews also asks the router for the
 * current WAN status, and that callback overwrites errorCode and shows the text again with the
 * connection type it reports. Mail intents are checked before launch, so a device without a mail
 * app gets a toast instead.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ToastUtil;

public class TroubleshooterActivity extends BaseActivity {
    private TextView titleView;
    private Button saveButton;
    private ImageButton backButton;
    /**
     * Set first from the intent flags, then from the router's errno. showErrorDetails reads this
     * field rather than taking the code as a parameter.
     */
    private int errorCode;
    private TextView errorTitleView;
    private TextView errorHelpView;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(R.string.troubleshooter_title);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setVisibility(View.INVISIBLE);
        errorTitleView = (TextView) findViewById(R.id.error_title);
        errorHelpView = (TextView) findViewById(R.id.help_content);
        RouterApi.getWanStatus(new RouterApi.HandleGetWanstaus() {
            @Override
            public void onHandleGetWanstaus(int errno, int type) {
                errorCode = errno;
                showErrorDetails(type);
            }
        });
    }

    /**
     * Codes not listed leave both views as they were. Code 546 changes only the title, so help
     * text from an earlier call can remain. type only matters for 565, where 1 picks the
     * static-gateway help and any other value the DHCP help.
     */
    final void showErrorDetails(int type) {
        switch (errorCode) {
        case 0:
            errorTitleView.setText(R.string.no_cable);
            errorHelpView.setText(R.string.no_cable_help);
            break;
        case 546:
            errorTitleView.setText(R.string.unknow_error);
            break;
        case 547:
            errorTitleView.setText(R.string.pppoe_server_not_found);
            errorHelpView.setText(getString(R.string.common_tips) + '\n'
                    + getString(R.string.pppoe_server_not_found_help));
            break;
        case 548:
            errorTitleView.setText(R.string.connect_pppoe_timeout);
            errorHelpView.setText(getString(R.string.common_tips) + '\n'
                    + getString(R.string.connect_pppoe_timeout_help));
            break;
        case 549:
            errorTitleView.setText(R.string.pppoe_auth_failed);
            errorHelpView.setText(R.string.pppoe_auth_failed_help);
            break;
        case 550:
            errorTitleView.setText(R.string.ppp_ipcp_failed);
            errorHelpView.setText(R.string.ppp_ipcp_failed_help);
            break;
        case 560:
            errorTitleView.setText(R.string.dhcp_internal_error);
            errorHelpView.setText(getString(R.string.common_tips) + '\n'
                    + getString(R.string.dhcp_internal_error_help));
            break;
        case 561:
            errorTitleView.setText(R.string.no_dhcp_server_found);
            errorHelpView.setText(getString(R.string.common_tips) + '\n'
                    + getString(R.string.no_dhcp_server_found_help));
            break;
        case 562:
            errorTitleView.setText(R.string.cannot_get_ip_from_dhcp);
            errorHelpView.setText(R.string.cannot_get_ip_from_dhcp_help);
            break;
        case 565:
            errorTitleView.setText(R.string.gateway_unreachable);
            if (type == 1) {
                errorHelpView.setText(getString(R.string.common_tips) + '\n'
                        + getString(R.string.static_gateway_unreachable_help));
            } else {
                errorHelpView.setText(R.string.dhcp_gateway_unreachable_help);
            }
            break;
        case 566:
            errorTitleView.setText(R.string.cannot_access_internet);
            errorHelpView.setText(R.string.cannot_access_internet_help);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troubleshooter);
        errorCode = getIntent().getFlags();
        initViews();
        // The first call passes type 0, so a 565 code from the intent shows the DHCP help until
        // the router reply arrives with its own type.
        showErrorDetails(0);
    }

    @Override
    public void startActivity(Intent intent) {
        // Launching an intent with no matching activity throws ActivityNotFoundException, so mail
        // intents are checked first. Every other intent is passed through unchanged.
        if (intent.toString().contains("mailto")
                && !AppUtils.isIntentAvailable(intent)) {
            ToastUtil.show(this, R.string.no_mail_client);
        } else {
            super.startActivity(intent);
        }
    }

}
