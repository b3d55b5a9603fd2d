/*
 * Decides whether the device can use IPv6 and caches the answer in the volatile flag
 * isSupportIpv6. isIPv6FullySupported runs three checks in order and stops at the first one that
 * fails. First it looks for a usable IPv6 address on any local interface. Then it checks the
 * active network's link properties for an IPv6 address. Last, it tries to reach a fixed IPv6 host
 * within 3 seconds. checkIPv6SupportSimple runs the checks on the caller's thread and
 * checkIPv6SupportAsync runs them on a new thread. Until one of them finishes, the flag reads
 * false.
 */
package com.obrelor.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import java.net.Inet6Address
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.util.Collections

object IPv6Checker {

    // 是否支持IPv6 flag
    @Volatile
    var isSupportIpv6 = false

    // 用于可达性检测的IPv6地址
    const val DEFAULT_IPV6_ADDRESS = "2001:db8::cb00:710a"

    /**
     * 综合检测IPv6支持
     * 推荐到application（注意！后台线程）调用一次如果检测耗时也正常 ，可以在使用的地方直接调用不必再次调用checkIPv6SupportAsync
     * @param context 应用上下文
     * @return 是否支持IPv6
     */
    fun isIPv6FullySupported(context: Context): Boolean {
        // 检查IPv6地址
        if (!hasIPv6Address()) {
            // Failing here skips the slower network lookup and the blocking reachability probe.
            return false
        }
        // 检查网络IPv6支持
        if (!hasIPv6Support(context)) {
            return false
        }
        // 检查IPv6可达性
        if (!canReachIPv6Address()) {
            return false
        }
        return true
    }


    /**
     * 1. 静态检查本设备是否有IPv6地址
     */
    private fun hasIPv6Address(): Boolean {
        return try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    // Link-local addresses appear on almost any IPv6-enabled interface even
                    // without a route, and loopback never leaves the device, so neither counts.
                    if (addr is Inet6Address && !addr.isLinkLocalAddress && !addr.isLoopbackAddress) {
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            // Any error while listing interfaces counts as no IPv6.
            false
        }
    }

    /**
     * 2. 检查网络层IPv6支持
     */
    fun hasIPv6Support(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network there is nothing to check, so the result is false.
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
        val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(activeNetwork)
        if (linkProperties == null) {
            return false
        }
        // 检查是否有IPv6地址
        val hasIpv6 = linkProperties.linkAddresses.any { it.address is Inet6Address }
        // Unlike hasIPv6Address, this also accepts link-local addresses.
        return hasIpv6
    }

    /**
     * 3. 检查IPv6地址可达性
     */
    private fun canReachIPv6Address(): Boolean {
        return try {
            // A literal address is parsed without a DNS lookup. isReachable then tries ICMP echo
            // or a TCP probe and returns false if 3000 ms pass first.
            val address = Inet6Address.getByName(DEFAULT_IPV6_ADDRESS)
            // 3秒超时
            return address.isReachable(3000)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 同步检测IPv6支持并保存结果到isSupportIpv6
     *
     * @param context 应用上下文
     */
    fun checkIPv6SupportSimple(context: Context) {
        // Blocks the caller for up to the 3-second probe, so call it from a background thread.
        isSupportIpv6 = isIPv6FullySupported(context)
    }

    /**
     * 异步检测当前网络是否支持ipv6的简单接口
     */
    fun checkIPv6SupportAsync(context: Context) {
        // No callback is given, so callers must read isSupportIpv6 later. @Volatile makes the
        // thread's write visible, and if calls overlap, the last thread to finish sets the flag.
        Thread {
            isSupportIpv6 = isIPv6FullySupported(context)
        }.start()
    }

    /**
     * Socket连接检测
     */
    private fun checkWithSocketConnection(ipv6Address: String, port: Int, timeoutMs: Int): Boolean {
        // Declared outside the try so that finally can close it even when connect throws.
        var socket: Socket? = null
        return try {
            val address = Inet6Address.getByName(ipv6Address)

            socket = Socket()
            socket.soTimeout = timeoutMs
            socket.connect(InetSocketAddress(address, port), timeoutMs)
            // Only a completed connect within timeoutMs returns true.
            true
        } catch (e: Exception) {
            false
        } finally {
            // 关闭失败不影响检测结果
            try {
                socket?.close()
            } catch (e: Exception) {
            }
        }
    }
}
