/*
 * Handles the result of a WeChat login authorization. The SDK delivers the response, the returned
 * code is exchanged for an access token over HTTP, then user info is fetched and sent as a
 * broadcast limited to this package. Each request runs through OkHttp's asynchronous callbacks,
 * and toasts are moved to the main thread with runOnUiThread. The activity exists only for this
 * flow and finishes after the broadcast is sent or after any step fails.
 */
package com.obrelor.router.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    var mApp: BaseApplication? = null
    private val TAG = "WXEntryActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApp = BaseApplication.get()
        // handleIntent parses the launching intent and calls onReq or onResp on this handler; if
        // mApp or its iwxapi is null, nothing is dispatched.
        mApp?.iwxapi?.handleIntent(intent, this)
    }

    /**
     * Incoming requests are ignored; only responses drive the flow.
     */
    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        // User cancel, denied authorization and every other non-OK code all show the same
        // grant-failed toast and close the activity.
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                TToast.showToastError(R.string.third_plat_form_grant_failed)
                finish()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                TToast.showToastError(R.string.third_plat_form_grant_failed)
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                //用户同意授权
                val code = (baseResp as SendAuth.Resp).code!!
                getAccessToken(code)
            }
            else -> {
                TToast.showToastError(R.string.third_plat_form_grant_failed)
                finish()
            }
        }
    }

    private fun getAccessToken(code: String) {
        // The token request is built by appending the query parameters to this base URL.
        var url = "https://api.weixin.qq.com/sns/oauth2/access_token?"
        val appId: String = "YOUR_WECHAT_APP_ID"
        val secret: String = "YOUR_WECHAT_APP_SECRET"
        url += "appid=$appId&secret=$secret&code=$code&grant_type=authorization_code"

        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .get()//默认就是GET请求，可以不写
            .build()
        val call = client.newCall(request)
        // enqueue runs the callbacks on an OkHttp background thread, which is why the toast and
        // finish go through runOnUiThread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    TToast.showToastError(R.string.third_plat_form_grant_failed)
                    finish()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body!!.string()
                var access_token: String? = null
                var openId: String? = null
                var unionId: String? = null
                // The outer try leaves access_token null when the body is not JSON or has no
                // access_token. The inner try makes openid and unionid optional; if openid is
                // missing, unionid is not read either, because getString throws first.
                try {
                    val jsonObject = JSONObject(string)
                    access_token = jsonObject.getString("access_token")
                    try {
                        openId = jsonObject.getString("openid")
                        unionId = jsonObject.getString("unionid")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (access_token == null) {
                    runOnUiThread {
                        TToast.showToastError(R.string.third_plat_form_grant_failed)
                        finish()
                    }
                    return
                }
                // openId and unionId may still be null here; unionId is passed along but is not
                // used by the user-info request.
                getUserInfo(access_token, openId, unionId)
            }
        })
    }

    private fun getUserInfo(access_token: String?, openId: String?, unionId: String?) {
        val url =
            "https://api.weixin.qq.com/sns/userinfo?access_token=$access_token&openid=$openId"
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // A network failure closes the activity without a toast.
            override fun onFailure(call: Call, e: IOException) {
                finish()
            }

            override fun onResponse(call: Call, response: Response) {
                // The raw body is broadcast unparsed, so receivers must interpret it themselves.
                val string = response.body!!.string()
                sendBroadcast(string)
                finish()
            }
        })
    }

    /**
     * The same string serves as both action and extra key, and setPackage limits delivery to
     * receivers in this app's package.
     */
    private fun sendBroadcast(wxStr: String) {
        val intent = Intent()
        intent.putExtra("action.wechat.reg", wxStr)
        intent.action = "action.wechat.reg"
        intent.setPackage(packageName)
        this.sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
