/*
 * Validates IPv4 and IPv6 addresses, masks, gateways, DNS servers, PPPoE names and admin or Wi-Fi
 * passwords entered for a router, returning a Boolean and showing a TToast warning for many
 * failures. IPv6 checks first expand the text with transIPV6Format to eight four-digit groups (39
 * characters). getLongArray then splits that text into two 64-bit halves, so prefixes and masks
 * can be compared with bitwise AND. IPv4 checks pack dotted quads into Int with ipToInt and
 * compare network and host bits. verifyIPInLan returns an IpError, which the DHCP and WAN checks
 * turn into warnings.
 */
package com.obrelor.base.utils

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import java.util.regex.Pattern

object RouterUtil {

    /**
     * Each prefix constant holds an IPv6 first group in the top 16 bits of a Long, matching the
     * high half that getLongArray produces.
     */
    const val PREFIX_2002 = 0x2002000000000000L
    /**
     * A first group of 0x8000 or more does not fit a positive Long literal, so it is written
     * negated: -0x0180000000000000 is the two's-complement form of 0xFE80000000000000.
     */
    const val PREFIX_FE80 = -0x0180000000000000L
    const val PREFIX_FEC0 = -0x0140000000000000L

    const val PREFIX_FC00 = -0x0400000000000000L
    const val PREFIX_FD00 = -0x0300000000000000L
    /**
     * First groups that the one-argument verifyIPv6Head rejects.
     */
    val ILLEGAL_HEAD = arrayOf(PREFIX_FE80, PREFIX_2002, PREFIX_FEC0, PREFIX_FC00, PREFIX_FD00)
    /**
     * Same as ILLEGAL_HEAD without PREFIX_FE80, so verifyGateHead lets a link-local gateway
     * through.
     */
    val ILLEGAL_GATE_HEAD = arrayOf(PREFIX_2002, PREFIX_FEC0, PREFIX_FC00, PREFIX_FD00)

    @JvmStatic
    private fun transIPV6Format(ipaddr: String): String {
        if (ipaddr.isBlank()) return ""
        if (ipaddr.contains(":::")) return ""
        if (ipaddr.startsWith(":") && !ipaddr.startsWith("::")) return ""
        if (ipaddr.endsWith(":") && !ipaddr.endsWith("::")) return ""
        if (ipaddr.indexOf("::") != ipaddr.lastIndexOf("::")) return ""
        // Despite its name, this counts the non-blank groups, which tells the "::" branch how many
        // zero groups are needed to reach eight.
        var errorCount = 0
        val addrList = ipaddr.split(":")
        val filter: MutableList<String> = ArrayList()
        for ((index, s) in addrList.withIndex()) {
            if (!(index == 0 && s.isBlank())) {
                if (s.isNotBlank()) {
                    errorCount++
                }
                filter.add(s)
            }
        }
        val sb = StringBuffer()
        for (str in addrList) {
            var s = str
            when {
                // Only the first blank entry pads: it appends zero groups until the count reaches
                // 8, so a later blank from the same "::" appends nothing. For "::1" the count is
                // 1, so seven "0000:" groups come before "0001".
                s.isBlank() -> {
                    while (errorCount < 8) {
                        sb.append("0000:")
                        errorCount++
                    }
                }
                s.length < 4 -> {
                    // Left-pads with zeros: for "1" the loop runs i=1..4, grows s to "0001" and
                    // appends it when i is 4.
                    for (i in s.length..4) {
                        if (i == 4) {
                            sb.append(s).append(":")
                        }
                        s = "0$s"
                    }
                }
                else -> {
                    sb.append(s).append(":")
                }
            }
        }
        // Drops the trailing colon. Text without "::" and with fewer than eight groups comes out
        // with fewer groups, which the regex in verifyIPv6 rejects and getLongArray cannot split.
        return sb.substring(0, sb.length - 1)
    }

