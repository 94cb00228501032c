// Stand-in for the runtime library's linear layout wrapper v.xxbj (outside code that can't be had).
package i.runlibrary.app.v;

import android.widget.LinearLayout;

public class xxbj {
    public final LinearLayout st;

    public xxbj(LinearLayout view) {
        st = view;
    }
}
