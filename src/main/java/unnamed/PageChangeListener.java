/*
 * Passes the page the pager settles on to StartActivity.selectTab, by its name, so the tab row
 * follows swipes.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * Keeps StartActivity's tab row on the page the pager shows.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Page names in pager order; index i names the page at position i, and the array's length also
     * sets StartPagerAdapter's page count.
     */
    static final String[] PAGES = {"camera", "gallery", "texttrans", "voice", "setting"};
    public final StartActivity activity;

    public PageChangeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        StartActivity.selectTab(activity, PAGES[position]);
    }
}
