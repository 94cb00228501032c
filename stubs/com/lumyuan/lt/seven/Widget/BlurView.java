// Plain stand-in for an outside blur view that no registry serves: a FrameLayout that draws its overlay colour; it
// blurs nothing.
package com.lumyuan.lt.seven.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlayColor(int colour) {
        setBackgroundColor(colour);
    }

    public void setBlurRadius(float radius) {
    }
}
