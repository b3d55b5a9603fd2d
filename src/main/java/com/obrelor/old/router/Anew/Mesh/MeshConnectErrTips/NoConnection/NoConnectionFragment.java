/*
 * Shows the screen for when the phone has no connection to the router, and acts as the View side
 * of NoconnectionContract. Once the view is bound, onActivityCreated gets the presenter and fills
 * in the language-dependent images and the clickable tips text. Each onResume asks the connection
 * service to run and then starts the presenter. Each onPause pauses the presenter. The presenter
 * then calls back into this fragment to open Wi-Fi settings, move to another activity, or pass
 * router data to whichever main activity hosts the fragment. Popups for the support list and the
 * router label, and a dialog showing the Wi-Fi name and password, are built here on demand.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.NoConnection;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * Also implements the DialogPlus OnClickListener, so clicks inside the Wi-Fi dialog built in
 * showBreakDialog arrive at onClick(DialogPlus, View).
 */
public class NoConnectionFragment extends BaseFragment implements NoconnectionContract.View, OnClickListener {
    /**
     * Null until onActivityCreated or setPresenter sets it, which is why onResume and onPause
     * check it before use.
     */
    NoconnectionContract.Presenter presenter;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    /**
     * Filled from NetWorkUtils in initValues; when empty, showSupportPop replaces it with the
     * default support_type string.
     */
    private String supportType = "";
    @BindView(R.id.bt_manual_connec)
    Button btManualConnec;
    @BindView(R.id.bt_sweep_connec)
    Button btSweepConnec;

    /**
     * Built on the first showBreakDialog call and reused on later calls.
     */
    private DialogPlus mBreakDialog;
    private String mWiFiName = "";
    private String mWiFiPass = "";
    /**
     * Language code from Utils.getLanguageForPlugin(); it picks the help and label images.
     */
    private String mLan = "";
    /**
     * Reported through isDestroyView so the presenter can tell whether the view still exists; true
     * from onDestroyView until the next onCreateView.
     */
    boolean isDestroy=false;

