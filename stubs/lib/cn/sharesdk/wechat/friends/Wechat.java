/* Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat), which no registry serves: only what the app calls. */
package cn.sharesdk.wechat.friends;

/** Names the WeChat friends share platform. */
public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
