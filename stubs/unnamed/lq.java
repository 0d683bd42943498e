// Stand-in for Play services' GoogleApi.Settings: the defaults.
package unnamed;

public final class lq {
    public static final lq b = new lq();
}
