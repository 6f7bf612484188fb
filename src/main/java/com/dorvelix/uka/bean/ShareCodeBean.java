/*
 * Holds a background image address and two UrlBean values, share_url and download_url, each with
 * its own title, describe and url. Each field is a separate nested object, so the two can differ
 * in every part. The UrlBean getters here return null when that object was not set, even though
 * the strings inside it fall back to empty.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;

/**
 * User/shareIndex 的返回：邀请页背景、分享链接和下载链接。
 * String 的 getter 对 null 返回 ""。
 */
public class ShareCodeBean implements Serializable {
    private String backgroundimg_url;
    /**
     * Null when absent, so check it before calling getUrl, because the empty-string fallback
     * applies only inside UrlBean.
     */
    private UrlBean share_url;
    private UrlBean download_url;

    public String getBackgroundimg_url() {
        return null == backgroundimg_url ? "" : backgroundimg_url;
    }

    public void setBackgroundimg_url(String backgroundimg_url) {
        this.backgroundimg_url = backgroundimg_url;
    }

    public UrlBean getShare_url() {
        return share_url;
    }

    public void setShare_url(UrlBean share_url) {
        this.share_url = share_url;
    }

    public UrlBean getDownload_url() {
        return download_url;
    }

    public void setDownload_url(UrlBean download_url) {
        this.download_url = download_url;
    }

    /**
     * share_url 和 download_url 共用。
     */
    public static class UrlBean implements Serializable {
        private String title;
        private String describe;
        private String url;

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return null == describe ? "" : describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUrl() {
            return null == url ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
