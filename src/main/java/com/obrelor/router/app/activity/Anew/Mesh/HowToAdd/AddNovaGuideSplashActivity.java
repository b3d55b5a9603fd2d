/*
 * Deprecated guide that pages through four Nova setup fragments with a row of indicator radio
 * buttons. onCreate sets the layout and binds the views, then calls initFragments. That method
 * fills the fragment list, checks the first button and registers this activity as the page
 * listener. Last it gives the pager an adapter built from the list. From then on, each page
 * selection calls onPageSelected, which moves the check to the button for that index. The list
 * order and the switch cases must stay in step.
 */
package com.obrelor.router.app.activity.Anew.Mesh.HowToAdd;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.Adapter.AddNovaGuideAdapter;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * nova系列创建引导页
 */
@Deprecated
public class AddNovaGuideSplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.add_nova_pager)
    ViewPager addNovaPager;
    @Bind(R.id.rb_first)
    RadioButton rbFirst;
    @Bind(R.id.rb_second)
    RadioButton rbSecond;
    @Bind(R.id.rb_third)
    RadioButton rbThird;
    @Bind(R.id.add_nova_indicator)
    RadioGroup addNovaIndicator;

    /**
     * The fragments are held in fields as well as in the list, but the pager uses only the list
     * passed to the adapter.
     */
    private AddOtherNovaFragment addOtherNovaFragment;
    private PlaceOtherNovaFragment placeOtherNovaFragment;
    private PlugInNovaFragment plugInNovaFragment;
    private DetemineByLightFragment determineByLightFragment;
    private List<Fragment> fragments;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_how_to_add_nova);
        ButterKnife.bind(this);
        // initFragments uses the bound pager and indicator, so it must run after ButterKnife.bind.
        initFragments();
    }


    @Override
    protected void initPresenter() {

    }


    /**
     * Builds the four guide pages in display order. Indices 0 to 3 in onPageSelected map to the indicator
     * buttons in this same order.
     */
    private void initFragments() {
        context = this;
        fragments = new ArrayList<>();
        addOtherNovaFragment = new AddOtherNovaFragment();
        placeOtherNovaFragment = new PlaceOtherNovaFragment();
        plugInNovaFragment = new PlugInNovaFragment();
        determineByLightFragment = new DetemineByLightFragment();
        fragments.add(addOtherNovaFragment);
        fragments.add(placeOtherNovaFragment);
        fragments.add(plugInNovaFragment);
        fragments.add(determineByLightFragment);
        // The first button is checked up front so the indicator matches page 0 before any
        // selection event arrives.
        addNovaIndicator.check(R.id.rb_first);
        // The listener is registered before the adapter is set, so selection changes from then on
        // reach onPageSelected.
        addNovaPager.addOnPageChangeListener(this);
        addNovaPager.setAdapter(new AddNovaGuideAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The index maps straight onto a button. For example, swiping to the third page gives i =
        // 2, and check(R.id.rb_third) moves the group's single selection there. Any index outside
        // 0 to 3 hides the whole indicator instead.
        switch (i) {
            case 0:
                addNovaIndicator.check(R.id.rb_first);
                break;
            case 1:
                addNovaIndicator.check(R.id.rb_second);
                break;
            case 2:
                addNovaIndicator.check(R.id.rb_third);
                break;
            case 3:
                addNovaIndicator.check(R.id.rb_four);
                break;
            default:
                addNovaIndicator.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
