/*
 * Lets the user turn router bandwidth limiting on or off and enter download and upload caps in Mb
 * for one WAN link or for two. On creation it sets input filters and speed-test links, then asks
 * the presenter for the WAN configuration. showDoubleWanInfo stores the dual-WAN flags, and
 * showQosInfo stores the rules and sets the toggle. The toggle's listener copies the state into
 * mStatus and redraws through initView, so the flags need to be in place before the toggle
 * changes. Saving validates the fields as 1–1000 Mb, converts them to KB (×1024), builds an
 * Advance.QosRule and passes it to presenter.setQos, whose outcome arrives in saveSuccess or
 * saveFail.
 */
package com.obrelor.old.router.Anew.Mesh.MeshQOS;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.ADActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NoopsycheSettingActivity extends BaseActivity<NoopsycheContract.noopsPresenter> implements NoopsycheContract.noopsView{
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tlb_qos_set)
    ToggleButton tlbQosSet;
    @BindView(R.id.layout_interval)
    View layoutInterval;
    @BindView(R.id.close_status_layout)
    RelativeLayout closeStatusLayout;
    @BindView(R.id.et_download)
    EditText etDownload;
    @BindView(R.id.et_upload)
    EditText etUpload;
    @BindView(R.id.open_status_layout)
    LinearLayout openStatusLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_wan1_title)
    TextView tvWan1Title;
    @BindView(R.id.tv_wan2_tip)
    TextView tvWan2Tip;
    @BindView(R.id.et_wan2_download)
    EditText etWan2Download;
    @BindView(R.id.et_wan2_upload)
    EditText etWan2Upload;
    @BindView(R.id.open_wan2_layout)
    LinearLayout openWan2Layout;
    @BindView(R.id.bottom_line)
    View bottomLine;

    private Uri url;
    /**
     * Mirrors the toggle and drives layout visibility and save-button enabling; saveQos reads the
     * toggle itself instead.
     */
    private boolean mStatus = false;
    private final int MAX_SPEED = 1000;
    private final int MIN_SPEED = 1;
    /**
     * Four characters is enough for the largest allowed value, "1000".
     */
    private final int MAX_LEN = 4;//控制最大输入长度  1000  1K

    /**
     * Both flags are written only by showDoubleWanInfo and read by initView, saveQos and
     * isBtnEnable.
     */
    private boolean hasWan2 ;
    private boolean isWan2Open;
    private String mLan = "";
    private final String ZH = "zh";
    private final String TW = "tw";
    private List<Integer> mWan1Speeds,mWan2Speeds;
    /**
     * First and second entries of the received rule's WAN list, shown in the fields when hasWan2
     * is true.
     */
    private Advance.SingleRule mWan1Rule,mWan2Rule;
    /**
     * Holds the rule last received, or the one just built in saveQos; when saving with limiting
     * off, its limits and WAN list are reused.
     */
    private Advance.QosRule mQosRule;
    private final String START_CHAR ="0";
    private final String EMPTY_STR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_noopsyche_setting);
        ButterKnife.bind(this);
        initValues();
    }

    /**
     * 国内测速网站
     */
    private final String TEST_SPEED_CN_URL = "http://speedtest.cn";
    /**
     * 国外测速网站
     */
    private final String TEST_SPEED_URL = "http://speedtest.net";

    private final String URL_TAG = "AD_URL";
    private final String SPEED_TEST = "speedtest";
    /**
     * 初始化值
     */
    private void initValues() {
        tvTitleName.setText(R.string.mesh_setting_qos);
        tvBarMenu.setText(R.string.common_save);
        etDownload.setFilters(new InputFilter[]{filter});
        etUpload.setFilters(new InputFilter[]{filter});
        etWan2Download.setFilters(new InputFilter[]{filter});
        etWan2Upload.setFilters(new InputFilter[]{filter});
        // Both tips get the same clickable text, and either click opens the speed-test page.
        new MyClickText(mContext, tvTip, R.string.ms_noops_help, R.string.mesh_qos_speed_test_click_tip).setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                goToWeb();
            }
        });
        new MyClickText(mContext, tvWan2Tip, R.string.ms_noops_help, R.string.mesh_qos_speed_test_click_tip).setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                goToWeb();
            }
        });
        mLan = Utils.getLanguageForPlugin();
        // The fields stay empty until showQosInfo stores rules and the resulting toggle change
        // runs initView.
        presenter.getWanCfg();
    }


    private void initView(){
        // The interval row appears only in single-section mode, with limiting on and WAN2 closed.
        layoutInterval.setVisibility(!isWan2Open && mStatus ? View.VISIBLE : View.GONE);
        openStatusLayout.setVisibility(mStatus?View.VISIBLE:View.GONE);
        closeStatusLayout.setVisibility(mStatus?View.GONE:View.VISIBLE);
        bottomLine.setVisibility(mStatus?View.VISIBLE:View.GONE);
        // The WAN1 heading is needed only when a second WAN section can appear.
        tvWan1Title.setVisibility( isWan2Open ? View.VISIBLE : View.GONE);
        openWan2Layout.setVisibility(mStatus && isWan2Open?View.VISIBLE:View.GONE);
        // A single-WAN router shows the rule's top-level limits, and a dual-WAN router shows the
        // per-WAN rules. Either way the KB value is converted for display, e.g. 10240 becomes
        // "10".
        if(!hasWan2){
            if(mQosRule != null){
                etDownload.setText(formatSpeed_KB_To_Mb(mQosRule.getDown()));//展示的是格式化为Mb后的数据
                etUpload.setText(formatSpeed_KB_To_Mb(mQosRule.getUp()));
            }
        }else {
            if(mWan1Rule != null){
                etDownload.setText(formatSpeed_KB_To_Mb(mWan1Rule.getDown()));//展示的是格式化为Mb后的数据
                etUpload.setText(formatSpeed_KB_To_Mb(mWan1Rule.getUp()));
            }
            if(mWan2Rule != null){
                etWan2Download.setText(formatSpeed_KB_To_Mb(mWan2Rule.getDown()));
                etWan2Upload.setText(formatSpeed_KB_To_Mb(mWan2Rule.getUp()));
            }
        }
    }

    private void goToWeb() {
        Intent intent = new Intent(mContext, ADActivity.class);
        mLan = Utils.getLanguageForPlugin();
        // The "zh" and "tw" languages get the domestic site; every other language gets the
        // international one.
        if(mLan.equals(ZH) || mLan.equals(TW)){
            intent.putExtra(URL_TAG, TEST_SPEED_CN_URL);
        }else {
            intent.putExtra(URL_TAG, TEST_SPEED_URL);
        }
        intent.putExtra(SPEED_TEST,true);
        startActivity(intent);
    }

    /**
     * Drops an insertion whole when the current text plus the inserted text would exceed four
     * characters. Into an empty field, text starting with "0" has every "0" removed, so typing "0"
     * first inserts nothing. Returning null keeps the input as typed.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if ((dest.length() + source.length()) > MAX_LEN) {
                return EMPTY_STR;
            } else {
                if(source.toString().startsWith(START_CHAR) && dest.length() == 0){
                    return source.toString().replace(START_CHAR,EMPTY_STR);
                }
                return null;
            }
        }
    };


    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                // The keyboard is hidden before validation, so a range toast is not covered.
                Utils.hideSofe(this);
                saveQos();
                break;
        }
    }

    private void saveQos()  {
        int down,up,downTemp,upTemp,wan2Down = 0,wan2Up = 0,wan2DownTemp = 0,wan2UpTemp = 0;
        List<Advance.SingleRule> mRuleList = new ArrayList<>();
        // The toggle is read directly here, so the saved status is what the user sees.
        boolean status = tlbQosSet.isChecked();
        if(status){
            // An empty field parses as 0, which then fails the MIN_SPEED check below.
            downTemp  = TextUtils.isEmpty(etDownload.getText().toString()) ? 0 : Integer.parseInt(etDownload.getText().toString());
            upTemp  = TextUtils.isEmpty(etUpload.getText().toString()) ? 0 : Integer.parseInt(etUpload.getText().toString());
            // Anything outside 1–1000 Mb aborts with a toast before anything is built or sent,
            // e.g. 0 or 1001.
            if(downTemp < MIN_SPEED || downTemp > MAX_SPEED || upTemp < MIN_SPEED || upTemp > MAX_SPEED ){
                CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                return;
            }
            // Values are entered in Mb and sent in KB, e.g. 100 becomes 102400.
            down = formatSpeed_Mb_To_Kb(downTemp);
            up = formatSpeed_Mb_To_Kb(upTemp);
            // The WAN2 fields are always read and converted, but they are range-checked only when
            // WAN2 is open.
            wan2DownTemp  = TextUtils.isEmpty(etWan2Download.getText().toString()) ? 0 : Integer.parseInt(etWan2Download.getText().toString());
            wan2UpTemp  = TextUtils.isEmpty(etWan2Upload.getText().toString()) ? 0 : Integer.parseInt(etWan2Upload.getText().toString());
            if(isWan2Open){
                if(wan2DownTemp < MIN_SPEED || wan2DownTemp > MAX_SPEED || wan2UpTemp < MIN_SPEED || wan2UpTemp > MAX_SPEED ){
                    CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                    return;
                }
            }
            wan2Down = formatSpeed_Mb_To_Kb(wan2DownTemp);
            wan2Up = formatSpeed_Mb_To_Kb(wan2UpTemp);
        }else{
            if(mQosRule != null){
                down = mQosRule.getDown();
                up = mQosRule.getUp();
                if(mQosRule.getWanList() != null){
                    mRuleList = new ArrayList<>(mQosRule.getWanList());
                }
            }else{
                down = 0;
                up = 0;
            }
        }
        long timestamp = System.currentTimeMillis();
        // The per-WAN list is built only when nothing was copied above. WAN1 gets the same down
        // and up as the top-level fields, and a WAN2 entry is added only when WAN2 is open.
        if(hasWan2 &&  mRuleList.isEmpty()){
            mRuleList.add(Advance.SingleRule.newBuilder().setDown(down).setUp(up).build());
            if(isWan2Open){
                mRuleList.add(Advance.SingleRule.newBuilder().setDown(wan2Down).setUp(wan2Up).build());
            }
        }
        // The top-level down and up are always the first (or only) link's values, stamped with the
        // current time in milliseconds.
        Advance.QosRule.Builder qosRuleBuilder = Advance.QosRule.newBuilder().setStatus(status).setDown(down).setUp(up).setTimestamp(timestamp);
        if(hasWan2){
            qosRuleBuilder.addAllWan(mRuleList);
        }
        // mQosRule is replaced before the save result is known.
        mQosRule = qosRuleBuilder.build();

        // The popup shown here is closed by saveSuccess or saveFail.
        PopUtil.showSavePop(mContext, R.string.common_saving);
        presenter.setQos(mQosRule);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,value = {R.id.et_download, R.id.et_upload,
            R.id.et_wan2_download, R.id.et_wan2_upload})
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }
    /**
     * Always enabled when limiting is off. When it is on, each visible field must be non-empty and
     * must not start with "0": four fields with WAN2 open, otherwise two. Range is checked only on
     * save, so "1001" enables the button here and is then rejected by saveQos.
     */
    private void isBtnEnable() {
        boolean isEnable = mStatus ? (  isWan2Open ? ( !TextUtils.isEmpty(etDownload.getText()) && !TextUtils.isEmpty(etUpload.getText()) &&
                !TextUtils.isEmpty(etWan2Upload.getText()) && !TextUtils.isEmpty(etWan2Download.getText()) &&
                !etUpload.getText().toString().trim().startsWith("0") && !etDownload.getText().toString().trim().startsWith("0") &&
                !etWan2Upload.getText().toString().trim().startsWith("0") && !etWan2Download.getText().toString().trim().startsWith("0"))
                : ( !TextUtils.isEmpty(etDownload.getText()) && !TextUtils.isEmpty(etUpload.getText()) &&
                !etUpload.getText().toString().trim().startsWith("0") && !etDownload.getText().toString().trim().startsWith("0"))) : true;
        tvBarMenu.setEnabled(isEnable);
    }

    /**
     * Runs both for user taps and for the setChecked call in showQosInfo.
     */
    @OnCheckedChanged(R.id.tlb_qos_set)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mStatus = isChecked;
        initView();
    }

    @Override
    protected void initPresenter() {
        presenter = new NoopsychePresenter(this);

    }

    @Override
    public void setPresenter(NoopsycheContract.noopsPresenter persenter) {
        this.presenter = persenter;
    }

    @Override
    public void ErrorHandle(int respCode) {
        // handleRespCode reports whether it dealt with the code, and the generic failure toast
        // appears only when it did not.
        if(!ErrorHandle.handleRespCode(NoopsycheSettingActivity.this, respCode)) {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    /**
     * Only the flags are stored here; the layout changes on the next initView.
     */
    @Override
    public void showDoubleWanInfo(boolean hasWan2,boolean isWan2Open) {
        this.hasWan2 = hasWan2;
        this.isWan2Open = isWan2Open;
    }

    @Override
    public void saveFail(int resCode) {
        LogUtil.d("noops","saveFail = " + resCode);
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }

    @Override
    public void saveSuccess() {
        PopUtil.hideSavePop(true,R.string.common_save_successfully);
    }

    @Override
    public void showQosInfo(Advance.QosRule  qosRule) {
        // Drops a result that arrives while the activity is closing.
        if(isFinishing())return;
        mQosRule = qosRule;
        List<Advance.SingleRule> mWanSpeedList = qosRule.getWanList();
        // With a single entry, only mWan1Rule is set, and mWan2Rule keeps its earlier value (null
        // at first).
        if(mWanSpeedList != null && !mWanSpeedList.isEmpty()){
            if(mWanSpeedList.size() > 1){
                mWan1Rule = mWanSpeedList.get(0);
                mWan2Rule = mWanSpeedList.get(1);
            }else {
                mWan1Rule = mWanSpeedList.get(0);
            }
        }
        // A CompoundButton notifies its listener only when the checked state actually changes.
        tlbQosSet.setChecked(qosRule.getStatus());
    }

    /**
     * 格式化数据
     * @param speed  KB
     * @return speed(Mb)
     */
    public String formatSpeed_KB_To_Mb(int speed){
        // Integer division truncates before formatting, e.g. 1536 KB gives 1 and displays "1". The
        // pattern "0" shows no decimals.
        DecimalFormat decimalFormat = new DecimalFormat("0"); //这里设置保留几个小数
        return decimalFormat.format(speed/1024);
    }

    /**
     * Within the 1–1000 range the result is at most 1024000, well inside int.
     */
    public int formatSpeed_Mb_To_Kb(int speed){
        return speed*1024;
    }

}
