/*
 * Gson fills every field except check from the reply. check starts false on every parsed row and
 * changes only through setCheck, so a freshly loaded page shows nothing selected.
 */
package com.widget.miaotu.http.bean;

/**
 * A purchase request as the purchase lists return it; check is the row's selection in delete mode.
 */
public class QiuGouSquareListBean {
    private int id;
    private String varieties;
    private String createTime;
    /**
     * Kept as text and shown as entered, not as a number.
     */
    private String count;
    private String specificRequirements;
    private String address;
    private String otherRequirements;
    private String name;
    private String phone;
    private String company;
    /**
     * An int flag that stays 0 when the reply omits it.
     */
    private int vip;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getVarieties() {
        return varieties;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCount() {
        return count;
    }

    public String getSpecificRequirements() {
        return specificRequirements;
    }

    public String getAddress() {
        return address;
    }

    public String getOtherRequirements() {
        return otherRequirements;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    public int getVip() {
        return vip;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
