// Stand-in for Play services' Api.ApiOptions.NoOptions.
package unnamed;

public final class NoOptions {
    public static final NoOptions NO_OPTIONS = new NoOptions();
}
