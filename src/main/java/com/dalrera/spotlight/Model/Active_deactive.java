/*
 * Plain holder for a plan's status, name, end date, active flag and price, all kept as strings.
 * The data list nests instances of the same type, so one class can describe both a wrapper and
 * each entry in it; the list stays null until set.
 */
package com.dalrera.spotlight.Model;

import java.util.ArrayList;

public class Active_deactive {
    String status, plan_name,end_date,plan_active,price;
    ArrayList<Active_deactive> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPlan_active() {
        return plan_active;
    }

    public void setPlan_active(String plan_active) {
        this.plan_active = plan_active;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ArrayList<Active_deactive> getData() {
        return data;
    }

    public void setData(ArrayList<Active_deactive> data) {
        this.data = data;
    }
}
