// Stand-in for Play services' Task: a result that arrives once and is handed to each listener on
// the listener's executor.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class Task {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean cancelled;
    public Object result;
    public Exception error;

    public Task addOnSuccessListener(Executor executor, Consumer<Object> onSuccess) {
        return listen(executor, () -> {
            if (!cancelled && error == null) {
                onSuccess.accept(result);
            }
        });
    }

    public Task addOnFailureListener(Executor executor, Consumer<Object> onFailure) {
        return listen(executor, () -> {
            if (error != null) {
                onFailure.accept(error);
            }
        });
    }

    public Task addOnCompleteListener(Executor executor, Consumer<Object> onComplete) {
        return listen(executor, () -> onComplete.accept(this));
    }

    public synchronized boolean isCanceled() {
        return cancelled;
    }

    public void complete(Object result, Exception error, boolean cancelled) {
        List<Runnable> listeners;
        synchronized (this) {
            // A second completion is ignored, as with trySetResult; Play services' setResult would
            // throw instead.
            if (complete) {
                return;
            }
            this.complete = true;
            this.result = result;
            this.error = error;
            this.cancelled = cancelled;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        listeners.forEach(Runnable::run);
    }

    private Task listen(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(listener));
                return this;
            }
        }
        executor.execute(listener);
        return this;
    }
}
