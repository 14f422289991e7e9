/*
 * Realm model wrapping a single Long timestamp, also Serializable; setTime writes that timestamp
 * field.
 */
package com.ellelia.lottery.thailand.data.models;

import java.io.Serializable;

import io.realm.RealmObject;

public class Time extends RealmObject implements Serializable {

    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTime(Long time) {
        this.timestamp = time;
    }
}
