// Stand-in for the runtime library's animation maker gj$dh (outside code that can't be had).
package i.runlibrary.app;

public class gj$dh {
    public gj$Animationx jbss(Number fromX, Number toX, Number fromY, Number toY) {
        return new gj$Animationx(fromX.floatValue(), toX.floatValue(), fromY.floatValue(), toY.floatValue());
    }
}
