/*
 * Pairs a view interface and a presenter interface for the mesh main screen, and BaseView ties
 * ContractView to ContractPrenter as its type argument. The view side only receives results or
 * answers questions about its own state, such as device counts, speeds, node lists, SSID and
 * dialog visibility. The presenter side only starts work: support-type and WAN checks, logins,
 * SSID lookup, refresh, router switching and node adding.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain.Fragment;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds no members of its own, and both nested interfaces are package-private, so only code in
 * this package can implement or reference them.
 */
public class MeshMainFragmentContract {
    interface ContractView extends BaseView<ContractPrenter> {

        /**
         * 显示所有连接本路由器的设备的数量，包含有线和无线设备
         */
        public void setDevNum(int num);

        /**
         * 显示 上行 和 下行的数据
         * @param value_down_speed:下行数据(数值)
         * @param value_up_speed:上行数据(数值)
         * @param unit:单位大小
         */
        public void setWanSpeed(int value_up_speed, int value_down_speed, int unit);

        public void goToEasyMeshMain(RouterData routerData);

        public void goToOldMain(RouterData routerData);

        public void goToG0Main(RouterData routerData);

        /**
         * 每个节点的连接数目
         */
        public void setNodeConnectNum(List<MeshNodeNumBean> list);

        public boolean isLocalRoutersShown();

        public boolean isShouldRefeshData();

        /**
         * 当前是否显示异常框
         */
        public boolean isNoconnectShown();

        /**
         * 显示cloud异常的提示图
         */
        public void showCloudTip();

        /**
         * The trouble type is the enum nested in MeshMainFragment, so this contract cannot compile
         * without that class.
         */
        public void wanErrHandle(MeshMainFragment.TROUBLETYPE troubleType, int wanState, int errCode);

        /**
         * 设置【节点拓扑结构】的连接状态信息；
         */
        public void setMeshNodeList(Protocal1700Parser meshNodeListResult);



        /**
         * 显示Mesh的首页
         * 包括Topological
         */
        public void showMeshHomePage();

        public void showNotSupportDialog();

        /**
         * 展示异地绑定节点的信息
         */
        public void showPlatforState(Advance.PlatformState meshPlatformState);

        /**
         * 显示ssid信息
         */
        public void showSsid(String ssid);

        public void showNodevice();

        /**
         * 展示正在添加的弹窗
         */
        public void showLoadingDialog();

        /**
         * 关闭添加的弹窗
         */
        public void dismissLoadingDialog();


        /**
         * Of these four add-flow callbacks, only showRealFailed carries an error code.
         */
        public void showRealFailed(int errCode);
        public void showAddFailed();
        public void showRealAdd();

        public void showAddSuccess();

        /**
         * Receives a Protocal0100Parser result together with a separate model string.
         */
        public void showFoundNewNova(Protocal0100Parser deviceInfo, String model);

    }

    interface ContractPrenter extends BasePresenter {

        /**
         * The listener type is nested in MeshMainFragmentPresente, which ties any implementation
         * of this interface to that class.
         */
        public void setFragmentListener(MeshMainFragmentPresente.FragmentListener listener);
        public void getSupportType();
        public void getWanDiag();
        /**
         * Login inputs arrive as plain strings plus a JSONObject. No presenter method returns a
         * value, so every outcome has to come back through ContractView.
         */
        public void cloudLogin(String account, JSONObject ficationAttr,
                               String password, String mType);
        public void mThirdLogin(String loginType,String thirdId);

        public void facebookLogin(JSONObject signIn);

        public void getSsid();

        public void refreshAllData();

        public void switchRouters(RouterData rd, boolean islocal);
        public void autoConnnectRouter();

        /**
         * 查询新节点添加的结果
         */
        public void querryNodeResult(Node.MxpInfo meshInfo);

        public void addNova(Node.MxpManageList mxpManage);

    }
}
