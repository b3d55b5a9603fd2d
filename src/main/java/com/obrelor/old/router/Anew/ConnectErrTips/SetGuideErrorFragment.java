/*
 * Error page of the setup guide: one of four error types picks the icon, title, message and button
 * of a fixed layout, and the button leads to a matching screen. The type comes from the
 * constructor or setErrtype and survives recreation through onSaveInstanceState. onActivityCreated
 * restores it only while the field is still null, then fills the views and sets the click handler.
 * The Wi-Fi message uses the saved ssid and Constants.HAS_5G, which UnloginRouterFragment sets
 * from the number of Wi-Fi entries the router reports.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

/**
 * 配置导过程中出错页面
 */
@SuppressLint("ValidFragment")
public class SetGuideErrorFragment extends BaseFragment {

    @BindView(R.id.set_guide_error_image)
    ImageView mErrorImage;

    @BindView(R.id.set_guide_error_tv_title)
    TextView mTitle;

    @BindView(R.id.set_guide_error_tv_content)
    TextView mContent;

    @BindView(R.id.set_guide_error_btn)
    Button mBtn;

    /**
     * The chosen error; it stays null after the no-arg constructor until it is restored from saved
     * state or set.
     */
    private ERRTYPE errtype;

    /**
     * Bundle key under which errtype is stored as a Serializable, which every Java enum is.
     */
    private static final String KEY_ERRTYPE = "errtype";

    //没有远程响应
    //验证失败
    //WiFi断网
    //无WAN网络
    public enum ERRTYPE {
        NO_REMOTE_RESPONSE, VALIDATION_FAILS, WIFI_BREAK, NO_WAN
    }

    public SetGuideErrorFragment(ERRTYPE errtype) {
        this.errtype = errtype;
    }

    public ERRTYPE getErrtype() {
        return errtype;
    }

    public void setErrtype(ERRTYPE errtype) {
        this.errtype = errtype;
    }

    /**
     * Android recreates fragments through a public no-arg constructor; errtype then comes from the
     * saved bundle.
     */
    public SetGuideErrorFragment() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_set_guide_err_set_error;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_ERRTYPE, errtype);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A type that is already set wins; the saved value fills in only after recreation.
        if (errtype == null && savedInstanceState != null) {
            errtype = (ERRTYPE) savedInstanceState.getSerializable(KEY_ERRTYPE);
        }

        switch (errtype) {
            case NO_REMOTE_RESPONSE:
                mErrorImage.setImageResource(R.mipmap.ic_error_exclamation_mark);
                mTitle.setText(R.string.router_help_no_response);
                mContent.setText(R.string.guideerr_content_server_no_response);
                mBtn.setText(R.string.common_retype);
                break;
            case VALIDATION_FAILS:
                mErrorImage.setImageResource(R.mipmap.ic_error_exclamation_mark);
                mTitle.setText(R.string.router_guide_error_auth_failed_title);
                mContent.setText(R.string.error_internet_mismatch_acc_pwd_tip_android);
                mBtn.setText(R.string.common_retype);
                break;
            case WIFI_BREAK:
                mErrorImage.setImageResource(R.mipmap.ic_error_wifi_off);
                mTitle.setText(R.string.wifi_disconnected_android);
                String content;
                // With HAS_5G the message names both networks, e.g. ssid Home gives Home and
                // Home_5G; otherwise it names only the single saved ssid.
                if (Constants.HAS_5G) {
                    content = getString(R.string.wifi_reconnect_two_band_android, SharedPreferencesUtils.getSharedPrefrences("wifi", "ssid"), SharedPreferencesUtils.getSharedPrefrences("wifi", "ssid") + "_5G");
                } else {
                    content = getString(R.string.wifi_reconnect_24g_android, SharedPreferencesUtils.getSharedPrefrences("wifi", "ssid"));
                }
                mContent.setText(content);

                mBtn.setText(R.string.common_connect_btn_text_android);
                break;
            case NO_WAN:
                mErrorImage.setImageResource(R.mipmap.setting_guide_icon_no_wan);
                mTitle.setText(R.string.router_guide_wan_cable);
                mContent.setText(R.string.guideerr_content_nowan);
                // A missing WAN cable has no action here, so the button is hidden.
                mBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Both account errors open InternetSettingsActivity to re-enter the settings; a
                // Wi-Fi loss opens the system Wi-Fi settings screen.
                switch (errtype) {
                    case NO_REMOTE_RESPONSE:
                        intent.setClass(getActivity(), InternetSettingsActivity.class);
                        break;
                    case VALIDATION_FAILS:
                        intent.setClass(getActivity(), InternetSettingsActivity.class);
                        break;
                    case WIFI_BREAK:
                        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });
    }
}
