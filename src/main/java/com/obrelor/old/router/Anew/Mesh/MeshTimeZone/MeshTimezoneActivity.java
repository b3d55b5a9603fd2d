/*
 * Shows the router's mesh time zone and a daylight saving switch, and keeps them current by
 * polling. Polling starts in onResume and stops in onPause. Each tick asks the presenter for the
 * record, and getTimezoneSuccess stores it in mMeshTimeZone and redraws the screen. Toggling the
 * switch writes the record back with only its enable flag changed, and a failed write flips the
 * switch back. The zone row opens a search screen with the current record; an empty location there
 * is filled from a bundled timezone.json list chosen by the app language.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.search.MeshTimeZoneSearchActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 时区设置页面
 */

public class MeshTimezoneActivity extends BaseActivity<MeshTimezonePresenter> implements MeshTimezoneContract.View {
    /**
     * Bundle key under which toNextActivity passes the current MeshTimeZone record to the next
     * screen.
     */
    public static final String TIMEZONE = "timezone";
    @BindView(R.id.switch_btn)
    ToggleButton switchDaylightBtn;
    @BindView(R.id.daylight_layout)
    RelativeLayout daylightLayout;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_timezone_location)
    TextView tvTimeZoneLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout)
    LinearLayout allLayout;
    /**
     * Latest record from the router. It is null until the first successful fetch, then replaced on
     * every poll and on each switch change.
     */
    private BasicInfo.MeshTimeZone mMeshTimeZone;
    /**
     * Label used when the record has no location: either the matched list location or the generic
     * set-time-zone string. It is recomputed in each refreshView.
     */
    private String defaultTime = "";
    private TimezoneListBean timezoneListBean;
    private boolean isSupportDaylight;
    private String language;
    //搜索时区集合
    private List<TimezoneListBean.TimezoneBean> mSearchList = new ArrayList<>();
    private Subscription subscription;
    /**
     * Switch state sent with the last write, kept so setDaylightFailed can restore the opposite
     * state.
     */
    private boolean requestedDaylight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.mesh_timezone_title);
        btnBack.setVisibility(View.VISIBLE);
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        language = Utils.getLanguageForPlugin();
        mSearchList = getTimezoneList(); //初始化搜索list
        //判断夏令时
        LogUtil.i(TAG, "国家码----" + country);
        // Daylight support is decided once, from whether the device locale's country code is in
        // this fixed list. refreshView shows the switch only when this is true and the router's
        // record also carries an enable field.
        isSupportDaylight = Arrays.asList("AL", "AD", "AM", "AT", "AZ", "BE", "BA", "BG", "BY", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GE", "GR", "HR", "HU", "IS", "IE", "IT", "KZ", "LV", "LI", "LT", "LU", "MK", "MT", "MD", "MC", "ME", "NL", "NO", "PL", "PT", "RO", "RU", "RS", "SM", "SK", "SI", "SE", "TR", "UA", "VA", "YK").contains(country);

    }

    @OnClick({R.id.btn_back, R.id.timezone_choice_layout, R.id.switch_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.timezone_choice_layout:
                toNextActivity(MeshTimeZoneSearchActivity.class);
                break;
            case R.id.switch_btn:
                // The save dialog stays up until setDaylightSuccess or setDaylightFailed hides it.
                showSaveDialog();
                requestedDaylight = switchDaylightBtn.isChecked();
                // mergeFrom copies every field of the current record, then enable is overwritten:
                // 1 when checked, 0 when not. The switch is only visible after a fetch has set
                // mMeshTimeZone.
                mMeshTimeZone = BasicInfo.MeshTimeZone.newBuilder().mergeFrom(mMeshTimeZone).setEnable(switchDaylightBtn.isChecked()?1:0).build();
                presenter.setTimezone(mMeshTimeZone);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog is hidden by the first fetch callback, whether it succeeds or fails.
        showLoadingDialog();
        circleRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is hidden. The subscription is not nulled here, but
        // circleRequest also restarts polling when the subscription is unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    //每2秒轮询获取时区
    private void circleRequest() {
        if (subscription == null || subscription.isUnsubscribed()) {
            // interval(0, 2, SECONDS) fires at once and then every two seconds. Each poll
            // overwrites mMeshTimeZone and resets the switch to the router's value.
            subscription = Observable.interval(0, 2, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            presenter.getTimezone();
                        }
                    });
        }

    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view and calls the callbacks below.
        presenter = new MeshTimezonePresenter(this);
    }


    @Override
    public void setPresenter(MeshTimezoneContract.Presenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {
        // Navigation is skipped until a record has been fetched.
        if (mMeshTimeZone != null) {
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(mMeshTimeZone.getLocation())) {
                // An empty location is replaced by defaultTime so the next screen has a name to
                // show; the change is also kept in mMeshTimeZone.
                mMeshTimeZone = mMeshTimeZone.toBuilder().setLocation(defaultTime).build();
            }
            bundle.putSerializable(TIMEZONE, mMeshTimeZone);
            Intent intent = new Intent(mContext, Activity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void getTimezoneSuccess(BasicInfo.MeshTimeZone meshTimeZone) {
        hideLoadingDialog();
        mMeshTimeZone = meshTimeZone;
        // isFinishing keeps views from being touched once the activity is closing.
        if (!isFinishing()) {
            refreshView();
        }
    }

    @Override
    public void getTimezoneFailed(int errCode) {
        hideLoadingDialog();
        if (!isFinishing()) {
            // A failed fetch hides the daylight row but keeps whatever record and text were shown
            // before.
            daylightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDaylightSuccess() {
        hideSaveDialog();

    }

    @Override
    public void setDaylightFailed(int errorCode) {
        hideSaveDialog();
        if (!isFinishing()) {
            // Rolls the switch back. For example, if enabling was requested (true) and failed, the
            // switch goes unchecked and enable is rebuilt as 0.
            switchDaylightBtn.setChecked(!requestedDaylight);
            mMeshTimeZone = BasicInfo.MeshTimeZone.newBuilder().mergeFrom(mMeshTimeZone).setEnable(switchDaylightBtn.isChecked()?1:0).build();
        }
    }

    private void refreshView() {

        allLayout.setVisibility(View.VISIBLE);
        LogUtil.i(TAG, "----hasEnable" + mMeshTimeZone.hasEnable() + isSupportDaylight);
        //只有返回相关参数并且所在国家支持夏令时才在页面显示，否则就不显示
        if (mMeshTimeZone.hasEnable() && isSupportDaylight) {
            daylightLayout.setVisibility(View.VISIBLE);
            switchDaylightBtn.setChecked(mMeshTimeZone.getEnable() == 1 ? true : false);
        } else {
            daylightLayout.setVisibility(View.GONE);
        }
        defaultTime = getString(R.string.mesh_timezone_set);
        // A name is looked up only when the router gives no location: the first list entry whose
        // tzHour matches is used, and minutes are ignored. For example, tzHour 8 takes the first
        // entry with tzHour 8; if nothing matches, the generic string stays.
        if (TextUtils.isEmpty(mMeshTimeZone.getLocation())) {
            int tzHour = mMeshTimeZone.getTzHour();
            if (mSearchList != null) {
                for (TimezoneListBean.TimezoneBean timezoneBean : mSearchList) {
                    if (timezoneBean.tzHour == tzHour) {
                        defaultTime = timezoneBean.getLocation();
                        break;
                    }
                }
            }
        }
        tvTimeZoneLocation.setText(TextUtils.isEmpty(mMeshTimeZone.getLocation()) ? defaultTime : mMeshTimeZone.getLocation());
        tvTime.setText(mMeshTimeZone.getSystime());

    }

    private List<TimezoneListBean.TimezoneBean> getTimezoneList() {
        LogUtil.i(TAG, "language=" + language);
        // The parsed JSON is cached, so the asset is read only on the first call.
        if (timezoneListBean == null) {
            timezoneListBean = new Gson().fromJson(getJson("timezone.json", mContext), TimezoneListBean.class);
        }
        List<TimezoneListBean.TimezoneBean> tempList;
        // Maps the plugin language code to its list. zh uses the cn list, and any unlisted code
        // falls back to en. The chosen list may be null if the JSON lacks that key, which
        // refreshView checks.
        switch (language) {
            case "tw":
                tempList = timezoneListBean.getTw();
                break;
            case "tr":
                tempList = timezoneListBean.getTr();
                break;
            case "id":
                tempList = timezoneListBean.getId();
                break;
            case "it":
                tempList = timezoneListBean.getIt();
                break;
            case "hu":
                tempList = timezoneListBean.getHu();
                break;
            case "es":
                tempList = timezoneListBean.getEs();
                break;
            case "ro":
                tempList = timezoneListBean.getRo();
                break;
            case "cz":
                tempList = timezoneListBean.getCz();
                break;
            case "ko":
                tempList = timezoneListBean.getKo();
                break;
            case "fr":
                tempList = timezoneListBean.getFr();
                break;
            case "ru":
                tempList = timezoneListBean.getRu();
                break;
            case "de":
                tempList = timezoneListBean.getDe();
                break;
            case "pl":
                tempList = timezoneListBean.getPl();
                break;
            case "br":
                tempList = timezoneListBean.getBr();
                break;
            case "zh":
                tempList = timezoneListBean.getCn();
                break;
            default:
                tempList = timezoneListBean.getEn();
                break;

        }
        return tempList;
    }

    /**
     * 获取json文件
     */

    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                // Lines are joined without separators, which JSON parsing tolerates. The reader
                // uses the platform default charset.
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On an IOException the text read so far, possibly empty, is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    @Override
    public void ErrorHandle(int respcode) {

    }
}
