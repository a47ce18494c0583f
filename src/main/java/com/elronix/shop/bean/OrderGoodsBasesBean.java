/*
 * Plain mutable record of one ordered item's name, picture reference, combined price-and-score
 * text and quantity; setters store values unchanged and getters return them, with no validation.
 */
package com.elronix.shop.bean;

public class OrderGoodsBasesBean {

    private String goodsName;
    private String goodsPictures;
    private String goodsPriceAndScore;
    /**
     * Defaults to 0 until setNum runs; negative values are stored as given.
     */
    private int num;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPictures() {
        return goodsPictures;
    }

    public String getGoodsPriceAndScore() {
        return goodsPriceAndScore;
    }

    public int getNum() {
        return num;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPictures(String goodsPictures) {
        this.goodsPictures = goodsPictures;
    }

    public void setGoodsPriceAndScore(String goodsPriceAndScore) {
        this.goodsPriceAndScore = goodsPriceAndScore;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
