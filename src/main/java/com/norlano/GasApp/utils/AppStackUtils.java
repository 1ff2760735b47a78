/*
 * Keeps one app-wide list of open Activities that activities add themselves to and remove
 * themselves from, and finishes them singly, by class, all except one class, or all at once. Each
 * kill removes the activity from the list before finish is called.
 */
package com.norlano.GasApp.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈
 */
public class AppStackUtils {
    private static final AppStackUtils INSTANCE = new AppStackUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static AppStackUtils getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice if it is added again.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void killActivity(Class<?> cls) {
        // The loops run over a copy because killActivity removes from activities; removing while
        // iterating the list itself would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // The class match is exact, so subclasses of cls are not killed.
            if (activity.getClass() == cls) {
                killActivity(activity);
            }
        }
    }

    /** 关闭除 cls 以外的全部 Activity */
    public void KillOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                killActivity(activity);
            }
        }
    }

    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            killActivity(activity);
        }
    }
}
