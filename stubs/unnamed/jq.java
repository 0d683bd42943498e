// Stand-in for Play services' CancellationTokenSource: b is its token's task, which completes on
// cancellation.
package unnamed;

public final class jq {
    public final cm0 b = new cm0();

    public jq(int kind) {
    }
}
