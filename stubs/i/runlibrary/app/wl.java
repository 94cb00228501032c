// Stand-in for the runtime library's wl (outside code that can't be had): the network and the browser.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class wl {
    private final Activity activity;

    public wl(Activity activity) {
        this.activity = activity;
    }

    /** The body of a GET as text, or null when it fails. */
    public String hq(String url, String charset) {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, charset).useDelimiter("\\A").next();
        } catch (Exception e) {
            return null;
        }
    }

    public void fw(Object url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url))));
    }
}
