/*
 * Fetches router data for the settings page through the inherited request service and passes it to
 * the view. getWanCfg reports the first WAN port's mode and Malaysia settings and records the ISP
 * mode and new-ISP flag in NetWorkUtils. getNodeList reports the model of each role-1 node, and
 * start loads the device remark list into NetWorkUtils. Each request reports through its own
 * callback, and none waits for another.
 */
package com.obrelor.old.router.Anew.Mesh.SettingBox;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2002Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CatchePresenter extends BaseModel implements CatcheContract.catchePresenter {


    /**
     * Receives the results of every callback; it is set once, in the constructor.
     */
    CatcheContract.catcheView mView;

    /**
     * The last remark list received; it is replaced on each reply and is empty after a failure.
     */
    private List<Onhosts.DevicMarks> marksList;


    @Override
    public void start() {
        getRemarks();
    }

    @Override
    public void pause() {

    }

    public CatchePresenter(CatcheContract.catcheView view) {
        mView = view;
        // The view is registered only after mView is assigned, so it can call back into this
        // presenter straight away.
        mView.setPresenter(this);
    }

    @Override
    public void getWanCfg() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser protocal = (Protocal1802Parser) result;
                Wan.WanCfg wancfg = protocal.getWanCfg();
                if (wancfg != null) {
                    List<Wan.WanPortCfg> wanCfgList = wancfg.getWanList();
                    // An empty port list ends here without calling the view, so the page's rows
                    // are not recomputed from this reply.
                    if (wanCfgList == null || wanCfgList.isEmpty()) {
                        return;
                    }
                    // Only the first WAN port is read. Its mode goes to the view before the
                    // Malaysia settings, so the view already holds the new mode when
                    // showMalaysiaMode runs.
                    Wan.WanPortCfg curwan = wanCfgList.get(0);
                    mView.showWanPortMode(curwan.getMode());
                    if (!curwan.hasCfg()) {      // 是否有马来西亚ISP配置
                        // With no Malaysia config, or a config without a mode, NetWorkUtils is
                        // reset to ISP mode -1 and newIsp false, and no config is sent to the
                        // view.
                        NetWorkUtils.getInstence().setIspMode(-1);
                        NetWorkUtils.getInstence().setNewIsp(false);
                        return;
                    }
                    Wan.MalaysiaCfg cfg = curwan.getCfg();
                    if (!cfg.hasMode()) {
                        NetWorkUtils.getInstence().setIspMode(-1);
                        NetWorkUtils.getInstence().setNewIsp(false);
                        return;
                    }
                    mView.showMalaysiaMode(cfg);
                    NetWorkUtils.getInstence().setIspMode(cfg.getMode());
                    // newIsp is true only when modeEnable is present and equals 2 or 3; for
                    // example, modeEnable 1 or an unset modeEnable gives false.
                    boolean isNew = cfg.hasModeEnable() && (cfg.getModeEnable() == 2 || cfg.getModeEnable() == 3);
                    NetWorkUtils.getInstence().setNewIsp(isNew);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "首页设置界面获得WAN口配置失败 responseCode= " + responseCode);
            }
        });
    }

    @Override
    public void getNodeList() {
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser protocal = (Protocal1700Parser) result;
                // Every node with role 1 is passed to showModel, so when there are several such
                // nodes the last one wins.
                List<Node.MxpInfo> array = protocal.meshNodeList.getNodeList();
                for (Node.MxpInfo info : array) {
                   if(info.getRole() == 1){
                       mView.showModel(info.getMode());
                   }
                }
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    public void getRemarks() {
        mRequestService.GetRemarkList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2002Parser protocal = (Protocal2002Parser) result;
                Onhosts.DeviceMarkList cfg = protocal.getDeviceMarkList();
                // A missing list and a failed request both store an empty list, so every reply
                // replaces the previously stored remarks.
                if (cfg == null) {
                    marksList = new ArrayList<>();
                } else {
                    marksList = cfg.getMarksList();
                }
                NetWorkUtils.getInstence().setMarksList(marksList);
            }

            @Override
            public void onFailure(int responseCode) {
                marksList = new ArrayList<>();
                NetWorkUtils.getInstence().setMarksList(marksList);
            }
        });

    }
}
