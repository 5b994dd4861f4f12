/*
 * Holds six profile strings, each stored by the constructor from the argument in the same
 * position, nickname first and titleLabel last; nothing in the class checks or changes them.
 */
package com.widget.miaotu.master.mine.bean;

/**
 * The profile fields the user edits on the profile screen.
 */
public class HeadUpdateUserInfo {
    private String nickname;
    private String sex;
    private String avatar;
    private String companyName;
    private String jobTitle;
    private String titleLabel;

    public HeadUpdateUserInfo(String nickname, String sex, String avatar, String companyName, String jobTitle, String titleLabel) {
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.companyName = companyName;
        this.jobTitle = jobTitle;
        this.titleLabel = titleLabel;
    }
}
