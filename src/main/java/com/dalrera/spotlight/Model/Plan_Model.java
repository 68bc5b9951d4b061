package com.dalrera.spotlight.Model;

import java.util.ArrayList;

/**
 * A plan that can be bought: its price and its number of days. The answer's list sits in data.
 */
public class Plan_Model {
    String id, price, day;
    ArrayList<Plan_Model> data;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getDay() {
        return day;
    }

    public ArrayList<Plan_Model> getData() {
        return data;
    }
}
