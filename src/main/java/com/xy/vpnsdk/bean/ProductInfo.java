/*
 * Holds one purchasable product's fields with plain getters and setters; the only derived value is
 * getDay, which reads a leading day count out of the Duration text.
 */
package com.xy.vpnsdk.bean;

import com.lt.common.ConvertHelper;
import com.lt.common.StringUtils;

public class ProductInfo {
    private String ProductName;
    private double Price;
    private int ProductID;
    private int State;
    private int LineCount;
    /**
     * Free-form duration text; getDay only understands the part before the first 'd', so values
     * such as "30d" yield days and anything without a 'd' yields 0.
     */
    private String Duration;
    private String Desc;
    private String DurUnit;
    private int IsMultiple;
    private int PromotionState;
    private String PromotionSlogan;
    private String PromotionMImg;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public int getLineCount() {
        return LineCount;
    }

    public void setLineCount(int lineCount) {
        LineCount = lineCount;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getDurUnit() {
        return DurUnit;
    }

    public void setDurUnit(String durUnit) {
        DurUnit = durUnit;
    }

    public int getIsMultiple() {
        return IsMultiple;
    }

    public void setIsMultiple(int isMultiple) {
        IsMultiple = isMultiple;
    }

    /**
     * Returns 0 for a null or empty Duration and for any Duration with no 'd'. Otherwise the text
     * before the first 'd' goes to ConvertHelper.getInt: "30d" gives "30", "7d12h" gives "7", and
     * "d" gives an empty string.
     */
    public int getDay() {
        // Checked first so contains and indexOf are never called on null.
        if (StringUtils.isEmpty(Duration))
            return 0;

        if (Duration.contains("d")) {
            String day = Duration.substring(0, Duration.indexOf("d"));

            return ConvertHelper.Instance().getInt(day);
        }

        return 0;
    }

    public int getPromotionState() {
        return PromotionState;
    }

    public void setPromotionState(int promotionState) {
        PromotionState = promotionState;
    }

    public String getPromotionSlogan() {
        return PromotionSlogan;
    }

    public void setPromotionSlogan(String promotionSlogan) {
        PromotionSlogan = promotionSlogan;
    }

    public String getPromotionMImg() {
        return PromotionMImg;
    }

    public void setPromotionMImg(String promotionMImg) {
        PromotionMImg = promotionMImg;
    }
}
