// Stand-in for the runtime library's i.app.iActivity (outside code that can't be had), written from this app's callers.
package i.app;

import android.app.Activity;
import android.view.View;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class iActivity extends Activity {
    public AppInfo _APPINFO;
    public st st;
    public gj gj;
    public xt xt;
    public zf zf;
    public wl wl;
    public sj sj;

    public iActivity() {
        bd(this);
    }

    /** Binds the tools to an activity: this one, or for a row binder the activity that shows its list. */
    public void bd(Activity activity) {
        _APPINFO = new AppInfo(activity);
        st = _APPINFO.st;
        gj = _APPINFO.gj;
        xt = _APPINFO.xt;
        zf = _APPINFO.zf;
        wl = _APPINFO.wl;
        sj = _APPINFO.sj;
    }

    public View findViewById(Activity activity, View view, int id) {
        return view != null ? view.findViewById(id) : activity.findViewById(id);
    }

    public void __layoutIsLoaded(Activity activity, View view) {
    }

    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        __layoutIsLoaded(activity, view);
    }
}
