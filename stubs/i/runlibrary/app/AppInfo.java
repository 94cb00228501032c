// Stand-in for the runtime library's AppInfo (outside code that can't be had): the tools bound to one activity.
package i.runlibrary.app;

import android.app.Activity;

public class AppInfo {
    public final st st;
    public final gj gj;
    public final xt xt;
    public final zf zf = new zf();
    public final wl wl;
    public final sj sj;

    public AppInfo(Activity activity) {
        st = new st(activity);
        gj = new gj(activity);
        xt = new xt(activity);
        wl = new wl(activity);
        sj = new sj(activity);
    }
}
