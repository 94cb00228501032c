// Stand-in for the runtime library's xt (outside code that can't be had): the status bar and the time.
package i.runlibrary.app;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Date;

public class xt {
    private final Activity activity;

    public xt(Activity activity) {
        this.activity = activity;
    }

    public xt pm() {
        return this;
    }

    /** Status bar colour, drawn over the content, with light (0) or dark (1) icons. */
    public void ztl(String colour, int mode) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(colour));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (mode == 1 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }

    /** The current time through String.format, e.g. "%1$tH" for the hour. */
    public String sj(String format) {
        return String.format(format, new Date());
    }
}
