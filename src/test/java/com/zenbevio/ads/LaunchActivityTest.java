/*
 * Drives LaunchActivity's permission flow. It asks for five permissions unless all are already
 * held, and in every allowed path it opens MainActivity 2 s later and finishes itself. A plain
 * denial shows a dialog and asks once more, while a permanent denial sends the user to the app's
 * settings page and asks again on return. A second launch into a running task closes at once.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * -1 is PackageManager.PERMISSION_DENIED, with one entry for each of the five requested
     * permissions.
     */
    private static final int[] DENIED = {-1, -1, -1, -1, -1};

    private LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The main start: nothing before 2 s, then MainActivity, and the launch screen closes. */
    private void assertMainStartsAfterTwoSeconds(LaunchActivity activity) {
        // Idling 1900 ms and then 100 ms pins the start to the 2000 ms mark: starting too early
        // fails the first check, and starting too late fails the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedOpensMainAfterTwoSeconds() {
        LaunchActivity activity = launch();
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // A fresh int[5] is all zeros, which is PERMISSION_GRANTED for every permission, so no
        // dialog should follow.
        PhoneStart.answer(activity, new int[5], false);
        assertNull(ShadowDialog.getLatestDialog());
        assertMainStartsAfterTwoSeconds(activity);
    }

    @Test
    public void permissionsAlreadyHeldAskNothing() {
        // Granted before creation, the permissions need no request at all, yet the 2 s delay still
        // applies.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LaunchActivity.permissions);
        LaunchActivity activity = launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertMainStartsAfterTwoSeconds(activity);
    }

    @Test
    public void plainDenialAsksAgainThenStartsMain() {
        LaunchActivity activity = launch();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // A denial where a rationale may be shown counts as a plain refusal, and the dialog then
        // offers only the positive button.
        PhoneStart.answer(activity, DENIED, true);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertEquals("授权设置", dialog.titleView.getText().toString());
        assertEquals(View.GONE, dialog.btnNegative.getVisibility());

        dialog.btnPositive.performClick();
        assertFalse(dialog.isShowing());
        // Pressing the button dismisses the dialog and makes a new request instead of reusing the
        // first one.
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        PhoneStart.answer(activity, DENIED, true);
        // A second refusal brings no new dialog, and the app goes on to MainActivity.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertMainStartsAfterTwoSeconds(activity);
    }

    @Test
    public void deniedForGoodOpensTheAppSettingsAndAsksAgainOnReturn() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // The first three permissions are granted and the last two denied with no rationale, which
        // counts as denied for good.
        PhoneStart.answer(activity, new int[] {0, 0, 0, -1, -1}, false);
        ((PermissionDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.smg.bbjjy.hddzmnq.mmy", settings.getDataString());

        // Coming back from settings runs onRestart and onResume, and that makes a fresh request.
        controller.pause().stop().restart().resume();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        PhoneStart.answer(activity, new int[] {0, 0, 0, -1, -1}, false);
        assertMainStartsAfterTwoSeconds(activity);
    }

    @Test
    public void secondLaunchIntoAnExistingTaskClosesAtOnce() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launcher);
        // Not being the task root must be set before create, because the check happens there.
        shadowOf(controller.get()).setIsTaskRoot(false);
        LaunchActivity activity = controller.create().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
