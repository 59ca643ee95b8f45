/*
 * Builds PermissionDialog on a plain activity. It checks that the chained setters fill the views,
 * that parts left unset or hidden are GONE, and that each button calls the matching listener
 * method.
 */
package com.zenbevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.smg.bbjjy.hddzmnq.mmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {
    /**
     * Records clicks in order, so one assertion checks both which callbacks fired and their
     * sequence.
     */
    private final StringBuilder clicks = new StringBuilder();

    private PermissionDialog dialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new PermissionDialog(activity).setListener(new PermissionDialog.ButtonClickListener() {
            public void onNegativeClick() {
                clicks.append("negative ");
            }

            public void onPositiveClick() {
                clicks.append("positive ");
            }
        });
    }

    @Test
    public void showsWhatIsSetAndPassesClicks() {
        PermissionDialog dialog = dialog().setMessage("m");
        // Each setter returns the dialog so calls can chain, and values set before show appear
        // once it is shown.
        dialog.setTitle("t").setImageResId(R.drawable.img_shouquanshezhi).show();
        assertEquals("t", dialog.titleView.getText().toString());
        assertEquals("m", dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.imageView.getVisibility());
        assertEquals(View.VISIBLE, dialog.divider.getVisibility());
        // No button text is set in this test, so these are the dialog's default texts.
        assertEquals("确定", dialog.btnPositive.getText().toString());
        assertEquals("取消", dialog.btnNegative.getText().toString());
        // Touching outside the dialog must not dismiss it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.btnNegative.performClick();
        dialog.btnPositive.performClick();
        assertEquals("negative positive ", clicks.toString());
    }

    @Test
    public void emptyTitleNoImageAndHiddenNegativeAreHidden() {
        // Only the negative button is hidden here; the title and image are simply never set.
        PermissionDialog dialog = dialog().setHideNegative(true);
        dialog.show();
        assertEquals(View.GONE, dialog.titleView.getVisibility());
        assertEquals(View.GONE, dialog.imageView.getVisibility());
        assertEquals(View.GONE, dialog.btnNegative.getVisibility());
        // The divider is hidden along with the negative button once only one button remains.
        assertEquals(View.GONE, dialog.divider.getVisibility());
    }
}
