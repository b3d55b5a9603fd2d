/*
 * Shows and edits the upload and download speed limits of one device, found by the MAC address
 * passed in the intent. Each time the screen resumes, it fetches the router's limit list. It fills
 * the two input fields from the entry whose address matches, and counts the entries whose limit
 * switch is on. Tapping one of the three preset tiles fills both fields with fixed rates and
 * highlights that tile. Typing into a field afterwards clears the highlight. Save checks the
 * range, builds a flow-control entry and sends it, with an extra count cap on mesh3x models.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityDeviceSpeedLimitBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2345Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpeedLimitActivity extends EasyMeshBaseActivity<BasePresenter> implements View.OnClickListener  {
    private EmActivityDeviceSpeedLimitBinding mBinding;

    /**
     * Intent extra key read in initView; its value is compared case-insensitively with each
     * entry's address in getLimit.
     */
    public static final String KEY_DEV_MAC = "key_dev_mac";

    private String mac = "";
    private List<String> macList;
    /***
     * 限速列表中已开启限速的设备数量
     */
    private int numLimit;
    //最低限速范围：64k，最高限速范围：128000k

    //网页浏览：上行限制64kb/s,下行限制128kb/s
    private final int lowUpRate = 64;
    private final int lowDownRate = 128;

    //看视频：上行128kb/s,下行512kb/s
    private final int mediumUpRate = 128;
    private final int mediumDownRate = 512;

    //游戏：上下行均为256k
    private final int highUpRate = 256;
    private final int highDownRate = 256;

    /**
     * Limits of the matching entry from the last fetch. They are not reset in getLimit, so they
     * keep older values when no entry matches.
     */
    private int lastUp;
    private int lastDown;
    /**
     * Set when this device's entry has a nonzero upload or download limit. This lets a device that
     * already has a limit be saved again even when the mesh3x cap of 32 is reached.
     */
    private boolean isLimit = false;

    /**
     * 输入框变化监听
     */
    private TextWatcher upTextWatcher;
    private TextWatcher downTextWatcher;

    /**
     * True only when the model string is non-empty and, lowercased, starts with "mesh3x"; this
     * turns on the count cap in modifyLimit.
     */
    boolean isMX3 = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set before initView, because initView reads its views.
        mBinding = EmActivityDeviceSpeedLimitBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }


    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.router_devlist_qos_limit_title);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());

        mac = getIntent().getStringExtra(KEY_DEV_MAC);
        // TextUtils.isEmpty runs first and short-circuits, so a null or empty model gives false
        // instead of reaching toLowerCase.
        isMX3 =!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().model)&&(NetWorkUtils.getInstence().getBaseInfo().model.toLowerCase().startsWith("mesh3x"));
        mBinding.btnSave.setOnClickListener(this);
        mBinding.bgWebLayout.setOnClickListener(this);
        mBinding.bgVideoLayout.setOnClickListener(this);
        mBinding.bgGameLayout.setOnClickListener(this);
        // The watchers are only created here. They are attached in onClick after a preset tile
        // sets the text, so typing before any tile is tapped does not trigger them.
        initTextWatcher();


    }

    private void initTextWatcher() {
        upTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {



                // Any edit after a preset means the values may no longer match that preset, so all
                // three icons and backgrounds go back to unselected.
                mBinding.ivWeb.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_rate_limit_web);
                mBinding.ivVideo.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_rate_limit_video);
                mBinding.ivGame.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_rate_limit_game);

                mBinding.bgWebLayout.setBackgroundResource(com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
                mBinding.bgVideoLayout.setBackgroundResource(com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
                mBinding.bgGameLayout.setBackgroundResource(com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
            }
        };

        downTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset as the upload watcher, so editing either field clears the preset
                // highlight.
                mBinding.ivWeb.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_rate_limit_web);
                mBinding.ivVideo.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_rate_limit_video);
                mBinding.ivGame.setImageResource(com.obrelor.old.router.R.mipmap.em_ic_rate_limit_game);

                mBinding.bgWebLayout.setBackgroundResource(com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
                mBinding.bgVideoLayout.setBackgroundResource(com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
                mBinding.bgGameLayout.setBackgroundResource(com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the fields when the user comes back. Both callbacks
        // hide the dialog, except when success arrives while the activity is finishing.
        showLoadingDialog();
        getLimit();
    }

    @Override
    public void onClick(View v) {

        // -1 means no tile. A Save click leaves it at -1, so the highlight code below turns all
        // three tiles off.
        int selectLabel = -1;
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_save) {
            modifyLimit();
        } else if (id == com.obrelor.old.router.R.id.bg_web_layout) {
            selectLabel = 0;
            // The watcher is detached while the text is set in code. Otherwise its
            // afterTextChanged would run and undo the highlight applied below. It is reattached
            // right after.
            mBinding.etUpload.removeTextChangedListener(upTextWatcher);
            mBinding.etUpload.setText(String.valueOf(lowUpRate));
            mBinding.etUpload.addTextChangedListener(upTextWatcher);

            mBinding.etDownload.removeTextChangedListener(downTextWatcher);
            mBinding.etDownload.setText(String.valueOf(lowDownRate));
            mBinding.etDownload.addTextChangedListener(downTextWatcher);



        } else if (id == com.obrelor.old.router.R.id.bg_video_layout) {
            selectLabel = 1;
            mBinding.etUpload.removeTextChangedListener(upTextWatcher);
            mBinding.etUpload.setText(String.valueOf(mediumUpRate));
            mBinding.etUpload.addTextChangedListener(upTextWatcher);

            mBinding.etDownload.removeTextChangedListener(downTextWatcher);
            mBinding.etDownload.setText(String.valueOf(mediumDownRate));
            mBinding.etDownload.addTextChangedListener(downTextWatcher);



        } else if (id == com.obrelor.old.router.R.id.bg_game_layout) {
            selectLabel = 2;
            mBinding.etUpload.removeTextChangedListener(upTextWatcher);
            mBinding.etUpload.setText(String.valueOf(highUpRate));
            mBinding.etUpload.addTextChangedListener(upTextWatcher);

            mBinding.etDownload.removeTextChangedListener(downTextWatcher);
            mBinding.etDownload.setText(String.valueOf(highDownRate));
            mBinding.etDownload.addTextChangedListener(downTextWatcher);

        }

        // Moves the cursor to the end of each field's text, whether or not a preset just changed
        // it.
        mBinding.etUpload.setSelection(mBinding.etUpload.getText().length());
        mBinding.etDownload.setSelection(mBinding.etDownload.getText().length());

        /***
         * 设置图标的选中状态
         */
        mBinding.ivWeb.setImageResource(selectLabel == 0 ? com.obrelor.old.router.R.mipmap.em_ic_rate_limit_web_on : com.obrelor.old.router.R.mipmap.em_ic_rate_limit_web);
        mBinding.ivVideo.setImageResource(selectLabel == 1 ? com.obrelor.old.router.R.mipmap.em_ic_rate_limit_video_on : com.obrelor.old.router.R.mipmap.em_ic_rate_limit_video);
        mBinding.ivGame.setImageResource(selectLabel == 2 ? com.obrelor.old.router.R.mipmap.em_ic_rate_limit_game_on : com.obrelor.old.router.R.mipmap.em_ic_rate_limit_game);

        mBinding.bgWebLayout.setBackgroundResource(selectLabel == 0 ? com.obrelor.old.router.R.drawable.em_speed_limit_button_bg_on : com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
        mBinding.bgVideoLayout.setBackgroundResource(selectLabel == 1 ? com.obrelor.old.router.R.drawable.em_speed_limit_button_bg_on : com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
        mBinding.bgGameLayout.setBackgroundResource(selectLabel == 2 ? com.obrelor.old.router.R.drawable.em_speed_limit_button_bg_on : com.obrelor.old.router.R.drawable.em_speed_limit_button_bg);
    }

    /**
     * 获取限速
     */
    private void getLimit() {
        mRequestService.em_GetDeviceLimit(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Once the activity is finishing, the result is dropped before any view is
                // touched.
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                // A null result leaves the fields as they were, empties the list and shows a
                // failure toast.
                Protocal2345Parser result = (Protocal2345Parser) baseResult;
                if (result == null) {
                    macList = new ArrayList<>();
                    CustomToast.ShowCustomToast(R.string.em_common_get_fail);
                } else {
                    // Counters start fresh on each fetch, so repeated resumes do not add to
                    // earlier counts.
                    numLimit = 0;
                    isLimit = false;
                    macList = new ArrayList<>(result.getDevList().getLimitListCount());
                    for (Advance.RouterDeviceFlowCtrl deviceFlowCtrl : result.getDevList().getLimitListList()) {
                        macList.add(deviceFlowCtrl.getEthaddr().toUpperCase());
                        // Only a nonzero limit overwrites a field. Example: an entry with up 0 and
                        // down 512 sets only the download field to 512 and sets isLimit. The
                        // upload field keeps whatever text it had.
                        if (deviceFlowCtrl.getEthaddr().equalsIgnoreCase(mac)) {
                            lastUp = deviceFlowCtrl.getUpLimit();
                            lastDown = deviceFlowCtrl.getDownLimit();
                            if (lastUp != 0) {
                                isLimit = true;
                                mBinding.etUpload.setText(String.valueOf(lastUp));
                            }
                            if (lastDown != 0) {
                                isLimit = true;
                                mBinding.etDownload.setText(String.valueOf(lastDown));
                            }

                        }

                        //Count the devices on the restricted speed list whose limit switch is on
                        if (deviceFlowCtrl.hasLimitSwitch() && deviceFlowCtrl.getLimitSwitch() == 1) {
                            numLimit++;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // On failure the fields and counters keep their earlier values, and only a timeout
                // toast appears.
                hideLoadingDialog();
                CustomToast.ShowCustomToast(R.string.em_common_time_out);
            }
        });
    }

    /**
     * 修改限速设备 发送限速请求
     */
    private void modifyLimit() {
        // An empty field counts as 0, meaning no limit in that direction.
        int etUpload = 0;
        int etDownload = 0;
        if (!TextUtils.isEmpty(mBinding.etUpload.getText().toString())) {
            etUpload = Integer.parseInt(mBinding.etUpload.getText().toString());
        }
        if (!TextUtils.isEmpty(mBinding.etDownload.getText().toString())) {
            etDownload = Integer.parseInt(mBinding.etDownload.getText().toString());
        }

        // At least one direction must be limited. Two empty or zero fields are rejected with the
        // range message.
        if (etUpload == 0 && etDownload == 0) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mApp, R.string.em_dev_limit_range, lowUpRate,16*8000));
            return;
        }

        // Each value must be 0 or lie in 64..128000 (16 * 8000). Example: up 50 is rejected, up 0
        // with down 100 passes, and down 130000 is rejected. The toast shows lowUpRate (64) and
        // 128000 as the bounds.
        if (etUpload > 16 * 8000 || etDownload > 16 * 8000 || (etUpload < 64&&etUpload!=0) || (etDownload < 64&&etDownload!=0)) {
            CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mApp, R.string.em_dev_limit_range, lowUpRate,16*8000));
            return;
        }


        int etDownloadUp = etUpload;
        int etDownloadDown = etDownload;
        Advance.RouterDeviceFlowCtrl deviceFlowCtrl;
        //如果上传和接受都为0，直接取消限速
        if (etDownloadUp == 0 && etDownloadDown == 0) {
            deviceFlowCtrl = Advance.RouterDeviceFlowCtrl.newBuilder()
                    .setLimitSwitch(0)
                    .setEthaddr(mac)
                    .setUpLimit(etDownloadUp)
                    .setDownLimit(etDownloadDown)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        } else {
            //对于3xmesh: 限制数超过32则不可以再次限速
            if(isMX3&&(numLimit>=32&&!isLimit)) {
                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.em_dev_limit_count, 32));
                return;
            }

            // Limit switch 1 with the entered values. Either direction may be 0 here, because the
            // both-zero case returned earlier. The timestamp is the current time in milliseconds.
            deviceFlowCtrl = Advance.RouterDeviceFlowCtrl.newBuilder()
                    .setLimitSwitch(1)
                    .setEthaddr(mac)
                    .setUpLimit(etDownloadUp)
                    .setDownLimit(etDownloadDown)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }



        // The keyboard is hidden before the saving popup appears, and the request is sent after
        // the popup is shown.
        Utils.hideSofe((Activity) mContext);
        PopUtils.showSavePop(mContext, R.string.em_common_saving);
        // The popup is switched to success or failure by the callbacks but left alone if the
        // activity is finishing. After a successful save, the list is not fetched again until the
        // next resume.
        mRequestService.em_SetDeviceLimit(deviceFlowCtrl, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (isFinishing()) {
                    return;
                }
                PopUtils.hideSavePop(true,R.string.common_save_success);
            }

            @Override
            public void onFailure(int errorCode) {
                if (isFinishing()) {
                    return;
                }
                PopUtils.changeFailurePop(R.string.common_save_failed);
            }
        });
    }


}
