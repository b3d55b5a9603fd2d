/*
 * Screen fragment that inflates ms_fragment_wifi_layout, binds its widgets with ButterKnife and
 * handles their clicks itself. onAttach keeps the host activity as a context, onCreateView binds
 * the widgets and registers the fragment as listener, and onDestroyView unbinds them. The only
 * click that starts anything is bt_sweep_connec, which launches a QR scan through the QrScan
 * singleton using that stored context.
 */
package com.obrelor.router.app.activity.Anew.Mesh.WiFi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.QR.IScanModuleCallBack;
import com.obrelor.old.router.Anew.Mesh.QR.QrScan;

public class WiFiFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.iv_personal)ImageView ivPersonal;
    @Bind(R.id.tv_title_name) TextView tvTitleName;
    @Bind(R.id.iv_menu)ImageView ivMenu;
    @Bind(R.id.tv_support)TextView tvSupport;
    @Bind(R.id.bt_manual_connec)Button btManualConnec;
    @Bind(R.id.bt_sweep_connec)Button btSweepConnec;

    /**
     * Set in onAttach to the host Activity and passed to the QR scanner; it is null until the
     * fragment is attached.
     */
    private Context hostContext;

    private void initListeners() {
        btManualConnec.setOnClickListener(this);
        btSweepConnec.setOnClickListener(this);
        ivPersonal.setOnClickListener(this);
        tvSupport.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ms_fragment_wifi_layout, container, false);
        // Must run before initListeners, because the widget fields are null until ButterKnife
        // assigns them.
        ButterKnife.bind(this, view);

        initListeners();

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound widgets once the view hierarchy is destroyed; a later onCreateView
        // binds a fresh set.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // initListeners registers no listener on ivMenu, so clicks reaching here come from the
        // other four widgets, and of those only the sweep button starts an action.
        switch (v.getId()){
            case R.id.bt_manual_connec:
                break;
            case R.id.bt_sweep_connec:
                // The decoded string handed to OnReceiveDecodeResult is not used by this callback.
                QrScan.getInstance().launchScan(hostContext, new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context context, String result) {
                    }
                });
                break;
            case R.id.iv_menu:
                break;
            case R.id.tv_support:
                break;
            default:
                break;
        }
    }
}
