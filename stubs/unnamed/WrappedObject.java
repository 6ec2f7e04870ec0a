/*
 * Stand-in for Play services' object wrapper (not served), under the name AdUtils.kt uses.
 */
package unnamed;

public class WrappedObject {
    final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
