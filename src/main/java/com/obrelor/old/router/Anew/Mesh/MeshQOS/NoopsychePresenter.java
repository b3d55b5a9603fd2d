/*
 * Loads the router's WAN configuration and then its QoS rule, passing each result to the view, and
 * sends an edited rule back. getWanCfg opens a loading dialog and, on success, records the
 * double-WAN state, shows it, then chains to getQos, which closes the dialog whatever the outcome.
 * If the WAN request fails, the dialog closes, an error toast appears and the view gets the last
 * known flags. The view must be a BaseActivity, because it is cast to one for the dialog calls.
 */
package com.obrelor.old.router.Anew.Mesh.MeshQOS;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2308Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class NoopsychePresenter extends BaseModel implements NoopsycheContract.noopsPresenter{

      NoopsycheContract.noopsView mView;
    /**
     * Both flags are false until a WAN config arrives, and they keep their previous values if a
     * later request fails or returns a null config.
     */
    private boolean isWan2Open;
    private boolean hasDoubleWan;

    public NoopsychePresenter(NoopsycheContract.noopsView mView) {
        this.mView = mView;
    }

    @Override
    public void getWanCfg() {
        ((BaseActivity)mView).showLoadingDialog();
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Wan.WanCfg wanCfg = ((Protocal1802Parser) result).getWanCfg();
                if (wanCfg != null) {
                    hasDoubleWan = wanCfg.hasDoubleWan();
                    // The second WAN counts as open only when double WAN is present and set to 1
                    isWan2Open = hasDoubleWan && wanCfg.getDoubleWan() == 1;
                }

                mView.showDoubleWanInfo(hasDoubleWan,isWan2Open);
                // The loading dialog is still open here; getQos closes it. The QoS rule is
                // requested only after the WAN request succeeds.
                getQos();
            }

            @Override
            public void onFailure(int responseCode) {
                ((BaseActivity)mView).hideLoadingDialog();
                CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
                mView.showDoubleWanInfo(hasDoubleWan,isWan2Open);
            }
        });
    }

    private void getQos() {
        mRequestService.GetQOS(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                ((BaseActivity)mView).hideLoadingDialog();
                Advance.QosRule qosRule = ((Protocal2308Parser) result).getQosRule();
                if (qosRule != null) {
                    mView.showQosInfo(qosRule);
                } else {
                    CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                ((BaseActivity)mView).hideLoadingDialog();
                CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
            }
        });
    }

    @Override
    public void setQos(Advance.QosRule qos) {
        // No loading dialog is shown while saving; the view handles both outcomes, and a failure
        // passes along the response code.
        mRequestService.SetQOS(qos,new ICompletionListener(){

            @Override
            public void onSuccess(BaseResult result) {
                mView.saveSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.saveFail(responseCode);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
