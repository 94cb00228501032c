// Stand-in for the runtime library's animation gj$Animationx (outside code that can't be had): a scale about the centre.
package i.runlibrary.app;

import android.view.animation.ScaleAnimation;

public class gj$Animationx extends ScaleAnimation {
    public gj$Animationx(float fromX, float toX, float fromY, float toY) {
        super(fromX, toX, fromY, toY, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
    }

    public void cxsc(long ms) {
        setDuration(ms);
    }
}
