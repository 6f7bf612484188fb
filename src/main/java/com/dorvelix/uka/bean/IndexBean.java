/*
 * Holds two lists: carousel items with img, title and type, and journalism items that reuse
 * HomeBean.JournalismBean's title and url and add classX. Its CarouselBean is a separate class
 * with no url, unlike HomeBean.CarouselBean, so the two are not interchangeable. Both lists are
 * returned as stored and are null when absent.
 */
package com.dorvelix.uka.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 旧版首页（OneFragment）用的 Index/index 返回。
 * String 的 getter 对 null 返回 ""。
 */
public class IndexBean implements Serializable {
    private List<CarouselBean> carousel;
    private List<JournalismBean> journalism;

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }

    public List<JournalismBean> getJournalism() {
        return journalism;
    }

    public void setJournalism(List<JournalismBean> journalism) {
        this.journalism = journalism;
    }

    public static class CarouselBean implements Serializable {
        private String img;
        private String title;
        private String type;

        public String getImg() {
            return null == img ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * title、url 见 HomeBean.JournalismBean。
     */
    public static class JournalismBean extends HomeBean.JournalismBean {
        /**
         * "class" cannot be a Java field name, so the fastjson annotation maps that key onto
         * classX.
         */
        @JSONField(name = "class")
        private String classX;

        public String getClassX() {
            return null == classX ? "" : classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }
    }
}
