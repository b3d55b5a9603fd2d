/*
 * Checks the text a user enters on router settings screens: passwords, Wi-Fi SSIDs, PPPoE
 * credentials, IPv4 addresses, masks and gateways, email or mobile accounts, WAN/LAN IDs and
 * decimal bandwidth values. Most single-field methods just return a boolean or an IpError. The
 * composite verify methods call them in a fixed order and show a CustomToast for the first failing
 * field before returning false; VerifyHostName, VerifyIpVoildMask, VerifyMR9IP, VerifyMR9IPAndMask
 * and VerifyEmptyField toast on their own. No state is kept between calls, and every pattern is
 * compiled inside the call that uses it. The address-relationship checks split and parse dotted
 * strings, so they rely on the format checks having passed first.
 */
package com.obrelor.old.router.util;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetectedDataValidation {

	/**
	 * 检测指定的数据数组，是否为空
	 */
	public static boolean VerifyEmptyField(Context context, int[] msgId, String[] data) {
		// Walks data in order and stops at the first empty string; msgId is read with data's
		// index, so it needs at least as many entries as data, and a null element of data throws
		// NullPointerException.
		int dataCount = data.length;
		int dataInfoCount = msgId.length;

		for (int j = 0; j < dataCount; j++) {
			String dataTmp = data[j];
			if (dataTmp.equals("")) {
				// The field's own label is placed into the R.string.input format, so the toast
				// names the missing field; only the first empty field is reported.
				String msg = context.getString(msgId[j]);
				String errorMsg = context.getString(R.string.input, msg);

				CustomToast.ShowCustomToast(errorMsg);
				return false;
			}
		}
		return true;

	}

	/**
	 * 过滤掉非ascii码的字符
	 */
	public static String onlyASCII(String str) {
		// Each character is tested on its own against printable ASCII 0x20–0x7E, so tab, newline,
		// DEL and every non-ASCII char are dropped; for example "a\tbéc" becomes "abc".
		Pattern p = Pattern.compile("[\\x20-\\x7E]+");
		int strLen = str.length();
		StringBuffer sbf = new StringBuffer();
		for (int i = 0; i < strLen; ++i) {
			String s = String.valueOf(str.charAt(i));
			Matcher m = p.matcher(s);
			if (m.find()) {
				sbf.append(s);
			}
		}
		return sbf.toString();
	}
	/**
	 * 是否中文
	 */
	public static boolean isChina(String ch){
		// Uses find, so one ideograph in U+4E00–U+9FA5 anywhere in ch is enough; characters
		// outside that block, such as CJK punctuation, don't count.
		return Pattern.compile("[\\u4e00-\\u9fa5]+").matcher(ch).find();
	}

	/**
	 * 判断密码合法性
	 * 1、There should be a minimum of 5 characters.
	 * 2、There should be a maximum of 32 characters.
	 * 3、It cannot consist of spaces only.
	 * 4、In languages other than English, only ASCII characters from 0x00 to 0x7F
	 * are supported.
	 */
	public static boolean VerifyPassword(String passwd) {
		//There should be a minimum of 5 characters and a maximum of 32.
		int passwordLen = passwd.getBytes().length;
			
		// The bounds count bytes in the default charset (UTF-8 on Android), not chars, so a
		// non-ASCII letter adds more than one byte; a null passwd throws NullPointerException at
		// getBytes.
		if (passwordLen < 5 || passwordLen > 32) {
			return false;
		}

		//It cannot consist of spaces only.
		Pattern p1 = Pattern.compile("^\\s+|\\s+$");
		// The pattern matches whitespace at either end, so any password with a leading or trailing
		// space, tab or newline fails, which covers an all-space one too; inner spaces pass, e.g.
		// "ab cd e".
		Matcher m1 = p1.matcher(passwd);
		if (m1.find()) {
			return false;
		}
		
	         //In languages other than English, only ASCII characters from 0x00 to 0x7F are supported.
		Pattern p2 = Pattern.compile("[^\\x00-\\x80]");          
		// The class excludes U+0000–U+0080, so a single char above 0x80 anywhere fails the
		// password.
		Matcher  m2 = p2.matcher(passwd);
		return  (!m2.find());
	}

	/**
	 * 判断设置向导密码合法性，为空时视为合法
	 * 1、There should be a minimum of 8 characters and a maximum of 32.
	 * 2、It cannot consist of spaces only.
	 * 3、In languages other than English, only ASCII characters from 0x00 to 0x7F
	 * are supported.
	 */
	public static boolean VerifySeetingGuideAllPassword(String passwd) {
	    //There should be a minimum of 8 characters and a maximum of 32.
	    int passwordLen = passwd.getBytes().length;
	
	    // An empty string passes before the length test, so a blank field is accepted; null has
	    // already thrown at getBytes one step earlier.
	    if (passwd.equals("")){
	        return true;
	    }
	
	    // The whitespace and ASCII rules of VerifyPassword follow, with the lower bound raised to
	    // 8 bytes.
	    if (passwordLen < 8 || passwordLen > 32) {
	        return false;
	    }
	
	    //It cannot consist of spaces only.
	    Pattern p1 = Pattern.compile("^\\s+|\\s+$");
	    Matcher m1 = p1.matcher(passwd);
	    if (m1.find()) {
	        return false;
	    }
	
	    //In languages other than English, only ASCII characters from 0x00 to 0x7F are supported.
	    Pattern p2 = Pattern.compile("[^\\x00-\\x80]");
	    Matcher  m2 = p2.matcher(passwd);
	    return  (!m2.find());
	}

	/**
	 * 判断wifi密码合法性
	 * 与VerifySeetingGuideAllPassword只是字节大小不一样
	 */
	public static boolean VerifySeetingGuideWifiPassword(String passwd) {
	    //There should be a minimum of 8 characters and a maximum of 63.
	    int passwordLen = passwd.getBytes().length;

	    if (passwd.equals("")){
	        return true;
	    }
	
	    // Only the upper bound differs from VerifySeetingGuideAllPassword: a 40-byte ASCII
	    // password passes here but fails there.
	    if (passwordLen < 8 || passwordLen > 63) {
	        return false;
	    }
	
	    //It cannot consist of spaces only.
	    Pattern p1 = Pattern.compile("^\\s+|\\s+$");
	    Matcher m1 = p1.matcher(passwd);
	    if (m1.find()) {
	        return false;
	    }
	
	    //In languages other than English, only ASCII characters from 0x00 to 0x7F are supported.
	    Pattern p2 = Pattern.compile("[^\\x00-\\x80]");
	    Matcher  m2 = p2.matcher(passwd);
	    return  (!m2.find());
	}

	/**
	 * Same body as VerifySeetingGuideWifiPassword: empty passes, otherwise 8–63 bytes, no
	 * whitespace at either end, no char above 0x80. This is the variant verifySettingGuidePassword
	 * calls.
	 */
	public static boolean VerifySettingGuideWiFiPassword(String passwd) {
        //There should be a minimum of 8 characters and a maximum of 63.
        int passwordLen = passwd.getBytes().length;

        if (passwd.equals("")){
            return true;
        }

        if (passwordLen < 8 || passwordLen > 63) {
            return false;
        }

        //It cannot consist of spaces only.
        Pattern p1 = Pattern.compile("^\\s+|\\s+$");
        Matcher m1 = p1.matcher(passwd);
        if (m1.find()) {
            return false;
        }

        //In languages other than English, only ASCII characters from 0x00 to 0x7F are supported.
        Pattern p2 = Pattern.compile("[^\\x00-\\x80]");
        Matcher  m2 = p2.matcher(passwd);
        return  (!m2.find());
    }

	/**
	 * 判断云账号密码
	 * 长度范围： 6~32位
	 */
	public static boolean VerifyCloudPassword(String passwd) {

		// Counts UTF-16 chars and checks no content; null and empty fail, so "abcdef" passes and a
		// 33-char string fails.
		return !(null == passwd || ("").equals(passwd) || passwd.length() < 6 || passwd.length() > 32);
	}

	/**
	 * 判断Pppoe账号名称
	 *
	 * 不允许输入汉字、\、~、;、'、&、"、%、空格等字符；
	 * 长度范围：1~128位
	 */
	public static boolean VerifyPPPOE(String pppoe_account) {
		// Null and empty fail here, so the later lower bound of 1 is always met and only the
		// 128-char upper bound can still reject.
		if (null == pppoe_account || ("").equals(pppoe_account)) {
			return false;
		}

		// Rejects any char above 0x80 or any backslash, ~, ;, ', &, double quote, % or whitespace;
		// find means one occurrence anywhere fails, e.g. "user name" fails on the space.
		Pattern p1 = Pattern.compile("[^\\x00-\\x80]|[\\\\~;'&\"%\\s]");
		Matcher m1 = p1.matcher(pppoe_account);
		if (m1.find()){
			return false;
		}
		return !(pppoe_account.length() < 1 || pppoe_account.length() > 128);
	}

	/**
	 * 判断SSID是否合法
	 * SSID不能为空，字节长度范围：1~SSID_MAX
	 * @param ssid
	 * @param SSID_MAX 根据不同项目，确定ssid最大长度
	 * @return
	 */
	public static boolean VerifySSID(String ssid, int SSID_MAX) {
		if (TextUtils.isEmpty(ssid)){
			return false;
		}
		// Byte length in the default charset, so ten chars of three UTF-8 bytes each measure 30
		// and fail when SSID_MAX is 29.
		int ssidLen = ssid.getBytes().length;

		if (ssidLen < 1 || ssidLen > SSID_MAX) {
			return false;
		}
		return true;
	}

	/**
	 * 判断WIFI密码是否合法
	 * 为空时视为合法，否则只允许ASCII字符，
	 * 长度8位到63位为通过验证
	 * @param ssid_pwd
	 * @return
	 */

	public static boolean VerifySSIDPwd(String ssid_pwd){

		// Null fails but empty passes, so verifyWifi accepts a blank Wi-Fi password.
		if (ssid_pwd == null) {
			return false;
		}

        if (ssid_pwd.equals("")){
            return true;
        }

        Pattern p1 = Pattern.compile("[^\\x00-\\x80]");
        Matcher m1 = p1.matcher(ssid_pwd);
        if (m1.find()){
            return false;
        }

        // Length is counted in chars after the ASCII test: 63 passes, 64 fails.
        int pwd_len = ssid_pwd.length();
        if (pwd_len < 8 || pwd_len > 63) {

            return false;
        } else {

            return true;
        }

    }



	/**
	 * 判断密码是否最小是8位，中文不算
	 *
	 * @return
	 */
	public static boolean isPwdMiNUM8(String mPwd) {
		// Null or empty fail, then any char above 0x80 fails, so the 8-char minimum counts
		// ASCII-range chars only.
		if (mPwd == null || mPwd.equals("")) {
			return false;
		}
		Pattern p = Pattern.compile("[^\\x00-\\x80]");
		Matcher m = p.matcher(mPwd);
		if (m.find()) {
			return false;
		}

		return mPwd.length() >= 8;
	}

	/*
	 * 密码至少8位，且至少包含大写字母、小写字母、数字、特殊字符中的三种。
	 * ssid 和登录密码复杂度的校验
	 */
	public static boolean isComplexityMatches(String content) {
	    // The gate ensures content is non-null, ASCII-range and at least 8 chars before the regex
	    // runs.
	    boolean flag=isPwdMiNUM8(content);
	    if (!flag){
	    	return false;
		}
		// Each lookahead demands one class somewhere in the string; [\\W_] treats underscore as
		// special as well as any non-word char.
		String regexL = "(?=.*[a-z])";
		String regexU = "(?=.*[A-Z])";
		String regexN = "(?=.*[0-9])";
		String regexSpecail = "(?=.*[\\W_])" ;
		String regexSuffix = "^.*$";
		String regex4=regexU+regexL;
		String regex5=regexU+regexN;
		String regex6=regexL+regexN;

		// The five alternatives are upper+lower+digit+special, lower+digit+special,
		// upper+digit+special, upper+lower+special and upper+lower+digit, which together accept
		// any three of the four classes; "Abcdefg1" passes on the last one, "abcdefg1" has only
		// two classes and fails.
		return content.matches("("+regexU+regexL+regexN+regexSpecail+regexSuffix+")" + "|("+regex6+regexSpecail+regexSuffix+")" + "|("+regex5+regexSpecail+regexSuffix+")" + "|("+regex4+regexSpecail+regexSuffix+")" + "|("+regex4+regexN+regexSuffix+")");
	}

	/**
	 * 判断主机名称是否合法
	 * 
	 * 不能只包含空格
	 * 主机名称字节长度为1~20
	 * @param host_name
	 * @return
	 */
	public static boolean VerifyHostName(String host_name) {

        if (TextUtils.isEmpty(host_name)){
            return false;
        }
        //只允许输入空格的判断
        Pattern p1 = Pattern.compile("^[\\s]+$");
        Matcher m1 = p1.matcher(host_name);
        if (m1.find()){
            CustomToast.ShowCustomToast(R.string.error_alias_invalid_tip);
            return false;
        }

        // After the isEmpty test the byte count is at least 1, so this toast appears only for
        // names over 20 bytes.
        int host_name_len = host_name.getBytes().length;
        if (host_name_len < 1 || host_name_len > 20) {
            CustomToast.ShowCustomToast(R.string.router_devlist_alias_invalid_tip);
            return false;
        }else {
            return true;
        }
	}

	/**
	 * 判断IP合法性
	 * 
	 * @return 
	 */

	public static boolean VerifyIP(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        if (Pattern.matches("^([1-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.(([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.){2}([1-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-4])$", ip)) {
            String[] octets = ip.split("\\.");
            try {
                // IP不能以127开头
                if (Integer.valueOf(octets[0]) == 127) {
                    String s = "An IP address that begins with 127 is a loopback IP address. Adopt another value ranging from 1 through 223.";
                    LogUtil.e("An IP address", s);
                    return false;
                } else if (Integer.valueOf(octets[0]) > 223) {
                    String s = "An IP address that begins with %s is invalid. Adopt another value ranging from 1 through 223.";
                    LogUtil.e("An IP address ", s);
                    return false;
                }
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

	/**
	 * 判断掩码合法性
	 *
	 *
	 * @return
	 */
	public static boolean VerifyMask(String ip) {
		if (TextUtils.isEmpty(ip)) {
			return false;
		}

		return Pattern
				.matches(
						"^(255|254|252|248|240|224|192|128)\\.0\\.0\\.0$|^(255\\.(254|252|248|240|224|192|128|0)\\.0\\.0)$|^(255\\.255\\.(254|252|248|240|224|192|128|0)\\.0)$|^(255\\.255\\.255\\.(252|248|240|224|192|128|0))$",
						ip);
	}
	/**
	 * ms项目的掩码校验，首段不允许为128
	 *
	 *
	 * @return
	 */
	public static boolean msVerifyMask(String ip) {
		if (TextUtils.isEmpty(ip)) {
			return false;
		}

		return Pattern
				.matches(
						"^(255|254|252|248|240|224|192)\\.0\\.0\\.0$|^(255\\.(254|252|248|240|224|192|128|0)\\.0\\.0)$|^(255\\.255\\.(254|252|248|240|224|192|128|0)\\.0)$|^(255\\.255\\.255\\.(252|248|240|224|192|128|0))$",
						ip);
	}
	/**
	 * 验证IP与掩码的关系是否合法
	 * IP不能为网络地址或广播地址
	 *
	 * @return
	 */
	public static boolean VerifyIpVoildMask(String ip,String netmask) {
		// Expects each string to split into four decimal parts, as it does after VerifyIP and
		// VerifyMask pass; fewer parts throw ArrayIndexOutOfBoundsException, which the handlers
		// here don't catch.
		String[] octetsMask = netmask.split("\\.");
		String[] octetsIp = ip.split("\\.");
		String[] octetsBroadcast = new String[4];

		// A first octet of 127 gets its own toast; 0 and 224–255 get a general one.
		try {
			// IP不能以127开头
			if (Integer.valueOf(octetsIp[0]) == 127) {
				CustomToast.ShowCustomToast(R.string.error_internet_error_ip_start_127_tip);
				return false;
			} else if (Integer.valueOf(octetsIp[0]) == 0 || Integer.valueOf(octetsIp[0]) >= 224) {
				CustomToast.ShowCustomToast(R.string.ip_error_incorrect);
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}

		int sum = 0;
		for (int i = 0; i < 4; i++) {
			try {
				int num = Integer.valueOf(octetsIp[i]) & Integer.valueOf(octetsMask[i]);
				if (num == 0) {
					sum += 0;
				} else {
					sum += 1;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}

		try {
			for (int i = 0; i < octetsMask.length; i++) {
				int num = 255 - Integer.valueOf(octetsMask[i]);
				octetsBroadcast[i] = String.valueOf(num);
			}
		} catch (NumberFormatException e) {
			return false;
		}

		int sum2 = 0;
		for (int i = 0; i < 4; i++) {
			try {
				int num = Integer.valueOf(octetsIp[i]) & Integer.valueOf(octetsBroadcast[i]);
				if (num == 0) {
					sum2 += 0;
				} else {
					sum2 += 1;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// An all-zero network part and an all-zero host part share the network-address toast.
		if (sum == 0 || sum2 == 0) {
			CustomToast.ShowCustomToast(R.string.error_internet_network_ip_tip);
			return false;
		} else {

			int sum3 = 0;
			for (int i = 0; i < 4; i++) {
				try {
					int num = Integer.valueOf(octetsIp[i]) | Integer.valueOf(octetsMask[i]);
					if (num == 255) {
						sum3 += 0;
					} else {
						sum3 += 1;
					}
				} catch (NumberFormatException e) {
					return false;
				}
			}

			if (sum3 == 0) {
				CustomToast.ShowCustomToast(R.string.error_internet_broadcast_ip_tip);
				return false;
			}
		}

		return true;
	}

		/**
		 * 判断输入的IP地址，掩码，网关是否正确
		 * @param ip
		 * @param gateway
		 * @param mask
		 */
		public static IpError VerifyIPInLan(String ip, String gateway, String mask) {
			// ipToLong throws on fewer than four parts or a non-numeric part, so callers run
			// VerifyIP and a mask check on all three strings first.
			String[] ipParts = ip.split("\\.");
			String[] gatewayParts = gateway.split("\\.");
			String[] maskParts = mask.split("\\.");

			// 转换为长整型便于比较
			long longIp = ipToLong(ipParts);
			long longGateway = ipToLong(gatewayParts);
			long longMask = ipToLong(maskParts);

			long longNetworkIp, longGatewayNetwork, lMaskR255, longIpBroadcast, longGatewayBroadcast;
			// 计算IP的网络地址
			longNetworkIp = longIp & longMask;
			// 计算网关的网络地址
			longGatewayNetwork = longGateway & longMask;
			lMaskR255 = (~longMask) & ((long)Math.pow(2.0D,32.0D)-1); //将掩码取反得到主机位
			// 与主机位求或得到广播地址
			longIpBroadcast = longIp | lMaskR255;
			longGatewayBroadcast = longGateway | lMaskR255;

			if (longNetworkIp != longGatewayNetwork || longIpBroadcast != longGatewayBroadcast) {
				return IpError.IP_GATEWAY_NOT_MATCH;
			}

			if (longIp == longNetworkIp || longGateway == longGatewayNetwork) {
				return IpError.NETWORK_ADDRESS;
			}

			if (longIp == longIpBroadcast || longGateway == longGatewayBroadcast) {
				return IpError.BROADCAST_ADDRESS;
			}
			return IpError.NO_ERROR;
		}



	private static long ipToLong(String[] ipArray) {
		long result = 0;
		long[] ip = new long[4];
		for (int i = 0; i < 4; i++) {
			ip[i] = Integer.parseInt(ipArray[i]);
		}
		result = (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
		return result;
	}

	/**
	 * verifyWanIP and msVerifyWanIP map each value other than NO_ERROR to its own toast.
	 */
	public enum IpError{
		IP_GATEWAY_NOT_MATCH,//IP与网关不匹配
		NETWORK_ADDRESS,//子网地址
		BROADCAST_ADDRESS,//广播地址
		NO_ERROR,//无错误
	}

	/**
	 * 验证URL是否合法
	 * 
	 * 1长度为2~31个字符；
	 * 2只允许输入字母，数字，"."和"-" 
	 * 
	 * 
	 * @param url
	 * @return
	 */
	public static boolean VerifyUrl(String url) {
		if (TextUtils.isEmpty(url))
			return false;

		// Whole-string match of 2–31 letters, digits, dots or hyphens, with no rule on where dots
		// or hyphens sit, so "-." passes and "a" fails.
		if (Pattern.matches("^[-.0-9a-zA-Z]{2,31}$", url)) {
			return true;
		}

		return false;
	}

	/**
	 * 验证是否有相同的URL
	 * 
	 * @param urlList
	 * @param url
	 * @return
	 */
	public static boolean VerifyHaveSameUrl(ArrayList<String> urlList, String url) {
		// True when url is absent from urlList, so true means the url is new; List.contains uses
		// equals, so case matters.
		return  !urlList.contains(url);
	}

	/**
	 * 验证手机号码是否合法
	 * @return
	 */
	public static boolean VerifyMobileNum(String mobiles) {

		if (TextUtils.isEmpty(mobiles)) {
			return false;
		}
		
		// Exactly 11 ASCII digits starting with 1, e.g. 10000000000; spaces, a plus sign or a
		// country code fail.
		Pattern pattern = Pattern
				.compile("^1\\d{10}$");

		Matcher matcher = pattern.matcher(mobiles);

		return matcher.matches();
	}

	/**
	 * 验证邮箱是否合法
	 * set 3 rules
	 * 1.local-part length not be more than 64
	 * 2.domain should have sub-domain
	 * 3.domain length not be more than 63
	 * @param email
	 * @return
	 */
	public static boolean VerifyEmail(String email){

		if (TextUtils.isEmpty(email)){
			return false;
		}

		// split drops trailing empty strings, so "a@" yields one part and "a@b@c" three, both
		// failing; the part after @ must also hold a dot.
		String local_part_domain[] = email.split("@");
		// local-part 的长度不大于 64 个字节；
		if (local_part_domain.length != 2 ||
				(local_part_domain[0].length() <= 0 || local_part_domain[0].length() > 64 ||
						(local_part_domain[1].length() <= 0 || !local_part_domain[1].contains(".")))){
			return false;
		}

		//"@"后最后一个"点"之前的部分代表邮件地址的域名，域名的长度也不大于63个字节。
		String domain = local_part_domain[1].substring(0, local_part_domain[1].lastIndexOf("."));

		LogUtil.d("dev_user", "email domain:" + domain);

		if (domain.length() > 63 ) {
			return false;
		}

		// hasEmptyDomain catches a leading or doubled dot such as "a@.com" or "a@example..com"; a
		// trailing dot is dropped by split but fails the final pattern.
		String domainParts[] = local_part_domain[1].split("\\.");
		// 从顶级域名到二级域名不能出现连续的"."的情况
		// 邮箱域名不能包含字符'_'
		if (domainParts.length < 2 || hasEmptyDomain(domainParts)){
			return false;
		}

		// The local part may hold letters, digits and !#$%&'*+/=?^_`{|}~.-; each domain label is
		// 1–63 letters, digits or hyphens that starts and ends with a letter or digit, so '_' in
		// the domain fails.
		Pattern p = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+" +
				"@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:" +
				"[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$");

		Matcher m = p.matcher(email);

		return m.matches();
	}

	/**
	 * 判断邮件域名是否为空
	 * example:
	 * example..com
	 */
	private static boolean hasEmptyDomain(String[] domainparts){
		boolean bResult = false;
		for (String domain_part:domainparts){
			if (domain_part.isEmpty()){
				bResult = true;
				break;
			}
		}

		return bResult;
	}

	/**
	 * 判断帐号是手机号码还是邮箱地址
	 */
	public static boolean VerifyAccount(String account) {
		// The mobile test runs first and short-circuits, so an 11-digit string starting with 1
		// never reaches VerifyEmail.
		return VerifyMobileNum(account) || VerifyEmail(account);
	}

	/**
	 * 验证验证码是否合法
	 * @return
	 */
	public static boolean VerifyVaCode(String va_code) {

		if (TextUtils.isEmpty(va_code)) {
			return false;
		}
		// Without UNICODE_CHARACTER_CLASS, \\d means ASCII 0–9, so exactly six of those are
		// required.
		Pattern pattern = Pattern
				.compile("^[\\d]{6}$");
		Matcher matcher = pattern.matcher(va_code);

		return matcher.matches();
	}

	/**
	 * 判断意见反馈页面输入的内容是否合法
	 * @return
	 */
	public static boolean VerifyFeedbackContent(String feedback_content){

		// 1–500 UTF-16 chars; null throws NullPointerException rather than returning false.
		int feedback_content_len = feedback_content.length();
		if (feedback_content_len < 1 || feedback_content_len > 500) {
			return false;
		}
		return true;
	}

	/**
	 * 判断意见反馈页面输入的联系方式是否合法
	 * @return
	 */
	public static boolean VerifyFeedbackContact(String feedback_contact){

		// An empty contact passes; only the 200-char cap applies.
		return (feedback_contact.length() <= 200);
	}
	/**
	 * "0" and "0.0" pass at once; other input must be a positive number without leading zero and
	 * with at most one decimal, or 0.d, and then lie in 0..max. With max 100, "12.5" passes;
	 * "012", "1.25" and "100.5" fail.
	 */
	public static boolean VerifyHandBandwidthControl(int max,String content){
		if (content.equals("0")||content.equals("0.0")){
			return true;
		}else{
			Pattern pattern = Pattern
					.compile("^([1-9]\\d*(\\.\\d){0,1}|0\\.\\d)$");
			if (!pattern.matcher(content).matches()){
				return false;
			}else {
				float min = 0;
				float currentCount =Float.valueOf(content);
				return !(min > currentCount || currentCount > max);
			}
		}

	}
	/**
	 * "0" and "0.0" skip the range test here too, so they pass even when min is above 0: with min
	 * 1, "0" returns true while "0.5" returns false.
	 */
	public static boolean VerifyHandBandwidthControl(float min,int max,String content) {
		if (content.equals("0") || content.equals("0.0")) {
			return true;
		} else {
			Pattern pattern = Pattern
					.compile("^([1-9]\\d*(\\.\\d){0,1}|0\\.\\d)$");
			if (!pattern.matcher(content).matches()) {
				return false;
			} else {
				float currentCount = Float.valueOf(content);
				return !(min > currentCount || currentCount > max);
			}
		}
	}

	/**
	 * 判断输入框中输入数字范围(xxx.x)
	 * @param min
	 * @param max
	 * @param s
	 * @return
	 */
	public static boolean verifyInputNumber(float min,int max,String s) {
		// Same checks as VerifyHandBandwidthControl(float, int, String), including the early pass
		// for "0" and "0.0" whatever min is.
		if (s.equals("0") || s.equals("0.0")) {
			return true;
		} else {
			Pattern pattern = Pattern
					.compile("^([1-9]\\d*(\\.\\d){0,1}|0\\.\\d)$");
			if (!pattern.matcher(s).matches()) {
				return false;
			} else {
				float currentCount = Float.valueOf(s);
				return !(min > currentCount || currentCount > max);
			}
		}
	}

	public static boolean verifyInputNumber(String s){
		// Accepts a single digit, a positive number without leading zero with any decimals (even
		// "12."), or 0.x with a non-zero decimal; "0" and "0.05" pass, "0.0", "01" and "-1" fail.
		// No range check.
		Pattern pattern = Pattern.compile("^([1-9]\\d*(\\.\\d*)?|0\\.\\d*[1-9]\\d*|\\d)$");
		if (!pattern.matcher(s).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 马来西亚WAN ID or LAN ID 取值范围一致
	 * wan id:10 - 4094
	 * lan id:10 - 4094
	 * @param wanId
	 * @return
	 */
	public static boolean VerifyMalaysiaWanIdOrLanIdLength(String wanId) {
		if (TextUtils.isEmpty(wanId))
			return false;

		// The 5-char cap keeps parseInt within int range; a non-numeric string such as "12a"
		// throws NumberFormatException out of this method, and "-5" parses but fails the range
		// test.
		if (wanId.length() > 5)
			return false;

		int wanIdVal = Integer.parseInt(wanId);
		// e.g. 9 and 4095 fail, 10 and 4094 pass.
		if (wanIdVal < 10 || wanIdVal > 4094)
			return false;

		return true;
	}

	/**
	 * 澳洲WAN ID or LAN ID 取值范围一致
	 * wan id:2 - 4094
	 * lan id:2 - 4094
	 * @param wanId
	 * @return
	 */
	public static boolean VerifyAustraliaWanIdOrLanIdLength(String wanId) {
		if (TextUtils.isEmpty(wanId))
			return false;

		if (wanId.length() > 5)
			return false;

		int wanIdVal = Integer.parseInt(wanId);
		// Same as the Malaysia check with a lower bound of 2.
		if (wanIdVal < 2 || wanIdVal > 4094)
			return false;

		return true;
	}

	/**
	 * IPTV WAN ID or LAN ID 取值范围一致
	 * wan id:3 - 4094
	 * lan id:3 - 4094
	 * @param wanId
	 * @return
	 */
	public static boolean VerifyIptvWanIdOrLanIdLength(String wanId) {
		if (TextUtils.isEmpty(wanId))
			return false;

		if (wanId.length() > 5)
			return false;

		int wanIdVal = Integer.parseInt(wanId);
		// Same as the Malaysia check with a lower bound of 3.
		if (wanIdVal < 3 || wanIdVal > 4094)
			return false;

		return true;
	}

	/**
	 * 设置向导密码校验
	 * @param strIdentifyMode
	 * @param editNameLength
	 * @param strWifiPwd
	 * @param strAdmPwd
	 * @param bAdm2GIsSame
	 * @return
	 */
	/**
	 * The same where the router may take a Wi-Fi without password (isSupportNoPwd): then an empty
	 * Wi-Fi password passes, and only the SSID (and a separate admin password) are checked.
	 */
	public static boolean verifySettingGuidePassword(boolean isSupportNoPwd, String strIdentifyMode, int editNameLength, String strWifiPwd, String strAdmPwd, boolean bAdm2GIsSame) {
		// In the empty-password case, when bAdm2GIsSame is true no admin password is checked at
		// all.
		if (!isSupportNoPwd || !"".equals(strWifiPwd)) {
			return verifySettingGuidePassword(strIdentifyMode, editNameLength, strWifiPwd, strAdmPwd, bAdm2GIsSame);
		}
		if (!VerifySSID(strIdentifyMode, editNameLength)) {
			// editNameLength is passed as the format argument of the SSID message.
			CustomToast.ShowCustomToast(NetWorkUtils.getInstence().getMain().getString(R.string.ssid_invalid_add_num, editNameLength));
			return false;
		}
		if (!bAdm2GIsSame && !"".equals(strAdmPwd) && !VerifyPassword(strAdmPwd)) {
			CustomToast.ShowCustomToast(R.string.router_setting_guide_manage_pwd_invalid);
			return false;
		}
		return true;
	}

	/**
	 * Stops at the first failure with a single toast, checking the SSID before any password.
	 */
	public static boolean verifySettingGuidePassword(String strIdentifyMode,int editNameLength,String strWifiPwd,String strAdmPwd,boolean bAdm2GIsSame){
		//Check whether the data is legal
		if (!VerifySSID(strIdentifyMode, editNameLength)) {
			CustomToast.ShowCustomToast(NetWorkUtils.getInstence().getMain().getString(R.string.ssid_invalid_add_num,editNameLength));
			return false;
		}

		//检测路由器密码
		if (bAdm2GIsSame) {
			if (!VerifySeetingGuideAllPassword(strWifiPwd)) {
				CustomToast.ShowCustomToast(R.string.common_input_pwd_invalid_tip);
			    return false;
			}
			//管理密码同WiFi密码一致
			
		} else {
			//检测WiFi密码
			if (!VerifySettingGuideWiFiPassword(strWifiPwd)) {
				// Here the Wi-Fi password gets 8–63 bytes with empty allowed.
				CustomToast.ShowCustomToast(R.string.pop_tip_input_invalid_wifi_pwd);
				return false;
			}

			//检测管理密码
			if (!strAdmPwd.equals("")) {
				// An empty admin password skips this check; a null one has already thrown
				// NullPointerException at equals.
				if (!VerifyPassword(strAdmPwd)) {
					CustomToast.ShowCustomToast(R.string.router_setting_guide_manage_pwd_invalid);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * WiFi名称密码校验
	 */
	public static boolean verifyWifi(Context mContext, String ssid, int length, String wifi_pwd) {
		// The caller's length is the SSID byte limit and the toast's format argument; the password
		// step accepts an empty password.
		if (!VerifySSID(ssid, length)) {
			CustomToast.ShowCustomToast(mContext.getString(
					R.string.ssid_invalid_add_num,
					length));
			return false;
		}

		if (!VerifySSIDPwd(wifi_pwd)) {

			CustomToast.ShowCustomToast(R.string.error_invalid_wifi_pwd_tip);
			return false;
		}

		return true;
	}

	/**
	 * 验证同波段WiFi名称和GuestWiFi名称
	 */
	public static boolean verifyWifiSSIDAndGuestSSID(Context mContext, String ssid_2_4, String guest_ssid_2_4, String ssid_5, String guest_ssid_5) {
		// Each primary SSID is compared with both guest SSIDs, not only the same-band one;
		// TextUtils.equals counts two nulls as equal, so two missing names also fail.
		if (TextUtils.equals(ssid_2_4,guest_ssid_2_4) || TextUtils.equals(ssid_5,guest_ssid_5)
				||TextUtils.equals(ssid_2_4,guest_ssid_5) || TextUtils.equals(ssid_5,guest_ssid_2_4)) {
			CustomToast.ShowCustomToast(R.string.error_same_band_pri_guest_ssid_tip);
			return false;
		}
		return true;
	}
	public static boolean verifyWifiSSIDAndGuestSSID(String ssid_2_4,String guest_ssid_2_4) {
		if (TextUtils.equals(ssid_2_4,guest_ssid_2_4)) {
			CustomToast.ShowCustomToast(R.string.error_same_band_pri_guest_ssid_tip);
			return false;
		}
		return true;
	}


	/**
	 * 验证输入的Wan静态ip
	 * ip&mask
	 * ip&dns:
	 * ip&gateway
	 * dns1&dns2
	 * gateway&dns
	 */
	public static boolean verifyWanIP(Context mContext,String strIP,String strMask,String strDefaultGateway,String strDns1,String strDns2){
		// Format checks run before VerifyIpVoildMask and VerifyIPInLan, which split and parse the
		// strings and need IP, mask and gateway to have passed VerifyIP and VerifyMask.
		if (!VerifyIP(strIP)) {
			// 输入错误 ip 弹出错误提示
			CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
			return false;
		}
		if (!VerifyMask(strMask)) {
			// 输入错误 mask 弹出错误提示
			CustomToast.ShowCustomToast(R.string.error_internet_invalid_mask_tip);
			return false;
		}
		// VerifyIpVoildMask shows its own toast, so none is shown here.
		if (!VerifyIpVoildMask(strIP, strMask))
			/* ip和mask的关系校验 */
			return false;
		if (!VerifyIP(strDefaultGateway)) {
			// 输入错误 Gateway 弹出错误提示
			CustomToast.ShowCustomToast(R.string.gateway_invalid);
			return false;
		}

		// DNS1 is required here, DNS2 may be empty.
		if (!VerifyIP(strDns1)) {
			// 输入错误 DNS1 弹出错误提示
			CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns1_tip);
			return false;
		}

		if (!strDns2.equals("")) {
			if (!VerifyIP(strDns2)) {
				// 输入错误 DNS2 弹出错误提示
				CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns2_tip);
				return false;
			}
		}

		// An empty DNS2 is never compared, so it can't clash with DNS1.
		if (!strDns2.equals("")) {
			if (strDns2.equals(strDns1)) {
				// dns1 和 dns2相同，弹出错误提示
				CustomToast.ShowCustomToast(R.string.error_internet_same_dns_tip);
				return false;
			}
		}

		//检测IP与网关不匹配
		IpError error = VerifyIPInLan(strIP, strDefaultGateway, strMask);
		// NO_ERROR has no case and falls through to the final duplicate check.
		switch (error){
			case IP_GATEWAY_NOT_MATCH://网关与ip不在同一网段
				CustomToast.ShowCustomToast(R.string.ip_gateway_must_in_same_stage_android);
				return false;
			case NETWORK_ADDRESS://ip与网关不能为子网地址
				CustomToast.ShowCustomToast(R.string.error_internet_ip_and_gateway_net_addr_tip_android);
				return false;
			case BROADCAST_ADDRESS://网关与ip地址不能为广播地址
				CustomToast.ShowCustomToast(R.string.ip_gate_cant_be_broadcast_addr);
				return false;
		}

		// No DNS or gateway address may equal the device IP; DNS1 and the gateway are not compared
		// with each other.
		if (strDns1.equals(strIP) || strDefaultGateway.equals(strIP) ||
				(!strDns2.equals("") && strDns2.equals(strIP))) {
			CustomToast.ShowCustomToast(R.string.internet_dns_gateway_same_android);
			return false;
		}

		return true;
	}
	// 使用ms项目的掩码校验，DNS1允许为空
	public static boolean msVerifyWanIP(Context mContext,String strIP,String strMask,String strDefaultGateway,String strDns1,String strDns2){
		// Differs from verifyWanIP only in using msVerifyMask and allowing an empty DNS1; the
		// order of steps is the same.
		if (!VerifyIP(strIP)) {
			// 输入错误 ip 弹出错误提示
			CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
			return false;
		}
		if (!msVerifyMask(strMask)) {
			// 输入错误 mask 弹出错误提示
			CustomToast.ShowCustomToast(R.string.error_internet_invalid_mask_tip);
			return false;
		}
		if (!VerifyIpVoildMask(strIP, strMask))
			/* ip和mask的关系校验 */
			return false;
		if (!VerifyIP(strDefaultGateway)) {
			// 输入错误 Gateway 弹出错误提示
			CustomToast.ShowCustomToast(R.string.gateway_invalid);
			return false;
		}

		if (!strDns1.equals("")) {
			if (!VerifyIP(strDns1)) {
				// 输入错误 DNS1 弹出错误提示
				CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns1_tip);
				return false;
			}
		}
		if (!strDns2.equals("")) {
			if (!VerifyIP(strDns2)) {
				// 输入错误 DNS2 弹出错误提示
				CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns2_tip);
				return false;
			}
		}

		if (!strDns2.equals("")) {
			// With DNS1 empty and DNS2 set, DNS2 is compared with "", which a valid address never
			// equals.
			if (strDns2.equals(strDns1)) {
				// dns1 和 dns2相同，弹出错误提示
				CustomToast.ShowCustomToast(R.string.error_internet_same_dns_tip);
				return false;
			}
		}

		//检测IP与网关 IP不能为子网，网关不能为广播
		IpError error = VerifyIPInLan(strIP, strDefaultGateway, strMask);
		switch (error){
			case IP_GATEWAY_NOT_MATCH://网关与ip不在同一网段
				CustomToast.ShowCustomToast(R.string.ip_gateway_must_in_same_stage_android);
				return false;
			case NETWORK_ADDRESS://ip与网关不能为子网地址
				CustomToast.ShowCustomToast(R.string.error_internet_ip_and_gateway_net_addr_tip_android);
				return false;
			case BROADCAST_ADDRESS://网关与ip地址不能为广播地址
				CustomToast.ShowCustomToast(R.string.ip_gate_cant_be_broadcast_addr);
				return false;
		}

		// An empty DNS1 can't equal strIP, because strIP passed VerifyIP, which rejects empty
		// input.
		if (strDns1.equals(strIP) || strDefaultGateway.equals(strIP) ||
				(!strDns2.equals("") && strDns2.equals(strIP))) {
			CustomToast.ShowCustomToast(R.string.internet_dns_gateway_same_android);
			return false;
		}

		return true;
	}

	/**
	 * 验证输入的PPPOE
	 * account&pwd
	 */
	public static boolean verifyPppoe(Context mContext,String strAccount,String strPwd){
		if (!VerifyPPPOE(strAccount)) {
			// 输入错误 name 弹出错误提示
			CustomToast.ShowCustomToast(R.string.error_pppoe_name_invalid_tip_android);
			return false;
		}
		// The password uses the same VerifyPPPOE rule as the account, so it is limited to 1–128
		// ASCII-range chars without whitespace or the listed symbols.
		if (!VerifyPPPOE(strPwd)) {
			// 输入错误 pwd 弹出错误提示
			CustomToast.ShowCustomToast(R.string.pppoe_password_invalid);
			return false;
		}
		return true;
	}

	/**
	 *验证MR9Ip正确性
	 * 1.ip格式合法
	 * 2.ip首段范围为1~223
	 *
	 * @return
	 */
	public static boolean VerifyMR9IP(String ip){
		// 纯字符串判断null,谨慎使用
		if (ip == null){
			return  false;
		}

		// Unlike VerifyIP this regex accepts a last octet of 0 and doesn't single out 127; the
		// first octet, 1–255 by the regex, is then capped at 223 with a toast.
		if (Pattern
				.matches(
						"^([1-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.(([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.){2}([0-9]|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-4])$", ip)) {
			String[] octets = ip.split("\\.");
			try {
				if (Integer.valueOf(octets[0]) == 0
						|| Integer.valueOf(octets[0]) > 223) {

					CustomToast.ShowCustomToast(R.string.mr_static_router_ip_error2);
					String s = "An IP address that begins with %s is invalid. Adopt another value ranging from 1 through 223.";
					LogUtil.e("An IP address ", s);
					return false;
				}
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		// A format mismatch gets a different toast from the range failure above.
		CustomToast.ShowCustomToast(R.string.mr_static_router_ip_error1);
		return false;
	}

	/**
	 * 验证输入的ip与掩码是否匹配
	 * @param ip
	 * @param mask
	 */
	public static boolean VerifyMR9IPAndMask(String ip,String mask) {
		String[] netmaskSegment = mask.split("\\.");
		String[] inetaddressSegment = ip.split("\\.");
		boolean flag = false;
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			try {
				int num = (Integer.valueOf(inetaddressSegment[i]) & Integer
						.valueOf(netmaskSegment[i]));
				if (num == Integer.valueOf(inetaddressSegment[i])) {
					sum += 0;
				} else {
					sum += 1;
				}
			} catch (NumberFormatException e) {
				// A non-numeric part returns false without a toast.
				return flag;
			}
		}

		if (sum != 0) {
			CustomToast.ShowCustomToast(R.string.mr_static_router_ip_error1);
			return false;
		}
		return true;

	}

	/**
	 * 判断掩码合法性
	 * 
	 * @return
	 */
	public static boolean mrVerifyMask(String ip) {
		// 纯字符串判断null,谨慎使用
		if (ip == null){
			return  false;
		}
		return Pattern
				.matches(
						"^(255|254|252|248|240|224|192)\\.0\\.0\\.0$|^(255\\.(254|252|248|240|224|192|128|0)\\.0\\.0)$|^(255\\.255\\.(254|252|248|240|224|192|128|0)\\.0)$|^(255\\.255\\.255\\.(255|254|252|248|240|224|192|128|0))$",
						ip);
	}

}
