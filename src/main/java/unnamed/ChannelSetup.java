package unnamed;

/**
 * Runs before the notification channel is built; there is nothing to prepare on this platform.
 */
public final class ChannelSetup {
    public static void prepare() {
    }
}
