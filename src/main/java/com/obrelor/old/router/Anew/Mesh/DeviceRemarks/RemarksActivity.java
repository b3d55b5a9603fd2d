/*
 * Lets the user edit the remark for a mesh device, with the MAC and current remark taken from the
 * launching intent. The text field starts with that remark and is rewritten, whenever either wheel
 * moves, to the selected person entry followed by the selected device entry. Each text change is
 * cut by a length filter and turns the Save menu on or off. Saving passes MAC and text to the
 * presenter, which answers through setSuccess or setFaild; success closes the screen after a short
 * delay.
 */
package com.obrelor.old.router.Anew.Mesh.DeviceRemarks;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RemarksActivity extends BaseActivity<RemarksConstract.remarksPresenter> implements View.OnClickListener, RemarksConstract.remarksView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_remark_name)
    CleanableEditText tvRemarkName;
    @BindView(R.id.remarks_person_name)
    WheelView mPersonName;
    @BindView(R.id.remarks_dev_name)
    WheelView mDevName;
    /**
     * Choices come from string arrays; the two selected fields cache each wheel's entry so either
     * listener can build the combined text.
     */
    private List<String> mPersons;
    private List<String> mDevs;
    private String selectedPersonName = "";
    private String selectedDevName = "";
    private String mark = "";
    private String mac = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_remarks);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        mark = getIntent().getStringExtra("Remarks");
        mac = getIntent().getStringExtra("Mac");
        tvTitleName.setText(R.string.mesh_dev_remark);
        tvBarMenu.setText(R.string.common_save);
        ivGrayBack.setOnClickListener(this);
        tvBarMenu.setOnClickListener(this);
        // Setting the text runs afterTextChanged, so the Save state is set from the incoming
        // remark.
        tvRemarkName.setText(mark);
        initWheelView();
    }

    private void initWheelView() {
        mPersons = Arrays.asList(getResources().getStringArray(R.array.pickview_slide_name));
        mDevs = Arrays.asList(getResources().getStringArray(R.array.pickview_slide_device));

        mPersonName.setAdapter(new ArrayWheelAdapter<String>(mPersons));
        mPersonName.setLineSpacingMultiplier(2.5f);
        // The cached names are seeded from index 0, but the field keeps the incoming remark until
        // a wheel is moved.
        mPersonName.setCurrentItem(0);
        selectedPersonName = mPersons.get(mPersonName.getCurrentItem());
        mPersonName.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedPersonName = mPersons.get(index);
                if (!isFinishing()) {
                    // With person entry P chosen and the device wheel still at D, the field
                    // becomes "PD"; this setText also runs afterTextChanged, which may shorten it.
                    tvRemarkName.setText(selectedPersonName+selectedDevName);
                }
            }
        });


        mDevName.setAdapter(new ArrayWheelAdapter<String>(mDevs));
        mDevName.setLineSpacingMultiplier(2.5f);
        mDevName.setCurrentItem(0);
        selectedDevName = mDevs.get(mDevName.getCurrentItem());
        mDevName.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedDevName = mDevs.get(index);
                if (!isFinishing()) {
                    tvRemarkName.setText(selectedPersonName+selectedDevName);
                }
            }
        });

    }

    @Override
    protected void initPresenter() {
        presenter = new RemarksPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_bar_menu:
                name = tvRemarkName.getText().toString();
                // isAllSpace returns true when any non-whitespace character exists, so only then
                // is the save sent; a text of spaces alone shows the tip.
                if (isAllSpace(name)) {//except by all space
                    PopUtil.showSavePop(mContext, R.string.common_saving);
                    presenter.setMarks(mac, name);
                } else {
                    CustomToast.ShowCustomToast(R.string.mesh_remark_name_all_space_tip);
                }
                break;
        }
    }

    /**
     * Strips every whitespace character and reports whether anything is left: "  a " becomes "a"
     * and gives true, "   " becomes "" and gives false.
     */
    private boolean isAllSpace(String name) {
        String tmp = name;
        tmp = tmp.replaceAll("\\s", "");
        if (tmp.length() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(RemarksConstract.remarksPresenter persenter) {
    }

    @Override
    public void toNextActivity(Class Activity) {
    }

    @Override
    public void setSuccess() {
        // The 1300 ms wait on the main thread leaves the success popup on screen before finish.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
        //delay briefly before closing
        Observable.timer(1300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finish();
                    }
                });
    }

    @Override
    public void setFaild(int code) {
        // The response code is not used; the screen stays open so the user can try again.
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.common_modify_failed);
    }

    @Override
    public void ErrorHandle(int respcode) {
    }

    @OnTextChanged(value = R.id.tv_remark_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {

        // editTextFilter, given 32, returns the index where the text is cut, and everything from
        // there to the end is deleted in place; when text is removed this callback runs again on
        // the shorter text.
        int sIndex = Utils.editTextFilter(32, s.toString());
        s.delete(sIndex, s.length());

        // An empty field disables Save and switches it to the disabled colour, so an empty remark
        // cannot be submitted.
        boolean enable = s.toString().length() > 0;
        if (enable) {
            tvBarMenu.setEnabled(true);
            tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
        } else {
            tvBarMenu.setEnabled(false);
            tvBarMenu.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
        }
    }
}
