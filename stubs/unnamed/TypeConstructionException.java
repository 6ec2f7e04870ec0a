/*
 * Stand-in for an internal of the JSON binding library the ads SDK bundles (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public class TypeConstructionException extends RuntimeException {
    public TypeConstructionException(String message) {
        super(message);
    }
}
