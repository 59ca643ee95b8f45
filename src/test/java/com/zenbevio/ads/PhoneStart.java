/*
 * Runs the whole app once under Robolectric and narrates it on standard output. It keeps its own
 * back stack of activity controllers and lets time pass in 100 ms steps on the main looper. During
 * those steps it opens each activity the app starts and closes each one that finishes, following
 * Android's pause, resume and stop order. Between steps it answers permission requests from the
 * answer property, presses the permission dialog's button, and may send the app to the background
 * and back or call AdManager for each zone.
 */
package com.zenbevio.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import com.syrara.ad.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start, not a test (the test run leaves it out): runs the app under Robolectric as a phone
 * does, printing the app's log. The Application from the manifest, the launcher activity, the
 * permission answer -Danswer=grant|deny|never (never: the user comes back from the settings with
 * nothing changed), then each activity that the app starts, with time
 * passing; the app goes to the background and comes back once. With -Dzones=A,B,... it then plays
 * the Unity game's part on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers for the open activities, bottom first, so the last entry is the one on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Read when the object is built, so reported times are looper time since the run began.
     */
    private final long startTime = SystemClock.uptimeMillis();
    /**
     * How many log items have already been printed, so each call to say prints only the new ones.
     */
    private int printedLogs = 0;

    @Test
    public void start() throws Exception {
        say("Application " + app.getClass().getName() + " started, package " + app.getPackageName());
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity launch = top();
        String answer = System.getProperty("answer", "grant");
        // Null when the launch screen asked for nothing, which happens when all permissions are
        // already held.
        PermissionsRequest request = answer(launch, answer);
        if (ShadowDialog.getLatestDialog() instanceof PermissionDialog) {
            PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
            say("dialog \"" + dialog.titleView.getText() + "\": " + dialog.messageView.getText()
                    + " [" + dialog.btnPositive.getText() + "]; pressing it");
            dialog.btnPositive.performClick();
            PermissionsRequest again = shadowOf(launch).getLastRequestedPermission();
            // Getting the same request object back means the button opened the settings page
            // instead of asking again, so the user returns one second later.
            if (again == request) {
                run(1);
                say("the user comes back from the settings");
                stack.get(stack.size() - 1).pause().stop().restart().resume();
                again = shadowOf(launch).getLastRequestedPermission();
            }
            // Answers the repeated request the same way; under "deny" the second refusal goes on
            // to MainActivity.
            if (again != request) {
                answer(launch, answer);
            }
        }
        run(12);
        if (top() instanceof MainActivity) {
            say("Home: the app goes to the background");
            // Pausing and stopping the top activity is what Home does, and the restart and resume
            // below mirror coming back.
            stack.get(stack.size() - 1).pause().stop();
            run(5);
            say("the app comes back to the foreground");
            stack.get(stack.size() - 1).restart().resume();
            run(6);
        }
        String zones = System.getProperty("zones", "");
        if (!zones.isEmpty() && top() instanceof MainActivity) {
            say("Unity: AdManager.GetInstance(), Init(\"AdController\")");
            AdManager manager = AdManager.GetInstance();
            // One second of looper time lets the manager's fragment attach before Init is called.
            run(1);
            manager.Init("AdController");
            for (String zone : zones.split(",")) {
                say("Unity: IsReady(\"" + zone + "\"), ShowAd(\"" + zone + "\")");
                AdManager.IsReady(zone);
                manager.ShowAd(zone);
                run(1);
            }
        }
        // Reports Ads.adTimes, the splash count kept across the whole run.
        say("done; splash shows counted: " + Ads.adTimes + "; on top: " + (top() == null ? "nothing" : top().getLocalClassName()));
    }

    /** Prints the app's log since the last call, then the text with the time since the start. */
    private void say(String text) {
        List<LogItem> logs = ShadowLog.getLogs();
        // Starts at printedLogs, so only items logged since the previous call are printed.
        for (LogItem item : logs.subList(printedLogs, logs.size())) {
            if (!item.tag.equals("LifecycleMonitor") && !item.tag.equals("WindowOnBackDispatcher")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        printedLogs = logs.size();
        // Milliseconds become seconds with one decimal place, so 2300 ms after the start prints as
        // "  2.3".
        System.out.printf("== %5.1f s  %s%n", (SystemClock.uptimeMillis() - startTime) / 1000.0, text);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Only the "grant" answer grants anything. "deny" and "never" both refuse every permission,
     * but only "deny" allows a rationale, so "never" looks like a permanent denial.
     */
    private PermissionsRequest answer(Activity activity, String answer) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return null;
        }
        say("the system asks for " + Arrays.toString(request.requestedPermissions) + "; answer: " + answer);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer.equals("grant") ? 0 : -1);
        answer(activity, results, answer.equals("deny"));
        return request;
    }

    /**
     * Answers the activity's last permission request as the system does: takes its prompt, grants what is granted,
     * sets whether a rationale is to be shown for the rest, and delivers the results.
     */
    static void answer(Activity activity, int[] results, boolean showRationale) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request started the system permission screen as an activity, and taking that intent
        // off the queue keeps run from trying to open it.
        shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < results.length; i++) {
            if (results[i] == 0) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            // Set for every permission, including the granted ones.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                    request.requestedPermissions[i], showRationale);
        }
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Activity uses this internal key to route a result to onRequestPermissionsResult instead
        // of onActivityResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, data);
    }

    /** Lets the given seconds pass on the main looper, opening and closing activities as a phone does. */
    private void run(int seconds) throws Exception {
        // Ten 100 ms steps make one second, so run(12) is 120 steps and activities open or close
        // within 100 ms of being requested.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Drains every start request made so far, including any the newly opened activity
            // makes during its setup.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                // Walks down from just below the new top, so removing an entry never shifts one
                // that has not been checked yet.
                for (int j = stack.size() - 2; j >= 0; j--) {
                    if (stack.get(j).get().isFinishing()) {
                        say(stack.get(j).get().getLocalClassName() + " closes");
                        stack.remove(j).destroy();
                    }
                }
            }
            if (top() != null && top().isFinishing()) {
                say(top().getLocalClassName() + " closes");
                // The closing activity pauses and the one below resumes; only after that is the
                // closing one stopped and destroyed, as on a device.
                ActivityController<? extends Activity> closing = stack.remove(stack.size() - 1).pause();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                closing.stop().destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        // Settings pages and other apps' screens cannot run here, so they are only reported.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            say("opens " + intent.getAction() + " " + intent.getData() + " (outside the app)");
            return;
        }
        say("opens " + intent.getComponent().getClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The previous top pauses before the new activity is set up and stops after the new one
        // has resumed, matching Android's order.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        stack.add(controller.setup());
        if (below != null) {
            below.stop();
        }
    }
}
