/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served on Maven Central): only
 * the members this app calls.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

/** The start parameters of a chat: app key, skill group, and who the visitor is. */
public class Information implements Serializable {
    private String app_key;
    private String groupid;
    private String user_nick;
    private String partnerid;
    private String face;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    @Override
    public String toString() {
        return "Information{app_key='" + app_key + "', groupid='" + groupid + "', user_nick='" + user_nick
                + "', partnerid='" + partnerid + "', face='" + face + "'}";
    }
}
