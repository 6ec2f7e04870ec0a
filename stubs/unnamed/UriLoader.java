/*
 * Stand-in for an internal of the image loading library the ads SDK bundles (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class UriLoader implements Loader {
    public UriLoader(AssetManager assets, DataHolder factory) {
    }

    public UriLoader(Resources resources, Loader loader) {
    }
}
