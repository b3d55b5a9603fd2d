/*
 * Shows one on/off switch for a mesh key setting. It loads the current value through
 * MeshKeyPresenter when the screen opens and saves each user change back through the same
 * presenter. mChecked holds the last known state, isSend keeps at most one save request
 * outstanding, and isPending holds a change made during a save so the newest state is sent when
 * the reply arrives. Every presenter callback returns early while the activity is finishing.
 */
package com.obrelor.old.router.Anew.EasyMesh.Mesh;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal2337Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MeshKeyActivity extends EasyMeshBaseActivity<MeshKeyPresenter> implements MeshKeyContract.IView{


    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.mesh_switch)
    ToggleButton mSwitch;


    /**
     * Last state known to this screen, either read from the device or set by the user's toggle;
     * changeSwitch compares against it so only a real change starts a save.
     */
    private boolean mChecked;

    /**
     * True while no save request is outstanding; upLoadData clears it and either save callback
     * sets it again.
     */
    private boolean isSend = true;

    /**
     * True when the switch changed while a save was in flight; that state is sent once the
     * save ends.
     */
    private boolean isPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_mesh_key);
        ButterKnife.bind(this);
        initView();
        // Whichever get callback arrives closes this dialog.
        showLoadingDialog();
        presenter.getMeshKey();
    }

    @Override
    protected void initPresenter() {
        presenter = new MeshKeyPresenter(this);
    }

    private void initView(){
        mTvTitle.setText(R.string.em_mesh_button_label);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(view -> onBackPressed());

        mSwitch.setOnCheckedChangeListener((button,state) -> changeSwitch(button,state));
    }

    private void changeSwitch(CompoundButton compoundButton,boolean state){
        if (mChecked != state){
            if (!isFinishing()){
                mChecked = state;
                upLoadData();
            }
        }
    }

    @Override
    public void getMeshKeySuccess(Protocal2337Parser res) {
        if (isFinishing())return;
        hideLoadingDialog();
        // mChecked is set before setChecked, so the listener fired by setChecked sees no
        // difference and does not send the value just read back to the device; enable 1 turns the
        // switch on and any other value turns it off.
        mChecked = res.getMeshKey().getEnable() == 1;
        mSwitch.setChecked(mChecked);
    }

    @Override
    public void setMeshKeySuccess() {
        if (isFinishing())return;
        isSend = true;
        PopUtils.hideSavePop(true,R.string.em_pop_save_success);
        // A toggle that arrived during this save is sent now, carrying the newest mChecked.
        if (isPending) upLoadData();
    }

    @Override
    public void getMeshKeyFailed(int code) {
        if (isFinishing())return;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void setMeshKeyFailed(int code) {
        if (isFinishing())return;
        isSend = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        if (isPending) upLoadData();
    }

    /**
     * A toggle made while a save is in flight updates mChecked and is sent when that save ends.
     */
    private void upLoadData(){
       // Built from mChecked at call time. If a save is already running, this object is dropped
       // and the later retry builds a fresh one, so several quick toggles collapse into one send
       // of the final state.
       Advance.MeshKey meshKey = Advance.MeshKey.newBuilder().setEnable(mChecked?1:0)
                .setTimestamp(System.currentTimeMillis()).build();
        // only one save request is sent at a time
        if (isSend){
            isSend = false;
            isPending = false;
            PopUtils.showSavePop(mContext,R.string.em_pop_saving);
            presenter.setMeshKey(meshKey);
        } else {
            isPending = true;
        }
    }
    @Override
    public void setPresenter(MeshKeyContract.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }


}
