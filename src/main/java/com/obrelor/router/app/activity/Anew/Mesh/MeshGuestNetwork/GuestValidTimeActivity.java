/*
 * Shows a single-choice list of guest network validity durations and returns the picked one to the
 * caller. onCreate reads the int array "timeArray" and the current value "time" from the launching
 * intent's extras. It turns each array entry into a label with secToString and stores the labels
 * as "desc" entries in songArrayList for SongAdapter. The adapter marks the row whose array value
 * equals checked, so the current setting appears selected. Tapping a row stores that value in
 * checked, returns it under "time" with result code 1001 and finishes the activity.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuestNetwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class GuestValidTimeActivity extends BaseActivity implements View.OnClickListener {
    //选项数组
    private String[] timeArray = null;
    //创建ArrayList对象
    private ArrayList songArrayList;
    //创建HashMap
    private HashMap songMap;
    //创建ListView对象
    private ListView mListView;
    //自定义的适配器
    private SongAdapter timeAdapter;
    /**
     * Selected duration value. It starts as the caller's "time" extra and is compared with
     * timeNumArr entries, not with row positions, so a value missing from the array leaves no row
     * marked.
     */
    private int checked = 0;
    /**
     * Raw duration values from the caller. Row i of the list shows and returns timeNumArr[i], so
     * this array must stay in step with songArrayList.
     */
    private int[] timeNumArr = null;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guest_validtime);
        ButterKnife.bind(this);
        initView();

        mListView = (ListView) findViewById(R.id.mesh_guest_validtime_list);
        //从资源文件获得数组：
        timeArray = getResources().getStringArray(R.array.guest_limit_time);
        //创建ArrayList对象
        songArrayList = new ArrayList();
        Bundle bundle = getIntent().getExtras();
        timeNumArr = bundle.getIntArray("timeArray");
        checked = bundle.getInt("time");
        // Builds one map per array value, in the same order, so a list position indexes both
        // collections alike.
        for (int i = 0; i < timeNumArr.length; i++) {
            //创建HashMap()
            songMap = new HashMap();
            //换算成时间字符串
            songMap.put("desc", secToString(timeNumArr[i]));
            songArrayList.add(songMap);
        }

        if (timeAdapter == null) {
            //自定义的适配器
            timeAdapter = new SongAdapter(this, songArrayList);
        } else
            timeAdapter.notifyDataSetInvalidated();
        //关联ListView和适配器
        mListView.setAdapter(timeAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checked = timeNumArr[position];
                timeAdapter.notifyDataSetInvalidated();
                // The caller reads the chosen value from the "time" extra of a result with code
                // 1001; this activity sets no result when it is left through the back icon.
                Intent it = new Intent();
                it.putExtra("time", checked);
                setResult(1001, it);
                finish();
            }
        });
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Sets up the shared title bar: it hides the menu icon and routes the back icon through
     * onClick to onBackPressed.
     */
    private void initView() {
        tvTitleName.setText(R.string.wifi_valid_time);
        ivBarMenu.setVisibility(View.GONE);
        ivGrayBack.setVisibility(View.VISIBLE);
        ivGrayBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds the row label. Any value below 1 gets the wifi_valid_time_always string. Otherwise
     * the value is divided by 60, and if that quotient is at least 60 it is divided by 60 again
     * and formatted with common_format_hour. For example, 7200 gives 120 and then 2. 3000 gives
     * 50, which is below 60, so it formats as 0. Both 0 and -1 take the first branch.
     */
    private String secToString(int time) {
        if(time < 1){
            return getString(R.string.wifi_valid_time_always);
        }
        int hours = time / 60;
        if (hours < 60)
            hours = 0;
        else
            hours = hours / 60;
        return getString(R.string.common_format_hour, hours);
    }

    class ViewHolder {
        ImageView radioImageView;
        TextView timeDescView;
    }

    /**
     * 自定义的适配器
     */
    class SongAdapter extends TimeAdapter<ArrayList> {
        private Context context = null;

        SongAdapter(Context context, ArrayList songArrayList) {
            super(songArrayList);
            this.context = context;
        }

        /**
         * Reuses recycled row views through the ViewHolder stored as the view's tag. It sets the
         * radio icon by comparing checked with timeNumArr[position], and the text from the "desc"
         * entry of the outer songArrayList.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mesh_item_guest_valid_time, parent, false);   //加载布局
                viewHolder = new ViewHolder();
                viewHolder.radioImageView = (ImageView) convertView.findViewById(R.id.mesh_item_guest_time_choose);
                viewHolder.timeDescView = (TextView) convertView.findViewById(R.id.mesh_item_guest_time);
                convertView.setTag(viewHolder);
                viewHolder.radioImageView.setTag(position);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (checked == timeNumArr[position]) {
                viewHolder.radioImageView.setImageResource(R.mipmap.mesh_radio_checked);
            } else {
                viewHolder.radioImageView.setImageResource(R.mipmap.mesh_radio_normal);
            }
            viewHolder.timeDescView.setText(((HashMap) songArrayList.get(position)).get("desc") + "");
            return convertView;
        }

    }
}
