// Stand-in for the runtime library's music player gj$mtbf (outside code that can't be had).
package i.runlibrary.app;

import android.media.MediaPlayer;

public class gj$mtbf {
    public final MediaPlayer st;

    public gj$mtbf(MediaPlayer player) {
        st = player;
    }

    public void ks() {
        st.start();
    }

    public void xhbf(boolean loop) {
        st.setLooping(loop);
    }
}
