// Stand-in for Play services' TaskCompletionSource: the producer's side of a Task, cancelled with
// its cancellation source.
package unnamed;

public final class TaskCompletionSource {
    public final Task task = new Task();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationTokenSource cancellation) {
        cancellation.tokenTask.addOnCompleteListener(Runnable::run, token -> task.complete(null, null, true));
    }
}
