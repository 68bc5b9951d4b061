/*
 * Carries one device token, set only by the constructor, with no getter.
 */
package com.dalrera.spotlight.Model;

public class Device_Body {
    String device_token ;

    public Device_Body(String device_token) {
        this.device_token = device_token;
    }
}
