/*
 * Stand-in for Play services' object unwrapper (not served), under the name AdUtils.kt uses.
 */
package unnamed;

public final class ObjectUnwrapper {
    public static Object unwrap(WrappedObject wrapped) {
        return wrapped.value;
    }
}
