/*
 * Runs the PPPoE step of the mesh setup guide: it collects account, password and, depending on
 * language and on what the router reports, an MTU with server and service names, then hands them
 * to the presenter as a WAN configuration. onCreate binds views and runs initViews, which reads
 * the language and the "hand" extra before requesting the WAN port configuration.
 * onWanPortCfgLoaded then sets mtuMissing and picks the layout, and edits re-run
 * updateNextButtonState. Presenter callbacks hide the save popup, re-arm canSubmit and show an
 * inline error or move on.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Title: 向导配置-ADSL
 */
public class GuidePPPoEActivity extends BaseActivity<GuidePPPoEContract.Presenter> implements GuidePPPoEContract.View {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.mesh_guide_adsl_account)
    CleanableEditText mAccout;
    @Bind(R.id.mesh_guide_adsl_pwd)
    DisplayPasswordEditText mPwd;
    @Bind(R.id.setting_guide_other_mode)
    TextView mOtherMode;
    @Bind(R.id.setting_guide_other_mode2)
    TextView mOtherMode2;
    @Bind(R.id.pppoe_tips)
    TextView  mTips;
    @Bind(R.id.mesh_guide_adsl_error)
    RelativeLayout mAdslError;
    @Bind(R.id.advance_layout)
    RelativeLayout mAdvaceLayout;

    @Bind(R.id.advance_item_layout)
    LinearLayout mAdvaceItem;

    @Bind(R.id.iv_advance)
    ImageView mIvAdvance;

    @Bind(R.id.et_pppoe_mtu2)
    CleanableEditText etPppoeMtu2;
    @Bind(R.id.pppoe_russia_mtu_layout)
    RelativeLayout pppoeRussiaMtuLayout;
    @Bind(R.id.et_pppoe_mtu)
    CleanableEditText etPppoeMtu;
    @Bind(R.id.et_pppoe_service_name)
    CleanableEditText etPppoeServiceName;
    @Bind(R.id.et_pppoe_server_name)
    CleanableEditText etPppoeServerName;



    @Bind(R.id.setting_guide_next_btn)
    Button mNextBtn;
    private final int defaultMode = 2;

    private int highlightStart = 0;
    private int highlightEnd = 0;
    /**
     * True when the intent carries "hand" set to true. In that mode the back button shows, both
     * other-mode links hide and back navigation is allowed.
     */
    private boolean handMode;

    private MyClickText linkSpan;
    /**
     * The first tap on the advanced row sees true, so it collapses the item and turns the arrow to
     * 180 degrees.
     */
    private boolean advanceExpanded = true;
    /**
     * Set only by onWanPortCfgLoaded, to true when there is no config or its ADSL part has no MTU.
     * updateNextButtonState and submitConfig then ignore every MTU field.
     */
    private boolean mtuMissing = false;
    /**
     * Cleared by a next click. Only submitConfig's out-of-range branch, openNextActivity and the
     * presenter callbacks set it again, so if none of them runs the next button stays inert.
     */
    private boolean canSubmit = true; // 防止多次点击
    //语言变量
    private final String langZh = "zh"; //中文
    private final String langTw = "tw";//台湾语
    private final String langEn = "en";//英文
    private final String langRu = "ru";//俄语
    private final String langUk = "uk";//乌克兰

    private String otherModeText = "";
    private String otherModeClickText = "";
    /**
     * Compared only against the five lang constants above, and any other code takes the default
     * layout.
     */
    private String language = "";
    private Wan.AdslCfg adslCfg;
    private Wan.WanCfg wanCfg;
    private Wan.WanPortCfg wanPortCfg;
    private Wan.WanDnsCfg wanDnsCfg;
    private String username;
    private String password;
    private String mtuText = "";

    private String serviceName = "";
    private String serverName = "";


    /**
     * Whatever TextUtils.isEmpty treats as empty becomes "", so the watchers below never pass
     * it on unchanged.
     */
    private String blankToEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Sends every edit of the password to Utils.editTextFilter with a limit of 128. As InputFilter
     * defines, whatever it returns replaces the inserted text.
     */
    InputFilter passwordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.editTextFilter(128, source, start, end, dest);
        }
    };


    /**
     * 初始化View
     */
    private void initViews() {
        // Save and back start hidden, and hand mode shows back again later in
        // updateLayoutByLanguage or onWanPortCfgLoaded.
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // language is read before the WAN request below, so the layout callback and submitConfig
        // find it already set.
        language = Utils.getLanguageForPlugin();
        mPwd.setFilters(new InputFilter[]{passwordFilter});
        mPwd.setTypeface(Typeface.DEFAULT);
        mAccout.addTextChangedListener(new Utils.EditChangedListener(128));
        // The arrow animation turns from -180 to 0 degrees around the image centre over 200 ms,
        // and fillAfter keeps its end state.
        if (Build.VERSION.SDK_INT >= 11) {
            RotateAnimation rotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            mIvAdvance.setAnimation(rotate);
        }
        handMode = getIntent().getBooleanExtra("hand", false);
        // Starts the WAN port query. Its result arrives in onWanPortCfgLoaded, the only place that
        // sets mtuMissing and chooses which sections are visible.
        presenter.loadWanPortCfg();
        etPppoeServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text from the index Utils.editTextFilter returns for a limit of 64 to
                // the end, then removes every space. setText re-enters this watcher, but the
                // second pass finds nothing to change, which ends the recursion. Example: "ab c"
                // becomes "abc".
                s.delete(Utils.editTextFilter(64, s.toString()), s.length());
                String s1 = etPppoeServerName.getText().toString();
                // s is the field's own Editable, so getText here already reflects the cut above.
                String newS1 = blankToEmpty(s1).replaceAll(" ", "");
                if (!s1.equals(newS1)) {
                    etPppoeServerName.setText(newS1);
                }
            }
        });
        etPppoeServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the server name field: cut at the limit of 64, then drop spaces.
                s.delete(Utils.editTextFilter(64, s.toString()), s.length());
                String s1 = etPppoeServiceName.getText().toString();
                String newS1 = blankToEmpty(s1).replaceAll(" ", "");
                if (!s1.equals(newS1)) {
                    etPppoeServiceName.setText(newS1);
                }
            }
        });
        // Sets only texts and spans, so it does not depend on the WAN result requested above.
        setupOtherModeLink();
    }

    /**
     * Runs only when the router reports an MTU. zh and tw show the second link and no MTU input.
     * ru shows the second link and the layout read through etPppoeMtu2. en, uk and any other code
     * show the first link and the advanced row, and the advanced item keeps its current
     * visibility.
     */
    private void updateLayoutByLanguage() {
        switch (language) {
            case langZh:
            case langTw:
                mOtherMode.setVisibility(View.GONE);
                mOtherMode2.setVisibility(View.VISIBLE);
                mAdvaceLayout.setVisibility(View.GONE);
                mAdvaceItem.setVisibility(View.GONE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                break;
            case langEn:
            case langUk:
                mOtherMode2.setVisibility(View.GONE);
                mOtherMode.setVisibility(View.VISIBLE);
                mAdvaceLayout.setVisibility(View.VISIBLE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                break;
            case langRu:
                mOtherMode.setVisibility(View.GONE);
                mOtherMode2.setVisibility(View.VISIBLE);
                mAdvaceLayout.setVisibility(View.GONE);
                mAdvaceItem.setVisibility(View.GONE);
                pppoeRussiaMtuLayout.setVisibility(View.VISIBLE);
                break;
            default:
                mOtherMode2.setVisibility(View.GONE);
                mOtherMode.setVisibility(View.VISIBLE);
                mAdvaceLayout.setVisibility(View.VISIBLE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                break;
        }
        // Hand mode applies after the switch, so both links hide and back shows whatever case ran.
        if (handMode) {
            headerTitle.setText(R.string.internetinfo_text_adls);
            mTips.setText(R.string.mesh_setting_guide_choose_net_adsl_detail);
            mOtherMode.setVisibility(View.GONE);
            mOtherMode2.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            headerTitle.setText(R.string.mesh_internet_setting);
            mTips.setText(R.string.mesh_guide_adsl_title);
        }
    }

    /**
     * 更新输入框的状态
     */
    private void updateNextButtonState() {
        // Example: with an MTU known, language en, account "a", password "b" and etPppoeMtu empty,
        // the button stays disabled. The same input under zh enables it, because zh and tw never
        // require an MTU. ru checks etPppoeMtu2 instead.
        boolean enable;
        if (mtuMissing) {
            // MTU 未显示时：只校验账号和密码
            enable = !TextUtils.isEmpty(mAccout.getText().toString())
                    && !TextUtils.isEmpty(mPwd.getText().toString());
        } else {
            // MTU 已显示
            if (language.equals(langZh) || language.equals(langTw)) {
                enable = !TextUtils.isEmpty(mAccout.getText().toString())
                        && !TextUtils.isEmpty(mPwd.getText().toString());
            } else if (!language.equals(langRu)) {
                enable = !TextUtils.isEmpty(mAccout.getText().toString())
                        && !TextUtils.isEmpty(mPwd.getText().toString())
                        && !TextUtils.isEmpty(etPppoeMtu.getText());
            } else {
                enable = !TextUtils.isEmpty(mAccout.getText().toString())
                        && !TextUtils.isEmpty(mPwd.getText().toString())
                        && !TextUtils.isEmpty(etPppoeMtu2.getText());
            }
        }
        if (enable) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    /**
     * 设置点击超链接
     */
    private void setupOtherModeLink() {
        // The link opens the network choice screen through openNextActivity, which also re-arms
        // canSubmit and passes type "pppoe".
        linkSpan = new MyClickText(context);
        linkSpan.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                openNextActivity(GuideChooseNetActivity.class);
            }
        });
        otherModeText = getResources().getString(R.string.mesh_setting_guide_other_content);
        otherModeClickText = getResources().getString(R.string.mesh_setting_guide_other_content_click);

        SpannableString dissConnectSpan = new SpannableString(otherModeText);
        // The click text must occur inside the content text. Otherwise indexOf gives -1, and
        // setSpan rejects a negative start with IndexOutOfBoundsException.
        highlightStart = otherModeText.indexOf(otherModeClickText);
        highlightEnd = highlightStart + otherModeClickText.length();
        dissConnectSpan.setSpan(linkSpan, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOtherMode.setText(dissConnectSpan);
        mOtherMode.setMovementMethod(LinkMovementMethod.getInstance());
        mOtherMode.setHighlightColor(Color.TRANSPARENT); // 去除点击后的黄色

        // Both links share one span and one listener, so whichever link is visible leads to the
        // same screen.
        mOtherMode2.setText(dissConnectSpan);
        mOtherMode2.setMovementMethod(LinkMovementMethod.getInstance());
        mOtherMode2.setHighlightColor(Color.TRANSPARENT); // 去除点击后的黄色
    }

    @Override
    protected void initPresenter() {
        presenter = new GuidePPPoEPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_adsl);
        // Binding must come before initViews, because that method uses the bound fields at once.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onBackPressed() {
        // 非手动进入时不能返回
        if (handMode) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }
    }

    @OnClick({R.id.advance_layout, R.id.setting_guide_next_btn, R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.advance_layout:
                // Example: the first tap, with advanceExpanded true, turns the arrow to 180
                // degrees, hides the item and clears the flag. The next tap sets 0 degrees and
                // shows the item again.
                mIvAdvance.setRotation(advanceExpanded ? 180f : 0);
                mAdvaceItem.setVisibility(advanceExpanded ? View.GONE : View.VISIBLE);
                advanceExpanded = !advanceExpanded;
                break;
            case R.id.setting_guide_next_btn:
                // 记录是否可以提交，防止重复提交
                if (canSubmit) {
                    canSubmit = false;
                } else {
                    // A tap while a submit is still pending stops here, and submitConfig is not
                    // reached.
                    return;
                }
                submitConfig();
                break;
        }
    }


    /**
     * 设置路由器ADSL拨号连接
     */
    public void submitConfig() {
        // Copies the inputs into members. ru reads the MTU from etPppoeMtu2 and every other
        // language reads it from etPppoeMtu.
        username = mAccout.getText().toString();
        password = mPwd.getText().toString();
        serverName = etPppoeServerName.getText().toString();
        serviceName = etPppoeServiceName.getText().toString();
        if (language.equals(langRu)) {
            mtuText = etPppoeMtu2.getText().toString();
        } else {
            mtuText = etPppoeMtu.getText().toString();
        }
        // mtuShown is false for zh, for tw, or when the router gave no MTU, and the || then skips
        // parsing. When it is true, the text must parse as an int or Integer.valueOf throws
        // NumberFormatException. Example: 1492 is accepted, 1500 goes to the toast branch.
        boolean mtuShown = !mtuMissing && !language.equals(langZh) && !language.equals(langTw);
        if (!mtuShown || (Integer.valueOf(mtuText) >= 576 && Integer.valueOf(mtuText) <= 1492)) {
            // Both branches send automatic DNS with empty server entries.
            wanDnsCfg = Wan.WanDnsCfg.newBuilder()
                    .setDns1("")
                    .setDns2("")
                    .setAutomic(true)
                    .build();
            // zh and tw, or a missing MTU, leave MTU, server name and service name unset, and the
            // MTU text is then not range-checked above.
            if (mtuShown) {
                adslCfg = Wan.AdslCfg.newBuilder()
                        .setMtu(Integer.valueOf(mtuText))
                        .setUname(username)
                        .setPasswd(password)
                        .setDns(wanDnsCfg)
                        .setServerName(serverName)
                        .setServiceName(serviceName)
                        .build();
            } else { //中文和台湾语
                adslCfg = Wan.AdslCfg.newBuilder()
                        .setUname(username)
                        .setPasswd(password)
                        .setDns(wanDnsCfg)
                        .build();
            }
            // Wraps the ADSL settings in a single WAN port entry with mode 2 and index 0. That
            // entry then goes into a WanCfg stamped with the current time in milliseconds.
            wanPortCfg = Wan.WanPortCfg.newBuilder()
                    .setMode(2)
                    .setIdx(0)
                    .setAdsl(adslCfg)
                    .build();
            wanCfg = Wan.WanCfg.newBuilder()
                    .addWan(wanPortCfg)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            presenter.setWanCfg(wanCfg);

            // The popup stays until onWaitDone, onMeshIdReceived, onConnectFailed or
            // showConnectError hides it.
            PopUtil.showSavePop(context, R.string.mesh_trouble_connect);
        } else {
            CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
            // Nothing was sent, so the next button is re-armed for a corrected MTU.
            canSubmit = true;
        }
    }

    @Override
    public void onWaitDone() {
        // Skipped once the activity is finishing, so a late callback neither touches views nor
        // re-arms submit.
        if (!isFinishing()) {
            canSubmit = true;
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void onMeshIdReceived(String meshId) {
        if (!isFinishing()) {
            canSubmit = true;
            mAdslError.setVisibility(View.GONE);
            PopUtil.hideSavePop(true, R.string.mesh_trouble_connected);
            Intent intent = new Intent(context, GuideWiFiActivity.class);
            // The mesh id reaches the Wi-Fi step under the extra key "MESH_ID".
            intent.putExtra("MESH_ID", meshId);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onStateChanged(GuidePPPoEContract.Presenter presenter) {
    }

    @Override
    public void onConnectFailed() {
        if (!isFinishing()) {
            canSubmit = true;
            PopUtil.hideSavePop();
            // On failure the user stays here with the inline error shown. showConnectError instead
            // hides the error and opens troubleshooting.
            mAdslError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showConnectError(int errorCode, int connCode) {
        if (!isFinishing()) {
            canSubmit = true;
            PopUtil.hideSavePop();
            mAdslError.setVisibility(View.GONE);
            Intent intent = new Intent(context, TroubleShootingActivity.class);
            // Passes both codes unchanged, together with MODE 2.
            intent.putExtra("MODE", 2);
            intent.putExtra("ERROR_CODE", errorCode);
            intent.putExtra("CONN_CODE", connCode);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onCodeReceived(int code) {
    }

    /**
     * 跳转界面
     */
    @Override
    public void openNextActivity(Class activity) {
        // Also reached from the other-mode link, so submit is re-armed before the screen changes.
        canSubmit = true;
        Intent intent = new Intent(this, activity);
        intent.putExtra("type", "pppoe");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 获取路由器WAN口配置信息后更新界面
     *
     * @param wanPortCfg WAN口配置，可能为null
     */
    @Override
    public void onWanPortCfgLoaded(Wan.WanPortCfg wanPortCfg) {
        if (!isFinishing()) {
            // A null config and one whose ADSL part has no MTU are handled alike: all MTU and
            // advanced sections hide. mtuMissing then makes validation and submit skip the MTU.
            if (wanPortCfg == null || !wanPortCfg.getAdsl().hasMtu()) {
                mtuMissing = true;
                mAdvaceItem.setVisibility(View.GONE);
                mAdvaceLayout.setVisibility(View.GONE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                // Repeats updateLayoutByLanguage's hand-mode settings except for the header title.
                if (handMode) {
                    mTips.setText(R.string.mesh_setting_guide_choose_net_adsl_detail);
                    mOtherMode.setVisibility(View.GONE);
                    mOtherMode2.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);
                } else {
                    mTips.setText(R.string.mesh_guide_adsl_title);
                }
            } else {
                mtuMissing = false;
                updateLayoutByLanguage();
            }
        }
    }


    /**
     * Also wired through the binder's watchers on the same four fields. Every edit in them
     * re-evaluates the next button.
     */
    @OnTextChanged(value = {R.id.mesh_guide_adsl_account, R.id.mesh_guide_adsl_pwd ,R.id.et_pppoe_mtu2,R.id.et_pppoe_mtu}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        updateNextButtonState();
    }
}
