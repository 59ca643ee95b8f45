/*
 * Entry screen that makes sure five runtime permissions are granted before it opens MainActivity.
 * onCreate drops duplicate launcher starts, then requestAllPermissions either asks the system or,
 * if nothing is missing, schedules the main start. onRequestPermissionsResult records each outcome
 * in arrResults and, on the first incomplete answer, shows a PermissionDialog that either asks
 * again or opens the app's settings page. onResume asks again after a return from settings.
 * nRetryCount and bSkipAuth limit the dialog to the first result, so a later result leads to
 * MainActivity.
 */
package com.zenbevio.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.smg.bbjjy.hddzmnq.mmy.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class LaunchActivity extends Activity {
    public static int tickCount;

    static {
        new Handler();
        new Runnable() {
            @Override
            public void run() {
                LaunchActivity.tickCount++;
            }
        };
        tickCount = 0;
    }

    /**
     * Last known result for each entry of permissions, in the same order: 0 granted, -1 denied, -2
     * denied with no rationale flag. onCreate starts it as all zeros.
     */
    public int[] arrResults;
    /**
     * Set when the settings page is opened from the dialog; onResume clears it and requests again.
     */
    public boolean bReturnedFromSettings;
    /**
     * Once true, onRequestPermissionsResult stores results but shows no dialog and schedules
     * nothing.
     */
    public boolean bSkipAuth = false;
    /**
     * scheduleMainStart replaces this with a main-looper handler; onDestroy clears whichever
     * handler is current at that point.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Results handled while bSkipAuth was false; a dialog can appear only while this is 0.
     */
    public int nRetryCount;

    /**
     * finish() takes the launch screen off the back stack, so Back from MainActivity does not come
     * here.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Sets bSkipAuth first so any later permission result shows no dialog. MainActivity opens on
     * the main looper after 2000 ms, unless this activity is destroyed first.
     */
    private void scheduleMainStart() {
        bSkipAuth = true;
        handler = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            public void run() {
                startMainActivity();
            }
        };
        handler.postDelayed(r, 2000L);
    }

    /**
     * Request code 100 is the only one onRequestPermissionsResult acts on.
     */
    private void requestAllPermissions() {
        if (hasMissingPermissions()) {
            AppUtils.logInfo("获取权限");
            ActivityCompat.requestPermissions(this, permissions, 100);
            return;
        }
        AppUtils.logInfo("已经拥有权限");
        scheduleMainStart();
    }

    public boolean hasMissingPermissions() {
        for (String perm : permissions) {
            // One result other than granted means something is missing.
            if (AppUtils.checkPermission(getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
               return true;
            }
        }
        return false;
    }

    /**
     * Order matters: arrResults and the rationale check in onRequestPermissionsResult both index
     * by position in this array.
     */
    public static final String[] permissions ={
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher tap that reaches a task the app already runs finishes this extra copy instead
        // of starting the permission flow again.
        if (!this.isTaskRoot()) {
            Intent intent = this.getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_launch_health);
        bSkipAuth = false;
        arrResults = new int[permissions.length];
        nRetryCount = 0;
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // File.delete removes a directory only when it is empty, so a Downloads folder that still
        // holds files stays.
        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (cacheDir != null && cacheDir.exists()) {
            cacheDir.delete();
        }
        requestAllPermissions();
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears every pending runnable on the current handler, including the 2000 ms start.
        handler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume for Umeng session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            boolean bAllAuth = false;
            // An empty result array leaves bAllAuth false; on a first result, arrResults then
            // still holds zeros (PERMISSION_GRANTED), so the settings dialog is chosen.
            int length = grantResults.length;
            if (length > 0) {
                bAllAuth = true;
                // Matches each returned name to its slot, so results that arrive in another order
                // still land correctly; names not in the list are ignored.
                for (int i = 0; i < permissions.length; i++) {
                    for (int j = 0; j < LaunchActivity.permissions.length; j++) {
                        if (TextUtils.equals(permissions[i], LaunchActivity.permissions[j])) {
                            arrResults[j] = grantResults[i];
                        }
                    }
                }
                // A denied entry whose rationale flag is false becomes -2, which no longer equals
                // PERMISSION_DENIED (-1) in the scan below.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, LaunchActivity.permissions[i])) {
                            arrResults[i] = -2;
                        }
                        bAllAuth = false;
                    }
                }
            }

            if (!bSkipAuth) {
                // Only the first handled result may show a dialog; a fully granted result, or any
                // later one, schedules the main start.
                if (!bAllAuth && nRetryCount <= 0) {
                    boolean bNeedRefuse = false;
                    int i = 0;
                    while (true) {
                        // Looks for a plain -1, e.g. {0,-1,0,0,0} picks the ask-again dialog,
                        // while {0,-2,0,0,0} picks the settings dialog.
                        if (i >= arrResults.length) {
                            break;
                        } else if (arrResults[i] == PackageManager.PERMISSION_DENIED) {
                            bNeedRefuse = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                    // The system can still prompt for a plain -1, so this dialog simply asks
                    // again.
                    if (bNeedRefuse) {
                        final PermissionDialog permissionDialog = new PermissionDialog(this);
                        permissionDialog.setMessage("需要您提供以下权限：设备信息、存储信息、位置信息。");
                        permissionDialog.setImageResId(R.drawable.img_shouquanshezhi);
                        permissionDialog.setTitle("授权设置");
                        permissionDialog.setHideNegative(true);
                        permissionDialog.setListener(new PermissionDialog.ButtonClickListener() {

                            public void onPositiveClick() {
                                permissionDialog.dismiss();
                                requestAllPermissions();
                            }

                            public void onNegativeClick() {
                                permissionDialog.dismiss();
                            }
                        });
                        permissionDialog.show();
                    } else {
                        // Only -2 entries are left, so the system will not prompt again and the
                        // user is sent to the app details screen.
                        final PermissionDialog settingsDialog = new PermissionDialog(this);
                        settingsDialog.setMessage("需要您提供以下权限：设备信息、存储信息、位置信息。");
                        settingsDialog.setImageResId(R.drawable.img_shouquanshezhi);
                        settingsDialog.setTitle("授权设置");
                        settingsDialog.setHideNegative(true);
                        settingsDialog.setListener(new PermissionDialog.ButtonClickListener() {
                            public void onPositiveClick() {
                                settingsDialog.dismiss();
                                // Opens this package's details screen; on return, onResume sees
                                // bReturnedFromSettings and requests again.
                                Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                permissionIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(permissionIntent);
                                bReturnedFromSettings = true;
                            }

                            public void onNegativeClick() {
                                settingsDialog.dismiss();
                            }
                        });
                        settingsDialog.show();
                    }
                } else {
                    scheduleMainStart();
                }
                // Counted even when no dialog was shown, so a later result never shows one.
                nRetryCount++;
            }
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Back from the app's system settings: ask again. What is still denied now takes the
        // second-result path to the main start.
        if (bReturnedFromSettings) {
            bReturnedFromSettings = false;
            requestAllPermissions();
        }
    }

}
