// Stand-in for the runtime library's interfaces.onWebViewClient (outside code that can't be had).
package i.runlibrary.app.interfaces;

import android.webkit.WebViewClient;

public class onWebViewClient extends WebViewClient {
}
