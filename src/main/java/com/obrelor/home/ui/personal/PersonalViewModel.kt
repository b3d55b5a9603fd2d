package com.obrelor.home.ui.personal

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.bean.router.DoMainReq
import com.obrelor.base.bean.router.UserInfoResp
import com.obrelor.base.http.RetrofitManager
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil

/**
 * The personal page's data: the logged-in account and its unread messages, read each time the
 * page comes to the front, and the cloud region of a user who is not logged in.
 */
class PersonalViewModel : BaseViewModel() {
    val mUserInfo = MutableLiveData<UserInfoResp?>()
    val mLoginOut = MutableLiveData<Boolean>()
    val mNotifyNum = MutableLiveData<Int>()
    val mDevUpgrade = MutableLiveData<Boolean>()
    val mUnreadMessage = MutableLiveData<Int>()
    val mOnlineCustomerServiceRefresh = MutableLiveData<Boolean>()

    override fun onResume() {
        super.onResume()
        val isLogin = SPUtil.get().isLogin()
        mLoginOut.value = !isLogin
        if (!isLogin) return
        launch {
            val user = RouterRepository.getInstant().getUserInfo()
            if (user.code == 0) mUserInfo.postValue(user.data)
            val unread = RouterRepository.getInstant().getUnreadMessage()
            if (unread.code == 0) mUnreadMessage.postValue(unread.data?.values?.sum() ?: 0)
            unread
        }
    }

    /** Points the business requests at the cloud of this region (a lower-case country code). */
    fun switchCluster(countryCode: String) {
        launch {
            val response = RouterRepository.getInstant().getDomainByCountryCode(DoMainReq(false, null, countryCode, null))
            val domain = response.data?.get("domain")
            if (response.code == 0 && !StringUtils.isTrimEmpty(domain)) {
                val url = BusinessUtil.buildRequestUrl(domain!!, response.data?.get("port"))
                SPUtil.get().saveBusinessUrl(url)
                RetrofitManager.getInstance().buildBusinessRequestRetrofit(url)
            }
            response
        }
    }
}
