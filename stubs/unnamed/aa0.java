// Stand-in for Play services' TaskExecutors: the main-thread executor.
package unnamed;

public final class aa0 {
    public static final k60 a = new k60();
}
