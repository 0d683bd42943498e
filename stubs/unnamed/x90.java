// Stand-in for Kotlin's lazy value (kotlin.Lazy), handed on to kotlin-stdlib.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class x90 {
    private final Lazy<Object> value;

    public x90(dp initializer) {
        value = LazyKt.lazy(initializer::a);
    }

    public Object a() {
        return value.getValue();
    }
}
