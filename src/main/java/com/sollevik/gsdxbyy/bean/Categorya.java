/*
 * Shared item record for list rows and video pages. Adapters read title, img and describe, and
 * VedioActivity reads title and videourl. Fields have no setters and come from parsed JSON.
 */
package com.sollevik.gsdxbyy.bean;

public class Categorya {
    private String id;
    private String sid;
    private String title;
    private String describe;
    private String img;
    private String videourl;
    private String sort;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImg() {
        return img;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getSort() {
        return sort;
    }
}
