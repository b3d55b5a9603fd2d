/*
 * Computes IPv4 subnet facts from an address and a subnet mask, given either as dotted text or as
 * a prefix length. The constructor validates both strings. init then turns them into 32-bit values
 * held in longs, derives the network, broadcast, first and last usable host and host count with
 * bit operations, and caches the dotted strings that the getters return. The static helpers
 * convert between dotted text and numbers and are also used to build the mask table when the class
 * loads.
 */
package com.obrelor.old.router.Anew.EasyMesh.Dhcp;

import java.util.HashMap;

public class NetInfo {
    /**
     * Low 32 bits all set, used to keep the results of shifts and complements within 32 bits.
     */
    private static final long VALIDATE_DATA = 0xffffffffL;
    /**
     * Maps prefix length to dotted mask for keys 1 to 32. For key 24, i is 8, and shifting
     * 0xffffffff left by 8 and masking gives 0xffffff00, stored as 255.255.255.0.
     */
    private static final HashMap<Integer, String> NET_MASK = new HashMap<Integer, String>();
    private static String IP_REGEX = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." +
            "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
            "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
            "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";

    static {
        NET_MASK.put(32, getIpFromLong(VALIDATE_DATA));
        for (int i = 1; i < 32; i++) {
            NET_MASK.put((32 - i), getIpFromLong((VALIDATE_DATA << i) & VALIDATE_DATA));
        }
    }

    private String ipStr;
    private String maskStr;
    private Long ip;//ip地址
    private Long mask;//子网掩码
    private Long segment;//网络号
    private Long broadcast;//广播地址
    private Long startIp;//起始地址
    private Long endIp;//结束地址
    private Long count;//可用主机数

    private String segmentStr;//网络号
    private String broadcastStr;//广播地址
    private String startIpStr;//起始地址
    private String endIpStr;//结束地址
    private String startLastIpStr;
    private String endLastIpStr;


    public NetInfo(String ipStr, String maskStr) {
        this.ipStr = ipStr;
        this.maskStr = maskStr;
        checkParam();
        init();
    }

    public NetInfo(String ipStr, int maskSize) {
        // A prefix outside 1 to 32 maps to null, which checkParam then rejects as an invalid mask.
        this(ipStr, NET_MASK.get(maskSize));
    }

    public void checkParam() {
        //参数校验
        if (maskStr == null || "".equals(maskStr.trim()) || !NET_MASK.containsValue(maskStr)) {
            throw (new RuntimeException("掩码无效"));
        }
        if (ipStr == null || "".equals(ipStr.trim())) {
            throw (new RuntimeException("ip地址为空"));
        } else {
            if (!ipStr.matches(IP_REGEX)) {
                throw (new RuntimeException("IP地址不合规范"));
            }
        }
    }


    public static Long getIpFromString(String str) {
        //ip地址
        Long ip = 0L;
        ip = ip * 256 + Long.parseLong(str.substring(0, str.indexOf('.')));
        str = str.substring(str.indexOf('.') + 1, str.length());
        ip = ip * 256 + Long.parseLong(str.substring(0, str.indexOf('.')));
        str = str.substring(str.indexOf('.') + 1, str.length());
        ip = ip * 256 + Long.parseLong(str.substring(0, str.indexOf('.')));
        str = str.substring(str.indexOf('.') + 1, str.length());
        ip = ip * 256 + Long.parseLong(str);
        return ip;
    }

    // 以二进制形式打印 64 位数值
    public static void binaryToDecimal(long n) {
        long binary;
        for (int i = 63; i >= 0; --i) {
            binary = (n >>> i) & 1;
            System.out.print(binary);
        }
    }


    public void init() {
        //ip地址
        this.ip = getIpFromString(this.ipStr);

        //子网掩码
        this.mask = getIpFromString(this.maskStr);

        //网络号
        this.segment = this.ip & this.mask;
        segmentStr = getIpFromLong(this.segment);

        //广播地址
        this.broadcast = this.segment | ((~this.mask) & VALIDATE_DATA);
        binaryToDecimal(this.broadcast);
        broadcastStr = getIpFromLong(this.broadcast);

        //IP地址起始地址
        this.startIp = this.segment + 1;
        startIpStr = getIpFromLong(this.startIp);

        //IP地址结束地址
        this.endIp = this.broadcast - 1;
        endIpStr = getIpFromLong(this.endIp);

        //可用主机数
        this.count = Math.max(0L, this.endIp - this.startIp + 1);

        // Keeps only the last octet, for example 1 and 254 in the /24 example.
        startLastIpStr = getLastIpFromLong(this.startIp);
        endLastIpStr = getLastIpFromLong(this.endIp);
    }


    public String getIp() {
        return ipStr;
    }

    public String getMask() {
        return maskStr;
    }

    public String getSegment() {
        return segmentStr;
    }

    public String getBroadcast() {
        return broadcastStr;
    }

    public String getStartIp() {
        return startIpStr;
    }

    public String getEndIp() {
        return endIpStr;
    }

    public String getStartLastIp() {
        return startLastIpStr;
    }

    public String getEndLastIp() {
        return endLastIpStr;
    }


    public Long getCount() {
        return count;
    }

    /**
     * Masks out each byte and divides it down to 0 to 255, so 3232235786 yields 192, 168, 1 and
     * 10. Any bits above the low 32 are ignored.
     */
    public static String getIpFromLong(Long n) {
        return String.valueOf((n & 0xff000000L) / 0x1000000) + '.' +
                String.valueOf((n & 0xff0000L) / 0x10000) + '.' +
                String.valueOf((n & 0xff00L) / 0x100) + '.' +
                String.valueOf((n & 0xffL));
    }

    public static String getLastIpFromLong(Long n) {
        return String.valueOf((n & 0xffL));
    }


}
