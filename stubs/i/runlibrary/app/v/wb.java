// Stand-in for the runtime library's text view wrapper v.wb (outside code that can't be had).
package i.runlibrary.app.v;

import android.widget.TextView;

public class wb {
    public final TextView st;

    public wb(TextView view) {
        st = view;
    }

    public void zf(String text) {
        st.setText(text);
    }

    public String zf() {
        return st.getText().toString();
    }
}
