/*
 * Holds the shared Retrofit clients for cloud calls and rebuilds them when stored public keys
 * change. Three clients start at CLOUD_URL: two dispatch clients, one with and one without the
 * custom certificate setup, and a business client. buildRequestRetrofit points the business client
 * at a new domain. It then runs a coroutine that asks RouterRepository for fresh keys for
 * CLOUD_URL and for that domain, saves any update through BusinessUtil, and rebuilds the affected
 * client on the main thread. All clients share one Moshi instance and the OkHttp setup from
 * okHttpClient.
 */
package com.obrelor.base.http

import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.constants.router.CLOUD_URL
import com.obrelor.base.http.repository.ICloudApi
import com.obrelor.base.http.repository.IDeviceApi
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Used for the read, write and connect timeouts, in seconds, so each phase of a stalled request
 * fails after 10 s.
 */
private const val DEFAULT_TIME_OUT = 10L
private const val CONTENT_TYPE = "Content-Type"
private const val CONTENT_TYPE_VALUE = "application/json"

private const val TOKEN_KEY = "Authorization"
private const val TIMESTAMP_KEY = "Timestamp"
internal const val SIG_KEY = "Sig"
private const val TERMINAL_KEY = "Terminal"
private const val VERSION_KEY = "Version"
private const val PLATFORM_KEY = "Platform"

const val REQUEST_SCHEMA = "https"
private const val URL_TYPE_DOMAIN="domain"
private const val URL_TYPE_BUSINESS = "business"

// The beans are Kotlin classes, which Moshi reads and writes through the Kotlin adapter.
private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/**
 * retrofit  管理类
 */
class RetrofitManager private constructor() {
     // Gets the custom SSL factory when one exists for CLOUD_URL. buildDispatchRequestRetrofit
     // replaces it.
     private var dispatchHttpsRetrofit:Retrofit = Retrofit.Builder()
         .baseUrl(CLOUD_URL)
         .addConverterFactory(MoshiConverterFactory.create(moshi))
         .client(okHttpClient(CLOUD_URL))
         .build()
     // Built with isCheckHttpsCert false, so OkHttp's default socket factory is kept. This class
     // never rebuilds it.
     private var dispatchRetrofit:Retrofit = Retrofit.Builder()
         .baseUrl(CLOUD_URL)
         .addConverterFactory(MoshiConverterFactory.create(moshi))
         .client(okHttpClient(CLOUD_URL, false))
         .build()
     // Starts at CLOUD_URL until buildBusinessRequestRetrofit replaces it. Services created
     // earlier keep calling the old base URL, because each proxy stays bound to the Retrofit that
     // created it.
     private var businessRetrofit:Retrofit = Retrofit.Builder()
         .baseUrl(CLOUD_URL)
         .addConverterFactory(MoshiConverterFactory.create(moshi))
         .client(okHttpClient(CLOUD_URL))
         .build()

