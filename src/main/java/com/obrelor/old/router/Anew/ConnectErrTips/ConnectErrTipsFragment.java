/*
 * Shows a connection-error tip screen whose button opens the system Wi-Fi settings. The error kind
 * is held in mType, which the constructor or the setter supplies, and it is read only when the
 * fragment resumes, to pick the tip text.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.ConnectDevices.ConnectDevicesPresente;
import com.obrelor.old.router.Anew.base.BaseFragment;

public class ConnectErrTipsFragment extends BaseFragment {

    public enum ERRTYPE {
        NO_WIFI,
        NO_TENDA;
    }

    @BindView(R.id.error_tv_tip)
    TextView tips;

    @BindView(R.id.id_connect_err_tips_action_button)
    Button actionButton;


    /**
     * Defaults to NO_WIFI, so a fragment built with no arguments shows the no-Wi-Fi tip unless
     * setmType is called before onResume.
     */
    protected ERRTYPE mType = ERRTYPE.NO_WIFI;

    public ERRTYPE getmType() {
        return mType;
    }

    public void setmType(ERRTYPE mType) {
        this.mType = mType;
    }

    public ConnectErrTipsFragment(ERRTYPE mType) {
        this.mType = mType;
    }

    public ConnectErrTipsFragment() {
    }

    @Override
    public void onResume() {
        // Any type other than NO_WIFI selects the manageable-device text, but the text view is
        // hidden right after, so only the button is seen.
        tips.setText(mType == ERRTYPE.NO_WIFI ? R.string.router_noconnect_no_wifi_tip : R.string.not_check_can_manage_dev);
        tips.setVisibility(View.GONE);

        actionButton.setText(R.string.common_connect_btn_text_android);

        // The click listener is replaced on every resume, not stacked.
        actionButton.setOnClickListener(view -> {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
        super.onResume();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_connect_err_tips;
    }


    private ConnectDevicesPresente.FragmentListener mListener;

    public void setMainListenr(ConnectDevicesPresente.FragmentListener listenr) {
        mListener = listenr;
    }
}
