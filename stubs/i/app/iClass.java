// Stand-in for the runtime library's i.app.iClass (outside code that can't be had), written from this app's callers.
package i.app;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.st;
import i.runlibrary.app.wl;
import i.runlibrary.app.zf;

public class iClass {
    public st st;
    public gj gj;
    public wl wl;
    public zf zf;

    public iClass(AppInfo appInfo) {
        st = appInfo.st;
        gj = appInfo.gj;
        wl = appInfo.wl;
        zf = appInfo.zf;
    }
}
