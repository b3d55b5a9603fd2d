/*
 * Loads the TR069 configuration once start() is called and hands the result to the view. The
 * request goes through mRequestService, which comes from BaseModel. A success delivers the parsed
 * config to showTr069Info, and a failure delivers the response code to getError.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTr069;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2327Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MeshTr069Presenter extends BaseModel implements MeshTr069Contract.meshTr069Presenter {

    MeshTr069Contract.meshTr069View mView;

    public MeshTr069Presenter(MeshTr069Contract.meshTr069View view) {
        mView = view;
    }

    @Override
    public void start() {
        getTr069Info();
    }

    private void getTr069Info() {
        mRequestService.GetTr069Cfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Relies on GetTr069Cfg delivering a Protocal2327Parser. Any other result type
                // would throw ClassCastException here.
                Protocal2327Parser parser = (Protocal2327Parser) result;
                Advance.Tr069Cfg tr069Cfg = parser.getTr069Cfg();
                // When the parser holds no config, the view is not called at all, so the
                // activity's loading dialog stays open.
                if (tr069Cfg != null)
                mView.showTr069Info(tr069Cfg);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getError(responseCode);
            }
        });
    }

    /**
     * No request is cancelled here. A callback can still arrive after pausing, which is why the
     * activity checks isFinishing.
     */
    @Override
    public void pause() {

    }
}
