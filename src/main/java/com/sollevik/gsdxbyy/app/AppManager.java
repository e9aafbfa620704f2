/*
 * Keeps a process-wide list of live activities, so the app can finish them all and kill its own
 * process in one call.
 */
package com.sollevik.gsdxbyy.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
    private static AppManager instance = new AppManager();
    private Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 结束所有Activity并退出应用 */
    public void AppExit(Context context) {
        // Iterates a copy so that removals from activityStack during finishing cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
