/*
 * Login record with plain setters. MyApplication copies each field to and from "user.*"
 * preferences, LoginActivity saves the server's user, and GridviewHeadPic rewrites face as an
 * avatar resource URI.
 */
package com.sollevik.gsdxbyy.bean;

public class User {
    private String id;
    private String username;
    private String pwd;
    private String telphone;
    private String face;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
