// Stand-in for Umeng U-Share's UMWeb: a link to share with title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private final String title;
    private final String description;
    private final UMImage thumb;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    /** What the share reports: the title and the link. */
    @Override
    public String toString() {
        return title + " " + url;
    }
}
