// Stand-in for ShareSDK (cn.sharesdk, served by no registry here): the platform name of QQ (its client app: com.tencent.mobileqq).
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
