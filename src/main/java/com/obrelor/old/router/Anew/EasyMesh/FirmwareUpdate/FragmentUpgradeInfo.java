package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.databinding.EmFragmentUpgradeInfoBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

/**
 * Second page of FirmwareActivity: the new version of the node picked on the list (its version,
 * date and change log in the app's language), with the button that upgrades that node alone.
 */
public class FragmentUpgradeInfo extends BaseFragment<EmFragmentUpgradeInfoBinding> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.header.tvTitleName.setText(R.string.em_firmware_update_log);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> ((FirmwareActivity) getActivity()).backLastPage(null));
        mBinding.btnUpgrade.setOnClickListener(v -> {
            UcMOlUpgrade.version_info_t info = ((FirmwareActivity) getActivity()).getVersionInfo();
            if (info != null) {
                ((FirmwareActivity) getActivity()).doSingleUpdate(info.getSn());
            }
        });
        showInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mBinding != null) {
            showInfo();
        }
    }

    private void showInfo() {
        clearUpdateInfo();
        UcMOlUpgrade.version_info_t info = ((FirmwareActivity) getActivity()).getVersionInfo();
        if (info == null) {
            return;
        }
        mBinding.tvVersion.setText(info.getNewestFwVer());
        mBinding.tvVersionTime.setText(info.getUpdateDate());
        mBinding.btnUpgrade.setEnabled(true);
        for (String line : description(info.getDescInfoList())) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils.dp2px(4f);
            params.bottomMargin = Utils.dp2px(4f);
            textView.setLayoutParams(params);
            textView.setText("• " + line.trim());
            mBinding.updateInfoLayout.addView(textView);
        }
    }

    /**
     * The change log lines in the app's language. The router lists them as zh, en, tw, uk, ru, de;
     * a language it has no entry for gets en (zh when it lists only one).
     */
    private static List<String> description(List<UcMOlUpgrade.description_info> list) {
        if (list.isEmpty()) {
            return java.util.Collections.emptyList();
        }
        int fallback = list.size() > 1 ? 1 : 0;
        int index;
        switch (Utils.getLanguageForPlugin()) {
            case "zh": index = 0; break;
            case "tw": index = 2; break;
            case "uk": index = 3; break;
            case "ru": index = 4; break;
            case "de": index = 5; break;
            default: index = fallback; break;
        }
        return list.get(index < list.size() ? index : fallback).getDescriptionList();
    }

    /** Empties the page, as after an upgrade or a new check. */
    public void clearUpdateInfo() {
        if (mBinding == null) {
            return;
        }
        mBinding.tvVersion.setText("");
        mBinding.tvVersionTime.setText("");
        mBinding.updateInfoLayout.removeAllViews();
        mBinding.btnUpgrade.setEnabled(false);
    }
}
