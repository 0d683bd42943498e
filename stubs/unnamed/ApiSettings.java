// Stand-in for Play services' GoogleApi.Settings: the defaults.
package unnamed;

public final class ApiSettings {
    public static final ApiSettings DEFAULT_SETTINGS = new ApiSettings();
}
