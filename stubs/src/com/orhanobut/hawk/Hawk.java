// Stand-in for Hawk 1.x: a key-value store kept in SharedPreferences as JSON (Gson), lists of beans included.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class Hawk {
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;

    /**
     * Here the store is ready as soon as init returns, whereas Hawk 1.x's init gives a builder
     * whose build() finishes setup.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
    }

    public static <T> boolean put(String key, T value) {
        return chain().put(key, value).commit();
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        // stored as "<L|O><class name>\n<json>"
        int nl = stored.indexOf('\n');
        try {
            Class<?> type = Class.forName(stored.substring(1, nl), true, Hawk.class.getClassLoader());
            String json = stored.substring(nl + 1);
            if (stored.charAt(0) == 'O') {
                return (T) GSON.fromJson(json, type);
            }
            List<Object> list = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(GSON.fromJson(e, type));
            }
            return (T) list;
        } catch (ClassNotFoundException e) {
            return defaultValue;
        }
    }

    public static Chain chain() {
        return new Chain();
    }

    public static final class Chain {
        private final SharedPreferences.Editor editor = prefs.edit();

        public <T> Chain put(String key, T value) {
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof List) {
                Class<?> type = Object.class;
                for (Object o : (List<?>) value) {
                    if (o != null) {
                        type = o.getClass();
                        break;
                    }
                }
                // Values sit here as plain JSON behind a type prefix, unlike Hawk, which encrypts
                // what it stores.
                editor.putString(key, "L" + type.getName() + "\n" + GSON.toJson(value));
            } else {
                editor.putString(key, "O" + value.getClass().getName() + "\n" + GSON.toJson(value));
            }
            return this;
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
