package com.obrelor.base.utils

/**
 * Input rules of the app. Password strength counts the character classes a password holds:
 * upper case, lower case, digits and specials (anything else). Strong needs three of them, middle
 * two, each with the given minimum length.
 */
object RegexUtil {

    private val EMAIL = Regex(
        "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+" +
            "@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)+$"
    )
    private val MAC = Regex("^([0-9a-fA-F]{2}[:-]){5}[0-9a-fA-F]{2}$")

    @JvmStatic
    fun isOnlyNumber(str: String?): Boolean = !str.isNullOrEmpty() && str.all { it in '0'..'9' }

    /** Digits only, 5 to 15 of them (the country code is kept apart). */
    @JvmStatic
    fun isPhoneNum(str: String?): Boolean = str != null && Regex("^[0-9]{5,15}$").matches(str)

    /** Local part up to 64 characters; the domain needs a dot and labels of letters, digits and '-'. */
    @JvmStatic
    fun isEmailAddress(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        val at = str.lastIndexOf('@')
        if (at <= 0 || at > 64) return false
        return EMAIL.matches(str)
    }

    @JvmStatic
    fun isMAC(str: String?): Boolean = str != null && MAC.matches(str)

    @JvmStatic
    fun isNumOrLetter(str: String?): Boolean = !str.isNullOrEmpty() && Regex("^[0-9a-zA-Z]+$").matches(str)

    /** Not empty and holding no white space. */
    @JvmStatic
    fun isNoSpaceStr(str: String?): Boolean = !str.isNullOrEmpty() && str.none { it.isWhitespace() }

    /** Printable ASCII (space to '~'). */
    @JvmStatic
    fun isASCII(str: String?): Boolean = str != null && str.all { it in ' '..'~' }

    /** Characters an IPv6 address may hold: hex digits and ':'. */
    @JvmStatic
    fun isIpv6Address(str: String?): Boolean = str != null && Regex("^[0-9a-fA-F:]*$").matches(str)

    /** A website keyword or domain: 2 to 31 letters, digits, '-' and '.'. */
    @JvmStatic
    fun isValidWebsite(str: String?): Boolean = str != null && Regex("^[-.0-9a-zA-Z]{2,31}$").matches(str)

    @JvmStatic
    fun isStrongPasswd(pwd: String?, minLen: Int): Boolean =
        pwd != null && pwd.length >= minLen && isASCII(pwd) && classCount(pwd) >= 3

    @JvmStatic
    fun isMiddlePasswd(pwd: String?, minLen: Int): Boolean =
        pwd != null && pwd.length >= minLen && isASCII(pwd) && classCount(pwd) >= 2

    /** Router admin password of the strong rule: 8 to 32 characters, three classes. */
    @JvmStatic
    fun isAdminStrongPwd(pwd: String?): Boolean = pwd != null && pwd.length in 8..32 && isStrongPasswd(pwd, 8)

    /** Wi-Fi password of the strong rule: 8 to 63 characters, three classes. */
    @JvmStatic
    fun isWiFiStrongPwd(pwd: String?): Boolean = pwd != null && pwd.length in 8..63 && isStrongPasswd(pwd, 8)

    /** Gateway admin password: 5 to 63 printable characters without spaces. */
    @JvmStatic
    fun isGatewayAdminPwd(pwd: String?): Boolean = pwd != null && pwd.length in 5..63 && isPstiPwd(pwd)

    /** Characters a password may hold: printable ASCII without space. */
    @JvmStatic
    fun isPstiPwd(str: String?): Boolean = str != null && str.all { it in '!'..'~' }

    /** True when the text holds a character an APN may not: only letters, digits, '.', '-' and '_' are allowed. */
    @JvmStatic
    fun isCpeChatApn(str: String?): Boolean = str != null && !Regex("^[0-9a-zA-Z._-]*$").matches(str)

    /** True when a user name holds a character outside printable ASCII or a space. */
    @JvmStatic
    fun isCpeChatUser(str: String?): Boolean = str != null && !str.all { it in '!'..'~' }

    /** True when a profile name holds a character outside printable ASCII. */
    @JvmStatic
    fun isCpeChatName(str: String?): Boolean = str != null && !isASCII(str)

    private fun classCount(pwd: String): Int {
        var count = 0
        if (pwd.any { it in 'A'..'Z' }) count++
        if (pwd.any { it in 'a'..'z' }) count++
        if (pwd.any { it in '0'..'9' }) count++
        if (pwd.any { !it.isLetterOrDigit() }) count++
        return count
    }
}
