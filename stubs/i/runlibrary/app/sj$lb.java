// Stand-in for the runtime library's list row sj$lb (outside code that can't be had): the values a row stores by id.
package i.runlibrary.app;

public class sj$lb {
    public final int[] ids;
    public final Object[] values;

    public sj$lb(int[] ids, Object[] values) {
        this.ids = ids;
        this.values = values;
    }

    public Object lbcfsj(int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return values[i];
            }
        }
        return null;
    }
}
