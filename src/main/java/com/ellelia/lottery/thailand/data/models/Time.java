package com.ellelia.lottery.thailand.data.models;

import io.realm.RealmObject;

/**
 * Realm wrapper around a Long timestamp; getTimestamp returns null when unset.
 */
public class Time extends RealmObject {

    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTime(Long time) {
        this.timestamp = time;
    }
}
