/*
 * Holds a device token, plan_id and upi_id, all set once by the constructor.
 */
package com.dalrera.spotlight.Model;

public class Parchase_Body {
    String device_token;
    String plan_id;
    String upi_id;

    public Parchase_Body(String device_token, String plan_id, String upi_id) {
        this.device_token = device_token;
        this.plan_id = plan_id;
        this.upi_id = upi_id;
    }
}
