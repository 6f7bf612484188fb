/*
 * Pairs one page of announcement items with the PageBean describing the paging. Each item carries
 * a title, an excerpt, a time and a url. The lists getter returns the stored list, so a response
 * without lists yields null rather than an empty list.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Jpush/showAnnouncement 的返回（分页）。
 * String 的 getter 对 null 返回 ""。
 */
public class AnnoincementBean implements Serializable {
    private List<ListsBean> lists;
    private PageBean page;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class ListsBean implements Serializable {
        private String title;
        private String post_excerpt;
        private String time;
        /**
         * An absent url reads as an empty string, so a caller that opens it should check for that
         * first.
         */
        private String url;

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPost_excerpt() {
            return null == post_excerpt ? "" : post_excerpt;
        }

        public void setPost_excerpt(String post_excerpt) {
            this.post_excerpt = post_excerpt;
        }

        public String getTime() {
            return null == time ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return null == url ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
