/*
 * Stand-in for a flag of the ads SDK's remote flags (not served): its value is its default, as no flag service is reachable here.
 */
package unnamed;

public class ConfigFlag {
    private final Object defaultValue;

    public ConfigFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object value() {
        return defaultValue;
    }
}
