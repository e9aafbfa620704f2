/*
 * Category tile data, a title and an image URL, filled only from parsed JSON.
 */
package com.sollevik.gsdxbyy.bean;

public class Category {
    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
