/*
 * Stand-in for a node of the ads SDK's internal tree (not served), under the name AdUtils.kt and DataHolder use; nothing the app runs goes through it.
 */
package unnamed;

public class Node {
    public Object inner;

    public void add(Node node) {
    }
}
