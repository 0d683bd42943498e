// Stand-in for Play services' TaskCompletionSource: the producer's side of a cm0, cancelled with
// its cancellation source.
package unnamed;

public final class z90 {
    public final cm0 a = new cm0();

    public z90() {
    }

    public z90(jq cancellation) {
        cancellation.b.d(Runnable::run, token -> a.complete(null, null, true));
    }
}
