package com.obrelor.home

import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.bean.router.MsgNotifySwitch
import com.obrelor.base.bean.router.Push
import com.obrelor.base.constants.router.CLOUD_URL
import com.obrelor.base.http.HttpsCertReqBean
import com.obrelor.base.http.HttpsCertResBean
import com.obrelor.base.http.RetrofitManager
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.SPUtil

class TendaMainViewModel : BaseViewModel() {

    /**
     * Reads the current switch set first, so the write sends every other field back unchanged and
     * only marketing_switch differs. Observers get the new value on success and -1 on any failure.
     * The returned response is always empty.
     */
    suspend fun setMarketingSwitch(marketingSwitch: Int): BaseResponse<Any> {
        val response = RouterRepository.getInstant().getMsgNotifySwitch()
        val result: MsgNotifySwitch? = response.data
        if (response.code != 0 || result == null) {
            showToastTip(response.code)
            _marketingSwitchResult.postValue(-1)
            return BaseResponse()
        }

        result.marketing_switch = marketingSwitch
        val response1 = RouterRepository.getInstant().setMsgNotifySwitch(result)
        if (response1.code == 0) {
            _marketingSwitchResult.postValue(marketingSwitch)
        } else {
            showToastTip(response1.code)
            _marketingSwitchResult.postValue(-1)
        }


        return BaseResponse()
    }


    /**
     * For each domain, the MD5 of the stored cert lets the server decide if it is stale. On
     * need_update the new key is stored and that domain's Retrofit is rebuilt, so later requests
     * use it.
     */
    suspend fun updatePukKey(): BaseResponse<HttpsCertResBean> {
        //获取天际云公钥
        var response  = RouterRepository.getInstant().getDomainPubKey(HttpsCertReqBean(CLOUD_URL, EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(CLOUD_URL))))
        var result = response.data
        if (response.code == 0) {
            if (null != result && result.need_update) {
                //更新公钥
                BusinessUtil.putRequestDomainCert(CLOUD_URL, result.pubkey_new)
                RetrofitManager.getInstance().buildDispatchRequestRetrofit()
            }
        }

        //获取业务域名公钥
        if(StringUtils.isTrimEmpty(BusinessUtil.getServerUrl())){
            // With no business URL only the cloud key is refreshed, and an empty response is
            // returned.
            return BaseResponse()
        }
        val businessUrl = BusinessUtil.getServerUrl()
        response = RouterRepository.getInstant().getDomainPubKey(HttpsCertReqBean( businessUrl, EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert( businessUrl))))
        result = response.data
        if (response.code == 0) {
            if (null != result && result.need_update) {
                //更新公钥
                BusinessUtil.putRequestDomainCert( businessUrl, result.pubkey_new)
                RetrofitManager.getInstance().buildBusinessRequestRetrofit( businessUrl)
            }
        }
        // Reflects only the business-domain request; the cloud request's code is not returned.
        return response
    }

    suspend fun updatePushToken(push: Push): BaseResponse<Map<String,String>>{
        val repository = RouterRepository.getInstant()
        var response = repository.updatePushToken(push)

        if (response.code == 0) {
            // The init flag is saved only on success, so a failed call leaves it unset.
            SPUtil.get().saveInitPushSDK()
            XLog.d("推送配置成功")
        } else {
            XLog.d("推送配置失败")
        }
        return response
    }


}
