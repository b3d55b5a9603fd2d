/*
 * Lets the user type a custom location name for one mesh node, identified by the SN intent extra,
 * and saves it to the router. Typing enables the save button only while the field is non-empty.
 * clickSave validates the text, shows a saving popup and sends a NodeLocation request. The toNode
 * flag, set by the request's outcome, decides whether back navigation opens NodeInfoActivity or
 * just finishes.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityLocationCustomBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.Utils;

public class LocationCustomActivity extends EasyMeshBaseActivity<BasePresenter> {
    private Node.NodeLocation nodeLocation;
    private EmActivityLocationCustomBinding mBinding;
    private String sn = "";
    /**
     * location is never reassigned in this class, so the field always starts empty.
     */
    private String location = "";

    /**
     * True only after a successful save; it switches onBackPressed from finishing to opening
     * NodeInfoActivity.
     */
    private boolean toNode;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityLocationCustomBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView(){
        sn = getIntent().getStringExtra("SN");
        //title
        mBinding.header.tvTitleName.setText(R.string.internet_advance_custom);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v->onBackPressed());
        mBinding.btnSave.setOnClickListener(this::clickSave);

        mBinding.etNodeLocation.setText(location);
        mBinding.etNodeLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mBinding.tipsNodeLocation.showTips();
                }else {
                    mBinding.tipsNodeLocation.lostFocus();
                }
            }
        });
        mBinding.etNodeLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String validStr = s.toString();
                // Only emptiness is checked here; the length and all-space rules are enforced in
                // clickSave.
                mBinding.btnSave.setEnabled(!TextUtils.isEmpty(validStr));
            }
        });
    }


    @Override
    public void onBackPressed() {
        // After a successful save this starts NodeInfoActivity without calling finish, so this
        // screen stays on the back stack.
        if(toNode){
            startActivity(new Intent(mContext,NodeInfoActivity.class));
        }else {
            finish();
        }
    }

    private void clickSave(View v){
        String name = mBinding.etNodeLocation.getText().toString();
        // Rejects empty text or text that fails Utils.checkStringByte with a limit of 60; the
        // toast states the allowed range of 1 to 60.
        if(TextUtils.isEmpty(name)
                || !Utils.checkStringByte(name,60)){
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this,R.string.em_dev_remark_length,1,60));
            return;
        }
        // A short name made only of spaces passes the length check, so it is caught separately
        // here.
        if(InputUtils.isAllSpace(name.trim())){
            CustomToast.ShowCustomToast(R.string.em_node_location_space);
            return;
        }

        Utils.hideSofe((Activity) mContext);
        PopUtils.showSavePop(mContext,R.string.em_common_saving);

        String loca = mBinding.etNodeLocation.getText().toString();

        // The request carries the node serial, the entered text and the current time in
        // milliseconds since the epoch.
        nodeLocation = Node.NodeLocation.newBuilder()
                .setSerialNum(sn)
                .setLocation(loca)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.em_SetNodeLocation(nodeLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // On success the popup reports the save, then after 1500 ms onBackPressed runs
                // with toNode true and opens NodeInfoActivity.
                toNode = true;
                PopUtils.hideSavePop(true,R.string.common_save_success);
                EMUtils.saveDelay(1500,()->{
                    onBackPressed();
                });
            }

            @Override
            public void onFailure(int error) {
                // On failure toNode stays false and only the popup changes, leaving the user on
                // this screen.
                toNode = false;
                PopUtils.changeFailurePop(R.string.common_save_failed);
            }
        });
    }
}
