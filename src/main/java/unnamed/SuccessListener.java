package unnamed;

import java.util.function.Consumer;

/**
 * A task's success listener that hands the result on: 4 the push token, 5 the location.
 */
public final class SuccessListener implements Consumer<Object> {
    private final Consumer<Object> target;

    /**
     * kind is not kept; every result goes to target, whatever its kind.
     */
    public SuccessListener(int kind, Consumer<Object> target) {
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        target.accept(result);
    }
}
