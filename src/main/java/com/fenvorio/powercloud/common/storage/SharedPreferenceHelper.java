/*
 * Wraps one named private SharedPreferences file, storing and reading values whose type is picked
 * from the runtime class of the value or default passed in. A single editor is created in the
 * constructor and reused, and every write commits at once.
 */
package com.fenvorio.powercloud.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference帮助类
 */
public class SharedPreferenceHelper {

    private Context mContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceHelper(Context context, String spName) {
        this.mContext = context;
        this.preferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /**
     * 存数据
     * @param key
     * @param object
     */
    public void putValue(String key, Object object) {
        // Any other type is stored as its toString text, so a Double 1.5 is kept as the string
        // "1.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // commit writes synchronously, so each putValue blocks the calling thread until the write
        // finishes.
        editor.commit() ;
    }

    /**
     * The default's class picks the getter and so the result's type, and callers cast to that
     * type. A value stored as "1.5" is read back as a String through either a String default or an
     * unmatched default such as a Double.
     */
    public Object getValue(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        } else {
            return preferences.getString(key, null);
        }
    }
}
