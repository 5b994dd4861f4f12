package com.widget.miaotu.common.utils.other;

/**
 * A web page to share: its title, text, picture and address (the title link and site name are not
 * used by the share platforms here).
 */
public class ShareLinkInfo {
    private final String title;
    private final String text;
    private final String imageUrl;
    private final String url;

    public ShareLinkInfo(String title, String titleUrl, String text, String imageUrl, String site, String url) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
