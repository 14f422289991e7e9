/*
 * Stand-in for Realm: a query over the stored objects of one class.
 */
package io.realm;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<JsonObject> rows;

    RealmQuery(Class<E> clazz, List<JsonObject> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        String name = fieldName;
        try {
            name = Realm.jsonName(clazz.getDeclaredField(fieldName));
        } catch (NoSuchFieldException ignored) {
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject row : rows) {
            // A null value matches no row in this stub, whereas Realm's equalTo with null matches
            // objects whose field is null.
            if (value != null && new JsonPrimitive(value).equals(row.get(name))) matching.add(row);
        }
        return new RealmQuery<>(clazz, matching);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (JsonObject row : rows) results.add(Realm.GSON.fromJson(row, clazz));
        return results;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : Realm.GSON.fromJson(rows.get(0), clazz);
    }
}
