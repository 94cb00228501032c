// Stand-in for the runtime library's gj (outside code that can't be had): threads, activities, messages, animations
// and music, written from this app's callers.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

public class gj {
    private final Activity activity;

    public gj(Activity activity) {
        this.activity = activity;
    }

    public void xc(Thread thread) {
        thread.start();
    }

    public void zt(String ms) {
        try {
            Thread.sleep((long) Double.parseDouble(ms));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void jmxc(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void tz(String name) {
        tz(name, new String[0], new Object[0]);
    }

    /** Starts the app's activity of that name, with the values as String extras. */
    public void tz(String name, String[] keys, Object[] values) {
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + name);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i] == null ? null : String.valueOf(values[i]));
        }
        activity.startActivity(intent);
    }

    public void gb() {
        activity.finish();
    }

    public void sc(Object text) {
        System.out.println(text);
    }

    public void ts(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public dh dh() {
        return new dh();
    }

    public mtbf mtbf(int rawId) {
        return new mtbf(MediaPlayer.create(activity, rawId));
    }

    /** The runtime library's animation maker gj.dh. */
    public static class dh {
        public Animationx jbss(Number fromX, Number toX, Number fromY, Number toY) {
            return new Animationx(fromX.floatValue(), toX.floatValue(), fromY.floatValue(), toY.floatValue());
        }
    }

    /** The runtime library's animation gj.Animationx: a scale about the centre. */
    public static class Animationx extends ScaleAnimation {
        public Animationx(float fromX, float toX, float fromY, float toY) {
            super(fromX, toX, fromY, toY, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
        }

        public void cxsc(long ms) {
            setDuration(ms);
        }
    }

    /** The runtime library's music player gj.mtbf. */
    public static class mtbf {
        public final MediaPlayer st;

        public mtbf(MediaPlayer player) {
            st = player;
        }

        public void ks() {
            st.start();
        }

        public void xhbf(boolean loop) {
            st.setLooping(loop);
        }
    }
}
