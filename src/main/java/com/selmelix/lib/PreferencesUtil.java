/*
 * Lazily created singleton over one private SharedPreferences file, with typed getters and setters
 * plus two Base64 string encodings. savaObj stores a Java-serialized object and getObj reverses
 * it, returning the raw stored value for anything it cannot deserialize. The head image is kept as
 * PNG bytes. Setters named AndCommit write with commit(), which blocks until the data is on disk;
 * the others use apply(), which returns at once and writes in the background. The first
 * getInstance needs MXApplication's context to be available.
 */
package com.selmelix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.selmelix.lib.sdk.MXApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 应用的SharedPreferences存取（单例）。对象序列化后以Base64字符串保存
 */
public class PreferencesUtil {
    private static final String PREFERENCES_NAME = "midou_preferences";
    private static final String HEAD_IMAGE = "head_image";

    private static PreferencesUtil mPreferencesUtil;
    private SharedPreferences mPreferences;

    private PreferencesUtil() {
        // The file name is fixed, so every caller reads and writes the same store.
        mPreferences = MXApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling first at once cannot create two instances over the same
     * file.
     */
    public synchronized static PreferencesUtil getInstance() {
        if (mPreferencesUtil == null) {
            mPreferencesUtil = new PreferencesUtil();
        }
        return mPreferencesUtil;
    }

    /**
     * 保存对象
     */
    public void savaObj(String key, Serializable obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing first flushes the stream's internal buffer into bos, so toByteArray holds
            // the whole object.
            oos.close();
            setStringValueAndCommit(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象；不是序列化对象的值(如setIntValueAndCommit写入的)原样返回
     */
    public Object getObj(String key) {
        // getAll returns the value in whatever type it was stored, so an int key is not read
        // through getString, which would throw ClassCastException.
        Object value = mPreferences.getAll().get(key);
        if (!(value instanceof String)) {
            // Also covers a missing key, which returns null.
            return value;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode((String) value, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            return value;
        }
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        // apply() returns before the write reaches disk; use the commit variant when the value
        // must survive an immediate exit.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void setBooleanValueAndCommit(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setIntValueAndCommit(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setStringValueAndCommit(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    /**
     * 没有保存过时返回null
     */
    public Float getFloatValue(String key, float defValue) {
        // Returns null rather than defValue for a key never saved, so callers can tell an unset
        // value from a stored one.
        if (!mPreferences.contains(key)) {
            return null;
        }
        return mPreferences.getFloat(key, defValue);
    }

    public void setFloatValue(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void setLongValueAndCommit(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    /**
     * 头像缓存，以PNG保存
     */
    public Bitmap getHeadImage() {
        String image = getStringValue(HEAD_IMAGE, null);
        // Returns null when no head image has been saved.
        if (image == null) {
            return null;
        }
        byte[] bytes = Base64.decode(image, Base64.DEFAULT);
        // decodeByteArray gives null if the stored bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public void saveHeadImage(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        setStringValueAndCommit(HEAD_IMAGE, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
    }
}
