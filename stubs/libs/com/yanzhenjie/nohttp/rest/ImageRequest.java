// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): a request whose result is the body decoded as a Bitmap.
package com.yanzhenjie.nohttp.rest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public class ImageRequest extends Request<Bitmap> {
    public ImageRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected Bitmap parseResponse(Headers headers, byte[] body) {
        return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
    }
}
