// Stand-in for Play services' CancellationTokenSource: tokenTask is its token's task, which
// completes on cancellation.
package unnamed;

public final class CancellationTokenSource {
    public final Task tokenTask = new Task();

    public CancellationTokenSource(int kind) {
    }
}
