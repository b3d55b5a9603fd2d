/*
 * Shows access points in two swipeable pages, with online at index 0 and offline at index 1, and
 * keeps a radio group in step with the pager. A tap on a tab goes through onCheckedChanged, which
 * hides the keyboard, turns off management mode on both pages and moves the pager. A swipe first
 * checks the matching radio button, so both controls show the same page. The title-bar menu
 * toggles a management mode that shows a bottom area in the fragment on screen only, and its label
 * flips between manage and cancel. initPresenter builds the presenter with this activity as its
 * view.
 */
package com.obrelor.old.router.Anew.G0.APList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Adapter.ViewPagerFragmentAdapter;
import com.obrelor.old.router.Anew.G0.APOffline.APOfflineFragment;
import com.obrelor.old.router.Anew.G0.APOnline.APOnlineFragment;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;

public class ApListActivity extends BaseActivity<ApListContract.apListPrsenter> implements ApListContract.apListView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.rb_offline)
    RadioButton rbOffline;
    @BindView(R.id.rb_online)
    RadioButton rbOnline;
    @BindView(R.id.rg_list)
    RadioGroup mRadioGroup;
    @BindView(R.id.online_offline_viewpager)
    ViewPagerSlide mViewPager;

    private G0.AP_MANAGE ap_manage;
    private ViewPagerFragmentAdapter mAdapter;

    /**
     * Both fragments are created once with the activity. These same instances go to the adapter
     * and receive the showBottom calls, so they must stay the ones shown in the pager.
     */
    APOfflineFragment apOfflineFragment = new APOfflineFragment();
    /**
     * Whether management mode is on. The flag is shared by both pages and is set back to false on
     * every tab change through resetShowBottom.
     */
    private boolean showBottom = false;

    APOnlineFragment apOnlineFragment = new APOnlineFragment();

    private ArrayList<BaseFragment> mViewList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_ap_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleName.setText(R.string.g0_aplist_title);
        tvBarMenu.setVisibility(View.VISIBLE);
        tvBarMenu.setOnClickListener(this);
        tvBarMenu.setText(R.string.g0_aplist_manager);
        ivGrayBack.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        // Adding online before offline makes online page 0 and offline page 1. onPageSelected,
        // onClick and onCheckedChanged all rely on this order.
        mViewList.add(apOnlineFragment);
        mViewList.add(apOfflineFragment);
        initViewPager(mViewList);
    }

    private void initViewPager(ArrayList<BaseFragment> mViewList) {
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mViewList);
        mViewPager.setAdapter(mAdapter);
        // The screen opens on the online page.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0: //online列表
                        // Checking the button fires onCheckedChanged, which turns off management
                        // mode and sets the pager to this same page. The guard skips that when the
                        // page change came from a tap on this button.
                        if (!rbOnline.isChecked()) {
                            rbOnline.setChecked(true);
                        }
                        break;
                    case 1://offline列表
                        if (!rbOffline.isChecked()) {
                            rbOffline.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new ApListPresenter(this);
    }

    @Override
    public void setPresenter(ApListContract.apListPrsenter presenter) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back: //返回键
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                // The toggle reaches only the fragment on screen. The other page is already off,
                // because every tab change calls resetShowBottom.
                showBottom = !showBottom;
                if (mViewPager.getCurrentItem() == 0){
                    apOnlineFragment.showBottom(showBottom);
                } else {
                    apOfflineFragment.showBottom(showBottom);
                }
                tvBarMenu.setText(showBottom ? R.string.cancel : R.string.g0_aplist_manager);
                break;
            default:
                break;
        }
    }
    /**
     * Turns management mode off on both fragments and restores the manage label. onCheckedChanged
     * calls it before every page change.
     */
    public void resetShowBottom() {
        showBottom = false;
        apOnlineFragment.showBottom(false);
        apOfflineFragment.showBottom(showBottom);
        tvBarMenu.setText(R.string.g0_aplist_manager);
    }
    /**
     * Opens the given screen with a slide-in transition and finishes this one, so back does not
     * return here.
     */
    @Override
    public void toNextActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        this.finish();
    }

    @Override
    public void ErrorHandle(int respcode) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hides the soft keyboard before switching pages when a view holds focus. With no focused
        // view there is no window token to pass.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (checkedId){
            case R.id.rb_online:
                resetShowBottom();
                mViewPager.setCurrentItem(0);
                break;
            // Any id other than rb_online, including rb_offline, selects page 1.
            default:
                resetShowBottom();
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
