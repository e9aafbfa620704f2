/*
 * One carousel entry: the image URL that ActivitiesImgFlowAdapter loads.
 */
package com.sollevik.gsdxbyy.bean;

public class Shuffling {
    private String img;

    public String getImg() {
        return img;
    }
}
