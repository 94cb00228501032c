// Stand-in for the runtime library's sj (outside code that can't be had): the intent's extras and the list rows.
package i.runlibrary.app;

import android.app.Activity;
import android.view.View;

public class sj {
    private final Activity activity;

    public sj(Activity activity) {
        this.activity = activity;
    }

    public String hqtz(String key) {
        return activity.getIntent().getStringExtra(key);
    }

    /** The row holding this view: the adapter tags each row's view with it. */
    public sj$lb lb(View view) {
        while (!(view.getTag() instanceof sj$lb)) {
            view = (View) view.getParent();
        }
        return (sj$lb) view.getTag();
    }
}
