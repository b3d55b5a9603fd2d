/*
 * Shows the release notes of one firmware upgrade: the version text, an optional date and a list
 * of description lines. onCreate binds the layout, then iniValues reads the launching Intent. The
 * Intent either carries the version and lines as plain extras (the "isOld" case) or a serialized
 * version_info_t whose per-language description entry is picked by the plugin language code. The
 * chosen lines are kept in mDesc, which the inner list adapter reads on every call, so the field
 * is set before the adapter is attached.
 */
package com.obrelor.old.router.Anew.G0.Update;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MsActivityUpdataInfoBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class UpdateInfoActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Intent extra key under which the non-isOld path expects a serialized version_info_t.
     */
    private final String DATA = "upgrade_info";

    private String mLan = "";
    private MyListAdapter mAdapter;
    /**
     * Lines shown by the list; stays null when the chosen source has no lines, which the adapter
     * treats as zero rows.
     */
    private List<String> mDesc;
    private MsActivityUpdataInfoBinding mBinding;

    private UcMOlUpgrade.version_info_t mVersionInfo;
    private String mLastVersion = "";
    private String date = "";
    private boolean isOld = false;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before iniValues runs because every step there writes through
        // mBinding.
        mBinding = MsActivityUpdataInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        iniValues();
    }

    private void iniValues() {
        mBinding.header.ivBarMenu.setVisibility(View.GONE);
        mBinding.header.tvTitleName.setText(R.string.device_upgrade_detail_log);
        mBinding.header.ivGrayBack.setOnClickListener(this);

        mLan = Utils.getLanguageForPlugin();
        Intent mIntent = getIntent();
        isOld = mIntent.getBooleanExtra("isOld", false);
        // With isOld true the caller passes the version string and the lines as plain extras, so
        // no date is set and tvVersionTime keeps its layout text.
        if (isOld) {
            mLastVersion = mIntent.getStringExtra("new_ver");
            mDesc = mIntent.getStringArrayListExtra("desc");
        } else {
            mVersionInfo = (UcMOlUpgrade.version_info_t) mIntent.getSerializableExtra(DATA);
            List<UcMOlUpgrade.description_info> list = mVersionInfo.getDescInfoList();

            if (null != list && !list.isEmpty()) {
                UcMOlUpgrade.description_info sel_info;
                // Description entries are chosen by a fixed position per language code: "zh" takes
                // 0, "tw" 2, "uk" 3, "ru" 4 and "de" 5. Any other code, including the empty
                // default of mLan, takes 1.
                switch (mLan) {
                    case "zh":
                        sel_info = list.get(0);
                        break;
                    case "uk":
                        sel_info = list.get(3);
                        break;
                    case "tw":
                        sel_info = list.get(2);
                        break;
                    case "ru":
                        sel_info = list.get(4);
                        break;
                    case "de":
                        sel_info = list.get(5);
                        break;
                    default:
                        sel_info = list.get(1);
                }
                mDesc = sel_info.getDescriptionList();
            }
            // Version and date come from the message itself, outside the list check, so they show
            // even when there are no description lines.
            mLastVersion = mVersionInfo.getNewestFwVer();
            mBinding.tvVersionTime.setText(mVersionInfo.getUpdateDate());
        }
        mBinding.tvNewVersion.setText(mLastVersion);

        // Created last so that its first getCount already sees the final mDesc.
        mAdapter = new MyListAdapter();
        mBinding.lvDescription.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the header back arrow registers this listener, so other ids fall through without
        // action.
        if (v.getId() == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        }
    }

    /**
     * Reads the activity's mDesc directly on every call instead of keeping a copy; if mDesc is
     * replaced, notifyDataSetChanged is needed for the list to follow.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mDesc == null) {
                return 0;
            }
            return mDesc.size();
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
            MyViewHolder holder;
            // New rows are inflated once and get their holder; recycled rows return the holder
            // that the MyViewHolder constructor stored as the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(com.obrelor.old.router.R.layout.ms_item_upgrade_description, parent, false);
                holder = new MyViewHolder(convertView);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            // A line that is blank after trimming hides its bullet image and shows the blank line
            // as its text.
            holder.img.setVisibility(TextUtils.isEmpty(mDesc.get(position).trim()) ? View.GONE : View.VISIBLE);
            holder.tv.setText(mDesc.get(position));
            return convertView;
        }

        class MyViewHolder {
            private TextView tv;
            private ImageView img;

            public MyViewHolder(View view) {
                // Storing the holder as the tag is what lets the recycled branch of getView cast
                // getTag back to MyViewHolder.
                view.setTag(this);
                tv = (TextView) view.findViewById(com.obrelor.old.router.R.id.tv_descrip);
                img = view.findViewById(com.obrelor.old.router.R.id.updata_info_point);
            }
        }
    }
}
