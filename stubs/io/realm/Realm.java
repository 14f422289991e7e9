/*
 * Stand-in for Realm (its native library cannot load on a desktop JVM). The objects of one
 * configuration live in one JSON file (Gson) in the app's files dir, grouped by class, so they
 * survive a restart. A transaction holds the file's lock and writes the file when committed;
 * objects handed out are always detached copies.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    static final Gson GSON = new Gson();
    private static final Map<String, ReentrantLock> LOCKS = new HashMap<>();
    private static Context appContext;

    private final File file;
    private final ReentrantLock lock;
    private JsonObject tables;

    private Realm(RealmConfiguration configuration) {
        file = new File(appContext.getFilesDir(), configuration.getRealmFileName() + ".json");
        synchronized (LOCKS) {
            lock = LOCKS.computeIfAbsent(file.getPath(), path -> new ReentrantLock());
        }
        tables = read();
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (appContext == null) throw new IllegalStateException("Call Realm.init(Context) first");
        return new Realm(configuration);
    }

    public void beginTransaction() {
        lock.lock();
        tables = read();
    }

    public void commitTransaction() {
        try {
            // Written aside and moved in whole, so a reader never sees half a file.
            File written = new File(file.getPath() + ".tmp");
            Files.write(written.toPath(), tables.toString().getBytes(StandardCharsets.UTF_8));
            Files.move(written.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + file, e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Adds each object, or replaces the stored one with the same primary key.
     */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> saved = new ArrayList<>();
        for (E object : objects) {
            JsonArray table = table(object.getClass());
            JsonObject json = GSON.toJsonTree(object).getAsJsonObject();
            String key = primaryKeyName(object.getClass());
            int index = -1;
            for (int i = 0; key != null && i < table.size(); i++) {
                if (json.get(key) != null && json.get(key).equals(table.get(i).getAsJsonObject().get(key))) index = i;
            }
            if (index >= 0) table.set(index, json);
            else table.add(json);
            saved.add(object);
        }
        return saved;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(object);
        return copies;
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(clazz)) rows.add(row.getAsJsonObject());
        return new RealmQuery<>(clazz, rows);
    }

    public void deleteAll() {
        tables = new JsonObject();
    }

    @Override
    public void close() {
    }

    private JsonArray table(Class<?> clazz) {
        if (!tables.has(clazz.getName())) tables.add(clazz.getName(), new JsonArray());
        return tables.getAsJsonArray(clazz.getName());
    }

    private JsonObject read() {
        try {
            if (!file.exists()) return new JsonObject();
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }

    /**
     * The JSON name of the class's @PrimaryKey field, or null when it has none.
     */
    static String primaryKeyName(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) return jsonName(field);
            }
        }
        return null;
    }

    static String jsonName(Field field) {
        com.google.gson.annotations.SerializedName name = field.getAnnotation(com.google.gson.annotations.SerializedName.class);
        return name != null ? name.value() : field.getName();
    }
}
