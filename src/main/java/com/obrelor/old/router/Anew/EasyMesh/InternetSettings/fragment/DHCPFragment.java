/*
 * Fragment that builds a dynamic-address WAN configuration with an optional MTU override. On
 * creation it reads the MTU from its arguments, where -1 means no advanced section is offered,
 * fills the field and wires the expand toggle. A caller runs check() and, only when it returns
 * true, getWanInfo(), which returns a builder with interface 1 and type DYNAMIC. The hasAdvance
 * and showAdvance flags drive both the visibility set in refreshLayout and which MTU value is
 * sent.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

public class DHCPFragment extends EasyMeshBaseFragment {

    @BindView(R.id.advance_layout)
    LinearLayout mAdvanceLayout;
    @BindView(R.id.advance_line)
    View mAdvanceLine;
    @BindView(R.id.iv_advance)
    ImageView mIvAdvance;
    @BindView(R.id.advance_item_layout)
    LinearLayout mAdvanceItemLayout;
    @BindView(R.id.et_mtu)
    CleanableEditText mEtMtu;
    @BindView(R.id.tips_mtu)
    DividerLineTips mTips;
    private Bundle mBundle;
    private boolean hasAdvance;
    private boolean showAdvance;
    private int mtu;

    /**
     * Bounds are inclusive. For example 1280 and 1500 pass, while 1279 and 1501 are rejected with
     * a toast that names both bounds.
     */
    private static final int MIN_MTU = 1280;
    private static final int MAX_MTU = 1500;

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_internet_dhcp;
    }

    public void setSuccess(){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdvanceLayout.setOnClickListener(v -> clickAdvance(v));
        mBundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, and 0 counts as having the advanced section;
        // only an explicit -1 hides it.
        mtu = mBundle.getInt("key_wan_mtu");
        hasAdvance = mtu != -1;
        // With -1 the field still gets the text "-1", but the header that opens its section stays
        // hidden.
        mEtMtu.setText(mtu+"");
        mEtMtu.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if(mTips != null){
                    if(focus){
                        mTips.showTips();
                    }else{
                        mTips.lostFocus();
                    }
                }
            }
        });
        refreshLayout();
    }

    private void clickAdvance(View v){
        // This can only be reached while the header is visible, so showAdvance becomes true only
        // when hasAdvance is true.
        showAdvance = !showAdvance;
        refreshLayout();
    }

    private void refreshLayout(){
        mAdvanceLayout.setVisibility(hasAdvance ?View.VISIBLE : View.GONE);
        mAdvanceLine.setVisibility(hasAdvance ?View.VISIBLE : View.GONE);
        mAdvanceItemLayout.setVisibility(showAdvance ?View.VISIBLE : View.GONE);
        mTips.setVisibility(showAdvance ?View.VISIBLE : View.GONE);
        mIvAdvance.setRotation(showAdvance ? 180 :0);
    }

    public boolean check(){
        // MTU is validated only while the section is expanded. A collapsed section reuses the
        // loaded value without checking it.
        if(hasAdvance && showAdvance){
            int mtu;
            try{
                mtu = Integer.parseInt(mEtMtu.getText().toString());
            }catch (Exception e){
                LogUtil.e(TAG, e.toString());
                CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, MIN_MTU, MAX_MTU));
                return false;
            }
            if(mtu < MIN_MTU || mtu > MAX_MTU){
                CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, MIN_MTU, MAX_MTU));
                return false;
            }
        }
        return true;
    }

    /**
     * Call this only after check() returns true, because this parse is unguarded. When the section
     * is collapsed, the loaded MTU is sent instead of the field's text.
     */
    public UcMWan.proto_wan_basic_detail.Builder getWanInfo(){
        UcMWan.proto_wan_basic_detail.Builder builder = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setType(UcMWan.NETWORKTYPE.DYNAMIC);

        if(hasAdvance){
            builder.setMtu(showAdvance ? Integer.parseInt(mEtMtu.getText().toString()) : mtu);
        }
        return builder;
    }
}
