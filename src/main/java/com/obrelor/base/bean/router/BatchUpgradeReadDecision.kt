package com.obrelor.base.bean.router

/**
 * 批量升级标记已读请求再次发起的判断结果。
 */
enum class BatchUpgradeReadDecision {
    /**
     * Reordering these constants changes their ordinal values and compareTo ordering.
     */
    SEND,            // 正常发起请求
    ALREADY_READ,    // 已读，跳过
    RETRY,           // 可以重试
    STALE            // 暂不重试
}
