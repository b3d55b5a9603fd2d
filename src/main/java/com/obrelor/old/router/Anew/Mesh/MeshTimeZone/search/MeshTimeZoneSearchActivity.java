/*
 * Lets the user pick a mesh time zone by searching a localized list read from the bundled
 * timezone_list.json asset. The current zone arrives as a serialized MeshTimeZone extra, and its
 * location serves both as the search hint and as the query used while the box is empty. onResume
 * loads the list for the plugin language, and each text change reruns a case-insensitive substring
 * search whose results go to the RecyclerView adapter. Tapping a result copies its hour, minute
 * and location into a rebuilt MeshTimeZone and sends it through the presenter behind a save
 * dialog; the success callback closes the screen.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone.search;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.TimezoneListBean;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.MeshActivityTimezoneSearchBinding;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MeshTimeZoneSearchActivity extends BaseActivity<MeshTimezoneSearchContract.Presenter>
        implements MeshTimezoneSearchContract.View, View.OnClickListener, TextWatcher {
    private static final String TAG = "MeshTimeZoneSearchActiv";
    private MeshActivityTimezoneSearchBinding mBinding;
    /**
     * Full list for the current language; replaced on every onResume and scanned by search.
     */
    private List<TimezoneListBean.TimezoneBean> mSearchList = new ArrayList<>();
    private Adapter mAdapter;
    private String searchHint;  // 当前时区location
    private BasicInfo.MeshTimeZone mMeshTimeZone;
    private String language;
    /**
     * Parsed asset cached after the first read, so later onResume calls only pick a different
     * language list from it.
     */
    private TimezoneListBean timezoneListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MeshActivityTimezoneSearchBinding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        setContentView(root);
        // Read once here; onResume and the item click both dereference it, and each click replaces
        // it with the updated copy.
        mMeshTimeZone = (BasicInfo.MeshTimeZone) getIntent().getSerializableExtra("timezone");
        searchHint = mMeshTimeZone.getLocation();
        mBinding.etSearch.setHint(searchHint);
        mBinding.etSearch.addTextChangedListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mAdapter = new Adapter();
        mBinding.rvTimezone.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvTimezone.setAdapter(mAdapter);
        mAdapter.setItemClick(new ItemClick() {
            @Override
            public void onItemClick(TimezoneListBean.TimezoneBean bean) {
                showSaveDialog();
                // The builder starts from the existing zone, so fields other than hour, minute and
                // location keep their values; the field is reassigned before sending, so on
                // failure it already holds the picked values.
                mMeshTimeZone = BasicInfo.MeshTimeZone.newBuilder(mMeshTimeZone).setTzMin(bean.tzMin).setTzHour(bean.tzHour)
                        .setLocation(bean.location).build();
                presenter.setSysTimeZone(mMeshTimeZone);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        language = Utils.getLanguageForPlugin();
        // Reloaded on every resume so a language change made while the screen was paused gets the
        // matching list before the search runs again.
        mSearchList = getTimezoneList();
        // The initial query is the current location, so the list first shows entries matching the
        // zone already set.
        if (mAdapter!=null)
            mAdapter.update(search(mMeshTimeZone.getLocation()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mAdapter != null) {
            // Reads the EditText directly rather than the Editable argument; both hold the same
            // text here.
            String inputStr = mBinding.etSearch.getText().toString();
            if (TextUtils.isEmpty(inputStr)){  //搜索字符串为空时列表显示当前时区
                // Clearing the box searches for the hint, so the current zone reappears instead of
                // the no-result placeholder.
                mAdapter.update(search(searchHint));
                return;
            }
            mAdapter.update(search(inputStr));
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MeshTimezoneSearchPresenter(this);
    }

    @Override
    public void setPresenter(MeshTimezoneSearchContract.Presenter presenter) {

    }

    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            onBackPressed();
        }
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        private ArrayList<TimezoneListBean.TimezoneBean> searchList;

        /**
         * Keeps the given list by reference; notifyDataSetChanged redraws every row because no
         * diff is computed.
         */
        private void update(ArrayList<TimezoneListBean.TimezoneBean> list) {
            this.searchList = list;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_timezone_search, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.tvTimeZoneLocation.setText(searchList.get(position).location);  // 数据放置
            // A fresh listener is set on each bind; it reads the adapter position at click time,
            // so a recycled holder reports the entry it currently shows.
            holder.tvTimeZoneLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder row built by search has only a location, equal to this same
                    // string resource, so this check keeps it from being sent as a zone.
                    if (getString(com.obrelor.resource.R.string.mesh_timezone_none).equals(holder.tvTimeZoneLocation.getText().toString()))
                        return;
                    itemClick.onItemClick(searchList.get(holder.getAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null until the first update from onResume or a text change.
            if (searchList == null)
                return 0;
            return searchList.size();
        }

        private ItemClick itemClick;

        public void setItemClick(ItemClick itemClick) {
            this.itemClick = itemClick;
        }

        public class Holder extends RecyclerView.ViewHolder {
            TextView tvTimeZoneLocation;  // 时区位置，一个条目

            public Holder(View itemView) {
                super(itemView);
                tvTimeZoneLocation = itemView.findViewById(R.id.tv_timezone_location);
            }
        }
    }

    /**
     * 通过输入进行模糊搜索
     *
     * @param searchStr 搜索字符串
     * @return 搜索结果集合
     */
    private ArrayList<TimezoneListBean.TimezoneBean> search(String searchStr) {
        LogUtil.i(TAG, "searchStr==" + searchStr);
        ArrayList<TimezoneListBean.TimezoneBean> searchList = new ArrayList<>();
        // An empty or null query skips matching and falls through to the placeholder row.
        if (!TextUtils.isEmpty(searchStr)) {
            String lowerSearchStr = searchStr.toLowerCase();
            if (mSearchList != null) {
                for (int i = 0; i < mSearchList.size(); i++) {
                    String text;
                    // Entries without a location become empty text, which never contains the query
                    // because the query is non-empty here.
                    if (mSearchList.get(i).location == null) {
                        text = "";
                    } else {
                        text = mSearchList.get(i).location.toLowerCase();  //将查询内容进行小写之后再去拿来比较
                    }
                    boolean isEqual = false;  //当前条目是否与已查询出来的条目相同
                    if (text.contains(lowerSearchStr)) {
                        // Drops entries whose location equals an already kept one ignoring case,
                        // keeping the first in list order; e.g. "Paris" then "paris" with query
                        // "par" yields only "Paris".
                        for (int j = 0; j < searchList.size(); j++) {
                            if (searchList.get(j).location.toLowerCase().equals(text)) {  //列表重复判断
                                isEqual = true;
                                break;
                            }
                        }
                        if (!isEqual)
                            searchList.add(mSearchList.get(i));
                    }
                }
            }
        }
        // With no matches, one bean holding the mesh_timezone_none string is returned, so the
        // adapter always has at least one row and its click check can recognise it.
        if (searchList.size()==0){
            TimezoneListBean.TimezoneBean bean=new TimezoneListBean.TimezoneBean();
            bean.location=getString(com.obrelor.resource.R.string.mesh_timezone_none);
            searchList.add(bean);
        }
        return searchList;
    }

    public interface ItemClick {
        void onItemClick(TimezoneListBean.TimezoneBean bean);
    }

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    public void onBackPressed() {
        // Reached from the cancel button and from the save success callback, so both paths also
        // hide the soft keyboard.
        super.onBackPressed();
        Utils.hideSoft(this);
    }

    @Override
    public void setSysTimeZoneSuccess() {
        hideSaveDialog();
        onBackPressed();
    }

    @Override
    public void setSysTimeZoneFailed(int errorCode) {
        // Only the dialog closes; the screen stays open so another entry can be picked.
        hideSaveDialog();
    }

    private List<TimezoneListBean.TimezoneBean> getTimezoneList() {
        LogUtil.i(TAG, "language=" + language);
        if (timezoneListBean == null)
            timezoneListBean = new Gson().fromJson(getJson("timezone_list.json", mContext), TimezoneListBean.class);
        // Codes must match exactly; any code not listed below gets the English list.
        switch (language) {
            case "zh":
                return timezoneListBean.getCn();
            case "en":
                return timezoneListBean.getEn();
            case "es":
                return timezoneListBean.getEs();
            case "de":
                return timezoneListBean.getDe();
            case "fr":
                return timezoneListBean.getFr();
            case "ru":
                return timezoneListBean.getRu();
            case "it":
                return timezoneListBean.getIt();
            case "br":
                return timezoneListBean.getBr();
            case "pl":
                return timezoneListBean.getPl();
            case "cz":
                return timezoneListBean.getCz();
            case "hu":
                return timezoneListBean.getHu();
            case "tr":
                return timezoneListBean.getTr();
            case "id":
                return timezoneListBean.getId();
            case "ko":
                return timezoneListBean.getKo();
            case "tw":
                return timezoneListBean.getTw();
            case "ro":
                return timezoneListBean.getRo();
        }
        return timezoneListBean.getEn();
    }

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
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On failure the text read so far, possibly empty, is returned and handed to Gson as
            // is.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
