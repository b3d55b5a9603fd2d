/*
 * Fetches the WAN configuration, hands it to the view, and records in the shared NetWorkUtils
 * singleton whether dual WAN is on and the first port's connection mode. A failed request changes
 * nothing, so the view keeps whatever configuration it had before.
 */
package com.obrelor.old.router.Anew.G0.SettingBox;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class CatchePresenter extends BaseModel implements CatcheContract.catchePresenter {
    CatcheContract.catcheView mView;

    public CatchePresenter(CatcheContract.catcheView view) {
        mView = view;
        // Registering here sets the fragment's presenter field even before the caller assigns the
        // result of this constructor.
        mView.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getConnectMode() {
        LogUtil.i("kamisama","getconnectMode is run");
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Wan.WanCfg wanCfg = ((Protocal1802Parser) result).getWanCfg();
                if (wanCfg != null) {
                    mView.getWanCfgSuccess(wanCfg);
                    // Dual WAN counts as open only when the field is present and equals 1. An
                    // absent field or any other value stores false.
                    NetWorkUtils.getInstence().setWan2Open(wanCfg.hasDoubleWan() && wanCfg.getDoubleWan() == 1);
                    List<Wan.WanPortCfg> wanPortList = wanCfg.getWanList();
                    if (wanPortList != null && wanPortList.size() > 0) {
                        // Only the first port's mode is stored, and the ISP mode and new-ISP flag
                        // are reset with it. None of the three changes when the port list is
                        // empty.
                        int mode = wanPortList.get(0).getMode();
                        NetWorkUtils.getInstence().setMode(mode);
                        NetWorkUtils.getInstence().setIspMode(-1);
                        NetWorkUtils.getInstence().setNewIsp(false);
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }
}
