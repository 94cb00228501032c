// Stand-in for the runtime library's list wrapper v.v7lb (outside code that can't be had), on the support RecyclerView.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;


import i.app.iActivity;
import i.runlibrary.app.sj;

public class v7lb {
    public final RecyclerView st;
    private final Activity activity;

    public v7lb(Activity activity, RecyclerView view) {
        this.activity = activity;
        st = view;
    }

    /** A linear list whose rows use that layout and are bound by a new binder each. */
    public UserAdapter v7lbspq(Class<?> binder, int layoutId) {
        UserAdapter adapter = new UserAdapter(activity, binder, layoutId);
        st.setLayoutManager(new LinearLayoutManager(activity));
        st.setAdapter(adapter);
        return adapter;
    }

    /** The runtime library's list adapter v7lb.UserAdapter. */
    public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;
        private final Class<?> binder;
        private final int layoutId;
        private final List<sj.lb> rows = new ArrayList<>();
        private final List<sj.lb> added = new ArrayList<>();

        public UserAdapter(Activity activity, Class<?> binder, int layoutId) {
            this.activity = activity;
            this.binder = binder;
            this.layoutId = layoutId;
        }

        /** Adds a row, from any thread; it shows after sx(). */
        public synchronized void j(int[] ids, Object[] values) {
            added.add(new sj.lb(ids, values));
        }

        public void sx() {
            synchronized (this) {
                rows.addAll(added);
                added.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false)) {
            };
        }

        /** Shows the row's values in its text views, then lets a binder bound to the activity set the row up. */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            sj.lb row = rows.get(position);
            View view = holder.itemView;
            view.setTag(row);
            for (int i = 0; i < row.ids.length; i++) {
                ((TextView) view.findViewById(row.ids[i])).setText(String.valueOf(row.values[i]));
            }
            try {
                iActivity rowBinder = (iActivity) binder.getDeclaredConstructor().newInstance();
                rowBinder.bd(activity);
                rowBinder._$_viewAutomaticSettingEvent(activity, view);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
