package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the ad SDK stand-ins (TopOn, GroMore): the plain placeholder that stands where an ad
 * would show.
 */
public class Placeholder {
    public static final int SPLASH_SECONDS = 3;

    public static TextView view(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Fills the container with a splash placeholder that counts down, then runs onDismiss.
     */
    public static void splash(ViewGroup container, String label, Handler handler, Runnable onDismiss) {
        TextView view = view(container.getContext(), label, 0xFF1976D2);
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.i("Placeholder", label + " shows for " + SPLASH_SECONDS + " s");
        countDown(view, label, SPLASH_SECONDS, handler, onDismiss);
    }

    private static void countDown(TextView view, String label, int left, Handler handler, Runnable done) {
        if (left == 0) {
            done.run();
            return;
        }
        view.setText(label + "  " + left);
        handler.postDelayed(() -> countDown(view, label, left - 1, handler, done), 1000);
    }
}
