/*
 * Realm and Gson model of one lottery draw, keyed by id, with one headline prize, several lists of
 * prize numbers and a draw time. The two setters fan one value out to several fields, so after
 * setPriseList all seven list fields reference the same object.
 */
package com.ellelia.lottery.thailand.data.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Lottery extends RealmObject {


    @PrimaryKey
    private Integer id;

    private Prize prize1;

    private PrizeNumbersList prize1Close;

    private PrizeNumbersList prize2;

    private PrizeNumbersList prize3;

    private PrizeNumbersList prize4;

    private PrizeNumbersList prize5;

    private Prize prizeLast2;

    private PrizeNumbersList prizeLast3;

    private PrizeNumbersList prizeFirst3;

    /**
     * Gson reads this from the JSON key timestamp into a nested Time object.
     */
    @SerializedName("timestamp")
    private Time time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public Prize getPrize1() {
        return prize1;
    }

    public PrizeNumbersList getPrize2() {
        return prize2;
    }

    public PrizeNumbersList getPrize3() {
        return prize3;
    }

    public PrizeNumbersList getPrize4() {
        return prize4;
    }

    public PrizeNumbersList getPrize5() {
        return prize5;
    }

    public PrizeNumbersList getPrize1Close() {
        return prize1Close;
    }

    public Prize getPrizeLast2() {
        return prizeLast2;
    }

    public PrizeNumbersList getPrizeLast3() {
        return prizeLast3;
    }

    public PrizeNumbersList getPrizeFirst3() {
        return prizeFirst3;
    }

    public void setPrise1(Prize prise1) {
        this.prize1 = prise1;
        // prizeLast2 receives the same Prize object, so both getters return it.
        this.prizeLast2 = prise1;
    }

    public void setPriseList(PrizeNumbersList list) {
        this.prize2 = list;
        this.prize3 = list;
        this.prize4 = list;
        this.prize5 = list;
        this.prize1Close = list;
        this.prizeLast3 = list;
        // All seven fields share one PrizeNumbersList, so a change made through any getter shows
        // through every other.
        this.prizeFirst3 = list;
    }

}
