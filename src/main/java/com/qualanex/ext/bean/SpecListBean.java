/*
 * Holds one product's specification data as three lists: SKU rows, specification groups (each Spec
 * carrying its own nested Item entries) and album strings. Sku, Spec and Spec.Item are inner, not
 * static, classes, so each instance is tied to an enclosing object. The constructors seed every
 * String with "" and every list with an empty ArrayList, so a freshly built object returns no null
 * from any getter until a setter stores one.
 */
package com.qualanex.ext.bean;

import java.util.ArrayList;
import java.util.List;

public class SpecListBean {
    /**
     * Package-private fields, so code in com.qualanex.ext.bean can read and write them directly
     * without going through the accessors.
     */
    List<Sku> skuList;
    List<Spec> specList;
    List<String> album;
    public SpecListBean() {
        skuList = new ArrayList<>();
        specList = new ArrayList<>();
        album=new ArrayList<>();
    }

    public List<String> getAlbum() {
        return album;
    }

    /**
     * Returns the bean's own list rather than a copy, so adding to the result adds a Sku to this
     * bean.
     */
    public List<Sku> getSkuList() {
        return skuList;
    }

    public List<Spec> getSpecList() {
        return specList;
    }

    public void setAlbum(List album) {
        this.album = album;
    }

    /**
     * Stores the caller's list itself, replacing the empty default. The parameter is a raw List,
     * so the compiler accepts a list of any element type; a mismatch shows up only as a
     * ClassCastException when an element is read as a Sku. Passing null makes getSkuList return
     * null.
     */
    public void setSkuList(List skuList) {
        this.skuList = skuList;
    }

    public void setSpecList(List specList) {
        this.specList = specList;
    }

    /**
     * Non-static inner class: creating one needs an enclosing SpecListBean, as in bean.new Sku(),
     * and each Sku keeps a hidden reference to that bean. Every field, prices and stock included,
     * is a String.
     */
    public class Sku{
        String skuId;
        String id;
        String title;
        String thumb;
        String marketPrice;
        String originPrice;
        String credit2Price;
        String memberPrice;
        String stock;
        String weight;
        String code;
        String barCode;
        String startExpDate;
        String endExpDate;

        /**
         * Starts every field at the empty string, so getters return "" rather than null for
         * anything not yet set.
         */
        public Sku() {
            skuId = "";
            id = "";
            title = "";
            thumb = "";
            marketPrice = "";
            originPrice = "";
            credit2Price = "";
            memberPrice = "";
            stock = "";
            weight = "";
            code = "";
            barCode = "";
            startExpDate = "";
            endExpDate = "";
        }

        public String getBarCode() {
            return barCode;
        }

        public String getCode() {
            return code;
        }

        public String getCredit2Price() {
            return credit2Price;
        }

        public String getEndExpDate() {
            return endExpDate;
        }

        public String getId() {
            return id;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getStartExpDate() {
            return startExpDate;
        }

        public String getStock() {
            return stock;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getWeight() {
            return weight;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCredit2Price(String credit2Price) {
            this.credit2Price = credit2Price;
        }

        public void setEndExpDate(String endExpDate) {
            this.endExpDate = endExpDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setStartExpDate(String startExpDate) {
            this.startExpDate = startExpDate;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * One specification group with its own id and title and the Items belonging to it. It is also
     * an inner class, so it needs an enclosing SpecListBean to be created.
     */
    public class Spec{
        String id;
        String title;
        List<Item> itemList;

        public Spec() {
            id = "";
            title = "";
            itemList = new ArrayList<>();
        }

        public String getId() {
            return id;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Like the outer setters, keeps the given raw List as is, so later changes to that list
         * show through getItemList.
         */
        public void setItemList(List itemList) {
            this.itemList = itemList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Inner class of Spec, so an Item is built from a Spec instance (spec.new Item()), and
         * that Spec in turn needs a SpecListBean. Its three Strings start as "".
         */
        public class Item{
            String id;
            String title;
            String thumb;

            public Item() {
                id = "";
                title = "";
                thumb = "";
            }

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

}
