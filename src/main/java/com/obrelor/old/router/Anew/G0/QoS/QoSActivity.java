/*
 * Android screen that reads a router's WAN list and QoS rule through the presenter, shows per-WAN
 * download and upload limits in whole units, and writes a new rule back. onCreate runs initValues,
 * which sets up the clickable tip, input filters and listeners, then calls getWanCfg. getWanOk
 * records which WAN indexes exist and then calls getQos, and setView fills the fields by dividing
 * stored values by 1024. The toggle drives mStatus, the layout and the Save state. saveQos checks
 * each entered value is 1 to 1000, multiplies by 1024, sends one rule per present WAN and shows a
 * saving popup that saveSuccess or saveFail closes.
 */
package com.obrelor.old.router.Anew.G0.QoS;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.StringUtils;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0ActivityQosBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.data.protocal.body.Protocal2308Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for QosContract and as the one listener for header clicks, speed-field edits
 * and the QoS toggle.
 */
public class QoSActivity extends BaseActivity<QosContract.qosPresenter> implements QosContract.qosView, View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {


    /**
     * goToWeb picks this address when the plugin language is "zh" or "tw", and the other one
     * otherwise.
     */
    public final String TEST_SPEED_CN_URL = "http://speedtest.cn";
    public final String TEST_SPEED_URL = "http://speedtest.net";


    private G0ActivityQosBinding mBinding;
    /**
     * Mirrors the toggle and is set only in onCheckedChanged. It decides whether WAN 2 to 4
     * layouts show and whether isBtnEnable checks any fields.
     */
    private boolean mStatus = false;
    private String mTip = "";
    private String mClickStr = "";
    private  String mLan = "";

    /**
     * Bounds of the click phrase inside the tip text, so the tip string must contain that phrase.
     * For a phrase at index 10 with length 4, the span covers 10 to 14.
     */
    private int start = 0;
    private int end = 0;
    private Uri url;
    private MyClickText mClickText, mClickText2;

