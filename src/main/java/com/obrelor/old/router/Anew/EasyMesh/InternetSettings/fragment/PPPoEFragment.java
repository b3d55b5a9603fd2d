/*
 * Fragment that collects PPPoE credentials and optional advanced values (MTU, server name, service
 * name) and turns them into a WAN configuration of type ADSL. Its arguments supply the loaded MTU,
 * where -1 disables the advanced section, plus account, password, server and service strings under
 * the KEY_ADSL_INFO_* keys. check() copies the account and password into fields and validates
 * them, and it also validates the MTU when the advanced section is open. getWanInfo() builds from
 * those cached strings, so it has to follow a successful check(). A map from each edit-text id to
 * its tips view lets one focus handler serve every field.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PPPoEFragment extends EasyMeshBaseFragment{

    @BindView(R.id.advance_layout)
    LinearLayout mAdvanceLayout;
    @BindView(R.id.advance_line)
    View mAdvanceLine;
    @BindView(R.id.iv_advance)
    ImageView mIvAdvance;
    @BindView(R.id.advance_item_layout)
    LinearLayout mAdvanceItemLayout;
    @BindView(R.id.et_mtu)
    CleanableEditText mEtMtu;
    @BindView(R.id.et_pppoe_account)
    CleanableEditText mEtAccount;
    @BindView(R.id.et_pppoe_password)
    DisplayPasswordEditText mEtPassword;
    @BindView(R.id.tips_pppoe_account)
    DividerLineTips mTipsAccount;
    @BindView(R.id.tips_pppoe_password)
    DividerLineTips mTipsPassword;
    @BindView(R.id.tips_mtu)
    DividerLineTips mTipsMtu;
    @BindView(R.id.et_server_name)
    CleanableEditText mEtServer;
    @BindView(R.id.tips_server)
    DividerLineTips mTipsServer;
    @BindView(R.id.et_service)
    CleanableEditText mEtService;
    @BindView(R.id.tips_service)
    DividerLineTips mTipsService;
    /**
     * Argument keys for the pre-filled account, password, server name and service name. The code
     * that supplies the arguments must use these same keys.
     */
    public static final String KEY_ADSL_INFO_NAME = "key_adsl_info_name";
    public static final String KEY_ADSL_INFO_PWD = "key_adsl_info_pwd";
    public static final String KEY_ADSL_INFO_SERVER = "key_adsl_info_server";
    public static final String KEY_ADSL_INFO_SERVICE = "key_adsl_info_service";

    private boolean hasAdvance;
    private boolean showAdvance;

    private int mtu;
    /**
     * check() sets these from the account and password fields and getWanInfo() reads them. They
     * stay null until check() has run.
     */
    private String username;
    private String password;

    private Map<Integer, DividerLineTips> mLineMap;

    private static final int MIN_MTU = 1280;
    /**
     * The upper bound here is 1492, lower than the 1500 the dynamic-address form allows. For
     * example, 1493 is rejected here.
     */
    private static final int MAX_MTU = 1492;

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_internet_pppoe;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdvanceLayout.setOnClickListener(v -> clickAdvance(v));
        // This first call runs before hasAdvance is read, so the header starts hidden. The second
        // call, after initView, applies the real flags.
        refreshLayout();
        Bundle bundle = getArguments();
        mtu = bundle.getInt("key_wan_mtu");
        mEtMtu.setText(mtu+"");
        // Fields are filled before initView attaches the account watcher, which blanks server and
        // service. If the watcher were attached first, setting the account text here could wipe
        // the server and service values loaded just after it.
        mEtAccount.setText(bundle.getString(KEY_ADSL_INFO_NAME));
        mEtPassword.setText(bundle.getString(KEY_ADSL_INFO_PWD));
        mEtServer.setText(bundle.getString(KEY_ADSL_INFO_SERVER));
        mEtService.setText(bundle.getString(KEY_ADSL_INFO_SERVICE));
        hasAdvance = mtu != -1;
        initView();
        refreshLayout();
    }

    private void initView(){
        mLineMap = new HashMap<>();
        // Keys are view ids, so changeFocus finds the tips line from whichever field reports a
        // focus change. A field missing from this map gets no tips change.
        mLineMap.put(R.id.et_pppoe_account, mTipsAccount);
        mLineMap.put(R.id.et_pppoe_password, mTipsPassword);
        mLineMap.put(R.id.et_mtu, mTipsMtu);
        mLineMap.put(R.id.et_server_name, mTipsServer);
        mLineMap.put(R.id.et_service, mTipsService);
        mEtAccount.setFocusChangeListener((view, focus) -> changeFocus(view, focus));
        mEtAccount.setTextAfterWatcher(editable -> {//修改用户名时，如果存在服务器名和服务名字就置空
            mEtServer.setText("");
            mEtService.setText("");
        });
        // The password field uses the platform setOnFocusChangeListener rather than the custom
        // setter the other fields use; both feed changeFocus.
        mEtPassword.setOnFocusChangeListener((view, focus) -> changeFocus(view, focus));
        mEtMtu.setFocusChangeListener((view, focus) -> changeFocus(view, focus));
        mEtServer.setFocusChangeListener((view, focus) -> changeFocus(view, focus));
        mEtService.setFocusChangeListener((view, focus) -> changeFocus(view, focus));
    }

    private void changeFocus(View v, boolean focus){
        DividerLineTips tips = mLineMap.get(v.getId());
        if(tips != null){
            if(focus){
                tips.showTips();
            }else{
                tips.lostFocus();
            }
        }
    }

    private void clickAdvance(View v){
        showAdvance = !showAdvance;
        refreshLayout();
    }

    private void refreshLayout(){
        mAdvanceLayout.setVisibility(hasAdvance ?View.VISIBLE : View.GONE);
        mAdvanceLine.setVisibility(hasAdvance ?View.VISIBLE : View.GONE);
        mAdvanceItemLayout.setVisibility(showAdvance ?View.VISIBLE : View.GONE);
        mIvAdvance.setRotation(showAdvance ? 180 :0);
    }

    public boolean check(){
        username = mEtAccount.getText().toString();
        password = mEtPassword.getText().toString();
        // Checks run in the order account, password, MTU, and only the first failure is shown as a
        // toast. Account and password must each be non-empty and pass VerifyPPPOE.
        if(!TextUtils.isEmpty(username) && DetectedDataValidation.VerifyPPPOE(username)){
            if(!TextUtils.isEmpty(password) && DetectedDataValidation.VerifyPPPOE(password)){
                // Example with the section open: "1400" passes, while "1493" and an empty field (a
                // NumberFormatException) both show the range toast.
                if(hasAdvance && showAdvance){
                    int mtu;
                    try{
                        mtu = Integer.parseInt(mEtMtu.getText().toString());
                    }catch (Exception e){
                        LogUtil.e(TAG, e.toString());
                        CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, MIN_MTU, MAX_MTU));
                        return false;
                    }
                    if(mtu < MIN_MTU || mtu > MAX_MTU){
                        CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, MIN_MTU, MAX_MTU));
                        return false;
                    }
                }
                return true;
            }
            CustomToast.ShowCustomToast(R.string.em_internet_pppoe_password_hint);
            return false;
        }
        CustomToast.ShowCustomToast(R.string.em_internet_pppoe_account_hint);
        return false;
    }

    public UcMWan.proto_wan_basic_detail.Builder getWanInfo(){
        UcMWan.proto_adsl_info.Builder adslBuilder = UcMWan.proto_adsl_info.newBuilder()
                .setName(username)
                .setPwd(password);
        // Server and service names are sent whenever the advanced section is offered, even while
        // it is collapsed. They go as currently typed and may be empty.
        if(hasAdvance){
            adslBuilder.setServerName(mEtServer.getText().toString());
            adslBuilder.setServiceName(mEtService.getText().toString());
        }

        UcMWan.proto_wan_basic_detail.Builder builder = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setAdslInfo(adslBuilder)
                .setType(UcMWan.NETWORKTYPE.ADSL);

        if(hasAdvance){
            // When the section is collapsed, the loaded MTU is sent instead of the field's text. The parse
            // is unguarded, so it relies on check() having passed.
            builder.setMtu(showAdvance ? Integer.parseInt(mEtMtu.getText().toString()) : mtu);
        }
        return builder;
    }
}
