// Stand-in for the jiangjr "basic" base library (not served by any registry): the open-activity tracker.
package com.example.jiangjr.basic.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the activities the base classes create, so all of them can be finished at once. */
public class BaseAppManager {

    private static BaseAppManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaseAppManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every tracked activity and forgets them. */
    public synchronized void clear() {
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
