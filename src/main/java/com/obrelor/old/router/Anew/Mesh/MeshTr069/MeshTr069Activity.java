/*
 * Shows the router's TR069 settings as read-only text on one screen. onCreate lays out and binds
 * the views, then shows a loading dialog. The dialog stays up until the presenter made in
 * initPresenter answers. A successful answer reaches showTr069Info, which fills every field and
 * hides the dialog. A failure reaches getError, which only hides the dialog and leaves the fields
 * empty.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTr069;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * MeshTr069界面
 */

public class MeshTr069Activity extends BaseActivity<MeshTr069Contract.meshTr069Presenter> implements
        MeshTr069Contract.meshTr069View{

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_status_tr069)
    TextView tvStatusTr069;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_pwd)
    TextView tvUserPwd;
    @BindView(R.id.tv_notice_status)
    TextView tvNoticeStatus;
    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_user_pwd)
    TextView textUserPwd;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.tv_port)
    TextView tvPort;
    @BindView(R.id.text_stun_status)
    TextView textStunStatus;
    @BindView(R.id.tv_net_addr)
    TextView tvNetAddr;
    @BindView(R.id.tv_net_port)
    TextView tvNetPort;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_mesh_tr069);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The loading dialog opened here has no timeout of its own. Only showTr069Info or getError
     * closes it.
     */
    private void initView() {
        tvBarMenu.setVisibility(View.GONE);
        tvTitleName.setText("TR069");
        showLoadingDialog();
    }

    @Override
    protected void initPresenter() {
        presenter = new MeshTr069Presenter(this);
    }

    /**
     * The argument is ignored. The presenter field is set in initPresenter instead.
     */
    @Override
    public void setPresenter(MeshTr069Contract.meshTr069Presenter persenter) {

    }

    @OnClick(R.id.iv_gray_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void showTr069Info(Advance.Tr069Cfg tr069Cfg) {
        // Once the screen is closing, the data is dropped and the dialog is left alone, so no
        // views of a dying activity are touched.
        if (!isFinishing()) {
            showInfo(tr069Cfg);
            hideLoadingDialog();
        }
    }

    private void showInfo(Advance.Tr069Cfg tr069Cfg) {
        // The three on/off flags (enable, start-up, STUN) all map to the same pair of strings: the
        // enabled text for true and the closed text for false.
        tvStatusTr069.setText(tr069Cfg.getEnable() ? getString(R.string.mesh_node_led_enabled) :
                getString(R.string.mesh_node_manage_led_close));
        tvAddr.setText(tr069Cfg.getWebSite());
        tvUserName.setText(tr069Cfg.getUsrName());
        tvUserPwd.setText(tr069Cfg.getPassword());

        tvNoticeStatus.setText(tr069Cfg.getStartUp() ? getString(R.string.mesh_node_led_enabled) :
                getString(R.string.mesh_node_manage_led_close));
        // Appending "" turns the number into a String. Passing a bare int to setText would be
        // taken as a string resource id.
        tvNoticeTime.setText(tr069Cfg.getTime() + "");

        textUserName.setText(tr069Cfg.getConnName());
        textUserPwd.setText(tr069Cfg.getConnPass());
        tvPath.setText(tr069Cfg.getConnPath());
        // Same conversion as the time field, for the connection port.
        tvPort.setText(tr069Cfg.getConnPort() + "");

        textStunStatus.setText(tr069Cfg.getStunEnable() ? getString(R.string.mesh_node_led_enabled) :
                getString(R.string.mesh_node_manage_led_close));
        tvNetAddr.setText(tr069Cfg.getStunSite());
        tvNetPort.setText(tr069Cfg.getStunPort() + "");

    }

    @Override
    public void getError(int code) {
        // The error code is not shown to the user. The fields simply stay blank.
        hideLoadingDialog();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
