package com.obrelor.base.bean.router

import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil

/** Country code for feedback: login profile, else system region, else CN. */
internal fun getFeedbackCountryCode(): String {
    val sp = SPUtil.get()
    val fromLogin = sp.getLoginCountryCode()
    // The stored login code counts only while logged in; a blank one falls through to the region.
    if (sp.isLogin() && fromLogin.isNotBlank()) {
        return fromLogin.uppercase()
    }
    val sysRegion = BusinessUtil.getSystemRegion()
    return (sysRegion.ifBlank { "CN" }).uppercase()
}
