/*
 * Read-only record of contact details: a phone number plus six other text values, each exposed
 * through a getter and set only when JSON is parsed into it.
 */
package com.sollevik.gsdxbyy.bean;

public class Contactus {
    private String phone;
    private String about;
    private String web;
    private String agreement;
    private String policy;
    private String treatypolicy;
    private String download;

    public String getPhone() {
        return phone;
    }

    public String getAbout() {
        return about;
    }

    public String getWeb() {
        return web;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getPolicy() {
        return policy;
    }

    public String getTreatypolicy() {
        return treatypolicy;
    }

    public String getDownload() {
        return download;
    }
}
