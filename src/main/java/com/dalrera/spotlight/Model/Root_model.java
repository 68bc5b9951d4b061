/*
 * Pairs a Boolean status with a Data_model payload; both are null until set, so check status
 * before unboxing it.
 */
package com.dalrera.spotlight.Model;

public class Root_model {

    private Boolean status;
    private Data_model data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Data_model getData() {
        return data;
    }

    public void setData(Data_model data) {
        this.data = data;
    }

}
