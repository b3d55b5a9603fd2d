/*
 * Shows and edits a router's per-WAN bandwidth limits (QoS) and sends them back through the
 * presenter. Loading is a chain: initValues asks for the WAN configuration, getWanOk records which
 * WAN ports exist and then asks for the QoS rule, and setView fills the fields from it. The toggle
 * sets mStatus, which drives initView's visibility and isBtnEnable's save-button state. saveQos
 * checks and scales the typed speeds, builds a rule list ordered WAN1 to WAN4, and shows a saving
 * popup that saveSuccess or saveFail closes. The hasWan flags, multi, mStatus and qosRule are the
 * state all these steps share.
 */
package com.obrelor.router.app.activity.Anew.G0.QoS;

import com.obrelor.old.router.Anew.G0.QoS.QosContract;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal2308Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QoSActivity extends BaseActivity<QosContract.qosPresenter> implements QosContract.qosView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.open_status_layout)
    LinearLayout openStatusLayout;
    @BindView(R.id.close_status_layout)
    RelativeLayout closeStatusLayout;
    @BindView(R.id.tlb_qos_set)
    ToggleButton tlbQosSet;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.et_download)
    EditText etDownload;
    @BindView(R.id.et_upload)
    EditText etUpload;
    @BindView(R.id.et_wan2_download)
    EditText etWan2Download;
    @BindView(R.id.et_wan2_upload)
    EditText etWan2Upload;
    @BindView(R.id.et_wan3_download)
    EditText etWan3Download;
    @BindView(R.id.et_wan3_upload)
    EditText etWan3Upload;
    @BindView(R.id.et_wan4_download)
    EditText etWan4Download;
    @BindView(R.id.et_wan4_upload)
    EditText etWan4Upload;
    @BindView(R.id.tv_wan1_title)
    TextView tvWan1Title;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.open_wan2_layout)
    LinearLayout openWan2Layout;
    @BindView(R.id.open_wan3_layout)
    LinearLayout openWan3Layout;
    @BindView(R.id.open_wan4_layout)
    LinearLayout openWan4Layout;
    @BindView(R.id.tv_close_tip)
    TextView tvClose;

    /**
     * Clickable span placed over the speed-test phrase in the tip; its callback opens the
     * speed-test page through goToWeb.
     */
    private MyClickText mClickText, mClickText2;
    /**
     * Mirrors the toggle and is set only in onCheckedChanged; it shows the extra WAN layouts and
     * bottom line, and makes isBtnEnable require filled fields.
     */
    private boolean mStatus = false;
    public final String TEST_SPEED_CN_URL = "http://speedtest.cn";
    public final String TEST_SPEED_URL = "http://speedtest.net";
    private Uri url;
    private String mTip = "", mClickStr = "", mLan = "";
    /**
     * Character bounds of mClickStr inside mTip, so that only that phrase of the tip gets the
     * clickable span.
     */
    private int start = 0, end = 0;
    /**
     * Set to true in getWanOk for WAN indices 1 to 4. The WAN2 to WAN4 flags decide which layouts
     * show, which fields are checked and how many rules saveQos sends.
     */
    private boolean hasWan1, hasWan2, hasWan3, hasWan4;
    /**
     * True once the router reports more than one WAN; it shows the WAN1 title, hides vline and
     * widens the checks in isBtnEnable.
     */
    private boolean multi;
    /**
     * Rule last read in setView or last built in saveQos; with the toggle off, saveQos resends its
     * speeds.
     */
    public Advance.QosRule qosRule;
    /**
     * Rules taken from setView by list position, not by any WAN index.
     */
    private Advance.SingleRule mWan1Rule, mWan2Rule, mWan3Rule, mWan4Rule;

    /**
     * Overrides the base method with an empty body, so this screen never navigates on its own.
     */
    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_qos);
        // Binding must come before initValues, which touches the bound views; it also wires the
        // click, text and toggle handlers below.
        ButterKnife.bind(this);
        initValues();
    }


    private void initValues() {
        tvTitleName.setText(R.string.mesh_setting_qos);
        tvBarMenu.setText(R.string.common_save);
        mClickStr = getString(R.string.mesh_qos_speed_test_click_tip);
        mTip = getString(R.string.ms_noops_help);

        // The end is the start plus the phrase length, so the span covers the phrase exactly.
        start = mTip.indexOf(mClickStr);
        end = start + mClickStr.length();


        mClickText = new MyClickText(mContext);
        mClickText.setUnderline(false).setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                goToWeb();
            }
        });

        SpannableString stringBuilder = new SpannableString(mTip);
        stringBuilder.setSpan(mClickText, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTip.setText(stringBuilder);

        // The span only receives taps when a link movement method is installed; the transparent
        // highlight stops the tapped phrase from being tinted.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());

        tvTip.setHighlightColor(Color.TRANSPARENT);

        mLan = Utils.getLanguageForPlugin();

        // Starts the load chain getWanCfg, getWanOk, getQos, setView. The WAN flags are therefore
        // set before any field is filled.
        presenter.getWanCfg();

        // The one stateless filter instance is shared by all eight speed fields.
        etDownload.setFilters(new InputFilter[]{filter});
        etUpload.setFilters(new InputFilter[]{filter});
        etWan2Download.setFilters(new InputFilter[]{filter});
        etWan2Upload.setFilters(new InputFilter[]{filter});
        etWan3Download.setFilters(new InputFilter[]{filter});
        etWan3Upload.setFilters(new InputFilter[]{filter});
        etWan4Download.setFilters(new InputFilter[]{filter});
        etWan4Upload.setFilters(new InputFilter[]{filter});
    }


    // Limits speed input to four characters and drops zeros typed as the first character
    InputFilter filter = new InputFilter() {
        // Returning an empty string rejects the insertion and returning null keeps it. With "99"
        // already typed, pasting "123" gives 2+3=5, which is over 4, so nothing is added. In an
        // empty field, "007" becomes "7" and a lone "0" becomes "", so a value can never start
        // with zero.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() + source.length() > 4) {
                return "";
            } else {
                if (source.toString().startsWith("0") && dest.length() == 0) {
                    return source.toString().replaceFirst("^0+", "");
                } else {
                    return null;
                }
            }
        }
    };


    /**
     * Reads the toggle directly for the open and close panels, and reads mStatus for the extra WAN
     * layouts. A WAN2 to WAN4 layout shows only when QoS is on and that port exists.
     */
    private void initView() {

        tvClose.setVisibility(tlbQosSet.isChecked() ? View.GONE : View.VISIBLE);
        llOpen.setVisibility(tlbQosSet.isChecked() ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(mStatus ? View.VISIBLE : View.GONE);

        tvWan1Title.setVisibility(multi ? View.VISIBLE : View.GONE);
        vline.setVisibility(multi ? View.GONE : View.VISIBLE);
        openWan2Layout.setVisibility(mStatus && hasWan2 ? View.VISIBLE : View.GONE);
        openWan3Layout.setVisibility(mStatus && hasWan3 ? View.VISIBLE : View.GONE);
        openWan4Layout.setVisibility(mStatus && hasWan4 ? View.VISIBLE : View.GONE);

    }

    /**
     * The language is re-read on every tap. "zh" or "tw" opens the first test URL; any other
     * language opens the second.
     */
    private void goToWeb() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        mLan = Utils.getLanguageForPlugin();
        if (mLan.equals("zh") || mLan.equals("tw")) {
            url = Uri.parse(TEST_SPEED_CN_URL);
        } else {
            url = Uri.parse(TEST_SPEED_URL);
        }

        intent.setData(url);
        startActivity(intent);
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            // The keyboard is hidden before saving so that it does not cover the saving popup.
            case R.id.tv_bar_menu:
                Utils.hideSofe(this);
                saveQos();
                break;
            default:
                break;
        }
    }

    private void saveQos() {
        // All speeds default to zero, so with the toggle off and no rule yet loaded, zero rules
        // are sent.
        int download = 0;
        int upload = 0;

        int wan2Download = 0;
        int wan2Upload = 0;

        int wan3Download = 0;
        int wan3Upload = 0;

        int wan4Download = 0;
        int wan4Upload = 0;


        List<Advance.SingleRule> list = new ArrayList<>();

        boolean status = tlbQosSet.isChecked();

        // With QoS on, WAN1 values must lie in 1–1000 Mb. A bad value shows the range toast and
        // returns before anything is sent.
        if (status) {
            download = Integer.parseInt(etDownload.getText().toString());
            upload = Integer.parseInt(etUpload.getText().toString());
            if (download < 1 || download > 1000 || upload < 1 || upload > 1000) {
                CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                return;
            }
            // Converts to the router's unit by multiplying by 1024; for example, 100 becomes
            // 102400.
            download = formatSpeed_Mb_To_Kb(download);
            upload = formatSpeed_Mb_To_Kb(upload);

            // An empty extra-WAN field becomes 0. For a port that exists, that 0 then fails the
            // range check below.
            wan2Download = TextUtils.isEmpty(etWan2Download.getText().toString()) ? 0 : Integer.parseInt(etWan2Download.getText().toString());
            wan2Upload = TextUtils.isEmpty(etWan2Upload.getText().toString()) ? 0 : Integer.parseInt(etWan2Upload.getText().toString());
            wan3Download = TextUtils.isEmpty(etWan3Download.getText().toString()) ? 0 : Integer.parseInt(etWan3Download.getText().toString());
            wan3Upload = TextUtils.isEmpty(etWan3Upload.getText().toString()) ? 0 : Integer.parseInt(etWan3Upload.getText().toString());
            wan4Download = TextUtils.isEmpty(etWan4Download.getText().toString()) ? 0 : Integer.parseInt(etWan4Download.getText().toString());
            wan4Upload = TextUtils.isEmpty(etWan4Upload.getText().toString()) ? 0 : Integer.parseInt(etWan4Upload.getText().toString());


            // Each present port is checked in turn, and the first one out of range stops the save
            // with the same toast.
            if (hasWan2) {
                if (wan2Download < 1 || wan2Download > 1000 || wan2Upload < 1 || wan2Upload > 1000) {
                    CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                    return;
                }
                wan2Download = formatSpeed_Mb_To_Kb(wan2Download);
                wan2Upload = formatSpeed_Mb_To_Kb(wan2Upload);
            }

            if (hasWan3) {
                if (wan3Download < 1 || wan3Download > 1000 || wan3Upload < 1 || wan3Upload > 1000) {
                    CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                    return;
                }
                wan3Download = formatSpeed_Mb_To_Kb(wan3Download);
                wan3Upload = formatSpeed_Mb_To_Kb(wan3Upload);
            }

            if (hasWan4) {
                if (wan4Download < 1 || wan4Download > 1000 || wan4Upload < 1 || wan4Upload > 1000) {
                    CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                    return;
                }
                wan4Download = formatSpeed_Mb_To_Kb(wan4Download);
                wan4Upload = formatSpeed_Mb_To_Kb(wan4Upload);
            }


        } else {
            // With QoS off, the stored speeds are sent back unchanged and already in router units.
            // The rule's top-level values are used first; the list's first entry then takes over
            // WAN1 when it is present.
            if (qosRule != null) {
                download = qosRule.getDown();
                upload = qosRule.getUp();
                if (qosRule.getWanList() != null) {
                    List<Advance.SingleRule> oldList = qosRule.getWanList();
                    if (oldList.size() > 0) { download = oldList.get(0).getDown(); upload = oldList.get(0).getUp(); }
                    if (oldList.size() > 1) { wan2Download = oldList.get(1).getDown(); wan2Upload = oldList.get(1).getUp(); }
                    if (oldList.size() > 2) { wan3Download = oldList.get(2).getDown(); wan3Upload = oldList.get(2).getUp(); }
                    if (oldList.size() > 3) { wan4Download = oldList.get(3).getDown(); wan4Upload = oldList.get(3).getUp(); }
                }
            }
        }


        // WAN1 always comes first, and other ports follow only when present. Entries carry no
        // index, so setView maps them back by position.
        list.add(Advance.SingleRule.newBuilder().setDown(download).setUp(upload).build());

        if (hasWan2) {
            list.add(Advance.SingleRule.newBuilder().setDown(wan2Download).setUp(wan2Upload).build());
        }

        if (hasWan3) {
            list.add(Advance.SingleRule.newBuilder().setDown(wan3Download).setUp(wan3Upload).build());
        }

        if (hasWan4) {
            list.add(Advance.SingleRule.newBuilder().setDown(wan4Download).setUp(wan4Upload).build());
        }


        // The timestamp is the current time in milliseconds. qosRule is replaced here before the
        // router answers.
        qosRule = Advance.QosRule.newBuilder().setStatus(status).setTimestamp(System.currentTimeMillis())
                .addAllWan(list).build();
        presenter.setQos(qosRule);
        // The popup stays open until saveSuccess or saveFail hides it.
        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);


    }


    /**
     * Only the WAN1 and WAN2 fields are watched. Edits to WAN3 or WAN4 fields refresh the save
     * button only when another trigger runs.
     */
    @OnTextChanged(value = {R.id.et_download, R.id.et_upload,
                            R.id.et_wan2_download, R.id.et_wan2_upload}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * The button is enabled by default and can only be disabled while QoS is on. With a single
     * WAN, only the WAN1 fields must be filled. With several WANs, both fields of every present
     * port must also be non-empty. The text colour and the enabled state are set together so they
     * always match.
     */
    private void isBtnEnable() {

        boolean enable = true;

        if (mStatus) {
            if (!multi) {
                if (TextUtils.isEmpty(etDownload.getText()) || TextUtils.isEmpty(etUpload.getText())) {
                    enable = false;
                }
            } else {
                if (TextUtils.isEmpty(etDownload.getText())
                        || TextUtils.isEmpty(etUpload.getText())
                        || (hasWan2 && TextUtils.isEmpty(etWan2Upload.getText()))
                        || (hasWan2 && TextUtils.isEmpty(etWan2Download.getText()))
                        || (hasWan3 && TextUtils.isEmpty(etWan3Upload.getText()))
                        || (hasWan3 && TextUtils.isEmpty(etWan3Download.getText()))
                        || (hasWan4 && TextUtils.isEmpty(etWan4Upload.getText()))
                        || (hasWan4 && TextUtils.isEmpty(etWan4Download.getText()))) {
                    enable = false;
                }
            }
        }

        tvBarMenu.setTextColor(enable ? getResources().getColor(R.color.mesh_btn_save_color) :
                getResources().getColor(R.color.mesh_btn_save_disabled_color));
        tvBarMenu.setEnabled(enable);
    }


    /**
     * Also runs when setView calls setChecked with a different state. The state is stored first
     * because initView and isBtnEnable both read mStatus.
     */
    @OnCheckedChanged(R.id.tlb_qos_set)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mStatus = isChecked;
        initView();
        isBtnEnable();
    }


    @Override
    protected void initPresenter() {
        presenter = new QosPresenter(this);
    }

    @Override
    public void setPresenter(QosContract.qosPresenter persenter) {
        presenter = persenter;
    }

    @Override
    public void ErrorHandle(int respcode) {
        // The shared handler gets the first chance to react to the code; if it does not handle it,
        // the generic save-failed toast is shown.
        if (!ErrorHandle.handleRespCode(QoSActivity.this, respcode)) {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    /**
     * Flags are only ever set to true, never cleared. For example, WANs 1 and 3 give hasWan1,
     * hasWan3 and multi. Indices outside 1–4 are ignored.
     */
    @Override
    public void getWanOk(G0.ROUTE_INFO wanRouteInfo) {

        if (null != wanRouteInfo) {

            for (G0.WAN_INFO info : wanRouteInfo.getWanList()) {
                switch (info.getWanIdx()) {
                    case 1:
                        hasWan1 = true;
                        break;
                    case 2:
                        hasWan2 = true;
                        break;
                    case 3:
                        hasWan3 = true;
                        break;
                    case 4:
                        hasWan4 = true;
                        break;
                }
            }

            if (wanRouteInfo.getWanList().size() > 1) {
                multi = true;
            }
        }

        // Runs even when no WAN info arrived, so the QoS rule is still loaded, with every
        // extra-WAN flag left false.
        presenter.getQos();

    }


    @Override
    public void saveFail(int responseCode) {
        // Logs the response code, shows the failure toast and closes the saving popup.
        LogUtil.d("dev", "saveFail = " + responseCode);
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    @Override
    public void saveSuccess() {
        // Closes the popup with a success message.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    /**
     * Stores the received rule as qosRule so that a later save with the toggle off can resend it.
     * List entries fill the WAN slots in order. A list longer than four matches no case, so no
     * field is filled.
     */
    @Override
    public void setView(Protocal2308Parser parser) {
        qosRule = parser.getQosRule();
        if (null != qosRule) {

            List<Advance.SingleRule> list = qosRule.getWanList();

            if (null != list && !list.isEmpty()) {
                switch (list.size()) {
                    case 1:
                        mWan1Rule = list.get(0);
                        break;

                    case 2:
                        mWan1Rule = list.get(0);
                        mWan2Rule = list.get(1);
                        break;

                    case 3:
                        mWan1Rule = list.get(0);
                        mWan2Rule = list.get(1);
                        mWan3Rule = list.get(2);
                        break;

                    case 4:
                        mWan1Rule = list.get(0);
                        mWan2Rule = list.get(1);
                        mWan3Rule = list.get(2);
                        mWan4Rule = list.get(3);
                        break;
                }

                if (null != mWan1Rule) {
                    etDownload.setText(formatSpeed_KB_To_Mb(mWan1Rule.getDown()));
                    etUpload.setText(formatSpeed_KB_To_Mb(mWan1Rule.getUp()));
                }

                if (null != mWan2Rule) {
                    etWan2Download.setText(formatSpeed_KB_To_Mb(mWan2Rule.getDown()));
                    etWan2Upload.setText(formatSpeed_KB_To_Mb(mWan2Rule.getUp()));
                }

                if (null != mWan3Rule) {
                    etWan3Download.setText(formatSpeed_KB_To_Mb(mWan3Rule.getDown()));
                    etWan3Upload.setText(formatSpeed_KB_To_Mb(mWan3Rule.getUp()));
                }

                if (null != mWan4Rule) {
                    etWan4Download.setText(formatSpeed_KB_To_Mb(mWan4Rule.getDown()));
                    etWan4Upload.setText(formatSpeed_KB_To_Mb(mWan4Rule.getUp()));
                }


            }

            // setChecked fires onCheckedChanged only when the state changes. The two lines after
            // it set the panels directly so they are also right when the state is unchanged.
            tlbQosSet.setChecked(qosRule.getStatus());
            tvClose.setVisibility(tlbQosSet.isChecked() ? View.GONE : View.VISIBLE);
            llOpen.setVisibility(tlbQosSet.isChecked() ? View.VISIBLE : View.GONE);
        }

    }




    /**
     * Integer division happens before formatting, so the result is rounded down. For example,
     * 102400 gives "100", 1500 gives "1", and anything under 1024 gives "0".
     */
    public String formatSpeed_KB_To_Mb(int speed) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format( speed / 1024 );
    }


    /**
     * Inputs are limited to 1–1000 before this runs, so the largest result is 1024000.
     */
    public int formatSpeed_Mb_To_Kb(int speed) {
        return speed * 1024 ;
    }



}
