/*
 * Guide step for a dynamic-address internet connection. It has no input fields; it supplies the
 * WAN settings for a DHCP connection.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment;

import android.os.Bundle;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public class DHCPFragment extends EasyMeshBaseFragment{
    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_guide_internet_dhcp;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout();
    }

    private boolean showAdvance;

    private void refreshLayout() {

    }

    public void setSuccess() {

    }

    /**
     * Returns a builder rather than a built message, so the caller can add fields before building.
     * Interface 1 and type DYNAMIC are the only fields set here.
     */
    public UcMWan.proto_wan_basic_detail.Builder getWanInfo() {
        return UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setType(UcMWan.NETWORKTYPE.DYNAMIC);
    }

    public boolean check() {
        return false;
    }
}
