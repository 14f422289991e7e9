package com.ellelia.lottery.thailand.data.models;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * A prize won by a single number: its amount and that number.
 */
public class Prize extends RealmObject implements Serializable {

    private String prize;

    private String number;

    public String getPrize() {
        return prize;
    }

    public String getNumber() {
        return number;
    }

    public void setData(String prize, String number) {
        this.prize = prize;
        this.number = number;
    }
}
