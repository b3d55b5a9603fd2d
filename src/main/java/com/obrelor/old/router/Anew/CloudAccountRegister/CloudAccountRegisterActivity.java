/*
 * Hosts the cloud account registration screen. It binds its views, styles the header and fills a
 * ViewPager with a single registration fragment chosen by the plugin language: the phone form for
 * "zh" and the mail form for anything else. The radio group that would switch pages is hidden, but
 * page selection and radio selection are still wired to mirror each other. Both header buttons go
 * through onBackPressed, which first cancels the phone fragment's active subscription when that
 * fragment is the one shown.
 */
package com.obrelor.old.router.Anew.CloudAccountRegister;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Adapter.ViewPagerFragmentAdapter;
import com.obrelor.old.router.Anew.CloudAccountRegisterMail.CloudAccountRegisterMailFragment;
import com.obrelor.old.router.Anew.CloudAccountRegisterPhone.CloudAccountRegisterPhoneFragment;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;

public class CloudAccountRegisterActivity extends BaseActivity<CloudAccountRegisterContract.Presenter> implements CloudAccountRegisterContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView saveBtn;
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.cloud_account_rb_phone_register)
    RadioButton phoneRegisterRb;
    @BindView(R.id.cloud_account_rb_mail_register)
    RadioButton mailRegisterRb;
    @BindView(R.id.cloud_account_register_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.cloud_account_register_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.cloud_register_content)
    FrameLayout mRegisterContent;

    /**
     * 两种注册接口，以viewpager的方式展现
     */
    private ArrayList<BaseFragment> mViewList;


    /**
     * The layout must be set before ButterKnife.bind, because binding looks the views up in the
     * content view. initView then relies on those bound fields being non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_cloud_account_register);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The presenter's constructor calls this back. The reference is kept only through the
     * assignment in initPresenter, so nothing is stored here.
     */
    @Override
    public void setPresenter(CloudAccountRegisterContract.Presenter persenter) {

    }

    @Override

    protected void initPresenter() {

        // Constructing the presenter hands it this view, and the presenter calls setPresenter on
        // it before this assignment completes.
        presenter = new CloudAccountRegisterPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }


    private void initView() {

        headerTitle.setText(R.string.cloud_account_register_title);
        // The save slot is reused as a visible, bold login label. Its click is routed through
        // onClick.
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText(R.string.common_login);
        saveBtn.setTypeface(Typeface.DEFAULT_BOLD);
        saveBtn.setTextColor(getResources().getColor(R.color.second_title_font_color));
        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        mRadioGroup.setOnCheckedChangeListener(this);
        // Exactly one fragment is added below, so the pager has a single page at index 0.
        mViewList = new ArrayList<>();

        CloudAccountRegisterPhoneFragment phoneFragment = new CloudAccountRegisterPhoneFragment();
        CloudAccountRegisterMailFragment mailFragment = new CloudAccountRegisterMailFragment();

        // Only an exact match with "zh" selects the phone form. Every other value selects the mail
        // form.
        if (Utils.getLanguageForPlugin().equals("zh")) {
            mViewList.add(phoneFragment);
        } else {
            mViewList.add(mailFragment);
        }

        //屏蔽切换
        mRadioGroup.setVisibility(View.GONE);

        // The pager is built only after the list is filled and the radio group is hidden.
        initViewPager(mViewList);

    }

    /**
     * The adapter serves the given fragments through the activity's fragment manager. Selecting
     * page 0 shows the first and only fragment.
     */
    private void initViewPager(ArrayList<BaseFragment> mViewList) {

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mViewList);

        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps the radio buttons in step with the page. Index 0 checks phone and index 1
            // checks mail; any other index leaves both as they are.
            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        phoneRegisterRb.setChecked(true);
                        mailRegisterRb.setChecked(false);
                        break;
                    case 1:
                        phoneRegisterRb.setChecked(false);
                        mailRegisterRb.setChecked(true);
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

    /**
     * Maps a radio check back to a page: the phone button selects page 0 and any other id selects
     * page 1. ViewPager clamps an index past the last page, so with one page this stays at 0.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.cloud_account_rb_phone_register:
                mViewPager.setCurrentItem(0);
                break;
            default:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Before leaving, cancels the phone fragment's subscription if it is still subscribed, so its
     * result is not delivered to a closed screen. The language test repeats the choice made in
     * initView to know which fragment sits at index 0. The instanceof check guards the cast.
     */
    @Override
    public void onBackPressed() {
        if (Utils.getLanguageForPlugin().equals("zh")){
            if(mViewList.get(0) instanceof CloudAccountRegisterPhoneFragment){
                CloudAccountRegisterPhoneFragment fragment = (CloudAccountRegisterPhoneFragment) mViewList.get(0);
                if (fragment.subscription!=null){
                    if (!fragment.subscription.isUnsubscribed()){
                        fragment.subscription.unsubscribe();
                    }
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Back and the login-labelled save button both leave the screen the same way. Other ids are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                onBackPressed();
                break;
        }
    }
}
