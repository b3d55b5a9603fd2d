/*
 * Shows the firmware state of each mesh node in a list, and forwards button and item clicks to the
 * hosting FirmwareActivity, which the code casts to without a check. initView runs from
 * onActivityCreated and creates mAdapter. The host feeds data in afterwards through
 * updateNodeList, setUpdateInfo and clearUpdateInfo, each of which dereferences mAdapter and so
 * must not be called before that point. A header menu leading to AutoUpgradeSettingActivity is
 * shown only when the router's base info reports both auto-upgrade commands for the system mode.
 */
package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.databinding.EmFragmentFirmwareListBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.FastClickListener;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentFirmwareList extends BaseFragment<EmFragmentFirmwareListBinding> {

    /**
     * Only assigned in updateNodeList, which needs mAdapter to exist, so it is normally null when
     * the adapter is first built.
     */
    private ArrayList<Node.MxpInfo> nodeList;
    private FirmwareAdapter mAdapter;
    private static final int MODE_SYSTEM = 1;
    private static final int CMD_SYS_AUTO_UPGRADE_SET = 23;
    private static final int CMD_SYS_AUTO_UPGRADE_GET = 24;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.em_menu_upgrade);

        boolean isAutoUpgradeSupported = isSupportAutoUpgradeEntry();
        // INVISIBLE rather than GONE keeps the menu's layout space, so the header title does not
        // shift between supported and unsupported routers.
        mBinding.header.tvBarMenu.setVisibility(isAutoUpgradeSupported ? View.VISIBLE : View.INVISIBLE);
        // The text is cleared and a right-hand drawable is set, so the menu shows only the rotated
        // settings icon.
        mBinding.header.tvBarMenu.setText("");
        mBinding.header.tvBarMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.obrelor.old.router.R.drawable.em_ic_setting_rotate_90, 0);
        if (isAutoUpgradeSupported) {
            mBinding.header.tvBarMenu.setOnClickListener(v -> {
                if (getActivity() != null) startActivity(new Intent(getActivity(), AutoUpgradeSettingActivity.class));
            });
        } else {
            // The listener is cleared as well, so a hidden menu can never open the settings
            // screen.
            mBinding.header.tvBarMenu.setOnClickListener(null);
        }
        mBinding.header.ivGrayBack.setOnClickListener(v -> getActivity().onBackPressed());
        // Action button clicks go through bntAction to the host's clickAction, which receives the
        // clicked view.
        mBinding.btnAction.setOnClickListener(new FastClickListener() {
            @Override
            protected void onFastClick(View view) {
                bntAction(view);
            }
        });

        mAdapter = new FirmwareAdapter(nodeList, mContext);
        mBinding.rvFirmware.setAdapter(mAdapter);
        mBinding.rvFirmware.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, com.obrelor.old.router.R.drawable.em_divider_line_1dp));
        mBinding.rvFirmware.addItemDecoration(dividerItemDecoration);
        // Tapped items with a null version info are ignored; otherwise the host opens the upgrade
        // detail for that version.
        mAdapter.setClickItem((versionInfo) -> {
            if (versionInfo != null) ((FirmwareActivity) getActivity()).showUpgradeDetail(versionInfo);
        });

    }

    /**
     * The menu counts as supported only if both the SET (23) and GET (24) commands are alive under
     * mode 1; any exception is logged and treated as unsupported.
     */
    private boolean isSupportAutoUpgradeEntry() {
        try {
            Protocal0100Parser mProtocal0100Parser = NetWorkUtils.getInstence().getBaseInfo();
            return mProtocal0100Parser != null && mProtocal0100Parser.modes != null
                    && Utils.IsModleCmdAlive(mProtocal0100Parser.modes, MODE_SYSTEM, CMD_SYS_AUTO_UPGRADE_SET)
                    && Utils.IsModleCmdAlive(mProtocal0100Parser.modes, MODE_SYSTEM, CMD_SYS_AUTO_UPGRADE_GET);
        } catch (Exception e) {
            LogUtil.e("FragmentFirmwareList", "isSupportAutoUpgradeEntry exception:" + e.getMessage());
            return false;
        }
    }

    public void updateNodeList(List<Node.MxpInfo> nodeList) {
        // The cast requires the caller to pass an actual ArrayList; any other List type throws
        // ClassCastException.
        this.nodeList = (ArrayList<Node.MxpInfo>) nodeList;
        mAdapter.update(this.nodeList);
    }


    public void clearUpdateInfo(){
        // Passing null clears the per-node version info, and the button goes back to the
        // check-for-new label.
        mAdapter.setVersionInfos(null);
        mBinding.btnAction.setText(R.string.em_upgrade_check_new);
    }

    public void setUpdateInfo(List<UcMOlUpgrade.version_info_t> updateInfoList) {
        mAdapter.setVersionInfos(updateInfoList);
        // Once update info exists, the same button switches to the upgrade-now label; its click
        // still routes to the host's clickAction.
        mBinding.btnAction.setText(R.string.device_upgrade_once);
    }

    private void bntAction(View v) {
        ((FirmwareActivity) getActivity()).clickAction(v);
    }
}
