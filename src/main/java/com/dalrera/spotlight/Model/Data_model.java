package com.dalrera.spotlight.Model;

/**
 * The data of a Root_model answer: the app settings, or the token a registration issued.
 */
public class Data_model {
    String telegramlink, support, condition, manual, upiid, upiname;
    String device_token;

    public String getTelegramlink() {
        return telegramlink;
    }

    public String getSupport() {
        return support;
    }

    public String getCondition() {
        return condition;
    }

    public String getManual() {
        return manual;
    }

    public String getUpiid() {
        return upiid;
    }

    public String getUpiname() {
        return upiname;
    }

    public String getDevice_token() {
        return device_token;
    }
}
