/*
 * Realm model pairing a prize label with its list of numbers.
 */
package com.ellelia.lottery.thailand.data.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class PrizeNumbersList extends RealmObject {

    private String prize;

    /**
     * Filled from the JSON key numbers; getNumbersList returns this list as is, possibly null.
     */
    @SerializedName("numbers")
    private RealmList<String> numbersList;

    public String getPrize() {
        // A null label is reported as an empty string.
        if (this.prize == null)
            return "";
        else
            return prize;
    }

    public List<String> getNumbersList() {
        return numbersList;
    }

    public void setNumbersList(RealmList<String> numbersList) {
        this.numbersList = numbersList;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

}
