/*
 * Profile screen that switches between a logged-in and a logged-out layout, opens the settings
 * screens and clears a download cache. The presenter, created in initPresenter, decides which of
 * showViewAccountLogin and showViewAccountUnLogin to call; the activity fills the views from
 * stored cloud login values. The cache is a folder named download under the app's external files
 * directory, whose size is shown and cleared through presenter calls. Storage permissions are
 * requested on start, and the size is worked out again once they are granted. Back navigation
 * falls back to a main screen when none is under this one on the activity stack.
 */
package com.obrelor.router.app.activity.Anew.PersonalCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.CloudAccountRegister.CloudAccountRegisterActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.CircleTransform;
import com.obrelor.old.router.Anew.NotificationSwitch.NotificationSwitchActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.util.Arrays;

public class PersonalCenterActivity extends BaseActivity<PersonalCenterContract.Presenter>
        implements PersonalCenterContract.View, View.OnClickListener {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.personal_center_ig_user)
    ImageView userImage;
    //未登录界面
    @BindView(R.id.personal_center_unlogin_layout)
    RelativeLayout unLoginLayout;
    @BindView(R.id.personal_center_btn_cloud_login)
    Button accountLoginBtn;
    @BindView(R.id.personal_center_btn_cloud_register)
    Button registerBtn;
    //登录界面
    @BindView(R.id.personal_center_login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.personal_center_tx_account)
    TextView accountTx;
    @BindView(R.id.personal_center_btn_logout)
    Button accountLogoutBtn;
    @BindView(R.id.personal_center_tx_id)
    TextView personalCenterTxId;
    @BindView(R.id.tv_support_type)
    TextView tvSupportType;
    //bottom
    @BindView(R.id.personal_center_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.personal_center_notification_layout)
    RelativeLayout notificationLayout;
    @BindView(R.id.personal_center_feedback_layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.personal_center_clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.personal_center_about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.personal_center_tv_cache_size)
    TextView cacheSizeTv;

    /**
     * Built during construction from the main context kept by NetWorkUtils, before onCreate runs.
     */
    private final String PATH = NetWorkUtils.getInstence().getMain().
            getExternalFilesDir("download").getAbsolutePath();
    private File file = new File(PATH);
    private DialogPlus mLogOutDialog;
    /**
     * Language codes compared with Utils.getLanguageForPlugin() in setSuppout to pick the support
     * text.
     */
    private final String ZH="zh";
    private final String TW="tw";
    private final String UK="uk";
    private final String RU="ru";
    private final String DE="de";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_personal_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Called first; the value it stores under "question" is cleared again in onDestroy.
        presenter.saveQuestion();
        headerTitle.setText(R.string.profile_title);
        btnBack.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        accountLoginBtn.setOnClickListener(this);
        accountLogoutBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        //设置初始化cache size
        cacheSizeTv.setText(Utils.FormatFileSize(presenter.getCacheSize(file)));

        String[] permissions = PermissionUtil.getDeniedPermissions(this, getPermissions());
        // Runtime requests exist only from API 23, so older versions rely on install-time
        // permissions.
        if (permissions != null && Build.VERSION.SDK_INT >= 23){
            requestPermissions(permissions,STORAGE_PERMISSION);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new PersonalCenterPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    public void setPresenter(PersonalCenterContract.Presenter persenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.personal_center_notification_layout:
                toNextActivity(NotificationSwitchActivity.class);
                break;
            case R.id.personal_center_feedback_layout:
                toNextActivity(HelpFeedBackActivity.class);
                break;
            case R.id.personal_center_clear_cache_layout:
                //如果获取大小为0kb，则提示
                if ("0.0KB".equals(cacheSizeTv.getText().toString())) {
                    CustomToast.ShowCustomToast(getString(R.string.profile_clear_cach_cleared));
                    return;
                }
                if (presenter.deleteFile(file)) {
                    CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
                    // Setting this exact text makes a second tap take the early return above.
                    cacheSizeTv.setText("0.0KB");
                } else {
                    CustomToast.ShowCustomToast(R.string.profile_clear_cach_failed);
                }
                break;
            case R.id.personal_center_about_layout:
                toNextActivity(AboutActivity.class);
                break;
            case R.id.personal_center_btn_logout:
                showLogOutDialog();
                break;
            case R.id.personal_center_btn_cloud_login:
                toNextActivity(CloudAccountLoginActivity.class);
                break;
            case R.id.personal_center_btn_cloud_register:
                toNextActivity(CloudAccountRegisterActivity.class);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Looks at the activity found by passing 2 to the stack manager to decide whether a main
        // screen is still there to go back to.
        final Activity lastActvity = ActivityStackManager.getTheLastActvity(2);

        // instanceof is false for null, so the G0 test needs no separate null check.
        if((lastActvity!=null&&(lastActvity instanceof MainActivity
                ||lastActvity instanceof MeshMainActivity))||lastActvity instanceof G0MainActivity){
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else{
            // Main screen choice: the class kept by NetWorkUtils first, then the mesh screen for
            // mesh devices, then the G0 screen if Utils.goToMain() is true, else MainActivity.
            Class activity  = NetWorkUtils.getInstence().getMainActivity();
            if(activity==null){
                if (NetWorkUtils.getInstence().isMeshDevices()){
                    activity = MeshMainActivity.class;
                }else {
                    if (Utils.goToMain()) {
                        activity = G0MainActivity.class;
                    } else {
                        activity = MainActivity.class;
                    }
                }
            }
            Intent intent = new Intent(mContext, activity);
            // CLEAR_TOP with SINGLE_TOP brings an existing instance of that screen forward and
            // drops the activities above it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();

        }



    }

    @Override
    public void showViewAccountLogin() {
        //获取保存在本地的邮箱
        String niceName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "niceName");
        String userIcon = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "usericon");
        // Without a nickname the user name is shown as the account text and the ID row is hidden;
        // with one, the user name goes into the ID row.
        if(TextUtils.isEmpty(niceName)){
            niceName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            personalCenterTxId.setVisibility(View.GONE);
        }else{
            String userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            personalCenterTxId.setVisibility(View.VISIBLE);
            personalCenterTxId.setText("ID："+userName);

        }
        try {
            accountTx.setText(niceName);
            if (!TextUtils.isEmpty(userIcon)) {
                // Loads the icon cropped to a circle, with the default user image shown while
                // loading and on error.
                Picasso.with(mContext).load(userIcon)
                        .placeholder(R.mipmap.ic_personal_user)
                        .error(R.mipmap.ic_personal_user)
                        .transform(new CircleTransform())
                        .into(userImage);
            } else {
                userImage.setImageResource(R.mipmap.ic_personal_user);
            }
            notificationLayout.setVisibility(View.VISIBLE);
            // Layout swaps are skipped while the activity is finishing; the text and image set
            // above are still applied.
            if(!isFinishing()){
                unLoginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showViewAccountUnLogin() {
        try {
            // Logging out or opening while logged out also clears the router cache before the
            // layouts switch.
            Utils.clearRouterCache();
            notificationLayout.setVisibility(View.GONE);
            if(!isFinishing()){
                loginLayout.setVisibility(View.GONE);
                unLoginLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLogOutDialog() {
        // The dialog is built once and then reused on later taps.
        if (mLogOutDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reset_router_dialog, null);
            ((TextView) view.findViewById(R.id.reset_router_tv_title)).setText(R.string.person_profile_logout_desc);
            ((TextView) view.findViewById(R.id.reset_router_tv_confirm)).setText(R.string.profile_logout);
            mLogOutDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View v) {
                            switch (v.getId()) {
                                case R.id.reset_router_tv_confirm:
                                    dialog.dismiss();
                                    // The avatar is reset at once, before the presenter's logout
                                    // runs.
                                    userImage.setImageResource(R.mipmap.ic_personal_user);
                                    presenter.logoutCloudAccount();
                                    break;
                                case R.id.reset_router_tv_cancel:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mLogOutDialog.show();
    }

    /**
     * Request code for the storage permission request, checked in onRequestPermissionsResult.
     */
    private final int STORAGE_PERMISSION = 0X01;

    public String[] getPermissions() {
        // From Jelly Bean the read permission is asked for as well as the write permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "requestCode=" + requestCode + "permissions=" + Arrays.toString(permissions) + "grantResults=" + Arrays.toString(grantResults));
        boolean granted = true;
        // One denied entry makes the whole result count as not granted; an empty results array
        // leaves granted true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        if (granted && requestCode==STORAGE_PERMISSION) {
            // Re-creates the file object if it is missing before the size is read again.
            if(file==null){
                file = new File(PATH);
            }
            cacheSizeTv.setText(Utils.FormatFileSize(presenter.getCacheSize(file)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume so the support text follows the current language and support data.
        setSuppout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the value stored under "question" in the "questionDir" preferences when the
        // screen is destroyed.
        SharedPreferencesUtils.saveSharedPrefrences("questionDir","question", "");
    }

    private void setSuppout() {
        String lan = Utils.getLanguageForPlugin();
        if (NetWorkUtils.getInstence().getSupportBean() != null) {
            SupportTypeBean supportTypeBean = NetWorkUtils.getInstence().getSupportBean();
            String mType = "";

            // Picks the text for the current language, with English for every code not listed,
            // e.g. "ru" gives getRu() and "fr" gives getEn().
            switch (lan) {
                case ZH:
                    mType = supportTypeBean.getCh();
                    break;
                case TW:
                    mType = supportTypeBean.getCht();
                    break;
                case RU:
                    mType = supportTypeBean.getRu();
                    break;
                case DE:
                    mType = supportTypeBean.getDe();
                    break;
                case UK:
                    mType = supportTypeBean.getUk();
                    break;
                default:
                    mType = supportTypeBean.getEn();
                    break;
            }
            LogUtil.i(TAG,"mType="+mType);
            // Empty text leaves whatever the support label already shows.
            if (!TextUtils.isEmpty(mType)) {
                if (tvSupportType != null ) {
                    tvSupportType.setText(mType);
                }
            }
        }
    }

}
