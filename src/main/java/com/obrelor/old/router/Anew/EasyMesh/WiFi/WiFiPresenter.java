package com.obrelor.old.router.Anew.EasyMesh.WiFi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WiFiPresenter extends BaseModel implements WiFiContract.IPresenter {

	private WiFiContract.IView mView;

	public WiFiPresenter(WiFiContract.IView view) {
		mView = view;
	}

	@Override
	public void start() {

	}
	/**
	 * A failed request and any pldt value other than 1 both report false. The result is cast to
	 * Protocal0100Parser, so a result of another type throws ClassCastException.
	 */
	@Override
	public void getPLDT(){
		mRequestService.getSysBaisicInfo(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult s) {
				if (((Protocal0100Parser) s).pldt == 1) {
					mView.setPH_Sign(true);
				}else {
					mView.setPH_Sign(false);
				}
			}

			@Override
			public void onFailure(int errCode) {
				mView.setPH_Sign(false);
			}
		});
	}
	@Override
	public void getWiFi() {
		// combineLatest runs the combiner only after both requests have emitted once. Every later
		// emission from either source runs it again with the other's latest value, so the view can
		// receive more than one result.
		Observable.combineLatest(mergeRequestService.getMainWifiInfo(),
				mergeRequestService.getGuestInfo(), (s, s2) -> {
					// A null main Wi-Fi result produces no view call at all.
					if (s != null) {
						if (s2 != null) {
							// The guest network counts as on if either getEnable call returns 1.
							// Both SSIDs are then passed on; otherwise both are sent as "".
							boolean isEnableGuest = s2.getEnable(true) == 1 || s2.getEnable(false) == 1;
							String sGuestSSID = isEnableGuest ? s2.getSsid(true) : "";
							String smGuestSSID = isEnableGuest ? s2.getSsid(false) : "";
							mView.getWiFiSuccess(s, sGuestSSID, smGuestSSID);
						} else {
							mView.getWiFiSuccess(s, "", "");
						}
					}
                    // The returned value is discarded, and the subscriber only handles the error
                    // path, which reports 0 to the view.
                    return "";
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(s ->{}, throwable -> mView.ErrorHandle(0));


		mRequestService.getWifiBasic(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult s) {

			}

			@Override
			public void onFailure(int errCode) {

			}
		});
	}

	@Override
	public void setWiFi(UcMWifi.proto_wifi_basic parser) {
		LogUtil.d(TAG, "save wifi:" + parser);
		mRequestService.setWifiBasic(parser, new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult s) {
				mView.setWiFiSuccess();
			}

			@Override
			public void onFailure(int errCode) {
				// The error code from the request is passed to the view unchanged.
				mView.setWiFiFailed(errCode);
			}
		});
	}

	@Override
	public void pause() {

	}
}
