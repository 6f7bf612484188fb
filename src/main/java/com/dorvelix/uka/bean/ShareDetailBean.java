/*
 * Holds share details made of one NumberBean with count fields and a list of ImgBean items. The
 * outer accessors store and return the nested objects as given, so either can be null and the list
 * is shared with the caller. ImgBean keeps item data such as title, price and expiry, plus
 * selection and deletion flags that start false, on the same object.
 */
package com.dorvelix.uka.bean;

import java.io.Serializable;
import java.util.List;

public class ShareDetailBean implements Serializable {
    private NumberBean number;
    private List<ImgBean> img;

    public NumberBean getNumber() {
        return number;
    }

    public void setNumber(NumberBean number) {
        this.number = number;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    public static class NumberBean implements Serializable {
        /**
         * Counts are strings, so an unset count reads as an empty string, not "0".
         */
        private String al_num;
        private String not_num;
        private String type;

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = null == type ? "" : type;
        }

        public String getAl_num() {
            return null == al_num ? "" : al_num;
        }

        public void setAl_num(String al_num) {
            this.al_num = null == al_num ? "" : al_num;
        }

        public String getNot_num() {
            return null == not_num ? "" : not_num;
        }

        public void setNot_num(String not_num) {
            this.not_num = null == not_num ? "" : not_num;
        }
    }

    public static class ImgBean implements Serializable {
        private String img;
        private String title;
        private String price;
        private String id;
        private boolean isSelect;
        private String type;
        private String expire_time;
        private String num;
        /**
         * isdel and isdelSelect are independent flags; nothing here keeps them consistent, so
         * isdelSelect can be true while isdel is false.
         */
        private boolean isdel;
        private boolean isdelSelect;//是否选中删除按钮

        public String getNum() {
            return null == num ? "" : num;
        }

        public void setNum(String num) {
            this.num = null == num ? "" : num;
        }

        public String getExpire_time() {
            return null == expire_time ? "" : expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = null == expire_time ? "" : expire_time;
        }

        public boolean isdel() {
            return isdel;
        }

        public void setIsdel(boolean isdel) {
            this.isdel = isdel;
        }

        public boolean isdelSelect() {
            return isdelSelect;
        }

        public void setIsdelSelect(boolean isdelSelect) {
            this.isdelSelect = isdelSelect;
        }

        public String getPrice() {
            return null == price ? "" : price;
        }

        public void setPrice(String price) {
            this.price = null == price ? "" : price;
        }

        public String getTitle() {
            return null == title ? "" : title;
        }

        public void setTitle(String title) {
            this.title = null == title ? "" : title;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Unlike the other strings in ImgBean, img passes null through, so check it before use.
         */
        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = null == id ? "" : id;
        }

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = null == type ? "" : type;
        }
    }
}
