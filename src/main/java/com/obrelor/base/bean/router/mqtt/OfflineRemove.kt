package com.obrelor.base.bean.router.mqtt

/**
 * MACs of the offline terminals to remove.
 */
data class OfflineRemove(
    var offline_list: List<String>
)
