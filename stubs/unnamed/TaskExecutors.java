// Stand-in for Play services' TaskExecutors: the main-thread executor.
package unnamed;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
}
