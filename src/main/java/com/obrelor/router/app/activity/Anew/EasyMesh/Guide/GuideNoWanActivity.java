/*
 * Screen shown when the setup guide finds no WAN link. It offers a retry that restarts the line
 * check and a skip link that opens the connection-type chooser. It also holds a WAN polling chain:
 * getWanStatus asks for the WAN port power state, then getWanInfo loads WAN details, and
 * getWanInfoSuccess uses the first WAN entry's config to open either the checking screen or the
 * internet settings step.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0614Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class GuideNoWanActivity extends EasyMeshBaseActivity{

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.iv_wan)
    ImageView mIvWan;

    private int mode = 0;

    private boolean isSupportMalaysia;
    private boolean isSupportRussia;
    /**
     * Config of the first WAN entry, set only when that entry carries one.
     */
    UcMWan.RouterMalaysiaCfg malaysiaCfg;
    private int ispType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_no_wan);
        ButterKnife.bind(this);

        // The model is looked up with an empty default, and only the exact result "router"
        // switches the illustration.
        if (EMUtils.getEasyMeshRes(TenApplication.getApplication().getBasicInfo().model,"").equals("router")) {
            mIvWan.setImageResource(R.mipmap.em_bg_guide_no_wan_rx27);
        }
        isSend = true;
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.em_guide_checking_title);
        mTvMenu.setVisibility(View.GONE);

        // Retry finishes this screen, so the checking screen replaces it instead of stacking above
        // it.
        findViewById(R.id.btn_retry).setOnClickListener(view -> {
            startActivity(new Intent(mContext,GuideCheckingActivity.class));
            finish();
        });
        TextView textView = (TextView) findViewById(R.id.tv_skip);
        new MyClickText(mContext,textView,R.string.em_guide_no_wan_skip,R.string.em_guide_no_wan_skip_click).setUnderline(false)
                .setColor(R.color.sim_error_click_text_color)
                .setItextClick(() -> {
                    // Forwards every extra this screen received, then sets three keys on top:
                    // key_type_choose becomes -1 and both ISP mode keys become 0.
                    Intent intent = new Intent(mContext, GuideTypeChooseActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("key_type_choose", -1);
                    intent.putExtra("KEY_ISP_MODE", 0);
                    intent.putExtra("key_isp_sec_mode", 0);
                    startActivity(intent);
                });

    }

    @Override
    protected void initPresenter() {
    }
    /**
     * Retry count shared by the whole polling chain. It is not reset here, so a second chain
     * starts from where the first one stopped.
     */
    private int cnt;
    private boolean isSend;

    private void getWanStatus(){
        LogUtil.d(TAG,"get wan status " + "cnt:" + cnt);
        // Each reply with power off, and each failure, raises cnt while it is below 3. So at most
        // four requests go out, sent with cnt at 0, 1, 2 and 3; the reply to the last one ends the
        // chain.
        mRequestService.em_GetWanPower(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0614Parser r0614 = (Protocal0614Parser) result;
                // A null reply ends the chain without a retry and without touching isSend.
                if(r0614 == null){
                    return;
                }
                if(r0614.getWanPortPower().getStatus()){
                    getWanInfo();
                }else if(cnt < 3){
                    cnt ++;
                    getWanStatus();
                }else {
                    // With power still off after the retries, isSend becomes true, while the
                    // failure branch below sets it false after the same count.
                    isSend =true;
                }

            }

            @Override
            public void onFailure(int responseCode) {
                if(cnt < 3){
                    cnt ++;
                    getWanStatus();
                }else {
                    isSend = false;
                }
            }
        });
    }

    private void getWanInfo(){
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser pwan  = (Protocal0601Parser) result;
                getWanInfoSuccess(pwan.wan_basic_info);
            }

            @Override
            public void onFailure(int responseCode) {
                // On failure the same request is sent again straight from the callback; no counter
                // limits this.
                getWanInfo();
            }
        });
    }

    private void getWanInfoSuccess(UcMWan.proto_wan_basic_info wanBasicInfo) {
        // Only the first WAN entry is read, so the list must hold at least one entry or get(0)
        // throws.
        List<UcMWan.proto_wan_basic_detail> wanBasicDetailList = wanBasicInfo.getWanList();
        isSupportMalaysia = wanBasicDetailList.get(0).hasCfg();
        if(isSupportMalaysia){
            malaysiaCfg = wanBasicInfo.getWanList().get(0).getCfg();
            ispType = wanBasicInfo.getWanList().get(0).getCfg().getMode();
            // Mode 0 goes straight to the line check; any other mode moves on to the internet
            // settings step.
            if(ispType == 0){
                //检测有值 但是是动态IP 直接检测
                Intent intent = new Intent(mContext,GuideCheckingActivity.class);
                startActivity(intent);
            }else {
                // isSupportRussia keeps its earlier value when the flag is absent, and is true
                // only when the flag equals 1.
                if(wanBasicInfo.getWanList().get(0).getCfg().hasRussiaEnable()) {
                    isSupportRussia = wanBasicInfo.getWanList().get(0).getCfg().getRussiaEnable() == 1;
                }
                toNextActivity(GuideInternetSettingsActivity.class);
            }
        }else {
            //无值，直接检测
            Intent intent = new Intent(mContext,GuideCheckingActivity.class);
            startActivity(intent);
        }
    }

    private void toNextActivity(Class activity) {


    }
}
