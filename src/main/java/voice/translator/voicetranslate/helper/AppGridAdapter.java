/*
 * Binds store entries, each a JSONObject, to tiles inflated from store_app_item. A tile shows the
 * app's name, and a tap on the name opens that app's store page through
 * BannerPagerAdapter.openStorePage. The list is held by reference, so entries the caller adds
 * later appear after a notify call.
 */
package voice.translator.voicetranslate.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import voice.translator.voicetranslate.R;

/**
 * The store grid: one tile per app; a tap opens its store page.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.Tile> {
    private final Context context;
    private final ArrayList<JSONObject> apps;

    public AppGridAdapter(Context context, ArrayList<JSONObject> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Tile onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Tile(LayoutInflater.from(context).inflate(R.layout.store_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Tile tile, int position) {
        final JSONObject app = apps.get(position);
        // optString gives an empty string for a missing name instead of throwing.
        tile.name.setText(app.optString("name"));
        // The listener goes on the name view only and is replaced on each bind, so a recycled tile
        // opens the app at its current position.
        tile.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerPagerAdapter.openStorePage(context, app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static final class Tile extends RecyclerView.ViewHolder {
        final TextView name;

        Tile(View view) {
            super(view);
            name = view.findViewById(R.id.app_name);
        }
    }
}
