/*
 * Shows the log for one firmware update: a version label, sometimes an update date, and a list of
 * description lines. onCreate binds the views and then calls iniValues. iniValues reads one of two
 * payloads from the launching intent, chosen by the "isOld" flag. Both payloads end in the shared
 * mDesc list. The nested adapter reads mDesc on every row it draws.
 */
package com.obrelor.router.app.activity.Anew.G0.Update;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

public class UpdateInfoActivity extends BaseActivity {
    @BindView(R.id.iv_bar_menu)
    ImageView ivBar;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_version_time)
    TextView tvVersionTime;
    @BindView(R.id.lv_description)
    ListView lvDescription;
    private UcMOlUpgrade.version_info_t mVersionInfo; // 升级信息
    private List<String> mDesc;
    private MyListAdapter mAdapter;
    /**
     * Extra key under which the non-old payload arrives as a serialized version_info_t.
     */
    private final String DATA = "upgrade_info";
    private String mLan = "";
    private String mLastVersion = "";
    private String date = "";
    /**
     * Set from the "isOld" extra; it picks which extras iniValues reads and whether the update
     * date is filled in.
     */
    private boolean isOld = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_updata_info);
        // Binding has to come before iniValues, which writes into the bound views.
        ButterKnife.bind(this);
        iniValues();
    }

    /**
     * When isOld is true, it takes the "new_ver" string and the "desc" string list. Otherwise it
     * unpacks the "upgrade_info" object and picks that object's description list by language.
     */
    private void iniValues() {
        ivBar.setVisibility(View.GONE);
        tvTitleName.setText(R.string.software_update_log);
        mLan = Utils.getLanguageForPlugin();
        Intent intent = getIntent();
        isOld = intent.getBooleanExtra("isOld", false);
        if (isOld) {
            mLastVersion = intent.getStringExtra("new_ver");
            mDesc = intent.getStringArrayListExtra("desc");
        } else {
            mVersionInfo = (UcMOlUpgrade.version_info_t) intent.getSerializableExtra(DATA);
            List<UcMOlUpgrade.description_info> mInfos = mVersionInfo.getDescInfoList();
            // A null or empty list leaves mDesc null, which the adapter turns into zero rows.
            if (mInfos != null && !mInfos.isEmpty()) {
                // Each language code maps to a fixed slot: zh 0, en 1, tw 2, uk 3, ru 4, de 5. Any
                // other code falls back to slot 1, the same as en.
                switch (mLan) {
                    case "zh":
                        mDesc = mInfos.get(0).getDescriptionList();
                        break;
                    case "tw":
                        mDesc = mInfos.get(2).getDescriptionList();
                        break;
                    case "en":
                        mDesc = mInfos.get(1).getDescriptionList();
                        break;
                    case "uk":
                        mDesc = mInfos.get(3).getDescriptionList();
                        break;
                    case "ru":
                        mDesc = mInfos.get(4).getDescriptionList();
                        break;
                    case "de":
                        mDesc = mInfos.get(5).getDescriptionList();
                        break;
                    default:
                        mDesc = mInfos.get(1).getDescriptionList();
                        break;
                }
            }
            mLastVersion = mVersionInfo.getNewestFwVer();
            tvVersionTime.setText(mVersionInfo.getUpdateDate());
        }
        // On the isOld path the date view keeps its layout text, because only the other branch
        // sets it.
        tvNewVersion.setText(mLastVersion);
        // Attached last so that the first getCount already sees the chosen mDesc.
        mAdapter = new MyListAdapter();
        lvDescription.setAdapter(mAdapter);
    }

    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null description list gives an empty list view rather than an exception.
            return mDesc == null ? 0 : mDesc.size();
        }

        @Override
        public Object getItem(int position) {
            return mDesc.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder myViewHolder;
            // A new row inflates the item layout, and its holder stores itself as the view's tag.
            // A recycled row fetches that tag instead of looking up its child views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ms_item_upgrade_description, parent, false);
                myViewHolder = new MyViewHolder(convertView);
            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }
            // A line that is blank after trimming, such as two spaces, keeps its row as a spacer
            // but hides the bullet image. Visibility is set on both branches because a recycled
            // row keeps the state of the line it showed before.
            if (TextUtils.isEmpty(mDesc.get(position).trim())) {
                myViewHolder.img.setVisibility(View.GONE);
                myViewHolder.tv.setText(mDesc.get(position));
            } else {
                myViewHolder.img.setVisibility(View.VISIBLE);
                myViewHolder.tv.setText(mDesc.get(position));
            }
            return convertView;
        }

        class MyViewHolder {
            private TextView tv;
            private ImageView img;
            public MyViewHolder(View item) {
                item.setTag(this);
                tv = item.findViewById(R.id.tv_descrip);
                img = item.findViewById(R.id.updata_info_point);
            }
        }
    }

    @OnClick(R.id.iv_gray_back)
    public void onClick(View v) {
        // The binding routes only the back image to this method, so the id check covers that
        // single view.
        if (v.getId() == R.id.iv_gray_back) {
            onBackPressed();
        }
    }
}