    @JvmStatic
    fun transIPV6Mask(maskCount: Int): String {
        val sb = StringBuffer()
        val fullCount = maskCount / 16
        val mod = maskCount % 16
        for (i in 0 until fullCount) {
            sb.append("ffff:")
        }
        if (mod > 0) {
            val fCount = mod / 4
            val otherCount = mod % 4
            for (k in 0 until fCount) {
                sb.append("f")
            }
            when (otherCount) {
                1 -> {
                    sb.append("8")
                }
                2 -> {
                    sb.append("c")
                }
                3 -> {
                    sb.append("e")
                }
            }
            // Pads the partial group to four digits: its f's, then one digit (8, c or e for 1, 2
            // or 3 leftover bits), then zeros. For 52, fCount is 1 and otherCount is 0, which
            // gives "f000".
            val endCount = if (otherCount > 0) 3 - fCount else 4 - fCount
            for (j in 0 until endCount) {
                sb.append("0")
            }
        }
        var addCount = 0
        // A partial group already takes one of the eight slots. The first filler group has no
        // leading colon only when the last full group already ended with one, so 64 gives
        // "ffff:ffff:ffff:ffff:0000:0000:0000:0000".
        if (mod > 0) addCount = 8 - 1 - fullCount else addCount = 8 - fullCount
        for (i in 0 until addCount) {
            if (i == 0) {
                if (mod > 0) sb.append(":0000") else sb.append("0000")
            } else {
                sb.append(":0000")
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun verifyIPv6(ipv6Addr: String, isFE80: Boolean = false): Boolean {
        // Whitespace at either end is rejected rather than trimmed, so " 2001::1" gives false.
        if (StringUtils.isTrimEmpty(ipv6Addr) || hasLeadingTrailingSpaces(ipv6Addr)) {
            return false
        }
        if (ipv6Addr.endsWith(":") && !ipv6Addr.endsWith("::")) {
            return false
        }
        // More than seven colons means more than eight groups; "1:2:3:4:5:6:7:8:9" splits into 9.
        if (ipv6Addr.split(":").size > 8) {
            return false
        }
        val format = transIPV6Format(ipv6Addr)
        if (format.isBlank()) {
            return false
        }
        // Requires exactly eight groups of one to four hex digits. This catches non-hex
        // characters, groups longer than four, and text without "::" that has fewer than eight
        // groups.
        val pattern = "^([0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$"
        if (!Pattern.compile(pattern).matcher(format).matches()) {
            return false
        }
        if (isFE80) {
            if (format.startsWith("fe80", true)) {
                return true
            }
        }
        return (format.startsWith("2") || format.startsWith("3")) && !format.startsWith("2002")
    }

    @JvmStatic
    fun verifyIPv6PrefixLan(ipv6Addr: String, isFE80: Boolean = false): Boolean {
        if (StringUtils.isTrimEmpty(ipv6Addr) || hasLeadingTrailingSpaces(ipv6Addr)) {
            return false
        }
        if (ipv6Addr.endsWith(":") && !ipv6Addr.endsWith("::")) {
            return false
        }
        if (ipv6Addr.split(":").size > 8) {
            return false
        }
        val format = transIPV6Format(ipv6Addr)
        if (format.isBlank()) {
            return false
        }
        val pattern = "^([0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$"
        if (!Pattern.compile(pattern).matcher(format).matches()) {
            return false
        }
        if (isFE80) {
            if (format.startsWith("fe80", true)) {
                return true
            }
        }
        if (format.startsWith("fd00", true)) {
            return true
        }
        return (format.startsWith("2") || format.startsWith("3")) && !format.startsWith("2002")
    }

    @JvmStatic
    fun hasLeadingTrailingSpaces(str: String): Boolean {
        var start = 0
        var end = str.length - 1
        var foundNonSpaceStart = false

        while (start <= end) {
            val currentChar = if (!foundNonSpaceStart) str[start] else str[end]
            val isSpace = currentChar.code <= 0x20

            if (!foundNonSpaceStart) {
                if (!isSpace) {
                    foundNonSpaceStart = true
                } else {
                    start++
                }
            } else {
                // Find first non-space char from the end
                if (!isSpace) {
                    break
                } else {
                    end--
                }
            }
        }

        val trimmedStr = str.subSequence(start, end + 1).toString()
        return str != trimmedStr
    }

    @JvmStatic
    fun verifyIPv6Same(ipv61: String, ipv62: String): Boolean {
        val value1 = getLongArray(transIPV6Format(ipv61))
        val value2 = getLongArray(transIPV6Format(ipv62))
        return value1 == value2
    }

    @JvmStatic
    private fun getLongArray(ip: String): ArrayList<Long> {
        val ip1Str = ip.substring(0, 19)
        val ip2Str = ip.substring(20)
        val ip1Long = getIpv6ToLong(ip1Str)
        val ip2Long = getIpv6ToLong(ip2Str)
        return arrayListOf(ip1Long, ip2Long)
    }

    @JvmStatic
    private fun getIpv6ToLong(ip: String): Long {
        val ipArray = ip.split(":")
        var result = 0L
        for (i in ipArray.indices) {
            result = result or (ipArray[i].toLong(16) shl (ipArray.size - 1 - i) * 16)
        }
        return result
    }

    /**
     * For prefixes up to 64, both addresses must be ones transIPV6Format can expand. Otherwise it returns "", and
     * substring(0, 19) throws StringIndexOutOfBoundsException.
     */
    @JvmStatic
    fun verifyIPv6AndGateway(ip: String, gateway: String, mask: Int): Boolean {
        if (mask > 64) {
            return true
        }
        val formatIp = transIPV6Format(ip)
        val formatGateway = transIPV6Format(gateway)
        val formatMask = transIPV6Mask(mask)
        val ipLongList = getLongArray(formatIp)
        val gatewayLongList = getLongArray(formatGateway)
        val maskLongList = getLongArray(formatMask)


        // 校验同一网络段
        val prefix1 = ipLongList[0] and maskLongList[0]
        val prefix2 = gatewayLongList[0] and maskLongList[0]

        val prefix1two = ipLongList[1] and maskLongList[1]
        val prefix2two = ipLongList[1] and maskLongList[1]
        return prefix1 == prefix2 && prefix1two == prefix2two

    }

    @JvmStatic
    fun verifyGateHead(ipv6Addr: String): Boolean {
        for (illegalHead in ILLEGAL_GATE_HEAD) {
            if (verifyIPv6Head(ipv6Addr, illegalHead)) {
                return false
            }
        }
        return ipv6Addr.startsWith("2") || ipv6Addr.startsWith("3") || ipv6Addr.startsWith("fe80", true)
    }

    @JvmStatic
    fun verifyIPv6Head(ipv6Addr: String): Boolean {
        for (illegalHead in ILLEGAL_HEAD) {
            if (verifyIPv6Head(ipv6Addr, illegalHead)) {
                return false
            }
        }
        return ipv6Addr.startsWith("2") || ipv6Addr.startsWith("3")
    }

    /**
     * 校验当前的 IPv6 前16位是否为指定的头
     */
    @JvmStatic
    fun verifyIPv6Head(ip: String, head: Long): Boolean {
        val ipLong = getLongArray(transIPV6Format(ip))[0]
        var tmp: Long = 0
        for (i in 0 until 16) {
            tmp = tmp or (1L shl 63 - i)
        }

        // 获取ip地址的前16位进行计算
        val ipLongHigh = ipLong and tmp
        val headWithIfLong = head and tmp
        return ipLongHigh == headWithIfLong
    }

    @JvmStatic
    private fun toByte(c: Char): Byte {
        var b = when (c) {
            '0' -> 0
            '1' -> 1
            '2' -> 2
            '3' -> 3
            '4' -> 4
            '5' -> 5
            '6' -> 6
            '7' -> 7
            '8' -> 8
            '9' -> 9
            'A', 'a' -> 10
            'B', 'b' -> 11
            'C', 'c' -> 12
            'D', 'd' -> 13
            'E', 'e' -> 14
            'F', 'f' -> 15
            else -> 0
        }
        return b.toByte()
    }

    @JvmStatic
    private fun toByteArr(addr: String): Int {
        var b: Byte = 0x00
        val size = addr.length
        return if (size > 4) {
            0
        } else {
            for (i in 0 until addr.length) {
                b = ((b.toInt() shl 4).toByte().toInt() or toByte(addr[i]).toInt()).toByte()
            }
            b.toInt()
        }
    }

    /**
     * Picks the password rule from strongPasswordSupport: 1 uses RegexUtil.isAdminStrongPwd, 2
     * uses RegexUtil.isGatewayAdminPwd, and any other value falls back to verifyAdminPwd. The
     * numbers 8, 32 and 5, 63 only fill the warning text; the checks themselves are in RegexUtil.
     */
    fun verifyAdminPwdBySupport(password: String, strongPasswordSupport: Int): Boolean {
        return when(strongPasswordSupport) {
            1 -> {
                if (!RegexUtil.isAdminStrongPwd(password)) {
                    val string = getStringWithArabicNumbers(Utils.getApp(), R.string.tw_mr_quick_set_admin_pwd_psti, 8, 32)
                    TToast.showToastWarning(string)
                    return false
                } else {
                    true
                }
            }

            2 -> {
                if (!RegexUtil.isGatewayAdminPwd(password)) {
                    val string = getStringWithArabicNumbers(Utils.getApp(), R.string.tw_mr_quick_set_admin_pwd_gateway_psti, 5, 63)
                    TToast.showToastWarning(string)
                    return false
                } else {
                    true
                }
            }

            else -> {
                verifyAdminPwd(password)
            }
        }
    }

    @JvmStatic
    fun verifyAdminPwd(mAdminPwd: String): Boolean {
        // The upper bound is 32 characters, raised to 63 when the managed device reports
        // productType 4. With no managed device it stays 32.
        var maxPwd = 32
        val dev = Utils.getCurrentManageDevice()
        if (dev != null && dev.productType == 4) {
            maxPwd = 63
        }

        // Non-Psti devices need 5 to maxPwd characters and no character rule. Psti devices need 8
        // to maxPwd and must pass RegexUtil.isPstiPwd. isPstiDev is called in both branches, so
        // one set of checks runs as long as both calls agree.
        if (!Utils.isPstiDev()){
            if (mAdminPwd.isEmpty()) {
                TToast.showToastWarning(R.string.error_manage_wifi_pwd)
                return false
            }
            if (mAdminPwd.length < 5 || mAdminPwd.length > maxPwd) {
                TToast.showToastWarning(R.string.error_manage_wifi_pwd)
                return false
            }
        }
        if (Utils.isPstiDev()) {
            if (mAdminPwd.isEmpty() || mAdminPwd.length < 8 || mAdminPwd.length > maxPwd || !RegexUtil.isPstiPwd(mAdminPwd)) {
                TToast.showToastWarning(getStringWithArabicNumbers(Utils.getApp(), R.string.tw_mr_quick_set_admin_pwd_psti, 8, maxPwd))
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun verifyWifiAdminPwd(mPwd: String, mAdminPwd:String, isSameWiFiPwd: Boolean): Boolean {
        var maxPwd = 63
        val minPwd = 8
        if (!isSameWiFiPwd) {
            if (mPwd.isNotBlank() && (mPwd.length < 8 || mPwd.length > maxPwd )) {
                getStringWithArabicNumbers(Utils.getApp(),R.string.error_wifi_pwd, minPwd, maxPwd)
                TToast.showToastWarning(getStringWithArabicNumbers(Utils.getApp(),R.string.error_wifi_pwd, minPwd, maxPwd))
                return false
            }
            if (mAdminPwd.isEmpty()) {
                TToast.showToastWarning(R.string.error_manage_wifi_pwd)
                return false
            }
            if (mAdminPwd.length < 5 || mAdminPwd.length >= 33) {
                TToast.showToastWarning(R.string.error_manage_wifi_pwd)
                return false
            }
        }
        // One password serving both roles must meet both ranges: at least 8 from the Wi-Fi rule
        // and at most 32 from the admin rule. A 40-character password passes the 8-63 check, then
        // fails with the admin-password warning.
        if (isSameWiFiPwd) {
            if (mPwd.isEmpty()) {
                TToast.showToastWarning(R.string.quick_wifi_manage_password_empty)
                return false
            } else if (mPwd.length < 8 || mPwd.length > maxPwd) {
                TToast.showToastWarning(getStringWithArabicNumbers(Utils.getApp(),R.string.error_wifi_pwd, minPwd, maxPwd))
                return false
            } else if (mPwd.length > 32) {
                TToast.showToastWarning(Utils.getApp().getString(R.string.error_manage_wifi_pwd))
                return false
            }
        }
        return true
    }

    /**
     * 把表示ip地址的整形值转换成ip字符串
     */
    @JvmStatic
    fun intToIp(ipInt: Int): String {
        val sb = StringBuilder()
        sb.append(ipInt shr 24 and 0xFF).append(".")
        sb.append(ipInt shr 16 and 0xFF).append(".")
        sb.append(ipInt shr 8 and 0xFF).append(".")
        sb.append(ipInt and 0xFF)
        return sb.toString()
    }

    @JvmStatic
    fun ipToInt(ip: String): Int {
        var result = 0
        var ss = ip.split("\\.".toRegex(), limit = 0).toTypedArray()
        if (ss.size != 4) {
            return 0
        }
        for (s in ss) {
            result = (result shl 8) or (s.toInt() and 0xFFFF)
        }
        return result
    }

    @JvmStatic
    private fun ipToLong(strIp: String): Long {
        val ip = strIp.split("\\.".toRegex(), limit = 0).toTypedArray()
        if (ip.size != 4) {
            return 0L
        }
        var result = 0L
        for (s in ip) {
            result = (result shl 8) or (s.toInt() and 0xFFFF).toLong()
        }
        return result
    }

    @JvmStatic
    private fun ipToLong(strIp: Array<String>): Long {

        val ip = LongArray(4){

            (Integer.valueOf(strIp[it]) as Int).toLong()
        }
        return (ip[0] shl 24) + (ip[1] shl 16) + (ip[2] shl 8) + ip[3]
    }

    /**
     * Ip 地址的正则表达式，不能有前导0，首段在1-223之间
     */
    @JvmStatic
    fun verifyLanIp(lanIp: String): Boolean {
        if (lanIp.startsWith("127")) {
            return false
        }
        val ipPattern = "^([1-9]|[1-9]\\d|1\\d\\d|2[0-1]\\d|22[0-3])\\.(([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.){2}([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])$"
        return Pattern.matches(ipPattern, lanIp)
    }

    /**
     * 子网掩码的正则表达式，保证只能连续11110000，不能断开。
     */
    @JvmStatic
    fun verifyLanMask(mask: String): Boolean {
        val finalPattern = "^(255|254|252|248|240|224|192|128)\\.0\\.0\\.0$|^(255\\.(254|252|248|240|224|192|128|0)\\.0\\.0)$|^(255\\.255\\.(254|252|248|240|224|192|128|0)\\.0)$|^(255\\.255\\.255\\.(255|254|252|248|240|224|192|128|0))$"
        return Pattern.matches(finalPattern, mask)
    }


    /**
     * 网关 | 子网掩码 校验
     */
    @JvmStatic
    fun verifyInnerLan(lanIp: String, mask: String): Boolean {
        if (!verifyLanIp(lanIp)) {
            TToast.showToastWarning(R.string.tw_lan_invalid_lan_ip)
            return false
        }
        if (!verifyLanMask(mask)) {
            TToast.showToastWarning(R.string.error_internet_invalid_mask_tip)
            return false
        }
        val start = ipToInt(lanIp)
        val nutMask = ipToInt(mask)
        if (start and nutMask.inv() == 0) {
            TToast.showToastWarning(R.string.tw_lan_set_network_addr)
            return false
        } else if (start or nutMask == ipToInt("255.255.255.255")) {
            TToast.showToastWarning(R.string.tw_lan_set_broadcast_addr)
            return false
        }
        return true
    }

    @JvmStatic
    fun verifyInnerDhcp(startIP: String, endIP:String, ipaddr:String, mask:String): Boolean {
        val ipPattern = "^([1-9]|[1-9]\\d|1\\d\\d|2[0-1]\\d|22[0-3])\\.(([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.){2}([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])$"
        if (!Pattern.matches(ipPattern, startIP)) {
            TToast.showToastWarning(R.string.tw_lan_invalid_start_ip)
            return false
        } else if (!Pattern.matches(ipPattern, endIP)) {
            TToast.showToastWarning(R.string.tw_lan_invalid_end_ip)
            return false
        } else if (!isSameLan(ipaddr, startIP, mask) || !isSameLan(ipaddr, endIP, mask)) {
            TToast.showToastWarning(R.string.tw_lan_not_same_segment)
            return false
        } else {
            // ipaddr is passed as the gateway argument, so NETWORK_ADDRESS or BROADCAST_ADDRESS
            // can also come from ipaddr itself.
            val startError = verifyIPInLan(startIP, ipaddr, mask)
            when(startError) {
                IpError.IP_GATEWAY_NOT_MATCH -> {
                    TToast.showToastWarning(R.string.tw_lan_not_same_segment)
                    return false
                }
                IpError.NETWORK_ADDRESS -> {
                    TToast.showToastWarning(R.string.tw_lan_set_network_addr)
                    return  false
                }
                IpError.BROADCAST_ADDRESS -> {
                    TToast.showToastWarning(R.string.tw_lan_set_broadcast_addr)
                    return  false
                }
                IpError.NO_ERROR ->{}
            }
            val endError = verifyIPInLan(endIP, ipaddr, mask)
            when(endError) {
                IpError.IP_GATEWAY_NOT_MATCH -> {
                    TToast.showToastWarning(R.string.tw_lan_not_same_segment)
                    return false
                }
                IpError.NETWORK_ADDRESS -> {
                    TToast.showToastWarning(R.string.tw_lan_set_network_addr)
                    return  false
                }
                IpError.BROADCAST_ADDRESS -> {
                    TToast.showToastWarning(R.string.tw_lan_set_broadcast_addr)
                    return  false
                }
                IpError.NO_ERROR ->{}
            }

            // This is a signed Int comparison. It orders correctly when both addresses share the
            // top bit, which holds once isSameLan has passed and the mask's first octet is at
            // least 128, as in every mask verifyLanMask accepts. Equal start and end is also
            // rejected.
            if (ipToInt(startIP) >= ipToInt(endIP)) {
                TToast.showToastWarning(R.string.em_dhcp_start_bigger)
                return false
            } else {
                return true
            }
        }
    }

    @JvmStatic
    fun isSameLan(ip1: String, ip2:String, mask:String): Boolean {
        if (!verifyLanIp(ip1) || !verifyLanIp(ip2)) {
            return false
        } else {
            val ip1Int = ipToInt(ip1)
            val ip2Int = ipToInt(ip2)
            val maskInt = ipToInt(mask)
            return (ip1Int and maskInt) == (ip2Int and maskInt)
        }
    }

    @JvmStatic
    fun verifyRussiaSameLan(gateway: String, serverAddr: String, mask: String): Boolean {
        val gateway = ipToLong(gateway)
        val serverAddr = ipToLong(serverAddr)
        val framemask = ipToLong(mask)
        return gateway and framemask != serverAddr and framemask
    }

    @JvmStatic
    fun verifyPPPOE(pppoe: String): Boolean {
        if (pppoe.isBlank()) {
            return false
        }
        if (pppoe.length > 128) {
            return false
        }

        val chinesePattern = "[^\\x00-\\x80]"
        val p = Pattern.compile(chinesePattern)
        val m = p.matcher(pppoe)
        if (m.find()) {
            return false
        }
        return true
    }

    @JvmStatic
    fun verifyDns(dns1: String, dns2: String): Boolean {
        if (!verifyIP(dns1)) {
            TToast.showToastWarning(R.string.em_dhcp_invalid_dns1)
            return false
        } else if (dns2.isNotBlank()) {
            if (!verifyIP(dns2)) {
                TToast.showToastWarning(R.string.em_dhcp_invalid_dns2)
                return false
            } else if (dns2 == dns1) {
                TToast.showToastWarning(R.string.error_internet_same_dns_tip)
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun verifyDnsRussia(dns1: String, dns2: String): Boolean {
        if (dns1.isNotBlank() && !verifyIP(dns1)) {
            TToast.showToastWarning(R.string.error_internet_invalid_dns1_tip)
            return false
        } else if (dns2.isNotBlank() && !verifyIP(dns2)) {
            TToast.showToastWarning(R.string.error_internet_invalid_dns2_tip)
            return false
        } else if (dns1.isNotBlank() && dns2.isNotBlank() && dns2 == dns1) {
            TToast.showToastWarning(R.string.error_internet_same_dns_tip)
            return false
        }
        return true
    }

    @JvmStatic
    fun verifyWanIP(ip: String, mask: String, gateway:String, dns1:String, dns2:String): Boolean {
        if (!verifyIP(ip)) {
            TToast.showToastWarning(R.string.error_internet_invalid_ip_tip)
            return false
        } else if (!verifyMask(mask)) {
            TToast.showToastWarning(R.string.error_internet_invalid_mask_tip)
            return false
        } else if (!verifyIpAndMask(ip, mask)) {
            return false
        } else if (!verifyIP(gateway)) {
            TToast.showToastWarning(R.string.error_internet_invalid_gateway_tip)
            return false
        } else if (!verifyIP(dns1)) {
            TToast.showToastWarning(R.string.error_internet_invalid_dns1_tip)
            return false
        } else if (dns2 != "" && !verifyIP(dns2)) {
            TToast.showToastWarning(R.string.error_internet_invalid_dns2_tip)
            return false
        } else if (dns2 != "" && dns2 == dns1) {
            TToast.showToastWarning(R.string.error_internet_same_dns_tip)
            return false
        } else {
            when(verifyIPInLan(ip, gateway, mask)) {
                IpError.IP_GATEWAY_NOT_MATCH,
                IpError.NO_ERROR ->{}
                IpError.NETWORK_ADDRESS -> {
                    TToast.showToastWarning(R.string.tw_lan_set_network_addr)
                    return  false
                }
                IpError.BROADCAST_ADDRESS -> {
                    TToast.showToastWarning(R.string.tw_lan_set_broadcast_addr)
                    return  false
                }
            }
            // The host's own address may not also be used as the gateway or a DNS server.
            if (dns1 == ip || gateway == ip || (dns2 != "" && dns2 == ip)) {
                TToast.showToastWarning(R.string.error_internet_dns_gateway_same)
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun verifyWanIPRussia(mServer:String, ip: String, mask: String, gateway:String, dns1:String, dns2:String): Boolean {
        if (!verifyIP(ip)) {
            TToast.showToastWarning(R.string.error_internet_invalid_ip_tip)
            return false
        } else if (!verifyMask(mask)) {
            TToast.showToastWarning(R.string.error_internet_invalid_mask_tip)
            return false
        } else if (!verifyIpAndMask(ip, mask)) {
            return false
        } else if (!verifyIP(gateway)) {
            TToast.showToastWarning(R.string.error_internet_invalid_gateway_tip)
            return false
        } else if (mServer.isNotBlank()) { //填写了pdns
            // Text made only of digits and dots needs no DNS. Other text that matches the
            // dotted-label pattern, such as "vpn.example.net", needs a non-blank dns1.
            val ipPattern = "^[\\d.]+$"
            if (!Pattern.matches(ipPattern, mServer)) { //不是ip地址，检测是否为foo.bar.com格式的域名
                val domainPattern = "^([\\w-]+\\.)+(\\w)+$"
                if (Pattern.matches(domainPattern, mServer) && dns1.isBlank()) {
                    TToast.showToastWarning(R.string.wanError_static_pdns_empty)
                    return false
                }
            }
        }
        if (dns1.isNotBlank() && !verifyIP(dns1)) {
            TToast.showToastWarning(R.string.error_internet_invalid_dns1_tip)
            return false
        } else if (dns2.isNotBlank() && !verifyIP(dns2)) {
            TToast.showToastWarning(R.string.error_internet_invalid_dns2_tip)
            return false
        } else if (dns1.isNotBlank() && dns2.isNotBlank() && dns2 == dns1) {
            TToast.showToastWarning(R.string.error_internet_same_dns_tip)
            return false
        }

        when(verifyIPInLan(ip, gateway, mask)) {
            IpError.IP_GATEWAY_NOT_MATCH,
            IpError.NO_ERROR ->{}
            IpError.NETWORK_ADDRESS -> {
                TToast.showToastWarning(R.string.tw_lan_set_network_addr)
                return  false
            }
            IpError.BROADCAST_ADDRESS -> {
                TToast.showToastWarning(R.string.tw_lan_set_broadcast_addr)
                return  false
            }
        }

        //DNS或网关与IP相同
        if ((dns1.isNotBlank() && dns1 == ip) || gateway == ip || (dns2.isNotBlank() && dns2 == ip)) {
            TToast.showToastWarning(R.string.error_internet_dns_gateway_same)
            return false
        }
        return true
    }

    @JvmStatic
    fun verifyMask(mask: String): Boolean {
        if (TextUtils.isEmpty(mask)) {
            return false
        }
        val ipPattern = "^(255|254|252|248|240|224|192|128)\\.0\\.0\\.0$|^(255\\.(254|252|248|240|224|192|128|0)\\.0\\.0)$|^(255\\.255\\.(254|252|248|240|224|192|128|0)\\.0)$|^(255\\.255\\.255\\.(248|240|224|192|128|0))$"
        return Pattern.matches(ipPattern, mask)
    }

    @JvmStatic
    fun verifyIP(ipaddr: String): Boolean {
        if (TextUtils.isEmpty(ipaddr)) {
            return false
        }
        //0-255的数字位数：(1)一位数[0-9]、(2)二位数[1-9][0-9]、(3)三位数1[0-9][0-9]、(4)三位数2[0-4][0-9]、(5)为了方便5[0-5]也写做3:2[5][0-5]
        //一个0-255的数字：[0-9]|[1-9]\d|1\d\d|2[0-4]\d|25[0-5]

        val ipPattern = "^([1-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.(([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.){2}([1-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-4])$"

        return if (Pattern.matches(ipPattern, ipaddr)) {
            val ss = ipaddr.split("\\.".toRegex(), limit = 0).toTypedArray()
            try {
                val iA = ss[0].toInt()
                if (iA == 127) {
                    Log.e(
                        "An IP address",
                        "An IP address that begins with 127 is a loopback IP address. Adopt another value ranging from 1 through 223."
                    )
                    return false
                } else if (iA > 223) {
                    Log.e(
                        "An IP address ",
                        "An IP address that begins with %s is invalid. Adopt another value ranging from 1 through 223."
                    )
                    return false
                }
            } catch (e: NumberFormatException) {
                return false
            }
            true

        } else {
            false
        }
    }

    @JvmStatic
    fun verifyIpAndMask(ip: String, mask: String): Boolean {
        var sumIP = 0
        var sumMask = 0
        var sumHeart = 0
        var sumBroadcast = 0

        val ss = mask.split("\\.".toRegex(), limit = 0).toTypedArray()
        val ips = ip.split("\\.".toRegex(), limit = 0).toTypedArray()
        val heart = Array(4){""}
        try {
            val iA = ips[0].toInt()
            if (iA == 127) {
                TToast.showToastWarning(R.string.error_internet_invalid_ip_tip)
                return false
            }else if (iA == 0 || iA >= 224) {
                TToast.showToastWarning(R.string.error_internet_invalid_ip_tip)
                return false
            }
        } catch (e: NumberFormatException) {
            return false
        }

        //全0, 全1 IP地址校验
        for (i in 0..3) {
            try {
                var temp = 0
                val iIP = ips[i].toInt()
                val iMask = ss[i].toInt()
                temp = iIP and iMask
                if (temp != 0) {
                    sumIP++
                }
            } catch (e: NumberFormatException) {
                return false
            }
        }

        //计算出主机位掩码
        try {
            for (i in ss.indices) {
                val tmp = 255 - ss[i].toInt()
                heart[i] = tmp.toString()
            }
        } catch (e: NumberFormatException) {
            return false
        }

        //主机位全0校验
        for (i in 0..3) {
            try {
                val a = ips[i].toInt()
                val b = heart[i].toInt()
                val c = a and b
                if (c != 0) {
                    sumHeart++
                }
            } catch (e: NumberFormatException) {
                return false
            }
        }

        if (sumHeart == 0 || sumIP == 0) {
            TToast.showToastWarning(R.string.tw_lan_set_network_addr)
            return false
        }

        for (i in 0..3) {
            try {
                val a = ips[i].toInt()
                val b = ss[i].toInt()
                val mid = a or b
                if (mid != 255) {
                    sumBroadcast++
                }
            } catch (e: NumberFormatException) {
                return false
            }
        }
        if (sumBroadcast == 0) {
            TToast.showToastWarning(R.string.tw_lan_set_broadcast_addr)
            return false
        }

        return true
    }

    @JvmStatic
    fun verifyIPInLan(ip: String, gateway:String, mask: String): IpError {
        val ipInt = ipToInt(ip)
        val gatewayInt = ipToInt(gateway)
        val maskInt = ipToInt(mask)

        val ipBeginInt = ipInt and maskInt
        val gatewayBeginInt = gatewayInt and maskInt

        // Double-to-Int conversion saturates, so this is Int.MAX_VALUE (0x7FFFFFFF), not all ones.
        // It clears only the top bit of the inverted mask, which is already zero for any mask
        // whose first octet is at least 128.
        val nutMaski = (Math.pow(2.0, 32.0) - 1).toInt()
        val ipEndInt = ipInt or (maskInt.inv() and nutMaski)
        val gateEndInt = gatewayInt or (maskInt.inv() and nutMaski)

        return if (ipBeginInt != gatewayBeginInt || ipEndInt != gateEndInt) {
            IpError.IP_GATEWAY_NOT_MATCH
        } else if (ipInt == ipBeginInt || gatewayInt == gatewayBeginInt) {
            IpError.NETWORK_ADDRESS
        } else if (ipInt == ipEndInt || gatewayInt == gateEndInt) {
            IpError.BROADCAST_ADDRESS
        } else {
            IpError.NO_ERROR
        }
    }

    /**
     * Result of verifyIPInLan. verifyInnerDhcp warns on every value except NO_ERROR; the WAN
     * checks also accept IP_GATEWAY_NOT_MATCH.
     */
    enum class IpError {
        IP_GATEWAY_NOT_MATCH,
        NETWORK_ADDRESS,
        BROADCAST_ADDRESS,
        NO_ERROR;

    }

}
