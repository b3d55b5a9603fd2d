/*
 * Edits the PPPoE (ADSL) settings of a WAN port and, when InternetSettingNewActivity asks, returns
 * an updated WanPortCfg. onActivityCreated reads the stored config, the previous mode and an index
 * from the arguments, then installs filters and watchers. It fills the fields through setData,
 * which also picks which MTU field and advanced block to show based on the plugin language. Edits
 * to the account, password, server or service field run isBtnEnable, which tells the activity
 * whether saving is allowed. getSubmitData reads the fields back and checks the MTU range. It
 * returns the config with mode 2 and a new AdslCfg, or null when the MTU is rejected.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.pppoeFragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.util.LogUtil;

public class MeshPPPoeFragment extends BaseFragment implements InternetSettingNewActivity.GetFragmentData {
    @BindView(R.id.et_pppoe_account)
    com.obrelor.old.router.view.CleanableEditText etPppoeAccount;
    @BindView(R.id.et_pppoe_pass)
    DisplayPasswordEditText etPppoePass;
    @BindView(R.id.et_pppoe_server_name)
    CleanableEditText etServerName;
    @BindView(R.id.et_pppoe_service_name)
    CleanableEditText etServiceName;
    @BindView(R.id.advance_item_layout)
    LinearLayout advanceItem;
    @BindView(R.id.advance_layout)
    RelativeLayout advanceLayout;
    @BindView(R.id.iv_advance)
    ImageView mIvAdvance;
    /**
     * 获取的原始的消息
     */
    private com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanPortCfg mWanPortCfg;

    /**
     * Set in onActivityCreated. isBtnEnable checks it for null before use.
     */
    private InternetSettingNewActivity activity;
    /**
     * mLan is compared with ZH, TW and RU to choose the second MTU field in setData, getSubmitData
     * and isBtnEnable.
     */
    private final String ZH = "zh";
    private final String TW = "tw";
    private final String EN = "en";
    private final String RU = "ru";
    private final String UK = "uk";

    private final String MODE = "mode";

    /**
     * Working copies of the form values. setData fills them from the stored config, and
     * getSubmitData overwrites them from the fields.
     */
    private String mName = "";
    private String mPass = "";
    private String mLan = "";
    private String mtu = "";
    private String mServer = "";
    private String mService = "";
    /**
     * PPPoE mode number written into every WanPortCfg this fragment returns. Comparing it with
     * mLastMode decides whether DNS is reset.
     */
    private final int mode = 2;
    /**
     * Mode the port had before, taken from the arguments. It stays -1 until initView reads it.
     */
    private int mLastMode = -1;
    /**
     * True means the next tap on advance_layout expands the advanced block.
     */
    private boolean isExpand = true;
    /**
     * Set when the stored AdslCfg has no MTU. In that case only the account and password gate
     * saving.
     */
    private boolean isOld = false;
    /**
     * Index handed back to the activity with every save-button update.
     */
    private int idx = -1;

    @BindView(R.id.pppoe_russia_mtu_layout)
    RelativeLayout pppoeRussiaMtuLayout;
    /**
     * MTU field inside pppoe_russia_mtu_layout, used when mLan is ZH, TW or RU. etPppoeMtu is used
     * for every other language.
     */
    @BindView(R.id.et_pppoe_mtu2)
    CleanableEditText etPppoeMtu2;

    @BindView(R.id.et_pppoe_mtu)
    CleanableEditText etPppoeMtu;

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_pppoe_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be InternetSettingNewActivity; any other host throws
        // ClassCastException.
        activity = (InternetSettingNewActivity) getActivity();
        initView();
    }

    private void initView() {

        Bundle arguments = getArguments();
        // The arguments must exist. getInt returns 0 for a missing mode or idx key.
        mWanPortCfg = (com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanPortCfg) arguments.getSerializable("DATA");
        mLastMode = arguments.getInt("mode");
        idx = arguments.getInt("idx");

        mLan = Utils.getLanguageForPlugin();

        LogUtil.i(TAG, "--------" + mLan);

        etPppoeAccount.addTextChangedListener(new Utils.EditChangedListener(128));
        // setFilters replaces the whole filter array, so filterASCII becomes the only InputFilter
        // on the account and password fields.
        etPppoeAccount.setFilters(new InputFilter[]{filterASCII});

        etPppoePass.addTextChangedListener(new Utils.EditChangedListener(128));
        etPppoePass.setTypeface(Typeface.DEFAULT);
        etPppoePass.setFilters(new InputFilter[]{filterASCII});
        if (Build.VERSION.SDK_INT >= 11) {
            RotateAnimation animation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            // fillAfter keeps the arrow at 0 degrees after the 200 ms turn. onClick later sets the
            // rotation directly.
            animation.setFillAfter(true);
            mIvAdvance.setAnimation(animation);
        }


        // setData runs before the server and service watchers below are added, so prefilled values
        // skip their trimming.
        setData(mWanPortCfg);

        etServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = Utils.editTextFilter(64, s.toString());
                // Deletes from the index Utils.editTextFilter returns to the end. Editing the
                // Editable here fires this watcher again with the shorter text.
                s.delete(num, s.length());
                String str = etServerName.getText().toString();
                // If Utils.isChinese matches, the whole field is cleared, not just some
                // characters. Spaces are then stripped, so "my isp" becomes "myisp".
                String filterChinese = filterChinese(str);
                String trim = filterChinese.replaceAll(" ", "");
                // setText fires this watcher again. The equality check is what ends that loop once
                // the text is already clean.
                if (!str.equals(trim)) {
                    etServerName.setText(trim);
                }

            }
        });

        etServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cut, clear and space-strip rules as the server field.
                int num = Utils.editTextFilter(64, s.toString());
                s.delete(num, s.length());
                String str = etServiceName.getText().toString();
                String filterChinese = filterChinese(str);
                String trim = filterChinese.replaceAll(" ", "");
                if (!str.equals(trim)) {
                    etServiceName.setText(trim);
                }

            }
        });

    }

    /**
     * Returns either the whole string or an empty one, never part of it.
     */
    private String filterChinese(String str) {
        if (Utils.isChinese(str))
            return "";
        return str;
    }


    private void setData(com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanPortCfg data) {
        // With no config or no adsl part, the fields stay empty and isOld stays false, so the MTU
        // field still gates saving.
        if (data == null) {
            return;
        }
        com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.AdslCfg adsl = data.getAdsl();
        if (adsl == null) {
            return;
        }

        mName = adsl.getUname();
        mPass = adsl.getPasswd();

        etPppoeAccount.setText(mName);
        etPppoePass.setText(mPass);

        // Only a stored adsl with an MTU supplies the MTU and the service and server names. Both
        // MTU fields receive the same value.
        if (adsl.hasMtu()) {
            mtu = adsl.getMtu() + "";
            mService = adsl.getServiceName();
            mServer = adsl.getServerName();

            etPppoeMtu.setText(mtu);
            etPppoeMtu2.setText(mtu);
            etServiceName.setText(mService);
            etServerName.setText(mServer);

            // zh, tw and ru show only the second MTU field and hide the advanced block. Server and
            // service names are prefilled for all languages.
            switch (mLan) {
                case ZH:
                case TW:
                case RU:
                    advanceLayout.setVisibility(View.GONE);
                    pppoeRussiaMtuLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    advanceLayout.setVisibility(View.VISIBLE);
                    pppoeRussiaMtuLayout.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With no MTU, both the MTU row and the advanced block are hidden. isOld then limits
            // isBtnEnable to the account and password.
            isOld = true;
            pppoeRussiaMtuLayout.setVisibility(View.GONE);
            advanceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanPortCfg getSubmitData() {
        Utils.hideSofe(getActivity());
        mName = etPppoeAccount.getText().toString();
        mPass = etPppoePass.getText().toString();
        mServer = etServerName.getText().toString();
        mService = etServiceName.getText().toString();


        // The MTU is read and checked only when the stored config has one, matching the form
        // setData chose.
        if (mWanPortCfg.getAdsl().hasMtu()) {
            if (mLan.equals(ZH) || mLan.equals(TW) || mLan.equals(RU)) {
                mtu = etPppoeMtu2.getText().toString();
            } else {
                mtu = etPppoeMtu.getText().toString();
            }

            // The accepted range is 576 to 1492 inclusive. 1492 passes, while 1493 or an empty
            // field shows the tip toast and yields null, meaning no config is produced.
            if (TextUtils.isEmpty(mtu) || Integer.valueOf(mtu) < 576 || Integer.valueOf(mtu) > 1492) {
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
                return null;
            }
        }

        // A fresh builder, so any AdslCfg field not set below is dropped instead of being carried
        // over from the stored one.
        com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.AdslCfg.Builder builder = com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.AdslCfg.newBuilder();
        // On a mode change, DNS is set to automatic with empty servers. Otherwise the new AdslCfg
        // carries over the DNS of the stored adsl, if it has one.
        if (mLastMode != mode) {
            com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanDnsCfg dns = com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanDnsCfg.newBuilder()
                    .setAutomic(true)
                    .setDns1("")
                    .setDns2("")
                    .build();
            builder.setUname(mName)
                    .setPasswd(mPass)
                    .setDns(dns)
                    .setServerName(mServer)
                    .setServiceName(mService);

            if (mWanPortCfg.getAdsl().hasMtu()) {
                // mtu was range-checked above under this same hasMtu condition.
                builder.setMtu(Integer.valueOf(mtu));
            }
        } else {
            builder.setUname(mName)
                    .setPasswd(mPass)
                    .setServerName(mServer)
                    .setServiceName(mService);
            if (mWanPortCfg.getAdsl().hasDns()) {
                builder.setDns(mWanPortCfg.getAdsl().getDns());
            }

            if (mWanPortCfg.getAdsl().hasMtu()) {
                builder.setMtu(Integer.valueOf(mtu));
            }
        }

        com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.AdslCfg adslCfg = builder.build();
        // toBuilder keeps every other WanPortCfg field and replaces only mode and adsl. For
        // example, a port stored in mode 1 comes back in mode 2.
        return mWanPortCfg.toBuilder()
                .setMode(mode)
                .setAdsl(adslCfg)
                .build();
    }

    @OnClick({R.id.advance_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advance_layout:
                // isExpand starts true, so the first tap shows advanceItem with the arrow at 180
                // degrees and the next tap hides it again at 0.
                if (isExpand) {
                    mIvAdvance.setRotation(180);
                    advanceItem.setVisibility(View.VISIBLE);
                } else {
                    mIvAdvance.setRotation(0);
                    advanceItem.setVisibility(View.GONE);
                }
                isExpand = !isExpand;
                break;
        }
    }

    /**
     * The MTU fields are not listed here, so typing in them does not re-check the save button.
     */
    @OnTextChanged(value = {R.id.et_pppoe_service_name, R.id.et_pppoe_server_name,
            R.id.et_pppoe_account, R.id.et_pppoe_pass}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        isBtnEnable();
    }

    InputFilter filterPPPoE = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.editTextFilter(128, source, start, end, dest);

        }
    };
    /**
     * Only the newly inserted range source[start, end) goes through Utils.filterASCII. dest is not
     * examined.
     */
    InputFilter filterASCII = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The returned text replaces the inserted text.
            return Utils.filterASCII(source.subSequence(start, end).toString());

        }
    };

    /**
     * Only checks that the shown fields are non-empty, not that the MTU is in range. The result
     * goes to the activity together with idx.
     */
    private void isBtnEnable() {

        boolean isPost = false;

        if (isOld) {
            isPost = !TextUtils.isEmpty(etPppoeAccount.getText()) && !TextUtils.isEmpty(etPppoePass.getText());
        } else {
            // Check the MTU field that is actually shown for the current language
            switch (mLan) {
                case ZH:
                case TW:
                case RU:
                    isPost = !TextUtils.isEmpty(etPppoeAccount.getText())
                            && !TextUtils.isEmpty(etPppoePass.getText())
                            && !TextUtils.isEmpty(etPppoeMtu2.getText());
                    break;
                default:
                    isPost = !TextUtils.isEmpty(etPppoeAccount.getText())
                            && !TextUtils.isEmpty(etPppoePass.getText())
                            && !TextUtils.isEmpty(etPppoeMtu.getText());
                    break;
            }
        }

        // Guards calls made before onActivityCreated has assigned activity.
        if (activity != null) {
            activity.isSaveBtnEnable(isPost, idx);
        }
    }
}
