// Stand-in for Play services' completion listener that hands a finished task on to a completion
// source.
package unnamed;

import java.util.function.Consumer;

public final class TaskForwarder implements Consumer<Object> {
    private final TaskCompletionSource target;

    public TaskForwarder(int kind, TaskCompletionSource target) {
        this.target = target;
    }

    @Override
    public void accept(Object finished) {
        Task task = (Task) finished;
        target.task.complete(task.result, task.error, task.isCanceled());
    }
}
