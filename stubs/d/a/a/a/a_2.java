/*
 * Makes the window full screen and builds a white view with the chosen logo centred.
 */
package d.a.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Stand-in for the splash-screen builder: a full-screen view showing the logo.
 */
public final class a_2 {

    private final Activity activity;
    private int logo;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Full screen. */
    public a_2 d() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }

    /** The logo's drawable. */
    public a_2 e(int resId) {
        logo = resId;
        return this;
    }

    public View b() {
        ImageView view = new ImageView(activity);
        view.setImageResource(logo);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
