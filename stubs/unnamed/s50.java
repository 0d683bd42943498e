// Stand-in for Play services' completion listener that hands a finished task on to a completion
// source.
package unnamed;

import java.util.function.Consumer;

public final class s50 implements Consumer<Object> {
    private final z90 target;

    public s50(int kind, z90 target) {
        this.target = target;
    }

    @Override
    public void accept(Object finished) {
        cm0 task = (cm0) finished;
        target.a.complete(task.result, task.error, task.h());
    }
}
