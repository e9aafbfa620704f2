/*
 * Holds one link string, returned inside Resultvalue's onecaseswt list.
 */
package com.sollevik.gsdxbyy.bean;

public class Onecaseswt {
    private String link;

    public String getLink() {
        return link;
    }
}
