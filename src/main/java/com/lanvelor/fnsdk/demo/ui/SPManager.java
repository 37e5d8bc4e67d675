/*
 * Reads and writes typed values in one private SharedPreferences file through a single eagerly
 * created instance, so every caller shares the same stored keys. getFromSp chooses the getter from
 * the runtime type of the default value, and saveToSp chooses the putter from the runtime type of
 * the value. Both handle String, Integer, Boolean, Long, Float and Set.
 */
package com.lanvelor.fnsdk.demo.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SPManager {

    /**
     * Every read and write below uses this file name, and getSavelFileName returns it as well.
     */
    private final String SP_FILE = "fnsdk_demo_tester";

    private static final SPManager mInstance = new SPManager();
    private SPManager(){

    }
    public static SPManager getInstance(){
        return mInstance;
    }

    /**
     * The default value also selects the type to read: a null default or a type not listed matches
     * no branch, and the method returns null. A Set default is cast to a set of Strings.
     */
    public <T> T getFromSp(Context context, String key, T defaultVal) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);

        if(defaultVal instanceof String){
            return (T) sp.getString(key, (String) defaultVal);
        }else if(defaultVal instanceof Integer){
            return (T) (Integer)sp.getInt(key, (Integer) defaultVal);
        }else if(defaultVal instanceof Boolean){
            return (T) (Boolean)sp.getBoolean(key, (Boolean) defaultVal);
        }else if(defaultVal instanceof Long){
            return (T) (Long)sp.getLong(key, (Long) defaultVal);
        }else if(defaultVal instanceof Float){
            return (T) (Float)sp.getFloat(key, (Float) defaultVal);
        }else if(defaultVal instanceof Set){
            return (T) sp.getStringSet(key, (Set<String>) defaultVal);
        }

        return null;
    }

    /**
     * A null value or a type not listed puts nothing into the editor, but the editor is still
     * committed.
     */
    public <T> void saveToSp(Context context, String key, T value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).edit();
        if(value instanceof String){
            editor.putString(key,(String)value);
        }else if(value instanceof Integer){
            editor.putInt(key,(Integer)value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key,(Boolean) value);
        }else if(value instanceof Long){
            editor.putLong(key,(Long) value);
        }else if(value instanceof Float){
            editor.putFloat(key,(Float) value);
        }else if(value instanceof Set){
            editor.putStringSet(key, (Set<String>) value);
        }

        editor.commit();
    }

    public String getSavelFileName(){
        return SP_FILE;
    }
}
