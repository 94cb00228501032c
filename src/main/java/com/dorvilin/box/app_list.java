/*
 * Shows one app entry from the home screen's list. Its card kp1 gets a click listener that reads
 * the entry's stored values from wb4 to wb8 and passes them to gj.tz under "wab_app".
 * __layoutIsLoaded fills in the icon from wb2 and the badge from wb3. index binds this class and
 * layout through v7lbspq and writes each entry's fields into wb1 to wb8, so the id order there
 * must match the reads here.
 */
package com.dorvilin.box;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.tx;

public class app_list extends iActivity {
    /**
     * Held in a field so that the single instance can be attached to kp1 in
     * _$_viewAutomaticSettingEvent.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            app_list.this.onItemClick(view);
        }
    };
    public final app_list lei = this;
    public final app_list 类 = this;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_list);
        _$_viewAutomaticSettingEvent();
    }

    // Opens the entry's web page, passing along its task settings
    private void onItemClick(View view) {
        sj.lb item = sj.lb(view);
        Object url = item.lbcfsj(R.id.wb4);
        Object task = item.lbcfsj(R.id.wb5);
        Object taskUrl = item.lbcfsj(R.id.wb6);
        Object taskPass = item.lbcfsj(R.id.wb7);
        Object taskStep = item.lbcfsj(R.id.wb8);
        // Keys and values pair by position, so reordering one array without the other sends a
        // value under the wrong key.
        gj.tz("wab_app", new String[]{"url", "task", "task_url", "task_pass", "task_step"}, new Object[]{url, task, taskUrl, taskPass, taskStep});
    }

    // Binds one row: loads the icon from its URL and shows the badge only for type 1
    @Override
    public void __layoutIsLoaded(Activity activity, View view) {
        String iconUrl = ((TextView) view.findViewById(R.id.wb2)).getText().toString();
        ImageView imageView = (ImageView) view.findViewById(R.id.tx1);
        Glide.with(activity).load(iconUrl).into(imageView);
        tx tx2 = st.tx(view, R.id.tx2);
        // wb3 must hold a whole-number string; Integer.parseInt throws on text such as "1.0" or
        // "".
        int type = Integer.parseInt(st.wb(view, R.id.wb3).zf());
        if (type == 0) {
            tx2.kjd("gone");
        } else if (type == 1) {
            tx2.kjd("visible");
        } else {
            tx2.kjd("gone");
        }
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        CardView cardView = (CardView) findViewById(activity, view, R.id.kp1);
        cardView.setOnClickListener(this.itemClickListener);
        // Binding runs right after the listener is set, so each bound card gets both.
        __layoutIsLoaded(activity, view);
    }
}
