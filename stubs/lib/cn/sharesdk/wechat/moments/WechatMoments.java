/* Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat), which no registry serves: only what the app calls. */
package cn.sharesdk.wechat.moments;

/** Names the WeChat moments share platform. */
public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
