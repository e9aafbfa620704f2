package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/** Stand-in for the JPush push service SDK (a host service that can't be had here): keeps whether push runs. */
public class JPushInterface {
    private static boolean running;

    public static void init(Context context) {
        running = true;
    }

    public static void stopPush(Context context) {
        running = false;
    }

    /** Answers 0 while push runs, 6001 (push stopped) otherwise. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        callback.gotResult(running ? 0 : 6001, alias, tags);
    }
}