    /**
     * Not bound by ButterKnife; these are set only when the break dialog is first inflated.
     */
    TextView tvName;
    TextView tvPass;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_connect_help)
    ImageView ivConnectHelp;
    private String tips = "";
    private String clickString = "";
    private int start = 0;
    private int end = 0;
    private MyClickText mClickText;

    @Override
    public int getLayoutID() {
        return R.layout.mesh_fragment_noconnection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Cleared again because a fragment instance can get a new view after onDestroyView set the
        // flag.
        isDestroy=false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "onActivityCreated");
        // Runs after onCreateView has bound the views, because initValues writes to ivConnectHelp
        // and tvTips.
        presenter = NoconnectionPresenter.getInstence(this);
        initValues();
    }

    @Override
    public void onDestroyView() {
        LogUtil.i(TAG, "onDestroyView");
        super.onDestroyView();
        isDestroy=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        // On API 21 and up, if NetWorkUtils has no job component yet, JobConnectionService is
        // started as a service; otherwise that component is invoked. Older versions start
        // ConnectionService instead. Either way the service request comes before
        // presenter.start().
        if (Build.VERSION.SDK_INT >= 21){
            ComponentName componentName=NetWorkUtils.getInstence().getJobConnectionService();
            if(componentName==null){
                Intent intent=new Intent(mContext,JobConnectionService.class);
                mContext.startService(intent);
            }else {
                JobConnectionService.invoke(componentName);
            }
        }else {
            Intent intent=new Intent(mContext,ConnectionService.class);
            mContext.startService(intent);
        }
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        // Pairs with presenter.start() in onResume, so the presenter only runs while the fragment
        // is resumed.
        if (presenter != null) {
            presenter.pause();
        }
    }

    private void initValues() {
        supportType = NetWorkUtils.getInstence().getmSupport();
        mLan = Utils.getLanguageForPlugin();
        // Only "zh" and "tw" swap the help image; every other language keeps the image set in the
        // layout.
        if (mLan.equals("zh")) {
            ivConnectHelp.setImageResource(R.mipmap.ic_how_connect_ch);
        } else if (mLan.equals("tw")) {
            ivConnectHelp.setImageResource(R.mipmap.ic_how_connect_tw);
        }
        // Makes the no_connect_tips2_click part of the tips text clickable; a tap opens the router
        // label popup. The MyClickText instance is not stored.
        new MyClickText(mContext, tvTips, R.string.no_connect_tips2, R.string.no_connect_tips2_click)
                .setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                showLablePop();
            }
        });
    }


    @Override
    public void jumpToWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    public void toNextActivity(Class Activity, boolean isFinsh) {
        // Does nothing if the host activity is already finishing. Otherwise it starts the target
        // first and then, only when isFinsh is true, finishes the current activity.
        if (!mContext.isFinishing()) {
            toNextActivity(Activity);
            if (isFinsh) {
                mContext.finish();
            }
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
    }

    @Override
    public void setPresenter(NoconnectionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void toNextActivity(Class Activity) {
        // Starts the target without finishing the current activity; the two-argument overload
        // builds on this one.
        Intent intent = new Intent(mContext, Activity);
        mContext.startActivity(intent);
    }


    /**
     * The binding class wires these ids to this method with debounced listeners. The support text
     * opens the support popup, and the manual button opens the system Wi-Fi settings.
     */
    @OnClick({R.id.tv_support, R.id.bt_manual_connec, R.id.bt_sweep_connec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_support:
                showSupportPop();
                break;
            case R.id.bt_manual_connec:
                jumpToWifiSettings();
                break;
        }
    }
     /*
        Pop显示支持类型
         */

    private void showSupportPop() {
        // Inflated with no parent because the PopupWindow supplies the full-screen size below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_pop_support_type, null);
        TextView tvSupportType = (TextView) view.findViewById(R.id.tv_support_type);
        ImageView supportClose = (ImageView) view.findViewById(R.id.support_close);
        // Falls back to the built-in support text when the application supplied none; the default
        // is then kept in supportType.
        if (TextUtils.isEmpty(supportType)) {
            supportType = getString(R.string.support_type);
        }
        tvSupportType.setText(supportType);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the content do not dismiss the popup; the close icon's listener below
        // calls dismiss.
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.mesh_pop_anime);
        supportClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Shown centred over the host activity's decor view, so mContext must have a window by
        // this point.
        window.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same full-screen popup pattern as showSupportPop, but the image depends on language: "zh",
     * "de" and "tw" each have their own image, and any other code gets the default nova label.
     */
    private void showLablePop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_pop_lable_layout, null);
        ImageView ivLable = (ImageView) view.findViewById(R.id.iv_lable);
        ImageView supportClose = (ImageView) view.findViewById(R.id.support_close);
        if (mLan.equals("zh")) {
            ivLable.setImageResource(R.mipmap.ic_router_lable);
        } else if (mLan.equals("de")) {
            ivLable.setImageResource(R.mipmap.ic_nova_lable_de);
        } else if (mLan.equals("tw")) {
            ivLable.setImageResource(R.mipmap.ic_nova_lable_tw);
        } else {
            ivLable.setImageResource(R.mipmap.ic_nova_lable);
        }
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.mesh_pop_anime);
        supportClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /*
        显示无线名称密码的弹框，可复制密码或去连接
        */
    private void showBreakDialog() {
        // The dialog and its views are created once, but the name and password are written on
        // every call, so each showing reflects the current mWiFiName and mWiFiPass.
        if (mBreakDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_wifi_layout, null);
            tvName = (TextView) view.findViewById(R.id.tv_dialog_name);
            tvPass = (TextView) view.findViewById(R.id.tv_dialog_pass);
            // The dialog cannot be cancelled by touching outside it. It has a 38dp margin on the
            // left and right, converted to pixels, and routes its clicks to this fragment's
            // onClick.
            mBreakDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38.0F), 0, Utils.dip2px(mContext, 38.0F), 0)
                    .setOnClickListener(this)
                    .create();
        }
        tvName.setText(mWiFiName);
        tvPass.setText(mWiFiPass);
        mBreakDialog.show();
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_cancle:
                dialog.dismiss();
                break;
            case R.id.btn_connect_wifi:
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                mContext.startActivity(intent);
                dialog.dismiss();
                break;
            case R.id.tv_dialog_copy:
                // copy pass
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the android.text ClipboardManager, which stores plain text.
                clip.setText(mWiFiPass);
                CustomToast.ShowCustomToast(mContext.getString(R.string.mesh_offline_no_connect_wifi_pwd_copy));
                break;
        }
    }

    @Override
    public boolean isDestroyView() {
        return isDestroy;
    }

    @Override
    public void goToOldMain(RouterData data){
        if(getActivity()!=null){
            if(getActivity() instanceof EasyMeshMainActivity){
                ((EasyMeshMainActivity)getActivity()).goToOldMain(data);
            }else if(getActivity() instanceof G0MainActivity){
                ((G0MainActivity)getActivity()).goToOldMain(data);
            }else {
                ((MeshMainActivity)getActivity()).goToOldMain(data);
            }
        }
    }

    @Override
    public void goToEasyMain(RouterData data){
        if(getActivity()!=null){
            if(getActivity() instanceof G0MainActivity){
                ((G0MainActivity)getActivity()).goToEasyMain(data);
            }else {
                ((MeshMainActivity)getActivity()).goToEasyMain(data);
            }
        }
    }

    @Override
    public void connectedRouter(){
        if(mContext!=null){
            if(mContext instanceof MeshMainActivity){
                ((MeshMainActivity)mContext).connectedRouter();
            }else if(mContext instanceof MainActivity){
                ((MainActivity)mContext).connectedRouter();
            }else if(mContext instanceof G0MainActivity){
                ((G0MainActivity)mContext).connectedRouter();
            }else if(mContext instanceof EasyMeshMainActivity){
                ((EasyMeshMainActivity)mContext).connectedRouter();
            }
        }
    }

    @Override
    public void showLocalRouters(){
        if(getActivity()!=null){
            ((MeshMainActivity)getActivity()).showLocalRouters();
        }
    }
}
