// Stand-in for the runtime library's web view wrapper v.llq (outside code that can't be had).
package i.runlibrary.app.v;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class llq {
    public final WebView st;

    public llq(WebView view) {
        st = view;
    }

    public void csh() {
        WebSettings settings = st.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void zrwz(String url) {
        st.loadUrl(url);
    }

    public boolean kht() {
        return st.canGoBack();
    }

    public void kzqjht(int steps) {
        st.goBackOrForward(steps);
    }
}
