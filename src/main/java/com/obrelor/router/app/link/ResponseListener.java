package com.obrelor.router.app.link;

import java.util.Map;

/**
 * Takes the answer to a request sent on a link: whether it succeeded and the values it brought
 * (RouterApi.Callback is one; PushService keeps one per request id).
 */
public interface ResponseListener {

	void onResult(boolean success, Map data);
}
