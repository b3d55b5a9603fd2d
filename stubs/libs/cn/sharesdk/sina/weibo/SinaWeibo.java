// Stand-in for ShareSDK (cn.sharesdk, served by no registry here): the platform name of SinaWeibo (its client app: com.sina.weibo).
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
