/*
 * Lets the user type a custom location for the mesh node whose serial number comes in the "SN"
 * intent extra, and saves it as a NodeLocation request. The save button is enabled only while the
 * field has text. On a click the text is checked against a 60-byte limit and against being only
 * spaces before it is sent under a save popup. The reply sets toNode, which decides whether the
 * back action opens NodeInfoActivity or just finishes.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.NodeInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.InputUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocationCustomActivity extends EasyMeshBaseActivity{
    @BindView(R.id.iv_gray_back)
    ImageView mTvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.et_node_location)
    EditText mEtLocation;
    @BindView(R.id.tips_node_location)
    DividerLineTips mTips;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    private String sn = "";
    private String location = "";

    private Node.NodeLocation nodeLocation;
    /**
     * True only after a successful save; read by onBackPressed.
     */
    private boolean toNode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_location_custom);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView(){
        sn = getIntent().getStringExtra("SN");
        mTvTitle.setText(R.string.em_custom);
        mTvMenu.setVisibility(View.GONE);
        mTvBack.setOnClickListener(view->onBackPressed());
        mBtnSave.setOnClickListener(view->clickSave(view));

        mEtLocation.setText(location);
        // mTips is null-checked because unbinding clears it.
        mEtLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(mTips!=null){
                    if(b){
                        mTips.showTips();
                    }else {
                        mTips.lostFocus();
                    }
                }
            }
        });
    }

    @OnTextChanged(value = {R.id.et_node_location}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChanged(Editable str){
        String account = str.toString();
        boolean canEnable = !TextUtils.isEmpty(account);
        mBtnSave.setEnabled(canEnable);
    }

    @Override
    public void onBackPressed() {
        // After a successful save NodeInfoActivity is started; finish is not called on this path.
        if(toNode){
            startActivity(new Intent(mContext,NodeInfoActivity.class));
        }else {
            finish();
        }
    }

    private void clickSave(View view){
        String location = mEtLocation.getText().toString();
        // The same 1–60 byte tip covers both empty text and text over the limit.
        if(TextUtils.isEmpty(location)
                ||!Utils.checkStringByte(location, 60)){
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips,1, 60));
            return;
        }

        // Text such as three spaces passes the length check, so it is caught here.
        if(InputUtils.isAllSpace(location.trim())){
            CustomToast.ShowCustomToast(R.string.em_node_location_custom_tips_all_space);
            return;
        }
        //隐藏键盘
        Utils.hideSofe((Activity) mContext);
        //正在保存
        PopUtils.showSavePop(mContext,R.string.em_pop_saving);
        // The text is sent as typed, without trimming.
        String et_location = mEtLocation.getText().toString();
        nodeLocation = Node.NodeLocation.newBuilder()
                .setSerialNum(sn)
                .setLocation(et_location)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.em_SetNodeLocation(nodeLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Sets the back action to open NodeInfoActivity.
                toNode = true;
                PopUtils.hideSavePop(true,R.string.em_pop_save_success);
            }

            @Override
            public void onFailure(int responseCode) {
                // Resets the back action to a plain finish.
                toNode = false;
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });
    }

    private void delayFinish(){
        Observable.timer(1300,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                finish();
            }
        });
    }
}
