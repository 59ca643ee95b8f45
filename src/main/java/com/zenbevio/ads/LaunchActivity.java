package com.zenbevio.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

    public int[] arrResults;
    public boolean bReturnedFromSettings;
    public boolean bSkipAuth = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    public int nRetryCount;

    /**
     * Finishing here means Back from MainActivity does not return to the launch screen.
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
     * Request code 100 must match the check in onRequestPermissionsResult. When nothing is
     * missing, this goes straight to the delayed main start.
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
            // checkPermission returns 0 only for granted, so one non-zero result means something
            // is missing.
            if (AppUtils.checkPermission(getApplicationContext(), perm) != 0) {
               return true;
            }
        }
        return false;
    }

    /**
     * Order matters: arrResults uses the same indices as this array.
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
        // When the launcher starts this activity while the app's task already exists, finish it so
        // the existing task comes forward and no second launch screen stacks on top.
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
        // One slot per entry in permissions. Slots start at 0 (granted) until a result overwrites
        // them.
        arrResults = new int[permissions.length];
        nRetryCount = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String strVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // File.delete removes only an empty directory, so a non-empty Downloads folder stays.
        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (cacheDir != null && cacheDir.exists()) {
            cacheDir.delete();
        }
        requestAllPermissions();
    }

    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            boolean bAllAuth = false;
            int length = grantResults.length;
            // An empty grantResults (an interrupted request) leaves bAllAuth false, so the dialog
            // path runs.
            if (length > 0) {
                bAllAuth = true;
                // Copies each returned result into the slot of the matching permission, whatever
                // order the results came in.
                for (int i = 0; i < permissions.length; i++) {
                    for (int j = 0; j < LaunchActivity.permissions.length; j++) {
                        if (TextUtils.equals(permissions[i], LaunchActivity.permissions[j])) {
                            arrResults[j] = grantResults[i];
                        }
                    }
                }
                // Here the result index is used directly as an index into our permissions and
                // arrResults, which relies on results coming back in request order. A denial whose
                // rationale is not to be shown is marked -2. Example: location denied with "don't
                // ask again" gives arrResults [0,0,0,-2,-2].
                for (int i2 = 0; i2 < grantResults.length; i2++) {
                    if (grantResults[i2] != 0) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, LaunchActivity.permissions[i2])) {
                            arrResults[i2] = -2;
                        }
                        bAllAuth = false;
                    }
                }
            }

            if (!bSkipAuth) {
                final PermissionDialog permissionActivity;
                // Dialogs appear only for the first result (nRetryCount 0). Later results, and an
                // all-granted result, go to scheduleMainStart.
                if (!bAllAuth && nRetryCount <= 0) {
                    boolean bNeedRefuse = false;
                    int i3 = 0;
                    while (true) {
                        if (i3 >= arrResults.length) {
                            break;
                        } else if (arrResults[i3] == -1) {
                            bNeedRefuse = true;
                            break;
                        } else {
                            i3++;
                        }
                    }
                    // A plain denial gets an in-app re-request. Otherwise, the positive button
                    // opens the system app-details settings, because the system prompt will not
                    // appear again.
                    if (bNeedRefuse) {
                        PermissionDialog dlgPermission = null;
                        PermissionDialog.ButtonClickListener listener2 = null;
                        dlgPermission = new PermissionDialog(this);
                        permissionActivity = dlgPermission;
                        dlgPermission.setMessage("需要您提供以下权限：设备信息、存储信息、位置信息。");
                        permissionActivity.setImageResId(R.drawable.img_shouquanshezhi);
                        permissionActivity.setTitle("授权设置");
                        // Only the positive button is shown, and the dialog ignores outside
                        // touches, so the user must act on it.
                        permissionActivity.setHideNegative(true);
                            listener2 = new PermissionDialog.ButtonClickListener() {

                            public void onPositiveClick() {
                                permissionActivity.dismiss();
                                requestAllPermissions();
                            }

                            public void onNegativeClick() {
                                permissionActivity.dismiss();
                            }
                        };
                        permissionActivity.setListener(listener2);
                        permissionActivity.show();
                    } else {
                        PermissionDialog permissionActivity2 = new PermissionDialog(this);
                        permissionActivity2.setMessage("需要您提供以下权限：设备信息、存储信息、位置信息。");
                        permissionActivity2.setImageResId(R.drawable.img_shouquanshezhi);
                        permissionActivity2.setTitle("授权设置");
                        permissionActivity2.setHideNegative(true);
                        final PermissionDialog permissionActivityForSettings = permissionActivity2;
                        permissionActivity2.setListener(new PermissionDialog.ButtonClickListener() {
                            public void onPositiveClick() {
                                permissionActivityForSettings.dismiss();
                                Intent permissionIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                permissionIntent.setData(Uri.fromParts("package", getPackageName(), (String) null));
                                startActivity(permissionIntent);
                                bReturnedFromSettings = true;
                            }

                            public void onNegativeClick() {
                                permissionActivityForSettings.dismiss();
                            }
                        });
                        permissionActivity2.show();
                    }
                } else {
                    scheduleMainStart();
                }
                // Counts every result handled while bSkipAuth is false. From the second result on,
                // the dialog branch is skipped.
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
