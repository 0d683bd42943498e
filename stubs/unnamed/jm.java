// Stand-in for AndroidX FileProvider's SimplePathStrategy: the authority and its roots by name.
package unnamed;

import java.util.HashMap;

public final class jm {
    public final String a;
    public final HashMap b = new HashMap();

    public jm(String authority) {
        a = authority;
    }
}
