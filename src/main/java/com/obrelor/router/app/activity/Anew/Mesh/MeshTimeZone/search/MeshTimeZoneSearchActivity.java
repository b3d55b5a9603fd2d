/*
 * Lets the user pick a mesh time zone by typing part of a location name. Zones are parsed once
 * from a JSON asset, the list for the app language is chosen on each resume, and it is filtered on
 * every keystroke into a RecyclerView. Tapping a row copies that zone's hour, minute and location
 * into the MeshTimeZone passed in the intent, shows a saving dialog and asks the presenter to send
 * it. Success hides the dialog and closes the screen, while failure only hides the dialog.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshTimeZone.search;

import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.search.MeshTimezoneSearchContract;
import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.search.MeshTimezoneSearchPresenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.TimezoneListBean;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MeshTimeZoneSearchActivity extends BaseActivity<MeshTimezoneSearchContract.Presenter>
        implements MeshTimezoneSearchContract.View {
    private static final String TAG = "MeshTimeZoneSearchActiv";
    @BindView(R.id.et_search)
    CleanableEditText etSearch;
    @BindView(R.id.rv_timezone)
    RecyclerView rvTimeZone;
    private Adapter mAdapter;
    /**
     * Cache of the parsed asset, filled on the first getTimezoneList call so later resumes only
     * redo the language choice.
     */
    private TimezoneListBean timezoneListBean;
    private String language;
    /**
     * Zone received under the intent key timezone; replaced by a rebuilt copy whenever a row is
     * tapped.
     */
    private BasicInfo.MeshTimeZone mMeshTimeZone;
    /**
     * Language-specific list that search filters; reassigned on every resume.
     */
    private List<TimezoneListBean.TimezoneBean> mSearchList = new ArrayList<>();
    /**
     * Location of the incoming zone, used both as the field hint and as the query whenever the
     * field is empty.
     */
    private String searchHint;

    /**
     * Creates the presenter that the row click handler calls, giving it this activity as its view.
     */
    @Override
    protected void initPresenter() {
        presenter = new MeshTimezoneSearchPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_timezone_search);
        ButterKnife.bind(this);
        // The caller must supply the timezone extra, because the next line dereferences it.
        mMeshTimeZone = (BasicInfo.MeshTimeZone) getIntent().getSerializableExtra("timezone");
        searchHint = mMeshTimeZone.getLocation();
        etSearch.setHint(searchHint);
        mAdapter = new Adapter();
        rvTimeZone.setLayoutManager(new LinearLayoutManager(mContext));
        rvTimeZone.setAdapter(mAdapter);
        mAdapter.setItemClick(new ItemClick() {
            @Override
            public void onItemClick(TimezoneListBean.TimezoneBean timezoneBean) {
                showSaveDialog();
                // Building from the current zone keeps its other fields and changes only minute,
                // hour and location. The dialog is shown before the request starts, so the
                // callbacks always have a dialog to hide.
                mMeshTimeZone = BasicInfo.MeshTimeZone.newBuilder(mMeshTimeZone)
                        .setTzMin(timezoneBean.tzMin)
                        .setTzHour(timezoneBean.tzHour)
                        .setLocation(timezoneBean.location).build();
                presenter.setSysTimeZone(mMeshTimeZone);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language and list are reloaded on each resume, so the list follows the current language.
        // The rows shown are then matches for the stored zone's location, not for the typed text.
        language = Utils.getLanguageForPlugin();
        mSearchList = getTimezoneList();
        if (mAdapter != null) {
            mAdapter.update(search(mMeshTimeZone.getLocation()));
        }
    }

    /**
     * The generated binding calls this from onTextChanged, so despite its name it runs on every
     * edit. The parameter is unused and the text is read from the field.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.et_search)
    public void afterTextChanged(Editable editable) {
        if (mAdapter != null) {
            String searchStr = etSearch.getText().toString();
            // Clearing the field falls back to the hint, so the list shows matches for the current
            // location rather than an empty result.
            if (TextUtils.isEmpty(searchStr)) {
                searchStr = searchHint;
            }
            mAdapter.update(search(searchStr));
        }
    }


    /**
     * Performs a case-insensitive substring match over mSearchList and keeps only the first zone
     * for each location. For the query "par", locations "Paris" and "paris" yield only the first.
     * It never returns an empty list: no matches, an empty query or a null source list all produce
     * one placeholder row.
     */
    private ArrayList<TimezoneListBean.TimezoneBean> search(String searchStr) {
        LogUtil.i(TAG, "searchStr==" + searchStr);
        ArrayList<TimezoneListBean.TimezoneBean> searchList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchStr)) {
            String searchTemp = searchStr.toLowerCase();
            if (mSearchList != null) {
                for (int i = 0; i < mSearchList.size(); i++) {
                    String location = mSearchList.get(i).location.toLowerCase();
                    boolean isContain = location.contains(searchTemp);
                    boolean exist = false;
                    if (isContain) {
                        // Skip locations already in the result
                        for (int j = 0; j < searchList.size(); j++) {
                            // Both sides are lowercased, so duplicates that differ only in case
                            // are dropped too.
                            if (searchList.get(j).location.toLowerCase().equals(location)) {
                                exist = true;
                                break;
                            }
                        }
                    }
                    if (isContain && !exist) {
                        searchList.add(mSearchList.get(i));
                    }
                }
            }
        }
        // The placeholder sets only its location; the adapter blocks clicks on it by comparing the
        // row text with this same string.
        if (searchList.size() == 0) {
            TimezoneListBean.TimezoneBean mTimezoneBean = new TimezoneListBean.TimezoneBean();
            mTimezoneBean.location = getString(R.string.mesh_timezone_none);
            searchList.add(mTimezoneBean);
        }
        return searchList;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reached from the cancel button and after a successful save as well as from the back key;
        // the soft keyboard is hidden after the super call.
        super.onBackPressed();
        com.obrelor.router.network.net.util.Utils.hideSoft(this);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(MeshTimezoneSearchContract.Presenter persenter) {

    }

    /**
     * Closes the screen once the request reports success.
     */
    @Override
    public void setSysTimeZoneSuccess() {
        hideSaveDialog();
        onBackPressed();
    }

    @Override
    public void setSysTimeZoneFailed(int errorCode) {
        // The error code is not used, so the user stays on the list and can pick again.
        hideSaveDialog();
    }


    /**
     * Shows whatever list was last handed to update; getItemCount treats a null list as empty,
     * which covers the time before the first update.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        private ArrayList<TimezoneListBean.TimezoneBean> searchList;
        private ItemClick itemClick;

        /**
         * Keeps the given reference without copying and redraws every row; search builds a new
         * list on each call, so nothing else holds it.
         */
        private void update(ArrayList<TimezoneListBean.TimezoneBean> searchList) {
            this.searchList = searchList;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_timezone_search, viewGroup, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int i) {
            holder.tvTimeZoneLocation.setText(searchList.get(i).location);
            // A new listener is set on every bind and reads the holder's current position at click
            // time, so a recycled row reports the item it now shows.
            holder.tvTimeZoneLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Placeholder rows are recognised by their text and ignored. itemClick must
                    // already be set, as onCreate does before any data arrives.
                    if (!getString(R.string.mesh_timezone_none).equals(holder.tvTimeZoneLocation.getText().toString())) {
                        itemClick.onItemClick(searchList.get(holder.getAdapterPosition()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return searchList == null ? 0 : searchList.size();
        }

        public void setItemClick(ItemClick itemClick) {
            this.itemClick = itemClick;
        }


        public class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_timezone_location)
            TextView tvTimeZoneLocation;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface ItemClick {
        void onItemClick(TimezoneListBean.TimezoneBean timezoneBean);
    }

    /**
     * Parses timezone.json on the first call only, then picks the list for the current language
     * code. Codes and getters differ, for example zh selects getCn. Any code not listed falls to
     * the English list, while a null language would make the string switch throw.
     */
    private List<TimezoneListBean.TimezoneBean> getTimezoneList() {
        LogUtil.i(TAG, "language=" + language);
        if (timezoneListBean == null) {
            Gson gson = new Gson();
            timezoneListBean = gson.fromJson(getJson("timezone.json", mContext), TimezoneListBean.class);
        }
        List<TimezoneListBean.TimezoneBean> list;
        switch (language) {
            case "zh":
                list = timezoneListBean.getCn();
                break;
            case "cz":
                list = timezoneListBean.getCz();
                break;
            case "ru":
                list = timezoneListBean.getRu();
                break;
            case "ko":
                list = timezoneListBean.getKo();
                break;
            case "pl":
                list = timezoneListBean.getPl();
                break;
            case "br":
                list = timezoneListBean.getBr();
                break;
            case "tr":
                list = timezoneListBean.getTr();
                break;
            case "de":
                list = timezoneListBean.getDe();
                break;
            case "es":
                list = timezoneListBean.getEs();
                break;
            case "it":
                list = timezoneListBean.getIt();
                break;
            case "ro":
                list = timezoneListBean.getRo();
                break;
            case "fr":
                list = timezoneListBean.getFr();
                break;
            case "id":
                list = timezoneListBean.getId();
                break;
            case "hu":
                list = timezoneListBean.getHu();
                break;
            case "tw":
                list = timezoneListBean.getTw();
                break;
            default:
                list = timezoneListBean.getEn();
                break;
        }
        return list;
    }

    /**
     * Reads the asset line by line and joins the lines without separators, which JSON parsing
     * tolerates because newlines are only whitespace there. The reader uses the platform default
     * charset. On IOException the stack trace is printed and whatever was read so far is returned,
     * possibly an empty string.
     */
    public String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader and the underlying asset stream even when a
            // read throws.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }

}
