// Stand-in for ShareSDK (cn.sharesdk, served by no registry here): the platform name of Twitter (its client app: com.twitter.android).
package cn.sharesdk.twitter;

public final class Twitter {
    public static final String NAME = "Twitter";

    private Twitter() {
    }
}
