// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): a request whose result is the body as a JSONObject.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
    public JsonObjectRequest(String url, RequestMethod method) {
        super(url, method);
        addHeader("Accept", "application/json");
    }

    @Override
    protected JSONObject parseResponse(Headers headers, byte[] body) throws Exception {
        return new JSONObject(StringRequest.parseString(headers, body));
    }
}
