/*
 * Static helpers that build NoHttp requests and put them on NoHttp's shared queues. They cover
 * router login, USB device and file operations, upload and download, image loading and a feedback
 * service. Each call returns before any reply arrives; the result comes later through the
 * callback. Every HttpListener is wrapped in HttpResponseListener, so failures are logged before
 * the caller sees them. Router file operations encode their fields with Utils.map2Form into a form
 * body, while the plugin and feedback calls add parameters with request.add and let NoHttp encode
 * them. Feedback calls read the server address from the "FeedBackIP" preferences, falling back to
 * a built-in default.
 */
package com.obrelor.old.router.nohttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.ImageRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class NoHttpRequestManager {

    /**
     * Sent as the body's content type with every form string built by Utils.map2Form.
     */
    public static final String contentType = "application/x-www-form-urlencoded; charset=UTF-8";

    /**
     * Posts the username and password as a form to the stok path on Constants.USB_IP. The reply
     * comes back as a raw String for the caller to parse.
     */
    public static void requestCookie(Context context,String username,String password, final HttpListener<String> httpListener) {
        Request<String> request=NoHttp.createStringRequest(Constants.USB_IP + "/cgi-bin/luci/admin/datamanager/stok", RequestMethod.POST);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        map.put("password", password);
        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        // Every request in this class uses what = 0, so listeners always receive 0 as their what
        // argument.
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<String>(httpListener));
    }
    /**
     * 请求USB挂载列表
     */
    public static void requestUsbList(Context context, HttpListener<JSONObject> callback) {
        // Sends no parameters. The address is built by joining Constants.USB_IP,
        // Constants.USB_CGI_STOK and the usblist path.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/usblist", RequestMethod.POST);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * 请求USB挂载
     *
     */
    public static void requestUsbEject(Context context, String action,String devName, HttpListener<JSONObject> callback) {
        // The server receives the form fields action and dev_name, taken unchanged from the
        // arguments.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.USB_IP + Constants.USB_CGI_STOK + "/admin/datamanager/usbeject", RequestMethod.POST);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", action);
        map.put("dev_name", devName);
        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * The caller supplies the full URL. op and path are the only fields sent.
     */
    public static void requestDIR(Context context, String url,String op,String path,String Cookie, HttpListener<JSONObject> callback) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // 添加发送给服务器的参数，第二个参数为参数值，可以是任意基本类型
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("op", op);
        map.put("path", path);
        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }
    /**
     * USB获取本SN下所有组件
     */
    public static void requestPlugInAllUnit(Context context, String url, String sn, String AuthKey, String cloud_account, HttpListener<JSONObject> callback) {
        // The caller supplies the URL. Parameters go through request.add, not a custom body.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        SSLContext sslContext = SSLContextUtil.getDefaultSLLContext();
        // When SSLContextUtil has no context, the request keeps NoHttp's default TLS handling.
        if (sslContext != null){
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            request.setHostnameVerifier(SSLContextUtil.HOSTNAME_VERIFIER);
            request.setSSLSocketFactory(socketFactory);
        }
        request.add("script", "app_get_plugin_list");
        request.add("sn", sn);
        request.add("authkey", AuthKey);
        // cloud_account is sent only when the current link type is CLOUD_ACCOUNT_LINK. Otherwise
        // the field is left out entirely.
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_ACCOUNT_LINK) {
            request.add("cloud_account", cloud_account);
        }
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     *
     * 文件复制
     *
     */
    public static void requestCopy(Context context, final int what,int allowrename, String url,String op,String source,String dist,String Cookie, HttpListener<JSONObject> callback) {
        // Both timeouts are 20000 ms, so a copy can wait up to 20 seconds to connect and another
        // 20 seconds between reads.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // 服务器有通信超时时，请设置阻塞的超时时间，这个和连接超时单位一样也是毫秒。
        request.setReadTimeout(20000);
        // 设置连接超时，如果连接不上服务器，会返回连接失败。
        request.setConnectTimeout(20000);
        // 添加发送给服务器的参数，第二个参数为参数值，可以是任意基本类型
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("op", op);
        map.put("source", source);
        map.put("dist", dist);
        // allow_rename is sent as its decimal text; for example, 1 becomes "1".
        map.put("allow_rename", String.valueOf(allowrename));
        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }
    /**
     *
     * 文件移动
     *
     */
    public static void requestMove(Context context, String url,String op,String source,String dist,String Cookie, HttpListener<JSONObject> callback) {
        // Built the same way as requestCopy, with the same 20-second timeouts, but without
        // allow_rename.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // 服务器有通信超时时，请设置阻塞的超时时间，这个和连接超时单位一样也是毫秒。
        request.setReadTimeout(20000);
        // 设置连接超时，如果连接不上服务器，会返回连接失败。
        request.setConnectTimeout(20000);
        // 添加发送给服务器的参数，第二个参数为参数值，可以是任意基本类型
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("op", op);
        map.put("source", source);
        map.put("dist", dist);
        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     *
     * 删除文件/文件夹
     *
     */

    public static void requestDelete(Context context, String url,String op,String path,String Cookie, HttpListener<JSONObject> callback) {
        // Sends op and path as a form body with NoHttp's default timeouts.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("op", op);
        map.put("path", path);

        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * Same shape as requestDelete: only op and path are sent.
     */
    public static void requestNewFile(Context context, String url,String op,String path,String Cookie, HttpListener<JSONObject> callback) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("op", op);
        map.put("path", path);
        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * Adds newname to the op/path form, so the server receives three fields.
     */
    public static void ruquestReName(Context context, String url,String op,String path,String newname,String Cookie, HttpListener<JSONObject> callback) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("op", op);
        map.put("path", path);
        map.put("newname", newname);
        String PostParams = Utils.map2Form(map);
        request.setDefineRequestBody(PostParams, contentType);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }


    /**
     * Uses the download queue, not the request queue, and the caller's what value. isRange and
     * isDeleteOld are passed straight to NoHttp's download request.
     */
    public static DownloadRequest requestDownload(int what,String url, String fileFolder,String filename,boolean isRange,boolean isDeleteOld,String Cookie,DownloadListener downloadListener ) {
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, RequestMethod.GET, fileFolder,filename,isRange,isDeleteOld );
        NoHttp.getDownloadQueueInstance().add(what, downloadRequest, downloadListener);
        // The request is returned so the caller can keep a handle on it, for example to cancel it.
        return downloadRequest;
    }

    /**
     * Sends the Binary as the "file" part, along with target and the binary's own file name. The
     * reply is a raw String.
     */
    public static Request<String> requestUpload(Context context, String url, String target, Binary binary,String Cookie,final HttpListener<String> callback){
        Request<String> request=NoHttp.createStringRequest(url, RequestMethod.POST);
        // 设置连接超时，如果连接不上服务器，会返回连接失败。
        request.setConnectTimeout(20000);
        // 服务器有通信超时时，请设置阻塞的超时时间，这个和连接超时单位一样也是毫秒。
        request.setReadTimeout(20000);
        request.addHeader("aaaaa", request.getContentType());
        // 添加发送给服务器的参数，第二个参数为参数值，可以是任意基本类型
        request.add("file", binary);
        request.add("target", target);
        request.add("filename", binary.getFileName());
        // binary's file name and target must both be non-null, because their lengths are logged
        // here.
        LogUtil.e("length", binary.getFileName().length()+"");
        LogUtil.e("length", target.length()+"");
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<String>(callback));
        // Returned so the caller can keep a handle on the upload while it runs.
        return request;
    }

    /**
     * The listener is registered directly, without HttpResponseListener, so image failures are not
     * logged here.
     */
    public static void requestImage(String imageUrl, OnResponseListener<Bitmap> imageListener){
        ImageRequest imageRequest = (ImageRequest) NoHttp.createImageRequest(imageUrl);
        NoHttp.getRequestQueueInstance().add(0, imageRequest, imageListener);
    }

    /**
     * 获取反馈列表
     */
    public static void requestFbListData(Context context, String name, String authKey, HttpListener<JSONObject> callback) {
        // The stored "ip" value is used as the whole URL; when none is saved, the default address
        // is used.
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        request.add("script", "rd_get_msg");
        // This request has no Cookie header, unlike the search and evaluate calls below.
        request.add("type", "yonghu");
        request.add("name", name);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * 按ID查询反馈
     */
    public static void requestFbIDListData(Context context, String ID, String count, HttpListener<JSONObject> callback) {
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        // The session value held by NetWorkUtils is sent as the Cookie header.
        request.addHeader("Cookie",NetWorkUtils.getInstence().getmFeedbackSession());
        request.add("script", "rd_search");
        request.add("type", "yonghu");
        request.add("id", ID);
        request.add("cnt", count);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * 查询指定时间之前的反馈记录
     */
    public static void requestFbIDBeforListData(Context context, String ID, String updateTime,String count, HttpListener<JSONObject> callback) {
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        request.addHeader("Cookie",NetWorkUtils.getInstence().getmFeedbackSession());
        request.add("script", "rd_search");
        request.add("type", "yonghu");
        request.add("id", ID);
        // before carries updateTime and cnt limits the result count. For example, before = T and
        // cnt = "10" asks for up to 10 records older than T.
        request.add("before", updateTime);
        request.add("cnt", count);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * 查询指定时间之后的反馈记录
     *
     */
    public static void requestFbIDAfterListData(Context context, String ID,String updateTime, HttpListener<JSONObject> callback) {
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        request.addHeader("Cookie",NetWorkUtils.getInstence().getmFeedbackSession());
        request.add("script", "rd_search");
        request.add("type", "yonghu");
        request.add("id", ID);
        // Only after is sent here, with no cnt, so the number of records returned depends on the
        // server.
        request.add("after", updateTime);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * 新建反馈
     */
    public static void requestAddFb(Context context, String ID, String username, String content, Binary binary,HttpListener<JSONObject> callback) {
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        request.add("script", "rd_add");
        request.add("type", "yonghu");
        // ID must parse as an integer, or Integer.valueOf throws before anything is queued. A
        // value of 0 or below means no id field is sent.
        if (Integer.valueOf(ID) > 0) {
            request.add("id", ID);
        }
        request.add("name", username);
        request.add("content", content);
        // The single attachment is always sent under the name file0.
        request.add("file0", binary);
        request.add("soft_ver", Utils.getPackageVersionName());
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

    /**
     * Sends each path in fileImage as a file part, without a contact field.
     */
    public static void requestUploadPictureFb(Context context, String ID, String username, String content,ArrayList<String> fileImage,HttpListener<JSONObject> callback) {
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        // 设置连接超时，如果连接不上服务器，会返回连接失败。
        request.setConnectTimeout(20000);
        // 服务器有通信超时时，请设置阻塞的超时时间，这个和连接超时单位一样也是毫秒。
        request.setReadTimeout(20000);
        request.add("script", "rd_add");
        request.add("type", "yonghu");
        if (Integer.valueOf(ID) > 0) {
            request.add("id", ID);
        }
        // A null or empty username is replaced by "anonymity".
        request.add("name", (TextUtils.isEmpty(username))?"anonymity":username);
        // Parts are numbered by list position; for example, two paths become file0 and file1. An
        // empty list sends no files. Each path is wrapped as it stands, without checking that the
        // file exists.
        for (int i = 0; i < fileImage.size(); i++) {
            FileBinary fileBinary = new FileBinary(new File(fileImage.get(i)));
            request.add("file"+String.valueOf(i), fileBinary);
        }
        request.add("content", content);
        request.add("soft_ver", Utils.getPackageVersionName());
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }
    /**
     * Same as the other overload, plus a contact_way field and an explicit multipart switch.
     */
    public static void requestUploadPictureFb(Context context, String ID, String username, String content,String contact,ArrayList<String> fileImage,HttpListener<JSONObject> callback) {
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        // 设置连接超时，如果连接不上服务器，会返回连接失败。
        request.setConnectTimeout(20000);
        // 服务器有通信超时时，请设置阻塞的超时时间，这个和连接超时单位一样也是毫秒。
        request.setReadTimeout(20000);
        request.add("script", "rd_add");
        request.add("type", "yonghu");
        request.add("contact_way", contact);
        if (Integer.valueOf(ID) > 0) {
            request.add("id", ID);
        }
        request.add("name", (TextUtils.isEmpty(username))?"anonymity":username);
        for (int i = 0; i < fileImage.size(); i++) {
            FileBinary fileBinary = new FileBinary(new File(fileImage.get(i)));
            request.add("file"+String.valueOf(i), fileBinary);
        }
        request.add("content", content);
        request.add("soft_ver", Utils.getPackageVersionName());
        // Forces a multipart body even when fileImage is empty, so the text fields still travel as
        // form parts.
        request.setMultipartFormEnable(true);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }
    /**
     * 评价反馈
     */
    public static void requestEvaluateFb(Context context, String ID, String feedback, HttpListener<JSONObject> callback) {
        // Sends the session Cookie along with the rating text in feedback and the record id.
        String urlRequest = context.getSharedPreferences("FeedBackIP", 0).getString("ip", "http://feedback.vendor.example:1024/data/lua");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(urlRequest, RequestMethod.POST);
        request.addHeader("Cookie",NetWorkUtils.getInstence().getmFeedbackSession());
        request.add("script", "rd_feedback");
        request.add("feedback", feedback);
        request.add("id", ID);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(callback));
    }

}
