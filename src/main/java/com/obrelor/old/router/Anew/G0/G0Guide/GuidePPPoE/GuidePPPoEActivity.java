/*
 * Collects PPPoE account details in a setup guide and sends them to the router as a WAN
 * configuration. On creation it asks the presenter for the current WAN config. The reply,
 * showWanPortCfg, decides from whether an MTU is present whether the router is treated as old, and
 * the UI language decides which advanced and MTU fields are shown. Edits to the account, password
 * and MTU fields re-evaluate the Next button. Next builds a Wan.WanCfg and hands it to the
 * presenter. The presenter's callbacks then show an error, open troubleshooting, or move on to the
 * WiFi step, each clearing the resubmit guard.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuidePPPoEActivity extends BaseActivity<GuidePPPoEContract.guidePPPoEPresenter> implements GuidePPPoEContract.guidePPPoEView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Mode value written into WanPortCfg.setMode for the PPPoE port built in submitData.
     */
    private final int ADLS = 2;
    private int start = 0;
    private int end = 0;

    @BindView(R.id.mesh_guide_adsl_account)
    CleanableEditText mAccout;
    @BindView(R.id.mesh_guide_adsl_pwd)
    DisplayPasswordEditText mPwd;
    @BindView(R.id.setting_guide_next_btn)
    Button mNextBtn;

    @BindView(R.id.advance_layout)
    RelativeLayout mAdvaceLayout;

    @BindView(R.id.iv_advance)
    ImageView mIvAdvance;
    @BindView(R.id.advance_item_layout)
    LinearLayout mAdvaceItem;

    @BindView(R.id.et_pppoe_server_name)
    CleanableEditText etPppoeServerName;
    @BindView(R.id.et_pppoe_service_name)
    CleanableEditText etPppoeServiceName;
    @BindView(R.id.et_pppoe_mtu)
    CleanableEditText etPppoeMtu;
    @BindView(R.id.et_pppoe_mtu2)
    CleanableEditText etPppoeMtu2;
    @BindView(R.id.setting_guide_other_mode)
    TextView mOtherMode;

    @BindView(R.id.mesh_guide_adsl_error)
    TextView mAdslError;
    @BindView(R.id.pppoe_tips)
    TextView mTips;
    @BindView(R.id.pppoe_russia_mtu_layout)
    RelativeLayout pppoeRussiaMtuLayout;

    /**
     * While true, the next tap on the advanced row expands it, so the first tap shows the items
     * and rotates the arrow to 180.
     */
    private boolean isExpand = true; //高级配置 点击之后显示  再次点击隐藏。
    /**
     * Decided only in showWanPortCfg; until the router replies it stays false, so the button rules
     * for newer routers apply.
     */
    private boolean isOld = false; //是否是旧版本
    /**
     * Guard against duplicate submissions: cleared before submitData runs and set back on
     * validation failure, navigation, and every presenter result callback.
     */
    private boolean mDoubleCheck = true;

    /**
     * Codes compared against mLan to pick layout, button rules and which MTU field is read; any
     * other code falls into the default branches.
     */
    private final String ZH = "zh";
    private final String TW = "tw";
    private final String EN = "en";
    private final String RU = "ru";
    private final String UK = "uk";

    private String tip = "";
    private String clickString = "";
    private String mLan = "";

    private String mtu = "";
    private String mService = "";
    private String mServer = "";
    /**
     * From the launching intent's "hand" extra; when true the screen acts as a manually chosen
     * mode, enabling back navigation and hiding the other-mode link.
     */
    private boolean hand;
    private String password;
    private String name;
    /**
     * Built fresh on each submission; held in fields only so the last sent config stays reachable.
     */
    private Wan.AdslCfg adslCfg;
    private Wan.WanDnsCfg dns;
    private Wan.WanPortCfg wanPortCfg;
    private Wan.WanCfg mWanCfg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_adsl);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        mLan = Utils.getLanguageForPlugin();
        // Account and password each get the shared 128-length change listener.
        mPwd.addTextChangedListener(new Utils.EditChangedListener(128));
        mPwd.setTypeface(Typeface.DEFAULT);
        mAccout.addTextChangedListener(new Utils.EditChangedListener(128));

        // Initial arrow animation from -180 to 0 degrees, kept at its end state; later toggles set
        // rotation directly in onClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            mIvAdvance.setAnimation(rotateAnimation);
        }

        hand = getIntent().getBooleanExtra("hand", false);
        // The view's layout is finished only when the reply reaches showWanPortCfg, which calls
        // initView or hides the advanced parts.
        presenter.getWanCfg();

        etPppoeServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts the text from the index Utils.editTextFilter returns for limit 64 through
                // the end, then strips spaces and clears Chinese input.
                editable.delete(Utils.editTextFilter(64, editable.toString()), editable.length());
                String text = etPppoeServerName.getText().toString();
                String str = filterChinese(text).replaceAll(" ", "");
                // setText fires this watcher again, so it is called only when filtering changed
                // something; otherwise the watcher would recurse without end.
                if (!text.equals(str))
                    etPppoeServerName.setText(str);
            }
        });
        etPppoeServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.delete(Utils.editTextFilter(64, editable.toString()), editable.length());
                String text = etPppoeServiceName.getText().toString();
                String str = filterChinese(text).replaceAll(" ", "");
                if (!text.equals(str))
                    etPppoeServiceName.setText(str);
            }
        });
    }

    /**
     * Called only for newer routers. zh/tw hide all advanced and MTU fields, ru shows only the
     * second MTU field and hides the other-mode link, and every other language shows the advanced
     * row and other-mode link. The hand flag then overrides title and tip.
     */
    private void initView() {
        switch (mLan) {
            case TW:
            case ZH:
                mAdvaceLayout.setVisibility(View.GONE);
                mAdvaceItem.setVisibility(View.GONE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                break;
            case RU:
                mOtherMode.setVisibility(View.GONE);
                mAdvaceLayout.setVisibility(View.GONE);
                mAdvaceItem.setVisibility(View.GONE);
                pppoeRussiaMtuLayout.setVisibility(View.VISIBLE);
                break;
            default:
                mOtherMode.setVisibility(View.VISIBLE);
                mAdvaceLayout.setVisibility(View.VISIBLE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                break;
        }
        if (hand) {
            headerTitle.setText(R.string.internet_type_adsl);
            mTips.setText(R.string.router_guide_adsl_desc_android);
            mOtherMode.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        }else {
            headerTitle.setText(R.string.common_internet_title);
            mTips.setText(R.string.mesh_guide_pppoe_auto_tip_android);
        }
    }

    /**
     * Drops the whole string, not single characters, whenever Utils.isChinese reports true.
     */
    private String filterChinese(String text) {
        return Utils.isChinese(text) ? "" : text;
    }

    //输入框 字符设置 完之后 判断 next 键的状态。
    private void isBtnEnable() {
        // Example: on a new router with mLan "ru", account "a" and password "b" but an empty
        // etPppoeMtu2 leave the button disabled. Old routers and zh/tw need only account and
        // password.
        boolean btnState;
        if (isOld) { //  老版本的 路由器
            btnState = (!TextUtils.isEmpty(mAccout.getText().toString()) && !TextUtils.isEmpty(mPwd.getText().toString()));
        } else { //高级版本的  路由器
            if (mLan.equals(ZH) || mLan.equals(TW)) {
                btnState = (!TextUtils.isEmpty(mAccout.getText().toString()) && !TextUtils.isEmpty(mPwd.getText().toString()));
            } else if (mLan.equals(RU)) {
                btnState = (!TextUtils.isEmpty(mAccout.getText().toString()) && !TextUtils.isEmpty(mPwd.getText().toString()) && !TextUtils.isEmpty(etPppoeMtu2.getText()));
            } else {
                btnState = (!TextUtils.isEmpty(mAccout.getText().toString()) && !TextUtils.isEmpty(mPwd.getText().toString()) && !TextUtils.isEmpty(etPppoeMtu.getText()));
            }
        }
        if (btnState) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    /**
     * The server and service name fields are not listed, so they never affect the Next button.
     */
    @OnTextChanged(value = {R.id.mesh_guide_adsl_account, R.id.mesh_guide_adsl_pwd, R.id.et_pppoe_mtu, R.id.et_pppoe_mtu2}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        isBtnEnable();
    }

    @OnClick({R.id.advance_layout, R.id.btn_back, R.id.setting_guide_next_btn, R.id.setting_guide_other_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            //弹出高级配置 内容
            case R.id.advance_layout:
                // Uses isExpand before flipping it, so the rotation and visibility always match
                // the state the tap is moving into.
                mIvAdvance.setRotation(isExpand ? 180 : 0);
                mAdvaceItem.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                isExpand = !isExpand;
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                // Ignores taps while a submission is pending, until a callback or validation
                // failure sets the guard back.
                if (mDoubleCheck) {
                    mDoubleCheck = false;
                    submitData();
                }
                break;
            case R.id.setting_guide_other_mode:
                toNextActivity(GuideChooseNetActivity.class);
                break;
        }
    }

    /**
     * Reads the form, checks MTU where needed, and nests DNS into AdslCfg, AdslCfg into WanPortCfg
     * index 0, and WanPortCfg into WanCfg. It then sends the result and shows a waiting popup that
     * the presenter's callbacks later hide.
     */
    public void submitData() {
        name = mAccout.getText().toString();
        password = mPwd.getText().toString();
        mServer = etPppoeServerName.getText().toString();
        mService = etPppoeServiceName.getText().toString();
        if (mLan.equals(RU)) {
            // Russian layout keeps its MTU in a separate field, so the value is taken from
            // whichever one was visible.
            mtu = etPppoeMtu2.getText().toString();
        } else {
            mtu = etPppoeMtu.getText().toString();
        }
        // Example: new router with mLan "en" gives true; an old router or "zh"/"tw" gives false,
        // and then the MTU text is never parsed.
        boolean needMtu = !isOld && !mLan.equals(ZH) && !mLan.equals(TW);
        // Accepts 576 through 1492 inclusive; 1500 shows the tip, re-arms the guard and stops
        // before anything is sent.
        if (needMtu && (Integer.valueOf(mtu) < 576 || Integer.valueOf(mtu) > 1492)) {
            CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
            mDoubleCheck = true;
            return;
        }

        // DNS is always sent as automatic with both server strings empty.
        dns = Wan.WanDnsCfg.newBuilder().setDns1("").setDns2("").setAutomic(true).build();
        // zh/tw and old routers send no MTU, server name or service name.
        if (!needMtu) {
            adslCfg = Wan.AdslCfg.newBuilder().setUname(name)
                    .setPasswd(password)
                    .setDns(dns)
                    .build();
        } else {
            adslCfg = Wan.AdslCfg.newBuilder().setMtu(Integer.valueOf(mtu))
                    .setUname(name)
                    .setPasswd(password)
                    .setDns(dns)
                    .setServerName(mServer)
                    .setServiceName(mService)
                    .build();
        }
        wanPortCfg = Wan.WanPortCfg.newBuilder().setMode(ADLS)
                .setIdx(0)
                .setAdsl(adslCfg)
                .build();
        // Timestamp is the current wall-clock time in milliseconds when the config is built.
        mWanCfg = Wan.WanCfg.newBuilder()
                .addWan(wanPortCfg)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.setWanCfg(mWanCfg);
        // Shown after handing the config to the presenter; showAccountError, hidePopWindow and
        // showNextStep close it.
        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.mesh_guide_connecting_network_wait_android);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    protected void initPresenter() {
        presenter = new GuidePPPoEPresenter(this);
    }

    /**
     * Re-arms the guard because leaving the screen ends any pending submission. Every target
     * receives type "pppoe" in its extras.
     */
    @Override
    public void toNextActivity(Class Activity) {
        mDoubleCheck = true;
        Intent intent = new Intent(this, Activity);
        intent.putExtra("type", "pppoe");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void setPresenter(GuidePPPoEContract.guidePPPoEPresenter persenter) {

    }

    @Override
    public void showWanPortCfg(Wan.WanPortCfg wanPortCfg) {
        if (!isFinishing()) {
            // Checks for null first, so a missing config takes the old-router branch instead of
            // failing.
            if (wanPortCfg != null && wanPortCfg.getAdsl().hasMtu()) {
                isOld = false;
                initView();
            } else {
                // Same hand-based tip and button changes as initView, repeated here because the
                // old-router branch does not call initView.
                isOld = true;
                mAdvaceItem.setVisibility(View.GONE);
                mAdvaceLayout.setVisibility(View.GONE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                if (hand) {
                    mTips.setText(R.string.router_guide_adsl_desc_android);
                    mOtherMode.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);
                }else {
                    mTips.setText(R.string.mesh_guide_pppoe_auto_tip_android);
                }
            }
        }
    }

    @Override
    public void showTroubleType(int errcode, int networkret) {
        if (!isFinishing()) {
            mDoubleCheck = true;
            mAdslError.setVisibility(View.GONE); //关闭错误提示
            Intent intent = new Intent(mContext, TroubleShootingActivity.class);
            intent.putExtra("MODE", 2); //pppoe 模式
            intent.putExtra("ERROR_CODE", errcode);
            intent.putExtra("CONN_CODE", networkret);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void showAccountError() {
        if (!isFinishing()) {
            mDoubleCheck = true;
            PopUtil.hideSavePop();
            mAdslError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNextStep() {
        if (!isFinishing()) {
            mDoubleCheck = true;
            mAdslError.setVisibility(View.GONE);
            PopUtil.hideSavePop(true, R.string.mesh_connect_success_tip);
            startActivity(new Intent(mContext, GuideWiFiActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void hidePopWindow() {
        if (!isFinishing()) {
            mDoubleCheck = true;
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void onBackPressed() {
        if (hand)
            super.onBackPressed();
        else CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }
}
