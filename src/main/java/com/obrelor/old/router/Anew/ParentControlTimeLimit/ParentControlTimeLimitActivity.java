/*
 * Hosts the parent-control time-limit screen. It reads a device identifier string and a serialized
 * parent-control rule from the launching intent, finds or creates the fragment under the tag
 * "TimeLimitFragment", and attaches a new presenter to it each time the activity is created.
 */
package com.obrelor.old.router.Anew.ParentControlTimeLimit;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;

/**
 *家长控制时间限制
 *
 */
public class ParentControlTimeLimitActivity extends BaseActivity
{
    ParentControlTimeLimitFragment parentControlTimeLimitFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_parent_control_time_limit);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Looking the fragment up by tag reuses one the fragment manager restored after
        // recreation, instead of adding a second copy.
        parentControlTimeLimitFragment = (ParentControlTimeLimitFragment) getSupportFragmentManager().findFragmentByTag("TimeLimitFragment");
        boolean restored = parentControlTimeLimitFragment != null;
        if (!restored)
        {
            parentControlTimeLimitFragment = new ParentControlTimeLimitFragment();
        }
        // The presenter is built even for a restored fragment, because its constructor calls
        // setPresenter and a restored fragment starts with no presenter.
        new ParentControlTimeLimitPresente(parentControlTimeLimitFragment,getIntent().getStringExtra("mac"), (UcMParentControl.parent_control_rule) getIntent().getSerializableExtra("rule"));
        if (!restored)
        {
            initFragment();
        }
    }


    private void initFragment()
    {
        getSupportFragmentManager().beginTransaction().add(R.id.id_parent_control_time_limit_contain,parentControlTimeLimitFragment,"TimeLimitFragment").commitAllowingStateLoss();
    }

    @Override
    protected void initPresenter()
    {

    }
}
