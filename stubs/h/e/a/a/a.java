/*
 * Stand-in for the update checker's result listener (not served); no result ever arrives.
 */
package h.e.a.a;

public class a {
    public a(b checker) {
    }
}
