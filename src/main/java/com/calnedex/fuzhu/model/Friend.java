/*
 * Holds one friend entry whose identity is its FriendId alone. equals and hashCode ignore
 * nickname, status, photo, phone number and selected. As a result, a HashSet holding two entries
 * with the same non-empty id keeps only one of them.
 */
package com.calnedex.fuzhu.model;

import android.text.TextUtils;

public class Friend {
    private String FriendId;
    private String Nickname;
    private int Status;
    private String Photo;
    private String PhoneNumber;

    /**
     * Returns true only when the other object's class is exactly Friend and its FriendId is
     * non-empty and equal to this one's. A null or empty id always gives false, even when an
     * instance is compared with itself, so such entries never match in a list or set.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null || o.getClass() != this.getClass()) {
            return false;
        } else {
            Friend friend = (Friend) o;
            if (!TextUtils.isEmpty(friend.getFriendId())) {
                if (friend != null && friend.getFriendId().equals(FriendId)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }
    }

    @Override
    public int hashCode() {
        // Null and empty ids both hash to 0, which stays consistent with equals because equals
        // never matches them.
        return TextUtils.isEmpty(FriendId) ? 0 : FriendId.hashCode();
    }

    private int selected;

    /**
     * selected is an int, so this returns the stored number rather than a boolean.
     */
    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public Friend() {

    }

    public Friend(String FriendId, String Nickname, int Status, String Photo, String PhoneNumber) {
        this.FriendId = FriendId;
        this.Nickname = Nickname;
        this.Status = Status;
        this.Photo = Photo;
        this.PhoneNumber = PhoneNumber;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getFriendId() {
        return FriendId;
    }

    public void setFriendId(String friendId) {
        FriendId = friendId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
