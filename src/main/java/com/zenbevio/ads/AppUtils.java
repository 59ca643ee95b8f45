/*
 * Static helpers used by the other classes: a clock in whole seconds, a switchable info log, a
 * date stamp and a runtime-permission check. checkPermission reads the app's own target SDK to
 * choose between the framework check and the support-library check, logs the outcome, and answers
 * with PackageManager's granted or denied constant.
 */
package com.zenbevio.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {
   /**
    * logInfo writes only while this is true, always under logTag.
    */
   public static boolean logEnabled = true;
   private static Handler handler = new Handler(Looper.getMainLooper());
   public static String logTag = "DemoAdUtils";

   /**
    * Integer division drops the milliseconds, e.g. 12345 ms gives 12.
    */
   public static long currentTimeSeconds() {
      return System.currentTimeMillis() / 1000L;
   }

   public static void logInfo(String message) {
      if (logEnabled) {
         Log.i(logTag, message);
      }
   }

   public static String getDateString() {
      // Eight digits of year, month and day in the device's default time zone; MainApplication
      // puts this in front of each new uuid.
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
      return format.format(new Date());
   }

   public static int checkPermission(final Context context, final String permission) {
      boolean permission_granted = true;
      // Stays 0 if the package lookup fails, so on M and newer the PermissionChecker branch is
      // taken.
      int targetSdkVersion = 0;
      try {
         final PackageInfo info = context.getPackageManager().getPackageInfo(
                 context.getPackageName(), 0);
         targetSdkVersion = info.applicationInfo.targetSdkVersion;
      } catch (NameNotFoundException e) {
         e.printStackTrace();
      }

      // Below M, permissions are granted at install, so permission_granted keeps its initial true.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         if (targetSdkVersion >= Build.VERSION_CODES.M) { // targetSdkVersion23以上
// 用户授权 这部分能过检测是不是有这个权限
            permission_granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
         } else { // targetSdkVersion23以下  使用这个方法检测
            // Any result other than PERMISSION_GRANTED, including the app-op denial codes, counts
            // as denied here.
            permission_granted = PermissionChecker.checkSelfPermission(context, permission)
                    == PermissionChecker.PERMISSION_GRANTED;
         }
      }
      AppUtils.logInfo("CheckSelfPermission:" + permission + " grant=" + String.valueOf(permission_granted)
              + " SDK_INIT=" + String.valueOf(Build.VERSION.SDK_INT) + " targetSdkVersion" + String.valueOf(targetSdkVersion));
      return (permission_granted) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
   }
}
