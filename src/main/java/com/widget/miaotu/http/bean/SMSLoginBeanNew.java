/*
 * A user-info reply parsed into this type leaves token null; setToken and setUserId let those
 * values be put back on such a profile. sex and phone also have setters, so an edited profile can
 * be updated in place. The remaining fields are read-only as parsed.
 */
package com.widget.miaotu.http.bean;

/**
 * The signed-in user's profile, as the login and user-info requests return it (token only from a
 * login).
 */
public class SMSLoginBeanNew {
    private String token;
    private String userId;
    /**
     * A long that stays 0 when the key is absent, which also happens when the user has no company.
     */
    private long companyId;
    /**
     * isAuth and isVIP are text flags, unlike isCompany, which is an int, so they must be compared
     * as strings.
     */
    private String isAuth;
    private String isVIP;
    private int isCompany;
    private String customer;
    private String logo;
    private String nickname;
    private String avatar;
    private String companyName;
    private String sex;
    private String phone;
    private String jobTitle;
    private String inviteCode;
    /**
     * Kept as text as received; it must be parsed before comparing it with the current time.
     */
    private String vipEndTime;
    /**
     * Text as well, so any sum or check on the balance needs a parse first.
     */
    private String balance;
    private String titleLabel;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public String getCustomer() {
        return customer;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getTitleLabel() {
        return titleLabel;
    }
}
