/*
 * Third screen of the how-to-add-node guide: it shows a model-specific picture, a trouble link,
 * and a sentence with two tappable phrases that lead to scan search or to the wired setup page.
 * initView picks the picture, wires the header and buttons, and installs the spannable built by
 * addClickablePart. The phrases only react to taps because a LinkMovementMethod is set on the text
 * view. The done button returns to the EasyMesh main screen and closes this one.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.SearchNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.NodeTroubleActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiClickText;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityAddDoneBinding;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;

public class AddDoneActivity extends EasyMeshBaseActivity<BasePresenter> {

    private EmActivityAddDoneBinding mBinding;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityAddDoneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }
    private void initView() {
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        // With a null or empty model no branch runs and the layout's picture stays. Otherwise the
        // model is tested after lower-casing: for example "MX3" becomes "mx3", matches
        // startsWith("mx3") and gets the mesh picture. A model that matches none of the listed
        // prefixes or substrings gets the rx27 picture.
        if(!TextUtils.isEmpty(model)){
            if (model.toLowerCase().startsWith("mx6") || model.toLowerCase().contains("mesh6x") || model.toLowerCase().startsWith("ax1pro") || model.toLowerCase().startsWith("rx1pro")) {
                mBinding.ivAddNode3.setImageResource(R.mipmap.em_bg_how_add_node_3);
            } else if (model.toLowerCase().startsWith("mx15") || model.toLowerCase().contains("mesh15xp") || model.toLowerCase().startsWith("mx21") || model.toLowerCase().contains("mesh21xep")
                    || model.toLowerCase().startsWith("mx3") || model.toLowerCase().contains("mesh3x") || model.toLowerCase().contains("mesh12x")) {
                mBinding.ivAddNode3.setImageResource(R.mipmap.em_bg_how_add_node_mesh_3);
            } else {
                mBinding.ivAddNode3.setImageResource(R.mipmap.em_bg_how_add_node_rx27_3);
            }
        }

        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.em_add_node_finish);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(v->onBackPressed());
        mBinding.btnKnown.setOnClickListener(this::clickKnown);
        // The trouble screen opens on top without finishing this one, so back returns here.
        mBinding.tvTrouble.setOnClickListener(v->{
            LogUtil.d(TAG,"click trouble");
            Intent intent = new Intent(mContext, NodeTroubleActivity.class);
            startActivity(intent);
        });
        mBinding.howAddNodeHelp.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is fully transparent, so tapping a phrase leaves no colored box
        // behind.
        mBinding.howAddNodeHelp.setHighlightColor(0);
        mBinding.howAddNodeHelp.setText(addClickablePart(), TextView.BufferType.SPANNABLE);
    }

    /**
     * 其他组网方式中的可点击的文本
     */
    private SpannableStringBuilder addClickablePart() {
        String string = getString(com.obrelor.resource.R.string.em_add_node_other_way);
        String string2 = getString(com.obrelor.resource.R.string.em_add_node_by_scan);
        String string3 = getString(com.obrelor.resource.R.string.add_node_by_wired);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Finds where the scan label sits inside the longer sentence; if the label is not there,
        // the span starts at index 0 instead.
        int length = string.indexOf(string2) < 0 ? 0 : string.indexOf(string2);
        MultiClickText scanText = new MultiClickText(mContext);
        scanText.setUnderline(false)
                .setColor(R.color.em_color)
                .setOnTextClick(() -> startActivity(new Intent(mContext, SearchNodeActivity.class)));
        spannableStringBuilder.setSpan(scanText,
                length, length + string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The wired label is searched from the scan label's start onward, so it is expected to
        // come after it in the sentence; a miss again falls back to index 0.
        int length2 = string.indexOf(string3, length) < 0 ? 0 : string.indexOf(string3, length);
        MultiClickText wiredText = new MultiClickText(mContext);
        wiredText.setUnderline(false)
                .setColor(R.color.em_color)
                .setOnTextClick(() -> startActivity(new Intent(mContext, WirelessAddActivity.class)));
        spannableStringBuilder.setSpan(wiredText,
                length2, length2 + string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void clickKnown(View v){
        startActivity(new Intent(mContext,EasyMeshMainActivity.class));
        // Finishing removes this screen from the back stack once the main screen is opened.
        finish();
    }
}
