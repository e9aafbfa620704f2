/*
 * Reply envelope for the shown requests: callers treat resultcode "200" as success, show resultmsg
 * otherwise, and read the payload from resultvalue.
 */
package com.sollevik.gsdxbyy.bean;

public class ResponseData {
    private String resultcode;
    private String resultmsg;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }
}
