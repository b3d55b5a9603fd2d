/*
 * Help and feedback screen that pages between a common-questions fragment and a feedback fragment,
 * keeping a radio group and a ViewPager in step. Checking a radio button hides the keyboard,
 * records an analytics event and moves the pager. Swiping only checks the matching button, which
 * then goes through that same listener. For a user logged in to a cloud account, creation shows a
 * loading dialog and asks the presenter for the device list; the presenter's answer through
 * setVisibility hides the dialog and decides whether the customer-service chat icon appears.
 */
package com.obrelor.old.router.Anew.HelpFeedBack;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Adapter.ViewPagerFragmentAdapter;
import com.obrelor.old.router.Anew.CommonQuestion.CommonQuestionFragment;
import com.obrelor.old.router.Anew.FeedBack.FeedBackFragment;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;

import java.util.ArrayList;
import java.util.Locale;

public class HelpFeedBackActivity extends BaseActivity<HelpFeedBackContract.Presenter>
        implements HelpFeedBackContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.header_title)
    TextView headerTitle;

    /**
     * The submit button starts hidden and disabled. This class only hides it again and recolors it
     * through setSaveBtnEnable.
     */
    @BindView(R.id.tv_save)
    TextView saveBtn;

    @BindView(R.id.btn_back)
    ImageButton backBtn;

    @BindView(R.id.help_feedback_rb_common_question)
    RadioButton commonQuestionRb;

    @BindView(R.id.help_feedback_rb_feedback)
    RadioButton feedbackRb;

    @BindView(R.id.question_fb_rg)
    RadioGroup mRadioGroup;

    @BindView(R.id.help_feedback_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;

    private ArrayList<BaseFragment> mViewList = new ArrayList<>();

    private boolean mHasCustomService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_help_feed_back);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle.setText(R.string.profile_feedback);
        saveBtn.setVisibility(View.GONE);
        saveBtn.setOnClickListener(this);
        saveBtn.setText(R.string.common_submit);
        setSaveBtnEnable(false);
        backBtn.setOnClickListener(this);
        ivFeedback.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        CommonQuestionFragment commonQuestionFragment = new CommonQuestionFragment();

        FeedBackFragment feedBackFragment = new FeedBackFragment();

        // The list order fixes the page indices: 0 is common questions and 1 is feedback, as the
        // page and radio listeners assume.
        mViewList.add(commonQuestionFragment);
        mViewList.add(feedBackFragment);
        initViewPager(mViewList);
        // The loading dialog opened here is closed only by setVisibility, which the presenter
        // calls on both success and failure.
        if (Utils.isLoginCloudAccount()) {
            //获取主机
            showLoadingDialog();
            presenter.getCloudList();
        }
    }

    private void initViewPager(ArrayList<BaseFragment> mViewList) {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mViewList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        // The isChecked guards stop a loop: checking a button fires
                        // onCheckedChanged, which sets the current item to the page already shown.
                        if (!commonQuestionRb.isChecked()) {
                            commonQuestionRb.setChecked(true);
                        }
                        break;
                    case 1:
                        if (!feedbackRb.isChecked()) {
                            feedbackRb.setChecked(true);
                        }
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
        this.presenter = new HelpFeedBackPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // Opens the chat page in any app that handles ACTION_VIEW for the URL, starting it in
            // its own task. A device with no such app gets a toast instead of a crash.
            case R.id.iv_feedback:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String url = "https://vs.rainbowred.com/visitor/mobile/chat.html?companyId=YOUR_COMPANY_ID&echatTag=app&lan=en";
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard of whichever view has focus before the usual back handling.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void toNextActivity(Class clazz) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Any id other than the common-question button selects the feedback page. Only the
        // common-question branch hides the submit button; the feedback branch leaves its
        // visibility unchanged.
        switch (checkedId) {
            case R.id.help_feedback_rb_common_question:
                EventConstant.recordCustomEvent("personHelpProblem");
                mViewPager.setCurrentItem(0);
                saveBtn.setVisibility(View.GONE);
                break;
            default:
                EventConstant.recordCustomEvent("personHelpFeedback");
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * The enabled state also picks the text color: full orange when enabled, light orange when
     * not.
     */
    public void setSaveBtnEnable(boolean enable) {
        saveBtn.setEnabled(enable);
        saveBtn.setTextColor(enable ? getResources().getColor(R.color.navigation_orange) :
                getResources().getColor(R.color.navigation_light_orange));
    }

    @Override
    public void setVisibility(boolean hasCustomService) {
        // Skipped once the activity is finishing, since the presenter's callback can arrive after
        // the user has left; in that case the loading dialog is not hidden here. The icon shows
        // only when the default locale language is English, a cloud account is logged in and
        // hasCustomService is true. For example, a French locale hides it whatever the presenter
        // reports.
        if (!isFinishing()) {
            hideLoadingDialog();
            String string = Locale.getDefault().getLanguage();
            if ("en".equals(string) && Utils.isLoginCloudAccount() && hasCustomService) {
                ivFeedback.setVisibility(View.VISIBLE);
            } else {
                ivFeedback.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(HelpFeedBackContract.Presenter presenter) {

    }
}
