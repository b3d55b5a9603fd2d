/*
 * Receives Tencent XG push callbacks and turns them into app actions. When a notification is
 * clicked with action type 0, its custom JSON payload is parsed and handed to the application:
 * type 2 goes to handleFeedbackPush, and any other payload goes to handlePush. Incoming text
 * messages are reposted as local notifications with their title and content. A type 2 payload
 * carrying rd_id also attaches that id and a target activity. The showed, register, unregister and
 * tag callbacks do nothing.
 */
package com.obrelor.router.app.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.app.util.PushLogUtil;
import com.obrelor.router.network.net.NetWorkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tpush通知接收器
 */
public class XgNotificationReceiver extends XGPushBaseReceiver {

	public XgNotificationReceiver() {
		super();
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
		try {
			// Only action type 0 payloads are parsed; for any other type just the result is logged
			// at the end.
			if (result.getActionType() == 0L) {
				// A malformed custom content string throws JSONException, which is caught below,
				// so neither handler runs but the result is still logged.
				JSONObject custom = new JSONObject(result.getCustomContent());
				// has() guards getInt, which throws if "type" is absent; a non-numeric type also
				// throws and ends in the catch.
				if (custom.has("type") && custom.getInt("type") == 2) {
					TenApplication.getApplication().handleFeedbackPush(custom);
				} else {
					TenApplication.getApplication().handlePush(custom);
					// When no user name is known yet (the socket library gives an empty one), the raw
					// payload is also saved through PushLogUtil.
					if (TextUtils.isEmpty(NetWorkUtils.getInstence().getUserName())) {
						LogUtil.log("PushString", custom.toString());
						PushLogUtil.save("push", "PushString", custom.toString());
					}
				}
				LogUtil.d("json", custom.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs for every clicked result, including other action types and parse failures.
		LogUtil.d("tag", result.toString());
		return;
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}


	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		LogUtil.d("content",message.getContent());
		XGLocalMessage localMessage = new XGLocalMessage();
		localMessage.setTitle(message.getTitle());
		localMessage.setContent(message.getContent());
		try {
			JSONObject custom = new JSONObject(message.getCustomContent());
			HashMap<String,Object> map= new HashMap<String,Object>();
			if (custom.has("type")){
				int type = custom.getInt("type");
				map.put("type",type);
				switch (type){
					case 2:
						// Custom content and a target activity are set only for type 2 with rd_id
						// present; e.g. {"type":2,"rd_id":5} gives the map {type=2, rd_id=5} and
						// opens MyFeedbackByEmailActivity.
						if (custom.has("rd_id")){
							map.put("rd_id",custom.getInt("rd_id"));
							localMessage.setCustomContent(map);
							localMessage.setActivity("com.obrelor.router.app.activity.MyFeedbackByEmailActivity");
						}
						break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Placed after the catch, so a JSON failure still posts the notification with only its
		// title and content.
		XGPushManager.addLocalNotification(context, localMessage);

		}


}
