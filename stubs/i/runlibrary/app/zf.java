// Stand-in for the runtime library's zf (outside code that can't be had): text tests and JSON.
package i.runlibrary.app;

public class zf {
    public boolean cz(Object text, String part) {
        return text != null && text.toString().contains(part);
    }

    public boolean ckt(String text, String prefix) {
        return text != null && text.startsWith(prefix);
    }

    /** Equal as text, null counting as "". */
    public boolean dy(Object a, Object b) {
        return String.valueOf(a == null ? "" : a).equals(String.valueOf(b == null ? "" : b));
    }

    public zf$json json(Object text) {
        return new zf$json(String.valueOf(text));
    }
}