    /**
     * getWanOk sets multi when the router reports more than one WAN, and sets each hasWan flag
     * from its WAN index. Nothing here resets them to false.
     */
    private boolean multi;
    private boolean hasWan1,hasWan2,hasWan3,hasWan4;
    /**
     * Rules read by setView, taken by list position rather than by WAN index.
     */
    private Advance.SingleRule mWan1Rule,mWan2Rule,mWan3Rule,mWan4Rule;
    /**
     * Holds the last rule read from the router or the last one built by saveQos. With QoS off,
     * saveQos copies its limits so they are kept.
     */
    public Advance.QosRule qosRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityQosBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    private void initValues() {
        mBinding.header.tvTitleName.setText(R.string.mesh_setting_qos);
        mBinding.header.tvBarMenu.setText(R.string.common_save);
        mClickStr = getString(R.string.mesh_qos_speed_test_click_tip);
        mTip = getString(R.string.novaQoS_enable_tip_start);

        start = mTip.indexOf(mClickStr);
        end = start + mClickStr.length();

        mClickText = new MyClickText(mContext);
        mClickText.setUnderline(false).setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                goToWeb();
            }
        });
        SpannableString mSpannableString = new SpannableString(mTip);
        mSpannableString.setSpan(mClickText, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTip.setText(mSpannableString);
        mBinding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tap on the link from painting a coloured background.
        mBinding.tvTip.setHighlightColor(Color.TRANSPARENT);

        mLan = Utils.getLanguageForPlugin();

        // Starts the read chain: getWanOk runs next and calls getQos itself.
        presenter.getWanCfg();

        // The filter keeps no state, so one instance serves all eight speed fields.
        mBinding.etDownload.setFilters(new InputFilter[] {filter});
        mBinding.etUpload.setFilters(new InputFilter[] {filter});
        mBinding.etWan2Download.setFilters(new InputFilter[] {filter});
        mBinding.etWan2Upload.setFilters(new InputFilter[] {filter});

        mBinding.etWan3Download.setFilters(new InputFilter[] {filter});
        mBinding.etWan3Upload.setFilters(new InputFilter[] {filter});
        mBinding.etWan4Download.setFilters(new InputFilter[] {filter});
        mBinding.etWan4Upload.setFilters(new InputFilter[] {filter});

        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.header.tvBarMenu.setOnClickListener(this);


        // Only first- and second-WAN fields re-run isBtnEnable on edit. WAN 3 and 4 fields are
        // checked when another watched field changes or the toggle flips.
        mBinding.etDownload.addTextChangedListener(this);
        mBinding.etUpload.addTextChangedListener(this);
        mBinding.etWan2Download.addTextChangedListener(this);
        mBinding.etWan2Upload.addTextChangedListener(this);

        mBinding.tlbQosSet.setOnCheckedChangeListener(this);

    }
    /**
     * Recomputes visibility from the toggle, mStatus, multi and the hasWan flags. onCheckedChanged
     * is its only caller.
     */
    private void initView() {

        mBinding.tvCloseTip.setVisibility(mBinding.tlbQosSet.isChecked() ? View.GONE : View.VISIBLE);
        mBinding.llOpen.setVisibility(mBinding.tlbQosSet.isChecked() ? View.VISIBLE : View.GONE);
        mBinding.bottomLine.setVisibility(mStatus ? View.VISIBLE : View.GONE);

        // The WAN 1 title appears only in multi mode, and the divider only in single mode.
        mBinding.tvWan1Title.setVisibility(multi ? View.VISIBLE : View.GONE);
        mBinding.vline.setVisibility(multi ? View.GONE : View.VISIBLE);
        mBinding.openWan2Layout.setVisibility(mStatus && hasWan2 ? View.VISIBLE:View.GONE);
        mBinding.openWan3Layout.setVisibility(mStatus && hasWan3 ? View.VISIBLE:View.GONE);
        mBinding.openWan4Layout.setVisibility(mStatus && hasWan4 ? View.VISIBLE:View.GONE);

        mBinding.tvWan1Title.setText(Utils.getStringWithArabicNumbers(this, R.string.g0_device_wan_num,1));
        mBinding.tvWan2.setText(Utils.getStringWithArabicNumbers(this, R.string.g0_device_wan_num, 2));
        mBinding.tvWan3.setText(Utils.getStringWithArabicNumbers(this, R.string.g0_device_wan_num, 3));
        mBinding.tvWan4.setText(Utils.getStringWithArabicNumbers(this, R.string.g0_device_wan_num, 4));
    }



    /**
     * Opens a speed test site through an ACTION_VIEW intent, so the system picks the app that
     * handles it.
     */
    private void goToWeb(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Reads the language again at tap time, so a change made after onCreate is used.
        mLan = Utils.getLanguageForPlugin();
        if (mLan.equals("zh") || mLan.equals("tw")) {
            url = Uri.parse(TEST_SPEED_CN_URL);
        } else {
            url = Uri.parse(TEST_SPEED_URL);
        }
        intent.setData(url);
        startActivity(intent);
    }


    // Limits speed input to 4 characters and drops a leading zero in an empty field
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLen = dest.length();
            if (source.length() + destLen > 4) {
                return "";
            }else if (source.toString().startsWith("0")&&dest.length()==0) {
                return source.toString().replaceFirst("^0+", "");
            } else {
                return null;
            }
        }
    };

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        // These ids come from the old router R class, not the resource module used for strings.
        if (resId == com.obrelor.old.router.R.id.iv_gray_back) {
            this.onBackPressed();
        } else if (resId == com.obrelor.old.router.R.id.tv_bar_menu) {
            // Hides the keyboard before saving, so the popup is not covered.
            Utils.hideSofe(this);
            saveQos();
        }
    }

    private void saveQos(){
        // Every limit starts at zero. With QoS off and no rule read, zeros are sent.
        int down=0, up=0,wan1Down =0, wan1Up=0,wan2Down=0, wan2Up=0,wan3Down =0, wan3Up=0,wan4Down=0, wan4Up=0;
        List<Advance.SingleRule> mWanList = new ArrayList<>();
        boolean status = mBinding.tlbQosSet.isChecked();
        if (status) {
            // An empty or blank first-WAN field parses as 0, which then fails the range check.
            int speedDown = StringUtils.isTrimEmpty(mBinding.etDownload.getText().toString())?0:Integer.parseInt(mBinding.etDownload.getText().toString());
            int speedUp = StringUtils.isTrimEmpty(mBinding.etUpload.getText().toString())?0:Integer.parseInt(mBinding.etUpload.getText().toString());
            // The check runs on the entered value before conversion. For example, 100 passes and
            // becomes 102400.
            if ((speedDown < 1 || speedDown > 1000) || (speedUp < 1 || speedUp > 1000)) {
                CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                return;
            }
            wan1Down = formatSpeed_Mb_To_Kb(speedDown);
            wan1Up = formatSpeed_Mb_To_Kb(speedUp);


            int speedDown2= TextUtils.isEmpty(mBinding.etWan2Download.getText().toString())?0:Integer.parseInt(mBinding.etWan2Download.getText().toString());
            int speedUp2= TextUtils.isEmpty(mBinding.etWan2Upload.getText().toString())?0:Integer.parseInt(mBinding.etWan2Upload.getText().toString());
            int speedDown3= TextUtils.isEmpty(mBinding.etWan3Download.getText().toString())?0:Integer.parseInt(mBinding.etWan3Download.getText().toString());
            int speedUp3= TextUtils.isEmpty(mBinding.etWan3Upload.getText().toString())?0:Integer.parseInt(mBinding.etWan3Upload.getText().toString());
            int speedDown4= TextUtils.isEmpty(mBinding.etWan4Download.getText().toString())?0:Integer.parseInt(mBinding.etWan4Download.getText().toString());
            int speedUp4= TextUtils.isEmpty(mBinding.etWan4Upload.getText().toString())?0:Integer.parseInt(mBinding.etWan4Upload.getText().toString());
            // Checked only when WAN 2 exists. When it is absent its 0 value is converted but never
            // sent, because the list skips it.
            if(hasWan2 && ((speedDown2 < 1 || speedDown2 > 1000) || (speedUp2 < 1 || speedUp2 > 1000))){
                CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                return;
            }
            wan2Down = formatSpeed_Mb_To_Kb(speedDown2);
            wan2Up = formatSpeed_Mb_To_Kb(speedUp2);

            if(hasWan3 && ((speedDown3 < 1 || speedDown3 > 1000) || (speedUp3 < 1 || speedUp3 > 1000))){
                CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                return;
            }
            wan3Down = formatSpeed_Mb_To_Kb(speedDown3);
            wan3Up = formatSpeed_Mb_To_Kb(speedUp3);

            if(hasWan4 && ((speedDown4 < 1 || speedDown4 > 1000) || (speedUp4 < 1 || speedUp4 > 1000))){
                CustomToast.ShowCustomToast(R.string.mesh_qos_speed_range);
                return;
            }
            wan4Down = formatSpeed_Mb_To_Kb(speedDown4);
            wan4Up = formatSpeed_Mb_To_Kb(speedUp4);

            // The first-WAN values go into down and up, which fill the first list entry.
            down = wan1Down;
            up = wan1Up;
        }else{
            // With QoS off, the previous limits are carried over. Entries in the old list override
            // the rule's top-level down and up for the first WAN.
            if(qosRule != null){
                down = qosRule.getDown();
                up = qosRule.getUp();
                if(qosRule.getWanList()!=null){
                    List<Advance.SingleRule> oldList = qosRule.getWanList();
                    if(oldList.size()>0){ down = oldList.get(0).getDown(); up = oldList.get(0).getUp(); }
                    if(oldList.size()>1){ wan2Down = oldList.get(1).getDown(); wan2Up = oldList.get(1).getUp(); }
                    if(oldList.size()>2){ wan3Down = oldList.get(2).getDown(); wan3Up = oldList.get(2).getUp(); }
                    if(oldList.size()>3){ wan4Down = oldList.get(3).getDown(); wan4Up = oldList.get(3).getUp(); }
                }

            }
        }

        // The first entry is always added, and WAN 2 to 4 only when present. List order is
        // therefore the order of present WANs, so WANs 1 and 3 give the entries for WAN 1 and WAN
        // 3 at positions 0 and 1.
        mWanList.add(Advance.SingleRule.newBuilder().setDown(down).setUp(up).build());
        if(hasWan2){
            mWanList.add(Advance.SingleRule.newBuilder().setDown(wan2Down).setUp(wan2Up).build());
        }
        if(hasWan3){
            mWanList.add(Advance.SingleRule.newBuilder().setDown(wan3Down).setUp(wan3Up).build());
        }
        if(hasWan4){
            mWanList.add(Advance.SingleRule.newBuilder().setDown(wan4Down).setUp(wan4Up).build());
        }

        // Status comes from the toggle and the timestamp is the current time in milliseconds. The
        // new rule also replaces qosRule for later saves.
        qosRule = Advance.QosRule.newBuilder().setStatus(status).setTimestamp(System.currentTimeMillis()).addAllWan(mWanList).build();

        presenter.setQos(qosRule);


        // Shown after the request is sent. saveSuccess or saveFail closes it.
        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit in a watched field re-evaluates whether Save is allowed.
        isBtnEnable();
    }

    /**
     * Enables and recolours Save. In multi-WAN mode the first-WAN fields and those of every
     * present WAN must be filled. In single mode both first-WAN fields must be filled.
     */
    private void isBtnEnable() {
        boolean enable = true;
        // With QoS off, enable stays true, so Save is allowed with any field contents.
        if(mStatus){
            if(multi){
                if(TextUtils.isEmpty(mBinding.etDownload.getText())
                        ||TextUtils.isEmpty(mBinding.etUpload.getText())
                        ||(hasWan2 && TextUtils.isEmpty(mBinding.etWan2Upload.getText()))
                        ||(hasWan2 && TextUtils.isEmpty(mBinding.etWan2Download.getText()))
                        || (hasWan3 && TextUtils.isEmpty(mBinding.etWan3Upload.getText()))
                        ||(hasWan3 && TextUtils.isEmpty(mBinding.etWan3Download.getText()))
                        ||(hasWan4 && TextUtils.isEmpty(mBinding.etWan4Upload.getText()))
                        ||(hasWan4 && TextUtils.isEmpty(mBinding.etWan4Download.getText()))
                ){
                    enable = false;
                }
            }else{
                if(TextUtils.isEmpty(mBinding.etDownload.getText())
                        ||TextUtils.isEmpty(mBinding.etUpload.getText())
                ){
                    enable = false;
                }
            }
        }
        mBinding.header.tvBarMenu.setTextColor(enable ? getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_color) : getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_disabled_color));
        mBinding.header.tvBarMenu.setEnabled(enable);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // mStatus is updated before initView, so the layout uses the new toggle state.
        mStatus = isChecked;
        initView();
        isBtnEnable();
    }

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    protected void initPresenter() {
        // Creates the presenter with this activity as its view. BaseActivity is expected to call
        // this before initValues uses presenter.
        presenter = new QosPresenter(this);
    }


    @Override
    public void setPresenter(QosContract.qosPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void ErrorHandle(int ret) {
        // A generic failure toast shows only when handleRespCode reports that it did not handle
        // the code.
        if (!ErrorHandle.handleRespCode(this, ret)) {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }
    @Override
    public void getWanOk(G0.ROUTE_INFO info) {
        // A null info leaves every flag false, and getQos is still called.
        if(info != null){
            for(G0.WAN_INFO wanInfo:info.getWanList()){
                switch (wanInfo.getWanIdx()){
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
            // Counts list entries rather than distinct indexes, so two entries with the same index
            // still set multi.
            if(info.getWanList().size()>1){
                multi = true;
            }
        }
        // The QoS read is chained here so the WAN flags are set before setView changes the toggle
        // and triggers initView.
        presenter.getQos();
    }
    @Override
    public void saveFail(int errorCode) {
        LogUtil.d("qos_log", "saveFail = "+errorCode);
        // Closes the popup without a success message after showing the failure toast.
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    @Override
    public void saveSuccess() {
        PopUtil.hideSavePop(true, R.string.common_save_success);

    }

    /**
     * Multiplies by 1024, so 1 becomes 1024 and 1000 becomes 1024000.
     */
    public int formatSpeed_Mb_To_Kb(int speed_mb){
        return speed_mb * 1024;
    }


    public String formatSpeed_KB_To_Mb(int speed_kb){
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Integer division runs before formatting, so any remainder is dropped: 1500 gives "1" and
        // 1023 gives "0".
        return decimalFormat.format(speed_kb / 1024);
    }

    @Override
    public void setView(Protocal2308Parser parser) {

        // Stores the read rule, which saveQos later uses while QoS is off.
        qosRule = parser.getQosRule();
        if(qosRule!=null){
            List<Advance.SingleRule> ruleList = qosRule.getWanList();
            if(ruleList!=null && !ruleList.isEmpty()){
                int wanNum = ruleList.size();
                // Positions 0 to 3 map to mWan1Rule to mWan4Rule. A list longer than four matches
                // no case and assigns none of them.
                switch (wanNum){
                    case 1:
                        mWan1Rule = ruleList.get(0);
                        break;
                    case 2:
                        mWan1Rule = ruleList.get(0);
                        mWan2Rule = ruleList.get(1);
                        break;
                    case 3:
                        mWan1Rule = ruleList.get(0);
                        mWan2Rule = ruleList.get(1);
                        mWan3Rule = ruleList.get(2);
                        break;
                    case 4:
                        mWan1Rule = ruleList.get(0);
                        mWan2Rule = ruleList.get(1);
                        mWan3Rule = ruleList.get(2);
                        mWan4Rule = ruleList.get(3);
                        break;
                }
                if(mWan1Rule != null){
                    // setText fires the text watchers, so isBtnEnable runs as each watched field
                    // is filled.
                    mBinding.etDownload.setText(formatSpeed_KB_To_Mb(mWan1Rule.getDown()));
                    mBinding.etUpload.setText(formatSpeed_KB_To_Mb(mWan1Rule.getUp()));
                }
                if(mWan2Rule!=null){
                    mBinding.etWan2Download.setText(formatSpeed_KB_To_Mb(mWan2Rule.getDown()));
                    mBinding.etWan2Upload.setText(formatSpeed_KB_To_Mb(mWan2Rule.getUp()));
                }
                if(mWan3Rule!=null){
                    mBinding.etWan3Download.setText(formatSpeed_KB_To_Mb(mWan3Rule.getDown()));
                    mBinding.etWan3Upload.setText(formatSpeed_KB_To_Mb(mWan3Rule.getUp()));
                }
                if(mWan4Rule!=null){
                    mBinding.etWan4Download.setText(formatSpeed_KB_To_Mb(mWan4Rule.getDown()));
                    mBinding.etWan4Upload.setText(formatSpeed_KB_To_Mb(mWan4Rule.getUp()));
                }

            }
            // setChecked calls onCheckedChanged only when the state actually changes. That call is
            // what runs initView with the WAN flags.
            mBinding.tlbQosSet.setChecked(qosRule.getStatus());
            // Set directly as well, because the listener does not fire when the read status equals
            // the current toggle state.
            mBinding.tvCloseTip.setVisibility(mBinding.tlbQosSet.isChecked() ? View.GONE : View.VISIBLE);
            mBinding.llOpen.setVisibility(mBinding.tlbQosSet.isChecked() ? View.VISIBLE : View.GONE);
        }

    }



}
