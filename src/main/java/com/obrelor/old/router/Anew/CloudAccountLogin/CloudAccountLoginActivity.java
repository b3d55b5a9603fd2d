/*
 * Runs the cloud account login screen: password login, plus third-party sign-in through Facebook,
 * Google and ShareSDK platforms (Twitter, QQ, Weibo, WeChat), all gated by the agreement checkbox.
 * onCreate binds views with ButterKnife, then wires click, focus and text listeners, which keep
 * the login button enabled only while the inputs are valid. Login work is handed to the presenter,
 * which reports back through the view methods here: loading dialog, error codes, account saving
 * and navigation. Up to five recent usernames are stored as Gson JSON in the "cloud_login"
 * preferences and offered in a dropdown anchored to the account row. Google and Facebook results
 * return through onActivityResult, which routes them by request code.
 */
package com.obrelor.old.router.Anew.CloudAccountLogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.CloudAccountForgetPassword.CloudAccountForgetPasswordActivity;
import com.obrelor.old.router.Anew.CloudAccountRegister.CloudAccountRegisterActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.ADActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.SpannableTextUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.InputAccountEditText;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the contract View for the presenter created in initPresenter, and as the single click
 * and checkbox listener for every button on the screen.
 */
public class CloudAccountLoginActivity extends BaseActivity<CloudAccountLoginContract.Presenter> implements CloudAccountLoginContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.cloud_account_login_et_username)
    InputAccountEditText usernameEt;
    @BindView(R.id.click_layout)
    LinearLayout clickLayout;
    @BindView(R.id.cloud_account_login_et_password)
    DisplayPasswordEditText passwordEt;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.cloud_account_login_btn_login)
    Button loginBtn;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_twiter)
    ImageView ivTwiter;
    @BindView(R.id.iv_google)
    ImageView ivGoogle;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.cloud_account_register_tv_login)
    TextView loginTv;
    @BindView(R.id.cloud_account_login_tv_forget_password)
    TextView forgetPasswordTv;
    @BindView(R.id.tv_save)
    TextView saveBtn;
    @BindView(R.id.account_layout)
    LinearLayout accountLayout;
    @BindView(R.id.iv_popup_list)
    ImageView ivPopupList;
    @BindView(R.id.en_layout)
    LinearLayout enLayout;
    @BindView(R.id.china_layout)
    LinearLayout chinaLayout;
    private Dialog mLoginDialog;
    /**
     * isZh is set once in initView from the plugin language and selects the Chinese or English
     * layout, icons and social buttons.
     */
    private boolean isZh, isEnable;
    /**
     * Stays null until the first Facebook login, so onActivityResult forwards results to it only
     * after that login has started.
     */
    private CallbackManager callbackManager;
    /**
     * When the caller sets this extra, toHomePageActivity only finishes this screen instead of
     * opening a main screen.
     */
    private boolean isMainPageLogin = false;


    /**
     * Intent extra keys that ADActivity reads for the page to load and whether to show its title
     * bar.
     */
    private final String URL_TAG="AD_URL";
    private final String SHOW_TITLE_FLAG="isShow";
    /**
     * Built from the plugin language at field initialisation, e.g. language "zh" gives
     * privacy_zh.htm; any language code is used as is.
     */
    private  String URL_VALUE="file:///android_asset/privacy_"+ Utils.getLanguageForPlugin()+".htm";
    /**
     * Only zh and en protocol pages are chosen here: "zh" gives protocol_zh.htm, any other
     * language (for example "de") falls back to protocol_en.htm.
     */
    private  String URL_VALUE_USER="file:///android_asset/protocol_"+(Utils.getLanguageForPlugin().equals("zh")?"zh":"en")+".htm";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_cloud_accout_login);
        ButterKnife.bind(this);
        initView();
        // Gaining focus hides the keyboard, turns the arrow to 180 (list open) and opens the
        // history popup; losing focus turns the arrow back to 0.
        clickLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Utils.hideSofe(CloudAccountLoginActivity.this);

                    if (ivPopupList.getRotation() == 0) {
                        ivPopupList.setRotation(180);
                    }
                    showListPopulWindow();
                } else {
                    if (ivPopupList.getRotation() == 180) {
                        ivPopupList.setRotation(0);
                    }
                }
            }
        });
        // Being focusable in touch mode means the first tap gives the layout focus, which runs the
        // focus listener; later taps reach onClick.
        clickLayout.setFocusable(true);
        clickLayout.setFocusableInTouchMode(true);
        // Defaults to false, so a screen started without the extra always goes on to a main screen
        // after login.
        isMainPageLogin = getIntent().getBooleanExtra("isMainPageLogin", false);

        checkBox.setOnCheckedChangeListener(this);


        //显示协议
        new SpannableTextUtil(mContext, false, R.color.blue)
                .setClickParam(getString(R.string.recover_user_aggre)
                , getString(R.string.profile_user_peotocal)
                , getString(R.string.profile_user_protocol))
                .setTextView(loginTv)
                .setClickListener(new SpannableTextUtil.ITextListener() {
                    @Override
                    public void onClickText(int index) {
                        // Index 0 opens the privacy page without a title name extra; any other
                        // index opens the user protocol page with an explicit title.
                        if (index!=0){

                            try {
                                Intent intent = new Intent(mContext, ADActivity.class);
                                intent.putExtra(URL_TAG,URL_VALUE_USER);
                                intent.putExtra("TITLE_NAME",getString(R.string.profile_user_protocol));
                                intent.putExtra(SHOW_TITLE_FLAG,true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.ms_activity_stay_static);
                            } catch (ActivityNotFoundException e) {
                                CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                            }
                        }else{
                            try {
                                Intent intent = new Intent(mContext, ADActivity.class);
                                intent.putExtra(URL_TAG,URL_VALUE);
                                intent.putExtra(SHOW_TITLE_FLAG,true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.ms_activity_stay_static);
                            } catch (ActivityNotFoundException e) {
                                CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                            }
                        }
                    }
                });
    }

    private void initView() {
        // Same language test as URL_VALUE_USER, so the screen layout and the protocol page always
        // agree on zh versus other.
        isZh = Utils.getLanguageForPlugin().equals("zh");
        backBtn.setOnClickListener(this);
        headerTitle.setText(R.string.common_login);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText(R.string.common_register);
        saveBtn.setTypeface(Typeface.DEFAULT_BOLD);
        saveBtn.setTextColor(getResources().getColor(R.color.second_title_font_color));
        loginBtn.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        ivFace.setOnClickListener(this);
        ivTwiter.setOnClickListener(this);
        ivGoogle.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivSina.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        clickLayout.setOnClickListener(this);
        Utils.clearRouterCache();
        // Exactly one of the two social login rows is visible, chosen by isZh.
        enLayout.setVisibility(isZh?View.GONE:View.VISIBLE);
        chinaLayout.setVisibility(isZh?View.VISIBLE:View.GONE);

        // The username hint icon is a user icon for Chinese and an email icon for other languages.
        Drawable leftDrawable = getResources().getDrawable(isZh?R.mipmap.ic_account_login_user:
                R.mipmap.ic_account_register_email);
        // Index 2 is the right (end) drawable, kept so only the left icon is replaced; top and
        // bottom are cleared.
        usernameEt.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,null,
                usernameEt.getCompoundDrawables()[2],null);
        passwordEt.setTypeface(Typeface.DEFAULT);
        passwordEt.addTextChangedListener(new Utils.EditChangedListener(32));
        // Prefills the last username saved under "lastusername" in the same preferences file.
        String username = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "lastusername");
        usernameEt.setText(username);

        // The dialog is created once here and reused by every showLoadingDialog call.
        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext,
                getString(R.string.common_loging_wait));

        // Each time the screen is built, the stored username, password and niceName keys are
        // overwritten with empty strings.
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", "");
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "");
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", "");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isLoginBtnEnable();
    }

    /**
     * Despite the method name, this runs on every text change of both the username and password
     * fields.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {R.id.cloud_account_login_et_password, R.id.cloud_account_login_et_username})
    public void afterTextChanged(Editable s) {
        isLoginBtnEnable();
    }

    private void isLoginBtnEnable() {
        // Username is trimmed but the password is not, so spaces count toward its length: "   " as
        // username disables the button, and a 5-character password like "abc12" does too.
        boolean enable = !TextUtils.isEmpty(usernameEt.getText().toString().trim())
                && passwordEt.getText().toString().length() >= 6
                && checkBox.isChecked();
        loginBtn.setEnabled(enable);
    }

    @Override
    protected void initPresenter() {
        presenter = new CloudAccountLoginPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {
        // The new activity is started without finishing this one, so back returns here.
        startActivity(new Intent(this, Activity));
    }

    @Override
    public void ErrorHandle(int respCode) {
        // Server codes are matched as enum ordinal plus 9000; if ERR_AUTH_FAILED had ordinal 5,
        // the matching code would be 9005.
        if (Constants.ResponseCode.ERR_AUTH_FAILED.ordinal() + 9000 == respCode) {
            //帐号密码错误
            CustomToast.ShowCustomToast(R.string.error_tip_auth_failed);
            return;
        }
        //用户不存在
        if (Constants.ResponseCode.ERR_USER_NON_EXIST.ordinal() + 9000 == respCode) {
            CustomToast.ShowCustomToast(R.string.error_account_not_exist_tip_android);
            return;
        }
        // Codes other than the two above go to the shared ErrorHandle first; only when it returns
        // false do 4097 or 4098 show the network toast, and any other unhandled code shows
        // nothing.
        if (!ErrorHandle.handleRespCode((Activity) mContext, respCode)) {
            //无网络错误
            if ((4098 == respCode) || (4097 == respCode)) {
                CustomToast.ShowCustomToast(R.string.error_network_unreachable_tip);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.cloud_account_login_btn_login:
                // Sends the trimmed username and the password exactly as typed.
                presenter.loginCloudAccount(usernameEt.getText().toString().trim(), passwordEt.getText().toString());
                break;
            case R.id.cloud_account_login_tv_forget_password:
                toNextActivity(CloudAccountForgetPasswordActivity.class);
                break;
            case R.id.tv_save:
                toNextActivity(CloudAccountRegisterActivity.class);
                break;
            case R.id.iv_face:
                // Social buttons are not covered by the login button's enabled state, so each one
                // checks the agreement itself and shows a hint toast when it is unchecked.
                if (checkBox.isChecked()) {
                    facebookLogin();
                } else {
                    CustomToast.ShowCustomToast(R.string.privacy_click_tip);
                }
                break;
            case R.id.iv_twiter:
                if (checkBox.isChecked()) {
                    // Passes the ShareSDK platform name along with a short lowercase label for
                    // that platform.
                    presenter.mThirdLogin(Twitter.NAME, "twitter");
                } else {
                    CustomToast.ShowCustomToast(R.string.privacy_click_tip);
                }
                break;
            case R.id.iv_google:
                if (checkBox.isChecked()) {
                    signIn();
                } else {
                    CustomToast.ShowCustomToast(R.string.privacy_click_tip);
                }
                break;
            case R.id.iv_qq:
                if (checkBox.isChecked()) {
                    presenter.mThirdLogin(QQ.NAME, "qq");
                } else
                    CustomToast.ShowCustomToast(R.string.privacy_click_tip);
                break;
            case R.id.iv_sina:
                if (checkBox.isChecked()) {
                    presenter.mThirdLogin(SinaWeibo.NAME, "weibo");
                } else
                    CustomToast.ShowCustomToast(R.string.privacy_click_tip);
                break;
            case R.id.iv_weixin:
                if (checkBox.isChecked()) {
                    presenter.mThirdLogin(Wechat.NAME, "weixin");
                } else {
                    CustomToast.ShowCustomToast(R.string.privacy_click_tip);
                }
                break;
            case R.id.click_layout:
                Utils.hideSofe(this);
                // Rotation 180 marks the list as open, so this tap toggles: it only resets the
                // arrow when open, otherwise rotates it and shows the popup.
                if (ivPopupList.getRotation() == 180) {
                    ivPopupList.setRotation(0);
                } else {
                    ivPopupList.setRotation(180);
                    showListPopulWindow();
                }
                break;
        }
    }


    @Override
    public void showLoadingDialog() {
        // Showing only when not already visible and the activity is not finishing avoids stacking
        // dialogs or showing on a closing window.
        if (mLoginDialog != null && !mLoginDialog.isShowing() && !isFinishing()) {
            mLoginDialog.show();
            // Every show starts a 10 second timer that dismisses the dialog even if the presenter
            // never calls dismissLoadingDialog.
            delayDismiss();
        }
    }

    private void delayDismiss() {
        // The timer is never unsubscribed, so if the dialog was already dismissed, the guard in
        // dismissLoadingDialog makes the later call do nothing.
        Observable.timer(10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void dismissLoadingDialog() {
        // Same guards as showing: dismiss only a visible dialog on an activity that is not
        // finishing.
        if (mLoginDialog != null && mLoginDialog.isShowing() && !isFinishing()) {
            mLoginDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-visible dialog from outliving its
        // window.
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            mLoginDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void toNextActivityAndFinish(Class Activity) {
        // Unlike toNextActivity, the login screen is removed from the back stack.
        toNextActivity(Activity);
        finish();
    }

    @Override
    public void toHomePageActivity() {
        // Target choice: a main activity set in NetWorkUtils wins; otherwise mesh devices go to
        // MeshMainActivity, then G0, then EasyMesh, then MainActivity. The screen finishes in
        // every case.
        if (!isMainPageLogin) {
            Class mainActivity = NetWorkUtils.getInstence().getMainActivity();
            if (mainActivity != null) {
                startActivity(new Intent(mContext, mainActivity));
            } else {
                if (NetWorkUtils.getInstence().isMeshDevices()) {
                    mainActivity = MeshMainActivity.class;
                } else {
                    //判断是G0和EasyMesh
                    if (Utils.goToMain()) {
                        mainActivity = G0MainActivity.class;
                    } else if (EMUtils.goToEMMain()) {
                        mainActivity=EasyMeshMainActivity.class;
                    }else {
                        mainActivity = MainActivity.class;
                    }

                }
                startActivity(new Intent(mContext, mainActivity));
            }
        }
        finish();
    }

    private void showListPopulWindow() {
        LogUtil.i("skyHuang", "showListPopulWindow");
        // Reads history from preferences on each call; with no saved accounts no popup is created.
        final List<String> stringList = getAccountList();
        if (stringList.isEmpty()) return;
        // A new popup is built on every call, holding its own copy of the list for the item
        // clicks.
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new MyAdapter(stringList, this));
        listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_account_list));
        // Anchoring to the account row positions the dropdown under it.
        listPopupWindow.setAnchorView(accountLayout);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an account clears the password, which through the text listener also
                // disables the login button until six characters are typed again.
                usernameEt.setText(stringList.get(position));
                passwordEt.setText("");
                listPopupWindow.dismiss();
            }
        });
        // However the popup closes, the arrow is turned back to the closed position.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ivPopupList.getRotation() == 180) {
                    ivPopupList.setRotation(0);
                }
            }
        });
        // The popup is shown after a 100 ms timer on the main thread rather than at once;
        // completion and errors are ignored.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        listPopupWindow.show();
                    }
                });
    }

    @Override
    public void saveAccount(String name) {
        // getAccountList also refreshes loginAccountBean, which this method then writes back, so
        // it must run first.
        List<String> list = getAccountList();
        LogUtil.i("skyHuang", "accountList=" + list);
        // Dedupe then cap at five: saving "f" on [a,b,c,d,e] drops e and gives [f,a,b,c,d]; saving
        // "c" on the same list gives [c,a,b,d,e].
        list.remove(name);
        if (list.size() >= 5) {
            list.remove(4);
        }
        list.add(0, name);
        loginAccountBean.setAccountList(list);
        // The whole bean is stored as one JSON object, so the list sits under its accountList
        // field.
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "cloudAccountHistoryList", new Gson().toJson(loginAccountBean));
    }

    /**
     * Holds the history last read by getAccountList and is reused by saveAccount when saving.
     */
    private LoginAccountBean loginAccountBean;

    private List<String> getAccountList() {
        String json = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "cloudAccountHistoryList");
        // Missing or empty JSON starts a fresh bean whose list is unset and returns a new empty
        // list for saveAccount to fill.
        if (TextUtils.isEmpty(json)) {
            loginAccountBean = new LoginAccountBean();
            return new ArrayList<String>();
        }
        // TypeToken for a non-generic class, giving the same Type as LoginAccountBean.class.
        Type listType = new TypeToken<LoginAccountBean>() {
        }.getType();

        loginAccountBean = new Gson().fromJson(json, listType);
        return loginAccountBean.getAccountList();
    }


    /**
     * Lists usernames for the popup; getItem and getItemId return placeholders because the item
     * click reads the string by position from its own list.
     */
    public class MyAdapter extends BaseAdapter {

        private List<String> mList;

        private Context mContext;

        public MyAdapter(List<String> list, Context context) {
            mList = list;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the TextView cached in the tag, so findViewById runs only when a
            // row is first inflated.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_account_list, null);
                holder.mText = convertView.findViewById(R.id.tv_account);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.mText.setText(mList.get(position));
            return convertView;
        }


        class Holder {
            private TextView mText;
        }

    }

    /**
     * Gson maps the accountList field to and from the JSON stored in preferences.
     */
    public class LoginAccountBean {
        private List<String> accountList;

        public List<String> getAccountList() {
            return accountList;
        }

        public void setAccountList(List<String> accountList) {
            this.accountList = accountList;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("skyHuang", "onActivityResult" + requestCode);
        // 9002: Google sign-in request code
        if (requestCode == 9002) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, skipping the request and going to
            // the catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LogUtil.i("skyHuang", "zac=" + account.zac());
            account.getGrantedScopes();
            // The payload uses keys userID, nickname and icon; if a put fails, the object keeps
            // the keys added before it.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("userID", account.getId());
                jsonObject.put("nickname", account.getDisplayName());
                jsonObject.put("icon", account.getPhotoUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.i("skyHuang", "jsonObject=" + jsonObject);

            // The loading dialog is shown here before the request; a null photo URL is passed on
            // as the string "null" by String.valueOf.
            showLoadingDialog();
            presenter.cloudLogin("google", jsonObject, account.getDisplayName(), String.valueOf(account.getPhotoUrl()));
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            LogUtil.e("skyHuang", "signInResult:failed code=" + e.getStatusCode());
            // On failure the status code is logged and signOut is called; the user gets no toast.
            signOut();
            e.printStackTrace();
        }
    }

    /**
     * Each Facebook login creates a fresh callback manager, registers it with the LoginManager
     * singleton, then starts login; the result arrives through onActivityResult.
     */
    private void facebookLogin() {
        LogUtil.i("skyHuang", "facebookLogin");
        //第一步创建facebook的回调管理者
        callbackManager = CallbackManager.Factory.create();
        //第二步注册facebook登录的回调函数
        LoginManager.getInstance().registerCallback(callbackManager
                , new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        LogUtil.i("skyHuang", "loginResult=" + loginResult);
                        // Success does not log in directly; it first fetches the profile with the
                        // returned token.
                        getFacebookInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        //取消时
                        Log.d("sssss", "token: ");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        //遇到错误时
                        LogUtil.e("skyHuang", "token: " + error);
                    }
                });
        //第三步调用facebook的登录方法
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("public_profile")//需要获取的用户信息

        );
    }

    /**
     * facebook回调后。通过AccessToken获取到用户信息
     *
     * @param token
     */
    public void getFacebookInfo(AccessToken token) {
        // Requests the signed-in user's profile, then builds a payload with the same userID and
        // nickname keys as Google, without icon, for presenter.facebookLogin.
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        LogUtil.i("skyHuang", "object" + object);
                        // optString returns an empty string for a missing field, so absent id or
                        // name are sent as "".
                        String id = object.optString("id");
                        String name = object.optString("name");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userID", id);
                            jsonObject.put("nickname", name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        presenter.facebookLogin(jsonObject);
                    }
                });
        Bundle param = new Bundle();
        // More fields are requested than the callback reads; only id and name are used.
        param.putString("fields", "id,name,link,email,first_name,last_name,gender");
        request.setParameters(param);
        request.executeAsync();
    }

    /**
     * Left empty because the presenter is assigned in initPresenter instead.
     */
    @Override
    public void setPresenter(CloudAccountLoginContract.Presenter persenter) {}

}
