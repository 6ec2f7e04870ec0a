/*
 * Creates one AdController the first time it is asked for and returns that same instance
 * afterwards; the getter is synchronized so two threads cannot each make one.
 */
package unnamed;

/**
 * The app's one ad controller.
 */
public final class AdController {
    private static AdController instance;

    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }
}
