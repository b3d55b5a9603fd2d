// Stand-in for ShareSDK (cn.sharesdk, served by no registry here): the platform name of Wechat (its client app: com.tencent.mm).
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
