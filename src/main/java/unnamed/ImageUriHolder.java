package unnamed;

/**
 * Text recognised from an image, kept until the source field has taken it.
 */
public final class ImageUriHolder {
    public static StringBuilder scannedText;
}
