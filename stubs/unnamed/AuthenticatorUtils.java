// Stand-in for AndroidX biometric's AuthenticatorUtils: which authenticators a prompt allows.
package unnamed;

public final class AuthenticatorUtils {
    // 0x8000 is DEVICE_CREDENTIAL
    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & 0x8000) != 0;
    }
}
