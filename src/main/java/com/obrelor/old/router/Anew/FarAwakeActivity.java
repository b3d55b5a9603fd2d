/*
 * Shows whether the router's remote wake feature is on and lets the user turn it on. Each onStart
 * shows a loading dialog and asks the request service for the energy mode; status 1 shows the work
 * layout and any other value shows the sleep layout. The awake button sends energy mode 1 behind a
 * save dialog. On success it switches to the work layout and shows a toast; on failure it only
 * shows a toast. When reading the status fails, the code goes first to ErrorHandle and then, for
 * two specific codes, to a login dialog.
 */
package com.obrelor.old.router.Anew;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0704Parser;
import com.obrelor.router.network.net.util.LogUtil;

public class FarAwakeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.far_awake_layout_work)
    RelativeLayout workLayout;
    @BindView(R.id.far_awake_btn_awake)
    Button awakeBtn;
    @BindView(R.id.far_awake_layout_sleep)
    RelativeLayout sleepLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_far_awake);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the state is fetched again each time the page comes back into
        // view.
        requestFarAwakeState();
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        tvSave.setVisibility(View.GONE);
        headerTitle.setText(R.string.router_toolbox_remote_wake);
        awakeBtn.setOnClickListener(this);
    }

    //获取远程唤醒开关状态
    private void requestFarAwakeState() {
        showLoadingDialog();
        mRequestService.getEnergyMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoadingDialog();
                // The result of getEnergyMode is cast to the parser type so its status can be
                // read.
                Protocal0704Parser protocal0704Parser = (Protocal0704Parser) result;
                // The layouts are updated only while workLayout is non-null.
                if(workLayout!=null) {
                    // Exactly one layout is shown: status 1 shows workLayout, and status 0, for
                    // example, shows sleepLayout.
                    workLayout.setVisibility(protocal0704Parser.status == 1 ? View.VISIBLE : View.GONE);
                    sleepLayout.setVisibility(protocal0704Parser.status == 1 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                hideLoadingDialog();
                //如果有预期之内的状态码则不在这里处理
                if (!ErrorHandle.handleRespCode(FarAwakeActivity.this, responseCode)) {
                    // Only codes that ErrorHandle did not handle reach this check; any other
                    // unhandled code just closes the loading dialog without a message.
                    if (responseCode == 9004 || responseCode == 9018) {
                        //这里需要处理一下重新登录
                        CustomDialogPlus.showOtherLoginDialog(mContext);
                    }
                }
            }
        });
    }

    //设置远程唤醒开关状态
    private void setFarAwakeEnergyMode(){
        showSaveDialog();
        // Mode 1 is the value the status read treats as on, so a successful save shows workLayout
        // directly without fetching the state again.
        mRequestService.setEnergyMode(1, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideSaveDialog();
                workLayout.setVisibility(View.VISIBLE);
                sleepLayout.setVisibility(View.GONE);
                CustomToast.ShowCustomToast(R.string.common_save_success);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.v("verbose", "远程唤醒失败");
                hideSaveDialog();
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;
            case R.id.far_awake_btn_awake:
                setFarAwakeEnergyMode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }
}
