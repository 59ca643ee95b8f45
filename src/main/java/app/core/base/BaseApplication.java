/*
 * Keeps the running application in a static field once onCreate has run, and getContext returns
 * null before that.
 */
package app.core.base;

import android.app.Application;
import android.content.Context;

/**
 * The Application base: keeps the application so that code without a Context can reach it.
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
