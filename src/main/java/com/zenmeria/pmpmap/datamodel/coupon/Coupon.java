/*
 * Holds one coupon as a plain bean that ORMLite maps to the coupon table and Gson fills from JSON.
 * Each field carries the same key in @DatabaseField and @SerializedName, so an object parsed from
 * JSON can be written to the table without copying between shapes. Text, images, durations and
 * redemption locations come as English and Chinese pairs, while id, poiId and the two redeem times
 * hold a single value. There is no logic beyond accessors and toString, and every field is a
 * String.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import com.google.gson.annotations.SerializedName;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite builds rows into instances through the implicit no-argument constructor, so adding a
 * constructor with parameters also needs an explicit no-argument one beside it.
 */
@DatabaseTable(tableName = "coupon")
public class Coupon {
    /**
     * Field names mix styles (content_en here, durationEn below), but only the annotation values
     * reach the table and the JSON, so renaming a field changes its accessor names without
     * touching storage or parsing.
     */
    @DatabaseField(columnName = "content_en")
    @SerializedName("content_en")
    private String content_en;

    @DatabaseField(columnName = "content_zh")
    @SerializedName("content_zh")
    private String content_zh;

    @DatabaseField(columnName = "duration_en")
    @SerializedName("duration_en")
    private String durationEn;

    @DatabaseField(columnName = "duration_zh")
    @SerializedName("duration_zh")
    private String durationZh;

    /**
     * The JSON and column key is tenanticonurl_en while the field is iconUrlEn; code that queries
     * by column name must use the annotation value, not the field name.
     */
    @DatabaseField(columnName = "tenanticonurl_en")
    @SerializedName("tenanticonurl_en")
    private String iconUrlEn;

    @DatabaseField(columnName = "tenanticonurl_zh")
    @SerializedName("tenanticonurl_zh")
    private String iconUrlZh;

    /**
     * Primary key of the table; with no columnName given, ORMLite names the column after the
     * field, so the column is id, matching the JSON key.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;

    @DatabaseField(columnName = "imageurl_en")
    @SerializedName("imageurl_en")
    private String imageUrlEn;

    @DatabaseField(columnName = "imageurl_zh")
    @SerializedName("imageurl_zh")
    private String imageUrlZh;

    @DatabaseField(columnName = "name_en")
    @SerializedName("name_en")
    private String nameEn;

    @DatabaseField(columnName = "name_zh")
    @SerializedName("name_zh")
    private String nameZh;

    @DatabaseField(columnName = "poi_id")
    @SerializedName("poi_id")
    private String poiId;

    /**
     * Both redeem times are kept as the raw strings received; nothing here parses them, checks
     * their format or checks that the start comes before the end.
     */
    @DatabaseField(columnName = "redeem_endtime")
    @SerializedName("redeem_endtime")
    private String redeemEndTime;

    @DatabaseField(columnName = "redeem_starttime")
    @SerializedName("redeem_starttime")
    private String redeemStartTime;

    @DatabaseField(columnName = "redemption_location_en")
    @SerializedName("redemption_location_en")
    private String redemptionLocationEn;

    @DatabaseField(columnName = "redemption_location_zh")
    @SerializedName("redemption_location_zh")
    private String redemptionLocationZh;

    /**
     * Prints all sixteen fields, and a null value shows as 'null' inside the quotes, so the output
     * cannot tell a missing value from the literal text null.
     */
    @Override
    public String toString() {
        return "Coupon{" +
                "id='" + id + '\'' +
                ", redeemStartTime='" + redeemStartTime + '\'' +
                ", redeemEndTime='" + redeemEndTime + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", nameZh='" + nameZh + '\'' +
                ", iconUrlEn='" + iconUrlEn + '\'' +
                ", iconUrlZh='" + iconUrlZh + '\'' +
                ", imageUrlEn='" + imageUrlEn + '\'' +
                ", imageUrlZh='" + imageUrlZh + '\'' +
                ", redemptionLocationEn='" + redemptionLocationEn + '\'' +
                ", redemptionLocationZh='" + redemptionLocationZh + '\'' +
                ", content_en='" + content_en + '\'' +
                ", content_zh='" + content_zh + '\'' +
                ", durationEn='" + durationEn + '\'' +
                ", durationZh='" + durationZh + '\'' +
                ", poiId='" + poiId + '\'' +
                '}';
    }

    public String getContent_en() {
        return content_en;
    }

    public void setContent_en(String content_en) {
        this.content_en = content_en;
    }

    public String getContent_zh() {
        return content_zh;
    }

    public void setContent_zh(String content_zh) {
        this.content_zh = content_zh;
    }

    public String getDurationEn() {
        return durationEn;
    }

    public void setDurationEn(String durationEn) {
        this.durationEn = durationEn;
    }

    public String getDurationZh() {
        return durationZh;
    }

    public void setDurationZh(String durationZh) {
        this.durationZh = durationZh;
    }

    public String getIconUrlEn() {
        return iconUrlEn;
    }

    public void setIconUrlEn(String iconUrlEn) {
        this.iconUrlEn = iconUrlEn;
    }

    public String getIconUrlZh() {
        return iconUrlZh;
    }

    public void setIconUrlZh(String iconUrlZh) {
        this.iconUrlZh = iconUrlZh;
    }

    public String getId() {
        return id;
    }

    /**
     * Because id is the primary key, changing it on a loaded object makes later ORMLite calls
     * keyed by id address a different row.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrlEn() {
        return imageUrlEn;
    }

    public void setImageUrlEn(String imageUrlEn) {
        this.imageUrlEn = imageUrlEn;
    }

    public String getImageUrlZh() {
        return imageUrlZh;
    }

    public void setImageUrlZh(String imageUrlZh) {
        this.imageUrlZh = imageUrlZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getRedeemEndTime() {
        return redeemEndTime;
    }

    public void setRedeemEndTime(String redeemEndTime) {
        this.redeemEndTime = redeemEndTime;
    }

    public String getRedeemStartTime() {
        return redeemStartTime;
    }

    public void setRedeemStartTime(String redeemStartTime) {
        this.redeemStartTime = redeemStartTime;
    }

    public String getRedemptionLocationEn() {
        return redemptionLocationEn;
    }

    public void setRedemptionLocationEn(String redemptionLocationEn) {
        this.redemptionLocationEn = redemptionLocationEn;
    }

    public String getRedemptionLocationZh() {
        return redemptionLocationZh;
    }

    public void setRedemptionLocationZh(String redemptionLocationZh) {
        this.redemptionLocationZh = redemptionLocationZh;
    }
}
