/*
 * Single-method interface returning an untyped Object from get.
 */
package unnamed;

public interface Supplier {
    Object get();
}
