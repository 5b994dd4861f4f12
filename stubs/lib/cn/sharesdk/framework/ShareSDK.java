/* Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves: only what the app calls. */
package cn.sharesdk.framework;

/**
 * Hands out the platform objects the app shares and signs in through.
 */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
