/*
 * Opens a SharedPreferences file, named or the app default, and wraps it so string values can be
 * read and written in one call. Each openPrefs overload fills in defaults and ends in the
 * three-argument form, which builds a wrapper holding the preferences and a single editor for its
 * lifetime.
 */
package com.solnorix.utils.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solnorix.utils.text.check.Preconditions;

/**
 * SharedPreferences 工具类
 */
public final class SharedPrefs {

    /**
     * @param context context
     * @param name 文件名, 为null/""则使用默认文件
     * @param mode private/multi_process
     */
    @NonNull
    public static SharedPrefsWrapper openPrefs(@NonNull final Context context,
            @Nullable String name, int mode) {
        return new SharedPrefsWrapper(context, name, mode);
    }

    /**
     * @param context context
     * @param name 文件名, 为null/""则使用默认文件
     */
    @NonNull
    public static SharedPrefsWrapper openPrefs(@NonNull final Context context,
            @Nullable String name) {
        return openPrefs(context, name, Context.MODE_PRIVATE);
    }

    /**
     * @param context context
     * @return 使用默认的文件
     */
    @NonNull
    public static SharedPrefsWrapper openPrefs(@NonNull final Context context) {
        return openPrefs(context, null);
    }


    public static class SharedPrefsWrapper {

        private final SharedPreferences prefs;
        private final SharedPreferences.Editor editor;

        private SharedPrefsWrapper(Context context, String fileName, int mode) {
            Preconditions.checkNotNull(context, "Context must be not null.");
            // A null or empty name selects the default preferences, and the mode argument is then
            // ignored.
            if (TextUtils.isEmpty(fileName)) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                prefs = context.getSharedPreferences(fileName, mode);
            }
            // One editor is created per wrapper and reused by every put.
            editor = prefs.edit();
        }

        /**
         * @return Wrapped value, might be null if a value doesn't exist
         * for the given key.
         */
        @Nullable
        public String getString(@Nullable String key,
                @Nullable String defValue) {
            return prefs.getString(key, defValue);
        }

        @NonNull
        public SharedPrefsWrapper putString(@Nullable String key, @Nullable String value) {
            editor.putString(key, value);
            // apply updates memory at once and writes to disk in the background, so an immediate
            // read sees the new value but the disk write may not have finished; returning this
            // allows chained puts.
            editor.apply();
            return this;
        }

        /**
         * Does nothing.
         */
        @Deprecated
        public void close() {
            //Nothing to do.
        }

    }
}
