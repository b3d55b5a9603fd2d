package com.obrelor.old.router.Anew.EasyMesh.Main;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

import java.io.File;

public interface EMMainContract {
    interface IView extends BaseView<IPresenter>{
        boolean shouldInitConnectRouter();//设置是否需要连接设备

        void showNoLoginRouterTips();   //显示登录密码错误提示

        boolean isNoConnect();  //设置是否连接设备

        void showRouterOfflineTips();   //显示初始化失败提示

        void goToG0Main(RouterData data);    //跳转到MeshG0设备首页

        void goToMeshMain(RouterData data);    //跳转到Mesh主页

        void goToOldMain(RouterData data);    //显示老版本MainActivity

        void showLocalRouters();    //加载局域网下的设备列表

        void showSetupWizardTips(boolean isRetry);    //显示开启配置向导的提示

        void showNoDevices();   //显示无设备的Fragment

        void reconnectRouter(); //重新连接设备

        void reConnectRouter(); //重新连接设备

        void showHomePage();    //设置常规页面显示

        void showNoLoginTips();

        void showBottomLayout();

        void hideBottomLayout();

        void initWanState();    //初始化线路

        boolean getUnLoginFragmentVisible();
    }

    interface IPresenter extends BasePresenter{
        void initConnectRouter();//对路由器进行连接

        void loginRoute(String pwd);//登录路由器

        String getSSId();  //获取路由器Ssid

        void logoutCloudAccount();  //退出云端登陆

        Long getCacheSize(File file);

        boolean deleteFile(File dir);

        void initLogin(String sn);   //初始化登录

    }
}
