// Stand-in for the runtime library's list wrapper v.v7lb (outside code that can't be had), on the support RecyclerView.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class v7lb {
    public final RecyclerView st;
    private final Activity activity;

    public v7lb(Activity activity, RecyclerView view) {
        this.activity = activity;
        st = view;
    }

    /** A linear list whose rows use that layout and are bound by a new binder each. */
    public v7lb$UserAdapter v7lbspq(Class<?> binder, int layoutId) {
        v7lb$UserAdapter adapter = new v7lb$UserAdapter(activity, binder, layoutId);
        st.setLayoutManager(new LinearLayoutManager(activity));
        st.setAdapter(adapter);
        return adapter;
    }
}
