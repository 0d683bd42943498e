// Stand-in for Play services' TaskApiCall builder: b the method key, c auto-resolve, d the call.
package unnamed;

import java.util.function.BiConsumer;

public final class ra {
    public int b;
    public boolean c;
    public BiConsumer<jj0, z90> d;

    public BiConsumer<jj0, z90> a() {
        sa.i("execute parameter required", d != null);
        return d;
    }
}
