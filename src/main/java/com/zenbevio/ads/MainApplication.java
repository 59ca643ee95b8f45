/*
 * Application class that sets up a persistent install id, the ad SDK and foreground tracking.
 * onCreate loads or creates the id. On Android 9 and newer, a process whose name differs from the
 * package name only gets its own WebView data directory and stops there. Otherwise it initialises
 * the ad SDK and registers lifecycle callbacks that count started activities. A count rising from
 * 0 marks a move to the foreground, where a MainActivity start requests a splash ad. A count
 * falling to 0 marks a move to the background and records the time.
 */
package com.zenbevio.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.core.base.BaseApplication;

import java.util.UUID;

public class MainApplication extends BaseApplication
{
   /**
    * Seconds timestamp of the last move to the background; onCreate first sets it to process
    * start.
    */
   public static long lastBackgroundTime = 0;
   public static String uuid;
   /**
    * Stays true after the first splash request, which blocks the second trigger in
    * onActivityStarted.
    */
   public boolean splashShown = false;
   public Activity currentActivity = null;
   /**
    * Started activities not yet stopped; 0 means no activity is visible.
    */
   public int startedActivityCount = 0;

   public Activity getCurrentActivity() {
      return this.currentActivity;
   }

   private void initUuid() {
      // Reuses the stored id when present; otherwise it builds one from today's yyyyMMdd stamp
      // followed by a random UUID and stores it with apply(), which writes in the background.
      SharedPreferences uuidCache = getSharedPreferences("uuidCache", Context.MODE_PRIVATE);
      String uuid = uuidCache.getString("uuidString", "");
      if (!TextUtils.isEmpty(uuid)) {
         MainApplication.uuid = uuid;
         AppUtils.logInfo("exist uID: " + MainApplication.uuid);
         return;
      }
      String uuidRandomString = AppUtils.getDateString() + UUID.randomUUID().toString();
      SharedPreferences.Editor editor = uuidCache.edit();
      editor.putString("uuidString", uuidRandomString);
      editor.apply();
      MainApplication.uuid = uuidRandomString;
      AppUtils.logInfo("new uID: " + MainApplication.uuid);
   }

   /**
    * Matches this process's pid against the running app processes; returns null when context is
    * null or no entry matches.
    */
   public String getProcessName(Context context) {
      if (context == null) {
         return null;
      }
      int myPid = android.os.Process.myPid();
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
         if (procInfo.pid == myPid) {
            return procInfo.processName;
         }
      }
      return null;
   }

   private void registerLifecycleCallbacks() {
      registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
         @Override
         public void onActivityCreated(Activity activity, Bundle bundle) {
            currentActivity = activity;
         }

         @Override
         public void onActivityStarted(Activity activity) {
            AppUtils.logInfo(activity.getClass().getName() + " started, nCount " + startedActivityCount + " bShowSplash " + splashShown);
            currentActivity = activity;
            String className = activity.getClass().getName();
            // No activity was started before this one, so the app is coming to the foreground.
            if (startedActivityCount == 0) {
               AppUtils.logInfo("切到前台");
               if (className.equals("com.zenbevio.ads.MainActivity")) {
                  AppUtils.logInfo("to showSplash 0");
                  Ads.showSplash();
                  splashShown = true;
                  // Moves lastBackgroundTime to now only if more than 1800 s passed since it was
                  // set; e.g. a 2000 s gap resets it, a 600 s gap leaves it.
                  if ((AppUtils.currentTimeSeconds() - lastBackgroundTime) > 1800L) {
                     lastBackgroundTime = AppUtils.currentTimeSeconds();
                  }
               }
            } else if (startedActivityCount == 1 && !splashShown && className.equals("com.zenbevio.ads.MainActivity")) {
               // Covers MainActivity starting while one other activity is still started, as when
               // LaunchActivity hands over before its own stop.
               AppUtils.logInfo("to showSplash 1");
               Ads.showSplash();
               splashShown = true;
            }
            startedActivityCount++;
         }

         @Override
         public void onActivityResumed(Activity activity) {
            currentActivity = activity;
         }

         @Override
         public void onActivityPaused(Activity activity) {
         }

         @Override
         public void onActivityStopped(Activity activity) {
            AppUtils.logInfo(activity.getClass().getName() + " stopped");
            // Reaching 0 records the same seconds value as the background time and, through
            // Ads.setLastSplashTime, as the last splash time.
            startedActivityCount--;
            if (startedActivityCount == 0) {
               AppUtils.logInfo("切到后台");
               lastBackgroundTime = AppUtils.currentTimeSeconds();
               Ads.setLastSplashTime(AppUtils.currentTimeSeconds());
            }
         }

         @Override
         public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
         }

         @Override
         public void onActivityDestroyed(Activity activity) {
         }
      });
   }

   @Override
   public void attachBaseContext(Context base)
   {
      super.attachBaseContext(base);
   }

   @Override
   public void onCreate()
   {
      super.onCreate();
      // The first foreground comparison starts from process creation.
      lastBackgroundTime = AppUtils.currentTimeSeconds();
      initUuid();
      try {
         getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      // 解决android 9(28) 多进程WebView的问题
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         String processName = getProcessName(this);
         // A process name other than the package name means a secondary process.
         if (!getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
            //防止多进程重复初始化
            return;
         }
      }
      // Reached in the main process, and below Android 9 in every process.
      Ads.initToponSdk(this);
      registerLifecycleCallbacks();
      Activity activity = getCurrentActivity();
      Log.d("DemoAdMainApplication", activity != null ? "cur activity:" + activity.getLocalClassName() : "cur activity:null");
   }

   @Override
   public void onTerminate()
   {
      super.onTerminate();
   }
}
