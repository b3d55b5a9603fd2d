// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, served by no registry here): answers a call from the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
