/*
 * Sends band-info requests for the mobile band page and reports the replies to its view.
 * getBandInfo sends a read with only op set and turns the reply into either band info or a failure
 * that carries the same op. setBandInfo sends a prepared message and reports success, or passes
 * the error code to the view's general error handling. Apart from the view it holds no state.
 */
package com.obrelor.old.router.Anew.MobileInternet;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0119Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

/**
 * Reads and writes the mobile bands (requests 275 get and 276 set). The router tells the kind of
 * request by op: 1 search, 2 the scanned list, 3 save the bands in use, 4 the bands in use.
 */
public class BandListPresenter extends BaseModel implements IBand.IPresenter {
    public static final int BAND_SEARCH = 1;
    public static final int GET_SCANNED_BANDLIST = 2;
    public static final int SET_USED_BANDLIST = 3;
    public static final int GET_USED_BANDLIST = 4;

    /**
     * Set once in the constructor and used by every callback, so replies always go to the view
     * that created this presenter.
     */
    private final IBand.IView mView;

    public BandListPresenter(IBand.IView view) {
        mView = view;
    }

    @Override
    public void getBandInfo(int op) {
        // The request carries op and nothing else. For example, op 4 (GET_USED_BANDLIST) sends
        // only that field and relies on the reply to fill in the bands.
        UcMSystem.proto_band_info request = UcMSystem.proto_band_info.newBuilder().setOp(op).build();
        mRequestService.getBandInfo(request, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A success whose result is not the band parser is mapped to null, so it takes the
                // same path as a reply without band info.
                UcMSystem.proto_band_info info = result instanceof Protocal0119Parser
                        ? ((Protocal0119Parser) result).getBandInfo() : null;
                if (info == null) {
                    // A reply that parsed but held no band info is reported as failure code -1
                    // with the original op, keeping it apart from real error codes.
                    mView.getBandInfoFailed(-1, op);
                } else {
                    mView.getBandInfoSuccess(info);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getBandInfoFailed(errorCode, op);
            }
        });
    }

    @Override
    public void setBandInfo(UcMSystem.proto_band_info info) {
        mRequestService.setBandInfo(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Success carries no data back. The page has to read the bands again to see what
                // was saved.
                mView.setBandInfoSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                // Save or search errors go to the view's shared error handler without an op,
                // unlike read failures.
                mView.ErrorHandle(errorCode);
            }
        });
    }

    /**
     * start and pause do nothing, since requests are sent only when the view calls getBandInfo or
     * setBandInfo.
     */
    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }
}
