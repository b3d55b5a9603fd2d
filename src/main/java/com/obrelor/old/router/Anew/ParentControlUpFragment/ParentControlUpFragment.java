/*
 * Shows how long one connected device has been online, picking the device by the "mac" intent
 * extra, along with the title, image and band from the same intent. After binding,
 * onActivityCreated fills the fixed views and asks the request service for the online host list.
 * The callback finds the matching host, splits its online seconds with formatTime, and hands the
 * parts to setmTimeDisplay. The mac is read in onCreateView so it is set before that request goes
 * out.
 */
package com.obrelor.old.router.Anew.ParentControlUpFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;

import java.util.ArrayList;
import java.util.Arrays;

public class ParentControlUpFragment extends BaseFragment{

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_parent_control_device_image)
    ImageView mDeviceImage;
    @BindView(R.id.id_id_parent_control_time_hour_display)
    TextView mTimeHourDisplay;
    @BindView(R.id.id_id_parent_control_time_day_display)
    TextView mTimeDayDisplay;
    @BindView(R.id.id_id_parent_control_time_minute_display)
    TextView mTimeMinuteDisplay;
    @BindView(R.id.id_device_one_up_view)
    LinearLayout upView;
    @BindView(R.id.id_id_parent_control_time_day_unit)
    TextView mDayUnit;
    @BindView(R.id.id_id_parent_control_time_hour_unit)
    TextView mHourUnit;
    @BindView(R.id.id_parent_control_access_type)
    TextView typeText;

    /**
     * MAC of the device to show, compared with String.equals against each host, so its exact text
     * must match what the host list reports.
     */
    String mac;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_parent_control_up;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mac = getActivity().getIntent().getStringExtra("mac");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnBack.setOnClickListener((v)->{
            getActivity().onBackPressed();
        });

        headerTitle.setText(getActivity().getIntent().getStringExtra("title"));
        mDeviceImage.setImageResource(getActivity().getIntent().getIntExtra("imageId",0));
        // Only 10 and 11 show the band label, 10 as "2.4G" and 11 as "5G"; any other value,
        // including the default 0, leaves the label as the layout sets it.
        int accessType = getActivity().getIntent().getIntExtra("accessType", 0);
        if (accessType == 10 || accessType == 11) {
            typeText.setVisibility(View.VISIBLE);
            typeText.setText(accessType == 10 ? "2.4G" : "5G");
        }
        getOnlineTime();
    }

    /**
     * Expects three entries in the order day, hour, minute, as formatTime builds them. A zero day
     * or hour blanks its number and hides its unit, while minutes always show, so 0 seconds reads
     * as "0" minutes. The early return covers a response that arrives after unbinding has set the
     * view fields to null.
     */
    public void setmTimeDisplay(ArrayList<Integer> timeList) {
        if (mDayUnit == null) {
            return;
        }
        mDayUnit.setVisibility(timeList.get(0) == 0 ? View.GONE : View.VISIBLE);
        mTimeDayDisplay.setText(timeList.get(0) == 0 ? "" : "" + String.valueOf(timeList.get(0)));

        mHourUnit.setVisibility(timeList.get(1) == 0 ? View.GONE : View.VISIBLE);
        mTimeHourDisplay.setText(timeList.get(1) == 0 ? "" : "" + String.valueOf(timeList.get(1)));
        mTimeMinuteDisplay.setText("" +  String.valueOf(timeList.get(2)));
    }


    private void getOnlineTime() {
        mRequestService.getOlHosts(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1000Parser onlineMsgParser = (Protocal1000Parser)result;
                // An empty host list skips the loop, so no time is shown at all.
                for (OlHostDev host : onlineMsgParser.olHostDevArray) {
                    /**
                     * find the host by the mac perhaps the host offline
                     * if no host matches by the loop's end, show zero online time
                     */
                    if (host.getMac().equals(mac)) {
                        setmTimeDisplay(formatTime(host.getOnline_time()));
                        break;
                    }
                    if (onlineMsgParser.olHostDevArray.indexOf(host) ==
                            onlineMsgParser.olHostDevArray.size() - 1){
                        setmTimeDisplay(formatTime(0));
                    }
                }
            }

            @Override
            public void onFailure(int ret) {

            }
        });
    }


    /**
     * Splits seconds into whole days, hours and minutes and drops the leftover seconds; 90061
     * gives 1 day (90061/86400), 1 hour (3661/3600) and 1 minute (61/60).
     */
    private ArrayList<Integer> formatTime(int totalSecond) {
        int day,hour,minute,second;
        day =  totalSecond/86400;
        hour = (totalSecond%86400)/3600;
        minute = (totalSecond%86400%3600)/60;
        second = totalSecond%86400%60;
        return new ArrayList<Integer>(Arrays.asList(day,hour,minute));
    }
}
