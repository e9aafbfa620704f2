/*
 * One payload class covers every endpoint's result. Each field matches a key a reply may carry,
 * and keys a reply omits leave their field null, so callers read only the field their request
 * fills.
 */
package com.sollevik.gsdxbyy.bean;

import java.util.ArrayList;

public class Resultvalue {
    private ArrayList<Shuffling> shuffling;
    private ArrayList<Selkeyword> selkeyword;
    private Contactus contactus;
    private ArrayList<doubt> doubt;
    private ArrayList<Categorya> categorya;
    private ArrayList<Category> category;
    /**
     * selswt arrives as a single string, while onecaseswt is a list of link records.
     */
    private String selswt;
    private ArrayList<Onecaseswt> onecaseswt;
    private User user;
    private Categorya video;
    /**
     * Kept as text; UpdateManager converts it with StringUtil.toInt before comparing it to the
     * installed versionCode.
     */
    private String version;

    public ArrayList<Shuffling> getShuffling() {
        return shuffling;
    }

    public ArrayList<Selkeyword> getSelkeyword() {
        return selkeyword;
    }

    public Contactus getContactus() {
        return contactus;
    }

    public ArrayList<doubt> getDoubt() {
        return doubt;
    }

    public ArrayList<Categorya> getCategorya() {
        return categorya;
    }

    public ArrayList<Category> getCategory() {
        return category;
    }

    public String getSelswt() {
        return selswt;
    }

    public ArrayList<Onecaseswt> getOnecaseswt() {
        return onecaseswt;
    }

    public User getUser() {
        return user;
    }

    public Categorya getVideo() {
        return video;
    }

    public String getVersion() {
        return version;
    }
}
