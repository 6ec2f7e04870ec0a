/*
 * Stand-in for an internal of the protobuf library the ads SDK bundles (not served), under the name AdUtils.kt uses; nothing the app runs goes through it.
 */
package unnamed;

public interface xl {
}
