// Stand-in for AndroidX's ViewModelProvider: one view model of each type per activity.
package unnamed;

public final class ViewModelProvider {
    private final FragmentActivity owner;

    public ViewModelProvider(FragmentActivity owner) {
        this.owner = owner;
    }

    public <T> T get(Class<T> type) {
        return type.cast(owner.viewModels.computeIfAbsent(type, key -> {
            try {
                // No-argument constructors only; AndroidX's activity factory can also pass
                // Application.
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + key, e);
            }
        }));
    }
}
