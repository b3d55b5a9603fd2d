/*
 * Lets the user pick a guest Wi-Fi validity period from a list of second counts handed in by the
 * caller, and returns the pick as an activity result. onCreate reads the "timeArray" and "time"
 * extras and turns each second count into a label with secToString. ValidTimeAdapter binds those
 * labels to the list and marks the row whose value equals the current selection. A row tap stores
 * that value, sends it back under "time" with result code 1001 and closes the screen; the header
 * back arrow goes through onBackPressed instead.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork;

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

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.MeshActivityGuestValidtimeBinding;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class GuestValidTimeActivity extends BaseActivity<BasePresenter> implements View.OnClickListener{

    private MeshActivityGuestValidtimeBinding mBinding;
    private ListView mListView;
    private ArrayList timeList;
    private HashMap timeMap;
    private ValidTimeAdapter timeAdapter;

    /**
     * Selected duration in seconds, compared against the values in timeNumArr rather than a row
     * position; a value matching no entry leaves every radio unchecked, and duplicate entries
     * would all show as checked.
     */
    private int checked = 0;
    /**
     * Second counts for the rows, indexed like timeList; it must be set before the list is bound
     * because getView reads it.
     */
    private int[] timeNumArr = null;

    class ViewHolder {
        ImageView radioImageView;
        TextView timeDescView;
    }

    class ValidTimeAdapter extends TimeAdapter<ArrayList> {
        private Context context;

        ValidTimeAdapter(Context context, ArrayList dat) {
            super(dat);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mesh_item_guest_valid_time, parent, false);
                holder = new ViewHolder();
                holder.radioImageView = (ImageView) convertView.findViewById(R.id.mesh_item_guest_time_choose);
                holder.timeDescView = (TextView) convertView.findViewById(R.id.mesh_item_guest_time);
                convertView.setTag(holder);
                holder.radioImageView.setTag(Integer.valueOf(position));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image is set on every call because a recycled row may still show the radio state
            // of its previous position.
            if (checked == timeNumArr[position])
                holder.radioImageView.setImageResource(R.mipmap.mesh_radio_checked);
            else
                holder.radioImageView.setImageResource(R.mipmap.mesh_radio_normal);
            // Each timeList entry is a map holding its label under "desc"; the empty-string
            // concatenation turns a missing label into the text null instead of throwing.
            holder.timeDescView.setText(((HashMap) timeList.get(position)).get("desc") + "");

            return convertView;
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MeshActivityGuestValidtimeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();


        mListView = (ListView) findViewById(R.id.mesh_guest_validtime_list);

        timeList = new ArrayList();
        // The intent must carry extras with an int array under "timeArray", or the loop below
        // fails on a null array; a missing "time" leaves checked at 0.
        Bundle bundle = getIntent().getExtras();
        timeNumArr = bundle.getIntArray("timeArray");
        checked = bundle.getInt("time");

        // One label map per second count, in the same order, so list position i always refers to
        // timeNumArr[i].
        for (int i = 0; i < timeNumArr.length; i++) {
            timeMap = new HashMap();
            timeMap.put("desc", secToString(timeNumArr[i]));
            timeList.add(timeMap);
        }

        if (timeAdapter == null) {
            timeAdapter = new ValidTimeAdapter(this, timeList);
        } else {
            timeAdapter.notifyDataSetInvalidated();
        }

        mListView.setAdapter(timeAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the value, not the position, so the caller gets back one of the second
                // counts it passed in.
                checked = timeNumArr[position];
                timeAdapter.notifyDataSetInvalidated();
                Intent intent = new Intent();
                intent.putExtra("time", checked);
                setResult(1001, intent);
                finish();
            }
        });
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.guest_wifi_time);
        mBinding.header.ivBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setVisibility(View.VISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gray_back) {
            onBackPressed();
        }
    }

    /**
     * 将秒数转换为整小时数的文字描述，不足一小时按 0 小时显示
     */
    private String secToString(int second) {
        int hours = 0;
        int minute = 0;

        // Zero or negative seconds mean no time limit and get the fixed always text.
        if (second < 1) {
            return getString(com.obrelor.resource.R.string.guest_wifi_time_always);
        }
        // Anything under an hour shows as 0 hours, in this branch and the next, since hours is
        // never changed from 0.
        if (second < 60)
            return Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_hours_int, hours);
        else {
            minute = second / 60;
            if (minute < 60) {
                return Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_hours_int, hours);
            } else {
                // Whole hours by integer division, dropping the remainder: 5400 seconds gives 90
                // minutes and then 1 hour, and 7200 gives 2.
                return Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.guest_hours_int, minute/60);
            }
        }
    }
}
