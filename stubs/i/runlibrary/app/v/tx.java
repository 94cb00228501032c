// Stand-in for the runtime library's image view wrapper v.tx (outside code that can't be had).
package i.runlibrary.app.v;

import android.view.View;
import android.widget.ImageView;

public class tx {
    public final ImageView st;

    public tx(ImageView view) {
        st = view;
    }

    public void tx(int resId) {
        st.setImageResource(resId);
    }

    /** "visible", "gone", else invisible. */
    public void kjd(String visibility) {
        kjd(st, visibility);
    }

    static void kjd(View view, String visibility) {
        view.setVisibility("visible".equals(visibility) ? View.VISIBLE : "gone".equals(visibility) ? View.GONE : View.INVISIBLE);
    }

    /** Keeps the image's aspect ratio. */
    public void gkb(boolean keep) {
        st.setAdjustViewBounds(keep);
    }
}
