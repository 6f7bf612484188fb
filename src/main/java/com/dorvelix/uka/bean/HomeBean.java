/*
 * Gathers the home screen's sections into one object: three int counters and five lists, each
 * typed by its own nested bean. The image beans form a chain: BannerBean has img and url,
 * CarouselBean adds title and ChoiceBean adds time and type. So a ChoiceBean can be used wherever
 * a BannerBean is expected. InformationBean rows carry an int type beside five text slots, and
 * JournalismBean pairs a title with a url. Lists are returned as stored and are null when absent,
 * while the counters fall back to 0.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Index/index 的返回：首页各板块。
 * String 的 getter 对 null 返回 ""。
 */
public class HomeBean implements Serializable {
    /**
     * experience, unread_message and redpackage are ints that read 0 when omitted, so a missing
     * value and a real zero look the same to callers.
     */
    private int experience;
    private int unread_message;
    private int redpackage;
    private List<InformationBean> information;
    private List<JournalismBean> journalism;
    private List<BannerBean> banner;
    private List<CarouselBean> carousel;
    private List<ChoiceBean> choice;

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getUnread_message() {
        return unread_message;
    }

    public void setUnread_message(int unread_message) {
        this.unread_message = unread_message;
    }

    public int getRedpackage() {
        return redpackage;
    }

    public void setRedpackage(int redpackage) {
        this.redpackage = redpackage;
    }

    public List<InformationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    public List<JournalismBean> getJournalism() {
        return journalism;
    }

    public void setJournalism(List<JournalismBean> journalism) {
        this.journalism = journalism;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }

    public List<ChoiceBean> getChoice() {
        return choice;
    }

    public void setChoice(List<ChoiceBean> choice) {
        this.choice = choice;
    }

    public static class InformationBean implements Serializable {
        /**
         * The only non-text field of a row; defaults to 0, and the five text slots that follow get
         * no typing or parsing.
         */
        private int type;
        private String left;
        private String middle;
        private String right;
        private String right1;
        private String right2;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLeft() {
            return null == left ? "" : left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getMiddle() {
            return null == middle ? "" : middle;
        }

        public void setMiddle(String middle) {
            this.middle = middle;
        }

        public String getRight() {
            return null == right ? "" : right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getRight1() {
            return null == right1 ? "" : right1;
        }

        public void setRight1(String right1) {
            this.right1 = right1;
        }

        public String getRight2() {
            return null == right2 ? "" : right2;
        }

        public void setRight2(String right2) {
            this.right2 = right2;
        }
    }

    /**
     * Also the parent of IndexBean.JournalismBean, which adds classX, so a change here reaches
     * that bean too.
     */
    public static class JournalismBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return null == url ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Base of the image chain; its img and url are inherited unchanged by CarouselBean and
     * ChoiceBean, so a change here reaches both.
     */
    public static class BannerBean implements Serializable {
        private String img;
        private String url;

        public String getImg() {
            return null == img ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return null == url ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * img、url 见 BannerBean。
     */
    public static class CarouselBean extends BannerBean {
        /**
         * The only field added at this level; ChoiceBean inherits it as well.
         */
        private String title;

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * img、title、url 见 CarouselBean。
     */
    public static class ChoiceBean extends CarouselBean {
        private String time;
        /**
         * Text here, unlike InformationBean's int type, so comparisons against it are string
         * comparisons.
         */
        private String type;

        public String getTime() {
            return null == time ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
