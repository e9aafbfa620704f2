/*
 * Entry with id, title and link strings, listed under Resultvalue's doubt field.
 */
package com.sollevik.gsdxbyy.bean;

public class doubt {
    private String id;
    private String title;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
