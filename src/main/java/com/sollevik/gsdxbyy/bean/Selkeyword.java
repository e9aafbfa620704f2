/*
 * Keyword record carrying only a title string, read back via getTitle.
 */
package com.sollevik.gsdxbyy.bean;

public class Selkeyword {
    private String title;

    public String getTitle() {
        return title;
    }
}
