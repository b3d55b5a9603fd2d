/*
 * Plug-in hint screen for a single NOVA unit, which picks a language-specific step image. When a
 * cloud account is logged in, it switches the link type to the cloud direct link and requests the
 * cloud router list, ignoring the outcome. Its next button opens MeshMainActivity with no extras,
 * and the back key only shows a tip toast.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;

import java.util.ArrayList;

public class PlugInNovaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.plug_in_next)
    Button plugInNext;
    @BindView(R.id.single_nova)
    ImageView mSingleNova;

    /**
     * Starts empty and is replaced in initValues before any comparison.
     */
    private String mLan = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ms_activity_plug_in_nova);
        ButterKnife.bind(this);

        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    private void initValues() {

        mLan = Utils.getLanguageForPlugin();

        plugInNext.setOnClickListener(this);

        // Only "zh" and "tw" swap the image; any other code, such as "en", keeps the image set by
        // the layout.
        if (mLan.equals("zh")) {
            mSingleNova.setImageResource(R.mipmap.ic_add_nova_step_ch);

        } else if (mLan.equals("tw")) {
            mSingleNova.setImageResource(R.mipmap.ic_add_nova_step_tw);
        }

        if (Utils.isLoginCloudAccount()) {
            // Switch to the cloud link and refresh the cloud router list; the result is not used here
            NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<String>().toArray(), new CloudICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {

                }

                @Override
                public void onFailure(int errorType) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.plug_in_next) {
            toNextActivity(MeshMainActivity.class);
        }
    }

    /**
     * Sends a plain intent with no extras, so no product value travels on from here.
     */
    private void toNextActivity(Class activity) {
        startActivity(new Intent(mContext, activity));
    }

    @Override
    public void onBackPressed() {
        // Super is never called, so the back key never leaves this screen.
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }
}
