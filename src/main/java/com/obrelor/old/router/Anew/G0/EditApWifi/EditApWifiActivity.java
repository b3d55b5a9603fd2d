/*
 * Shows one access point's Wi-Fi entries, lets the user switch each one on or off and pick its
 * band, then saves them. The AP_INFO and the full Wi-Fi list arrive as Intent extras. wlan_infos
 * is an editable copy of the AP's list, which the adapter displays and each edit replaces in
 * place. Row clicks return through one ClickListener, which records mPosition and either updates
 * the enable flag or opens one of three band dialogs, picked by the entry's frequency in allWifi.
 * Saving asks for confirmation, sends a new AP_INFO through the presenter and shows a popup that
 * the view callbacks close.
 */
package com.obrelor.old.router.Anew.G0.EditApWifi;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 修改AP WiFi
 */

public class EditApWifiActivity extends BaseActivity<EditAPWifiContract.editeApWifiPrsenter> implements EditAPWifiContract.editeApWifiView, View.OnClickListener {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.rv_ap_wifi)
    RecyclerView rvWifi;

    private EditWifiAdapter apWifiAdapter;
    private G0.AP_INFO ap_info;
    private EditWifiAdapter.ClickListener deleteClick;
    /**
     * Each dialog is built on first use and then reused: mDialog offers all three bands, mDialog2
     * and mDialog5 offer one band each, and mRebootDialog confirms the save.
     */
    private DialogPlus mDialog, mDialog2, mDialog5, mRebootDialog;
    /**
     * mPosition is the row last clicked and is read later by the dialog listeners; channnel holds
     * the frequency code picked in a band dialog.
     */
    private int mPosition,channnel = 0;
    /**
     * Shared with the adapter as its backing list, so edits made here appear whenever a row is
     * bound again.
     */
    List<G0.WLAN_INFO> wlan_infos = new ArrayList<>();
    /**
     * Read by index in step with wlan_infos: its enable flags fill isShow and its frequency
     * decides which band dialog opens.
     */
    List<G0.WLAN_INFO> allWifi = new ArrayList<>();
    TextView tvChannel;
    /**
     * Labels in dialog order; getChannnel maps each label to its index here, so this order must
     * match that method.
     */
    private String[] mTypeArr = new String[]{"2.4G&5G", "2.4G", "5G"};
    private String[] mTypeArr2 = new String[]{"2.4G"};
    private String[] mTypeArr5 = new String[]{"5G"};
    /**
     * Maps a row index to whether the row is shown; the adapter reads it.
     */
    SparseBooleanArray isShow = new SparseBooleanArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_edit_ap_wifi);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // ap_info must be present, since its Wi-Fi list is copied right after.
        ap_info = (G0.AP_INFO) getIntent().getSerializableExtra("apInfo");
        allWifi = (List<G0.WLAN_INFO>) getIntent().getSerializableExtra("wifiInfo");
        // Copied into a new ArrayList so that entries can be replaced by index without touching
        // ap_info.
        wlan_infos = new ArrayList<>(ap_info.getWifiListList());
        // Without this extra no index is put, so the adapter collapses every row.
        if (allWifi != null) {
            for (int i = 0; i < allWifi.size(); i++) {
                boolean bool = allWifi.get(i).getEnable();
                isShow.put(i, bool);
            }
        }
        tvTitleName.setText(R.string.mesh_wifi_setting);
        tvBarMenu.setText(R.string.common_save);
        tvBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        // view[0] is the clicked view, view[1] the action code (0 for the toggle, 1 for the
        // channel row) and view[2] the row position, all as passed by the adapter.
        deleteClick = new EditWifiAdapter.ClickListener() {
            @Override
            public void onClick(Object... view) {
                mPosition = (int) view[2];
                if (view[1].equals(0)) {
                    ToggleButton btn = ((ToggleButton) view[0]);
                    // WLAN_INFO messages are rebuilt through their builder rather than changed, so
                    // the new entry is put back at the same index to keep row order.
                    G0.WLAN_INFO wlan_info = wlan_infos.get(mPosition).toBuilder().setEnable(btn.isChecked()).build();
                    wlan_infos.remove(mPosition);
                    wlan_infos.add(mPosition, wlan_info);
                } else if (view[1].equals(1)){
                    tvChannel = ((TextView) view[0]);
                    // Frequency code 0 opens the 2.4G-only dialog, 1 the 5G-only dialog and 2 the
                    // three-choice dialog; any other code opens nothing. getChannnel turns the
                    // current label into the preselected index.
                    if (allWifi.get(mPosition).getFrequency() == 0) {
                        showBandChoose24(getChannnel(tvChannel.getText().toString()));
                    }
                    else if (allWifi.get(mPosition).getFrequency() == 1) {
                        showBandChoose5(getChannnel(tvChannel.getText().toString()));
                    }
                    else if (allWifi.get(mPosition).getFrequency() == 2) {
                        showBandChoose(getChannnel(tvChannel.getText().toString()));
                    }
                }
            }
        };
        apWifiAdapter = new EditWifiAdapter(mContext, wlan_infos, isShow, deleteClick);
        rvWifi.setLayoutManager(new LinearLayoutManager(mContext));
        rvWifi.setAdapter(apWifiAdapter);
    }

    @Override
    protected void initPresenter() {
        // setPresenter below is empty, so this is the only place the inherited presenter field is
        // set.
        presenter = new EditAPWifiPresenter(this);
    }

    @Override
    public void setPresenter(EditAPWifiContract.editeApWifiPrsenter presenter) {

    }

    @Override
    public void toNextActivity(Class classz) {
        // overridePendingTransition follows startActivity so the slide applies to this transition;
        // finish means Back does not return here.
        Intent intent = new Intent(this, classz);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                showRebootDialog();
                break;
        }
    }

    @Override
    public void setSuccess() {
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void setFail() {
        // Shows the failure toast, then closes the popup that was opened when saving began.
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    private void showRebootDialog() {
        // Only the view inflated on the first call ends up in the dialog, because later calls
        // reuse mRebootDialog.
        View rebootView = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout, null);
        TextView contentTv = rebootView.findViewById(R.id.text_dialog_content);
        contentTv.setText(R.string.g0_ap_wifi_warning_tip);
        if (mRebootDialog == null) {
            // Not cancelable, so it closes only through its cancel or confirm buttons.
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(rebootView))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_confirm:
                                    dialog.dismiss();
                                    //提交数据
                                    G0.AP_INFO info = G0.AP_INFO.newBuilder().setMac(ap_info.getMac()).addAllWifiList(wlan_infos).setTimestamp(System.currentTimeMillis()).build();
                                    presenter.setAPWifi(info);
                                    // The saving popup is anchored to the window's decor view and
                                    // stays up until setSuccess or setFail closes it.
                                    PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
                                    break;
                            }
                        }
                    }).create();
        }
        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }

    /**
     * Offers the single 2.4G choice, and picking it sets frequency 0 on the clicked entry. The
     * list and listener are built once, so they read mPosition and tvChannel at click time instead
     * of holding the values from the first call.
     */
    private void showBandChoose24(int choose) {
        if (mDialog2 == null) {
            List<String> arr = Arrays.asList(mTypeArr2);
            mDialog2 = createDialogPlus(getString(R.string.g0_aplist_select_frequency), choose, arr, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    tvChannel.setText(arr.get(position));
                    switch (position) {
                        case 0:
                            channnel = 0;
                            break;
                        case 1:
                            channnel = 0;
                            break;
                        case 2:
                            channnel = 1;
                            break;
                    }
                    G0.WLAN_INFO wlan_info = wlan_infos.get(mPosition).toBuilder().setFrequency(channnel).build();
                    wlan_infos.remove(mPosition);
                    wlan_infos.add(mPosition, wlan_info);
                    mDialog2.dismiss();
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialogPlus) {

                }
            });
        }
        if (!mDialog2.isShowing()) {
            mDialog2.show();
        }
    }

    /**
     * Same flow with the single 5G choice; its position 0 stores frequency 1.
     */
    private void showBandChoose5(int choose) {
        if (mDialog5 == null) {
            List<String> arr = Arrays.asList(mTypeArr5);
            mDialog5 = createDialogPlus(getString(R.string.g0_aplist_select_frequency), choose, arr, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    tvChannel.setText(arr.get(position));
                    switch (position) {
                        case 0:
                            channnel = 1;
                            break;
                        case 1:
                            channnel = 0;
                            break;
                        case 2:
                            channnel = 1;
                            break;
                    }
                    G0.WLAN_INFO wlan_info = wlan_infos.get(mPosition).toBuilder().setFrequency(channnel).build();
                    wlan_infos.remove(mPosition);
                    wlan_infos.add(mPosition, wlan_info);
                    mDialog5.dismiss();
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialogPlus) {

                }
            });
        }
        if (!mDialog5.isShowing()) {
            mDialog5.show();
        }
    }
    /**
     * Offers all three bands. Positions map back to frequency codes: 0 ("2.4G&5G") to 2, 1
     * ("2.4G") to 0 and 2 ("5G") to 1, the inverse of the adapter's label mapping. For example,
     * picking position 2 stores frequency 1, which the adapter shows as "5G".
     */
    private void showBandChoose(int choose) {
        if (mDialog == null) {
            List<String> arr = Arrays.asList(mTypeArr);
            mDialog = createDialogPlus(getString(R.string.g0_aplist_select_frequency), choose, arr, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    tvChannel.setText(arr.get(position));
                    switch (position) {
                        case 0:
                            channnel = 2;
                            break;
                        case 1:
                            channnel = 0;
                            break;
                        case 2:
                            channnel = 1;
                            break;
                    }
                    G0.WLAN_INFO wlan_info = wlan_infos.get(mPosition).toBuilder().setFrequency(channnel).build();
                    wlan_infos.remove(mPosition);
                    wlan_infos.add(mPosition, wlan_info);
                    mDialog.dismiss();
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialogPlus) {

                }
            });
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Turns a band label into its index in mTypeArr: "2.4G&5G" gives 0, "2.4G" gives 1 and "5G"
     * gives 2; any other text gives 0.
     */
    private int getChannnel(String value) {
        int choose = 0;
        switch (value) {
            case "2.4G&5G":
                choose = 0;
                break;
            case "2.4G":
                choose = 1;
                break;
            case "5G":
                choose = 2;
                break;
        }
        return choose;
    }

}
