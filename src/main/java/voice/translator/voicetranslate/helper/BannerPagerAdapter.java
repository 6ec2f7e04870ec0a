/*
 * Builds the store's banner pager from the shared AppData.appList. The page count is capped at
 * BANNERS, and each page fragment receives only its position, reading its app from the list when
 * its view is created. openStorePage, which the grid also uses, opens an app's market listing and
 * shows a toast when no app can handle market links.
 */
package voice.translator.voicetranslate.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.json.JSONObject;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.data.AppData;

/**
 * The store's banner pages: the first four apps of AppData.appList (the grid shows the rest).
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * For example, a list of 10 apps gives 4 pages, a list of 2 gives 2, and an empty list gives
     * none.
     */
    static final int BANNERS = 4;

    public BannerPagerAdapter(FragmentManager manager) {
        // Only the visible page is resumed; as a state adapter, it destroys pages that leave the
        // window and keeps only their saved state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return Math.min(BANNERS, AppData.appList.size());
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        Bundle args = new Bundle();
        // Only the index is stored, so appList must still hold that position when the page's view
        // is built.
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    static void openStorePage(Context context, JSONObject app) {
        try {
            // optString yields an empty id when the package key is missing.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app.optString("package"))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Unable to find market app", Toast.LENGTH_SHORT).show();
        }
    }

    /** One banner: the app's name and description; a tap opens its store page. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final JSONObject app = AppData.appList.get(requireArguments().getInt("position"));
            View view = inflater.inflate(R.layout.store_banner_page, container, false);
            ((TextView) view.findViewById(R.id.banner_name)).setText(app.optString("name"));
            ((TextView) view.findViewById(R.id.banner_text)).setText(app.optString("description"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(v.getContext(), app);
                }
            });
            return view;
        }
    }
}
