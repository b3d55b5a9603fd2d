/*
 * Second screen of the how-to-add-node guide, between HowAddNodeActivity and AddDoneActivity.
 * initView first chooses a model-specific picture. It then sets the button tip and title from the
 * model's EasyMesh resource type and series, and finally installs a sentence with two tappable
 * phrases from addClickablePart. The text steps run in this order, so a later check can overwrite
 * what an earlier one set.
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
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiClickText;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityMeshPressedBinding;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.Utils;

public class MeshPressedActivity extends EasyMeshBaseActivity<BasePresenter> {
    private EmActivityMeshPressedBinding mBinding;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityMeshPressedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        // A null or empty model keeps the layout's picture. Other models go through the same
        // lower-cased prefix and substring tests as the other guide screens, with the rx27 picture
        // as the fallback.
        if(!TextUtils.isEmpty(model)){
            if (model.toLowerCase().startsWith("mx6") || model.toLowerCase().contains("mesh6x") || model.toLowerCase().startsWith("ax1pro") || model.toLowerCase().startsWith("rx1pro")) {
                mBinding.ivAddNode2.setImageResource(R.mipmap.em_bg_how_add_node_2);
            } else if(model.toLowerCase().startsWith("mx15")||model.toLowerCase().contains("mesh15xp")
                    ||model.toLowerCase().startsWith("mx21")||model.toLowerCase().contains("mesh21xep")
                    ||model.toLowerCase().startsWith("mx3") || model.toLowerCase().contains("mesh3x")
                    || model.toLowerCase().contains("mesh12x")){
                mBinding.ivAddNode2.setImageResource(R.mipmap.em_bg_how_add_node_mesh_2);
            } else {
                mBinding.ivAddNode2.setImageResource(R.mipmap.em_bg_how_add_node_rx27_2);
            }
        }

        // For the "router" resource type, every "MESH" in the press-button string is replaced with
        // "WPS", and the result becomes both the tip and the title. Other types keep the unchanged
        // string as the title.
        if (EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model,"").equals("router")){
            mBinding.tvAddNode2.setText(com.obrelor.resource.R.string.em_add_node_button_tips_ax12prov2);
            String strWPS = getString(com.obrelor.resource.R.string.em_add_node_press_mesh_button).replace("MESH", "WPS");
            mBinding.tvAddNode2Tip.setText(strWPS);
            mBinding.header.tvTitleName.setText(strWPS);
        }else{
            mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.em_add_node_press_mesh_button);
        }

        // This runs after the branch above, so for any model that isAxMtkSeries accepts, the
        // button tip is this string whatever the resource type chose.
        if (Utils.isAxMtkSeries(NetWorkUtils.getInstence().getBaseInfo().model)){
            mBinding.tvAddNode2.setText(com.obrelor.resource.R.string.em_add_node_button_tips_ax12prov2);
        }

        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(v->onBackPressed());
        mBinding.btnNext.setOnClickListener(this::clickNext);

        mBinding.howAddNodeHelp.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight means a tapped phrase shows no colored background.
        mBinding.howAddNodeHelp.setHighlightColor(0);
        mBinding.howAddNodeHelp.setText(addClickablePart(), TextView.BufferType.SPANNABLE);
    }
    /**
     * 其他组网方式中的可点击的文本
     */
    private SpannableStringBuilder addClickablePart(){
        String string = getString(com.obrelor.resource.R.string.em_add_node_other_way);
        String string2 = getString(com.obrelor.resource.R.string.em_add_node_by_scan);
        String string3 = getString(com.obrelor.resource.R.string.add_node_by_wired);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Position of the scan phrase in the sentence; if the sentence lacks it, the span starts
        // at 0 and covers the first string2.length() characters.
        int length = string.indexOf(string2) < 0 ? 0 : string.indexOf(string2);
        MultiClickText scanText = new MultiClickText(mContext);
        scanText.setUnderline(false)
                .setColor(R.color.em_color)
                .setOnTextClick(() -> startActivity(new Intent(mContext, SearchNodeActivity.class)));
        spannableStringBuilder.setSpan(scanText,
                length, length + string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Searching from the scan phrase's start means the wired phrase is only found at or after
        // it; a miss falls back to index 0.
        int length2 = string.indexOf(string3,length) < 0 ? 0 : string.indexOf(string3,length);
        MultiClickText wiredText = new MultiClickText(mContext);
        wiredText.setUnderline(false)
                .setColor(R.color.em_color)
                .setOnTextClick(() -> startActivity(new Intent(mContext, WirelessAddActivity.class)));
        spannableStringBuilder.setSpan(wiredText,
                length2, length2 + string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void clickNext(View v){
        // Next opens the final guide step and leaves this screen on the back stack.
        startActivity(new Intent(mContext,AddDoneActivity.class));
    }
}
