/* Stand-in for the windingfjpay helper (com.magicsoft.geekfj.windingfjpay), which no registry serves: only what the app calls. */
package com.magicsoft.geekfj.windingfjpay;

/** The fields of a WeChat pay order; the app only fills it in. */
public class WxPayBean {

    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private int timestamp;

    public WxPayBean() {
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
