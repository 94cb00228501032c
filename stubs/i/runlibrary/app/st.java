// Stand-in for the runtime library's st (outside code that can't be had): wraps the view found by id, in the given
// view when there is one, else in the activity.
package i.runlibrary.app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

public class st {
    private final Activity activity;

    public st(Activity activity) {
        this.activity = activity;
    }

    private View find(View view, int id) {
        return view != null ? view.findViewById(id) : activity.findViewById(id);
    }

    public wb wb(int id) {
        return wb(null, id);
    }

    public wb wb(View view, int id) {
        return new wb((TextView) find(view, id));
    }

    public tx tx(int id) {
        return tx(null, id);
    }

    public tx tx(View view, int id) {
        return new tx((ImageView) find(view, id));
    }

    public kp kp(int id) {
        return kp(null, id);
    }

    public kp kp(View view, int id) {
        return new kp((CardView) find(view, id));
    }

    public v7lb v7lb(int id) {
        return v7lb(null, id);
    }

    public v7lb v7lb(View view, int id) {
        return new v7lb(activity, (RecyclerView) find(view, id));
    }

    public llq llq(int id) {
        return new llq((WebView) find(null, id));
    }

    public xxbj xxbj(View view, int id) {
        return new xxbj((LinearLayout) find(view, id));
    }
}
