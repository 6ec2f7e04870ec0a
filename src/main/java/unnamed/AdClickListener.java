package unnamed;

/**
 * Told to go on after a tap that came through an ad.
 */
public interface AdClickListener {
    void ClickAds();
}
