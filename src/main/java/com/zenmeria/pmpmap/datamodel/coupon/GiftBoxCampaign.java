/*
 * Holds one gift box campaign as a bean that ORMLite maps to the giftboxcampaign table and Gson
 * fills from JSON, with each field using one key for both. Apart from id and projectId, values
 * come in English and Chinese pairs, and every field is a String. Only accessors and toString act
 * on the data.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import com.google.gson.annotations.SerializedName;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows are created through the implicit no-argument constructor, which a new constructor with
 * parameters would hide unless a no-argument one is written out.
 */
@DatabaseTable(tableName = "giftboxcampaign")
public class GiftBoxCampaign {

    /**
     * Primary key; with no columnName, the column takes the field name id, the same as the JSON
     * key.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String id ;

    /**
     * projectId is a plain text column; nothing in this class links it to another table.
     */
    @DatabaseField(columnName = "project_id")
    @SerializedName("project_id")
    private String projectId;

    @DatabaseField(columnName = "name_en")
    @SerializedName("name_en")
    private String nameEn;

    @DatabaseField(columnName = "name_zh")
    @SerializedName("name_zh")
    private String nameZh;

    @DatabaseField(columnName = "imageurl_en")
    @SerializedName("imageurl_en")
    private String imageUrlEn;

    @DatabaseField(columnName = "imageurl_zh")
    @SerializedName("imageurl_zh")
    private String imageUrlZh;

    @DatabaseField(columnName = "content_en")
    @SerializedName("content_en")
    private String content_en;

    @DatabaseField(columnName = "content_zh")
    @SerializedName("content_zh")
    private String content_zh;

    @DatabaseField(columnName = "url_en")
    @SerializedName("url_en")
    private String url_en;

    @DatabaseField(columnName = "url_zh")
    @SerializedName("url_zh")
    private String url_zh;

    /**
     * Field names keep the JSON's underscore style, so the accessors come out as getBannerurl_en
     * and getUrl_en rather than camel case.
     */
    @DatabaseField(columnName = "bannerurl_en")
    @SerializedName("bannerurl_en")
    private String bannerurl_en;

    @DatabaseField(columnName = "bannerurl_zh")
    @SerializedName("bannerurl_zh")
    private String bannerurl_zh;

    /**
     * Prints all twelve fields; a null value appears as 'null' in quotes, the same as the text
     * null.
     */
    @Override
    public String toString() {
        return "GiftBoxCampaign{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", nameZh='" + nameZh + '\'' +
                ", imageUrlEn='" + imageUrlEn + '\'' +
                ", imageUrlZh='" + imageUrlZh + '\'' +
                ", content_en='" + content_en + '\'' +
                ", content_zh='" + content_zh + '\'' +
                ", url_en='" + url_en + '\'' +
                ", url_zh='" + url_zh + '\'' +
                ", bannerurl_en='" + bannerurl_en + '\'' +
                ", bannerurl_zh='" + bannerurl_zh + '\'' +
                '}';
    }

    public String getBannerurl_en() {
        return bannerurl_en;
    }

    public void setBannerurl_en(String bannerurl_en) {
        this.bannerurl_en = bannerurl_en;
    }

    public String getBannerurl_zh() {
        return bannerurl_zh;
    }

    public void setBannerurl_zh(String bannerurl_zh) {
        this.bannerurl_zh = bannerurl_zh;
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

    public String getId() {
        return id;
    }

    /**
     * Changing id on a loaded object points later ORMLite calls keyed by id at another row.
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUrl_en() {
        return url_en;
    }

    public void setUrl_en(String url_en) {
        this.url_en = url_en;
    }

    public String getUrl_zh() {
        return url_zh;
    }

    public void setUrl_zh(String url_zh) {
        this.url_zh = url_zh;
    }
}
