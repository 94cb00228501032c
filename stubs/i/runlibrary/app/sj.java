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
    public lb lb(View view) {
        while (!(view.getTag() instanceof lb)) {
            view = (View) view.getParent();
        }
        return (lb) view.getTag();
    }

    /** The runtime library's list row sj.lb: the values a row stores by id. */
    public static class lb {
        public final int[] ids;
        public final Object[] values;

        public lb(int[] ids, Object[] values) {
            this.ids = ids;
            this.values = values;
        }

        public Object lbcfsj(int id) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    return values[i];
                }
            }
            return null;
        }
    }
}
