package unnamed;

/**
 * Whether this is the development variant of the app.
 */
public final class AppConfig {
    public static boolean devVariant;
}