    // Each helper creates a new service proxy from whichever Retrofit the field holds at the
    // moment of the call.
    companion object {
        val instance: RetrofitManager
            // The instance is created on first access through the holder object, which the JVM
            // initialises once.
            @JvmName("instance") get() = HttpClientHolder.holder

        @JvmStatic
        fun getInstance(): RetrofitManager = instance

        fun <T>getServiceImp(api: Class<T>):T{
            return instance.businessRetrofit!!.create(api)
        }
        fun getDeviceImp(url: String):IDeviceApi {
            return instance.businessRetrofit!!.create(IDeviceApi::class.java)
        }
        /**
         * 从域名接口获取业务服务器地址时，用此接口
         * @param isDispatch boolean
         * @param checkHttpsCert boolean
         * @return ICloudApi
         */
        fun getRouterCloudImp(isDispatch: Boolean = false, checkHttpsCert: Boolean = true):ICloudApi{
            // With isDispatch true and checkHttpsCert false, dispatchRetrofit is used. With
            // isDispatch false, checkHttpsCert is ignored and the business client is used.
            return if (isDispatch){
                if (checkHttpsCert){
                    instance.dispatchHttpsRetrofit!!.create(ICloudApi::class.java)
                }else{
                    instance.dispatchRetrofit!!.create(ICloudApi::class.java)
                }
            }else{
                instance.businessRetrofit!!.create(ICloudApi::class.java)
            }
        }

        // Builds a new one-off client on every call, with no token interceptor, for a URL such as
        // the one StopUpdateServerRouter.getCrossServerUrl returns. Nothing is cached.
        fun getStopUpdateCloudImp(crossServerUrl: String): ICloudApi {
            return instance.buildFixedBusinessRetrofit(crossServerUrl).create(ICloudApi::class.java)
        }
    }
    fun buildRequestRetrofit(domainUrl: String){
       // A blank or whitespace-only domain leaves every client unchanged and starts no key
       // refresh.
       if (StringUtils.isTrimEmpty(domainUrl)){
           return
       }

        //1.使用默认域名获取域名公钥
        //2.保存返回的域名公钥（域名公钥有更新时），重新创建 dispatchHttpsRetrofit
        //3.使用获取到的业务服务器域名获取业务服务器公钥
        //4.使用返回业务服务器公钥（业务服务器公钥有更新时） 重新创建 businessRetrofit
        buildBusinessRequestRetrofit(domainUrl)
        GlobalScope.launch {
            // Sends the MD5 of the key stored for CLOUD_URL. The reply's need_update flag decides
            // whether pubkey_new is saved.
            val domainParam = HttpsCertReqBean(CLOUD_URL,
                EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(CLOUD_URL)))
            val domainRes = RouterRepository.instant.getDomainPubKey(domainParam)
            withContext(Dispatchers.Main){
                if (domainRes.code == 0 && domainRes.data != null && domainRes.data!!.need_update){
                    BusinessUtil.putRequestDomainCert(CLOUD_URL, domainRes.data!!.pubkey_new)
                }
                // Runs even when no update came back, so the dispatch HTTPS client is rebuilt on
                // every call to buildRequestRetrofit.
                buildDispatchRequestRetrofit()
            }

            // 获取业务服务器公钥
            val businessParam = HttpsCertReqBean(domainUrl,
                EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(domainUrl)))
            // Starts only after the main-thread block above returns, because withContext suspends
            // the coroutine until then.
            val businessRes = RouterRepository.instant.getDomainPubKey(businessParam)
            withContext(Dispatchers.Main){
                // Unlike the dispatch client, the business client is rebuilt only when a new key
                // was saved.
                if (businessRes.code == 0 && businessRes.data != null && businessRes.data!!.need_update){
                    BusinessUtil.putRequestDomainCert(domainUrl, businessRes.data!!.pubkey_new)
                    buildBusinessRequestRetrofit(domainUrl)
                }
            }
        }
    }
    fun buildDispatchRequestRetrofit(){
        dispatchHttpsRetrofit= Retrofit.Builder()
            .baseUrl(CLOUD_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient(CLOUD_URL))
            .build()
    }

    fun buildBusinessRequestRetrofit(domainUrl: String){
        businessRetrofit = Retrofit.Builder()
            .baseUrl(domainUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient(domainUrl))
            .build()
    }

    /**
     * 构建固定目标域名的临时请求客户端，用于停止更新流程中的跨域服务器切换。
     * 该客户端不注入 TokenInterceptor。
     *
     * @param domainUrl 目标 https 域名
     * @return 针对目标域名构建的 Retrofit 实例
     */
    private fun buildFixedBusinessRetrofit(domainUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(domainUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient(domain = domainUrl, fixedBusinessUrl = domainUrl, enableTokenRefresh = false))
            .build()
    }

    /**
     * 创建 OkHttpClient；仅在 isCheckHttpsCert 为 true 且存在自定义证书时使用自定义 SSLSocketFactory
     */
    private fun okHttpClient(domain:String? = null, isCheckHttpsCert:Boolean = true, fixedBusinessUrl: String? = null, enableTokenRefresh: Boolean = true):OkHttpClient {
       // If this returns null, OkHttp's default socket factory stays in place even when
       // isCheckHttpsCert is true.
       val sslCet = SSLSocketFactoryUtils.createTrustCustomTrustManager(domain)
        val builder = OkHttpClient.Builder()
        builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
        // Interceptors run in the order they are added. HeardInterceptor sees each request first,
        // and TLSRetryInterceptor sees it last before the network.
        builder.addInterceptor(HeardInterceptor(fixedBusinessUrl))
        builder.addInterceptor(HttpRequestErrorInterceptor())
        if (enableTokenRefresh) {
            builder.addInterceptor(TokenInterceptor())
        }
        builder.addInterceptor(TLSRetryInterceptor())
        builder.retryOnConnectionFailure(true)
        if (isCheckHttpsCert){
            sslCet?.let {
                val sslFactory = SSLSocketFactoryUtils.createSSLSocketFactory(it)
                builder.sslSocketFactory(sslFactory, it)
            }
        }

        // Set on every client, whatever the value of isCheckHttpsCert.
        builder.hostnameVerifier(SSLSocketManager.getHostnameVerifier())
        return builder.build()

    }

    private object HttpClientHolder {
        val holder = RetrofitManager()
    }

}
