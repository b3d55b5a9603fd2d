/*
 * Lets the user type a custom location for the mesh node named by the SN extra and saves it. A
 * text watcher cuts the text at the index returned by Utils.editTextFilter with 32 and enables the
 * save button only while the field is not empty. On save, text made only of whitespace is refused
 * with a toast; otherwise the keyboard is hidden, the saving popup shown and a NodeLocation
 * request sent. Success closes the screen after 1.3 seconds, and failure leaves it open with the
 * typed text.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MsActivityLocationSettingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocationSettingActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, TextWatcher {
    private String location = "";
    private String sn = "";
    private Node.NodeLocation nodeLocation;
    private MsActivityLocationSettingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MsActivityLocationSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    @Override
    protected void initPresenter() {
    }

    private void initValues() {
        sn = getIntent().getStringExtra("SN");
        mBinding.header.tvTitleName.setText(R.string.mesh_node_location);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.btnLocationSave.setOnClickListener(this);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        // Registered after the field is set up, so the save button keeps its layout state until
        // the first edit.
        mBinding.etLocationSet.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Everything from the index returned by editTextFilter to the end is deleted; when that
        // index equals the length, nothing changes.
        s.delete(Utils.editTextFilter(32, s.toString()), s.length());
        // A field of spaces still enables the button; the whitespace check runs only at save.
        if (TextUtils.isEmpty(s.toString())) {
            mBinding.btnLocationSave.setEnabled(false);
        } else {
            mBinding.btnLocationSave.setEnabled(true);
        }
    }

    /**
     * 判断是否不是全空格
     */

    private boolean isAllSpace(String content) {
        // Returns true when at least one non-whitespace character is left, so "  " gives false and
        // " a " gives true.
        String s = content.replaceAll("\\s", "");
        return s.length() > 0;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
                finish();
        } else if (id == com.obrelor.old.router.R.id.btn_location_save) {
                // The text is sent as typed, with any leading or trailing spaces kept.
                location = mBinding.etLocationSet.getText().toString();
                if (!isAllSpace(location)) {
                    CustomToast.ShowCustomToast(R.string.em_node_location_space);
                    return;
                }
                hideSofe();
                PopUtil.showSavePop(mContext, R.string.common_saving);
                submitData();
        }
    }

    private void submitData() {
        nodeLocation = Node.NodeLocation.newBuilder().setSerialNum(sn).setLocation(location).setTimestamp(System.currentTimeMillis()).build();
        mRequestService.SetNodeLocation(nodeLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtil.hideSavePop(true, R.string.common_save_success);
                delayFinish();
            }

            @Override
            public void onFailure(int error) {
                // The field keeps the typed text, so save can be pressed again.
                PopUtil.hideSavePop();
                CustomToast.ShowCustomToast(R.string.router_usb_operation_failed_tip);
            }
        });
    }

    private void delayFinish() {
        // finish runs on the main thread 1.3 seconds after success, so the success message stays
        // visible until then.
        Observable.timer(1300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LocationSettingActivity.this.finish();
                    }
                });
    }

    private void hideSofe() {
        // Uses the focused view's window token; with no focused view, the keyboard is left as it
        // is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
