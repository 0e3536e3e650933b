package com.cysania.customer.data.jsonresult;

/**
 * The app's share text as the server sends it: title, content, page url and avatar image path.
 */
public class Share {
    private String avatar;
    private String url;
    private String title;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
