/*
 * Shows an error page that fills its message with the bridge tip text and the name of the current
 * Wi-Fi mode. The base class inflates the view, it is bound here, and the title and button are
 * hidden. The shared router info from NetWorkUtils picks which mode name is shown, and
 * onDestroyView makes the title and button visible again.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;
import com.obrelor.router.network.net.NetWorkUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.LogUtil;

public class ConnectErrorBridgeFragment extends BaseFragment {

    @BindView(R.id.set_guide_error_image)
    ImageView mErrorImage;
    @BindView(R.id.set_guide_error_tv_title)
    TextView mTitle;
    @BindView(R.id.set_guide_error_tv_content)
    TextView mContent;
    @BindView(R.id.set_guide_error_btn)
    Button mBtn;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_set_guide_err_set_error;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        mErrorImage.setImageResource(R.mipmap.ic_error_exclamation_mark);
        // INVISIBLE hides the title and button but keeps their space in the layout.
        mTitle.setVisibility(View.INVISIBLE);
        mBtn.setVisibility(View.INVISIBLE);
        String[] modeArray = mContext.getResources().getStringArray(R.array.wifi_mode);
        int mode;
        // When dev_mode is 1, index 0 of the wifi_mode array is used. Otherwise wifi_mode from the
        // shared base info is the index, so a wifi_mode of 2 shows modeArray[2].
        if (NetWorkUtils.getInstence().getBaseInfo().dev_mode == 1) {
            mode = 0;
        } else {
            mode = NetWorkUtils.getInstence().getBaseInfo().wifi_mode;
        }

        LogUtil.e("ap", getString(R.string.bridge_content_bridgetip, modeArray[mode]) + mode);
        mContent.setText(getString(R.string.bridge_content_bridgetip, modeArray[mode]));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes the hiding from onCreateView before the base teardown runs.
        mTitle.setVisibility(View.VISIBLE);
        mBtn.setVisibility(View.VISIBLE);
        super.onDestroyView();
    }
}
