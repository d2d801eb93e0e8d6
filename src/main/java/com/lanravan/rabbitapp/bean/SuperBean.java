/*
 * Groups one ad block with a list of offers. Each offer holds an id, a title, two prices, a
 * discount and a selected flag. Only ListsBean implements Serializable; SuperBean and AdsBean do
 * not. So a single offer can be passed on as a Serializable value, but the page object as a whole
 * cannot.
 */
package com.lanravan.rabbitapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The membership page: its ad and the membership offers.
 */
public class SuperBean {

    /**
     * Stays null until setAds is called, so reading its image or text needs a null check.
     */
    private AdsBean ads;
    private List<ListsBean> lists;

    public AdsBean getAds() {
        return ads;
    }

    public void setAds(AdsBean ads) {
        this.ads = ads;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class AdsBean {

        private String simg;
        private String descs;

        public String getSimg() {
            return simg;
        }

        public void setSimg(String simg) {
            this.simg = simg;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }
    }

    /**
     * Can be serializable on its own because a static nested class holds no reference to an outer
     * SuperBean, so nothing outer is written with it.
     */
    public static class ListsBean implements Serializable {

        private String id;
        private String title;
        private String price;
        private String markePrice;
        private String discount;
        /**
         * False on each new offer. Setting it does not clear the other offers, and the flag is
         * written into any serialized copy as well.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarkePrice() {
            return markePrice;
        }

        public void setMarkePrice(String markePrice) {
            this.markePrice = markePrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
