/*
 * Free-text editor for a node's location, opened with the node serial number in the "SN" extra.
 * After each edit the text is cut at an index returned by Utils.editTextFilter, and the Save
 * button is enabled only while text remains. On save, text that is only whitespace is rejected
 * with a toast. Otherwise the keyboard is hidden, a saving popup is shown, and a NodeLocation is
 * sent. On success the screen finishes after 1300 ms; on failure the text is kept so that the user
 * can retry.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MasterDevice;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocationSettingActivity extends BaseActivity implements View.OnClickListener {
    private String sn = "";
    @BindView(R.id.et_location_set)
    EditText etLocationSet;
    @BindView(R.id.btn_location_save)
    Button btnLocationSave;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    private String location = "";
    private Node.NodeLocation nodeLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_location_setting);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {

    }



    private void initValues(){
        sn = getIntent().getStringExtra("SN");
        tvTitleName.setText(R.string.mesh_node_location_android);
        tvBarMenu.setVisibility(View.INVISIBLE);
        btnLocationSave.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
    }

    @OnTextChanged(value = R.id.et_location_set, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Removes everything from the index returned by editTextFilter to the end. Any text past
        // that index is dropped while the user types.
        editable.delete(Utils.editTextFilter(32,editable.toString()),editable.length());
        if(TextUtils.isEmpty(editable.toString())){
            btnLocationSave.setEnabled(false);
        }else{
            btnLocationSave.setEnabled(true);
        }
    }

    /**
     * Despite its name, returns true when the value has at least one non-whitespace character. For
     * example, "  " becomes "" and gives false, while " a " becomes "a" and gives true.
     */
    private boolean isAllSpace(String value){
        return value.replaceAll("\\s","").length()>0?true:false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.btn_location_save:
                location = etLocationSet.getText().toString();
                // Rejects text made only of whitespace; no request is sent in that case.
                if(!isAllSpace(location)){
                    CustomToast.ShowCustomToast(R.string.error_mesh_node_location_all_space_tip);
                    return;
                }
                // Closes the soft keyboard before the saving popup appears.
                hideSofe();
                PopUtil.showSavePop(mContext,R.string.common_saving);
                submitData();
                break;
        }
    }

    private void submitData(){
        nodeLocation = Node.NodeLocation.newBuilder()
                .setSerialNum(sn)
                .setLocation(location)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.SetNodeLocation(nodeLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtil.hideSavePop(true,R.string.common_save_successfully);
                delayFinish();
            }

            @Override
            public void onFailure(int responseCode) {
                PopUtil.hideSavePop();
                CustomToast.ShowCustomToast(R.string.common_modify_failed);
            }
        });
    }

    private void delayFinish(){
        Observable.timer(1300,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finish();
                    }
                });
    }

    /**
     * Uses the window token of the focused view; if nothing has focus, the keyboard is left as it
     * is.
     */
    private void hideSofe(){
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
