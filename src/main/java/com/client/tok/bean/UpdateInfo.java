/*
 * Holds the own profile as five values fixed by the constructor; no member here reads, exposes or
 * changes them afterwards.
 */
package com.client.tok.bean;

/**
 * The own profile sent to contacts as a FRIEND_INFO_UPDATE message (JSON).
 */
public class UpdateInfo {
    private String pk;
    private String nickName;
    private int level;
    private String avatar;
    private String signature;

    public UpdateInfo(String pk, String nickName, int level, String avatar, String signature) {
        this.pk = pk;
        this.nickName = nickName;
        this.level = level;
        this.avatar = avatar;
        this.signature = signature;
    }
}
