/*
 * Defines the contract for the USB storage screen. The view exposes hooks to show or hide popups,
 * dialogs, headers, loading and fallback layouts. The presenter issues the router requests for the
 * login cookie, the device list and eject.
 */
package com.obrelor.old.router.Anew.Usb;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.old.router.nohttp.HttpListener;

import org.json.JSONObject;

public interface UsbContract {

    /**
     * requestUsbList takes a raw HttpListener, while requestEject's listener is typed to
     * JSONObject. In UsbPresenter the eject listener is not called with the eject reply; it is
     * passed on to the list refresh that follows a successful eject.
     */
    interface Presenter extends BasePresenter {
        /**
         * 请求cookie
         */
        void requestCookie();

        /**
         * 请求获取USB列表
         */
        void requestUsbList(HttpListener listener);

        /**
         * 卸载设备
         */
        void requestEject(String action, String name, HttpListener<JSONObject> usbListListener);
    }

    interface View extends BaseView<Presenter> {

        /**
         * 隐藏弹窗信息
         */
        void hideUsbListPopupWindow();

        /**
         * 显示弹窗信息
         */
        void showUsbListPopupWindow();

        /**
         * 显示未登录提示
         */
        void showUnLoginDialog();

        /**
         * 设置是否选择了任意的存储设备
         */
        void setCheckStatus(boolean isCheck);

        /**
         * 隐藏卸载设备弹窗
         */
        void hideUnInstallDialog();

        /**
         * 退出
         */
        boolean onBackKeyDown();

        /**
         * 卸载被拒绝提示
         * @param name
         */
        void showUsbRejectDialog(String name);

        /**
         * 显示选择管理的头部
         */
        void showChooseHeaderView();

        /**
         * 隐藏选择管理的头部
         */
        void hideChooseHeaderView();

        /**
         * 设置选择管理头部的标题
         */
        void setChooseHeader(String obj);

        /**
         * 点击选择头部的取消按钮
         */
        void clickChooseCancel();

        /**
         * 显示不支持U盘布局
         */
        void showNoSupportLayout();

        /**
         * 显示没有USB设备界面
         */
        void showNoUsbDevices();

        /**
         * UsbPresenter calls showUnLogin, not showUnLoginDialog, when the router answers with code
         * 1.
         */
        void showUnLogin();

        /**
         * 设置usb头提醒内容
         * @param id
         */
        void setHeaderTitle(int id);

        void hideUsbLoading();

        /**
         * The int state is interpreted by the implementation; nothing here fixes its values.
         */
        void setUsbHeaderAndRadioGroupVisibility(int state);
    }
}
