package com.widget.miaotu.master.miaopu.other.bean;

/**
 * The company's QR code for a poster: the code picture's address, the company name and the line
 * printed under the code.
 */
public class CompanyQrCodeBean {
    private String qrCode;
    private String companyName;
    private String prompt;

    public String getQrCode() {
        return qrCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPrompt() {
        return prompt;
    }
}
