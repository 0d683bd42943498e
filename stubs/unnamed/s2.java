// Stand-in for Play services' Api.ApiOptions.NoOptions.
package unnamed;

public final class s2 {
    public static final s2 a = new s2();
}
