/*
 * Maps the host of a server URL to its paired host, keeping the scheme and port. Release hosts
 * pair US with EU and the SG side with CN, while test hosts pair US with CN. An unparseable URL, a
 * missing host or scheme, or an unlisted host gives null.
 */
package com.obrelor.base.http

import java.net.URI
import java.util.Locale

object StopUpdateServerRouter {
    private const val RELEASE_US_HOST = "us-cloud.cloudvendor.example"
    private const val RELEASE_EU_HOST = "eu-cloud.cloudvendor.example"
    private const val RELEASE_SG_HOST = "sa-cloud.cloudvendor.example"
    private const val RELEASE_CN_HOST = "cn-cloud.cloudvendor.example"

    private const val TEST_US_HOST = "test-us.cloud.cloudvendor.example"
    private const val TEST_CN_HOST = "test-cn.cloud.cloudvendor.example"

    /**
     * 按切服关系推导另一侧可用的临时域名。
     *
     * @param currentServerUrl 当前正在使用的服务器地址
     * @param isRelease 是否按 release 环境推导目标域名
     * @return 另一侧临时域名；当前域名无法映射时返回空
     */
    fun getCrossServerUrl(currentServerUrl: String, isRelease: Boolean): String? {
        // A string that URI rejects returns null instead of throwing.
        val uri = try {
            URI(currentServerUrl)
        } catch (_: Exception) {
            return null
        }
        // The host is lowercased, so mixed-case hosts still match.
        val host = uri.host?.lowercase(Locale.ROOT) ?: return null
        val targetHost = if (isRelease) {
            when (host) {
                // Two hosts map to CN, but CN maps back only to RELEASE_SG_HOST.
                RELEASE_SG_HOST, "sg-cloud.cloudvendor.example" -> RELEASE_CN_HOST
                RELEASE_CN_HOST -> RELEASE_SG_HOST
                RELEASE_US_HOST -> RELEASE_EU_HOST
                RELEASE_EU_HOST -> RELEASE_US_HOST
                else -> null
            }
        } else {
            when (host) {
                TEST_CN_HOST -> TEST_US_HOST
                TEST_US_HOST -> TEST_CN_HOST
                else -> null
            }
        } ?: return null
        val scheme = uri.scheme ?: return null
        val portPart = if (uri.port == -1) "" else ":${uri.port}"
        return "$scheme://$targetHost$portPart"
    }
}
