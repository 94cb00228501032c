// Stand-in for the runtime library's card wrapper v.kp (outside code that can't be had); its events (sj) are its own.
package i.runlibrary.app.v;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

public class kp {
    public final CardView st;
    public final kp sj = this;

    public kp(CardView view) {
        st = view;
    }

    public void dh(Animation animation) {
        st.startAnimation(animation);
    }

    /** "visible", "gone", else invisible. */
    public void kjd(String visibility) {
        tx.kjd(st, visibility);
    }

    /** The colour of the ripple shown when the card is touched. */
    public void bwxgys(String colour) {
        st.setForeground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor(colour)), null, new ColorDrawable(Color.WHITE)));
    }

    public void dj(View.OnClickListener listener) {
        st.setOnClickListener(listener);
    }
}
