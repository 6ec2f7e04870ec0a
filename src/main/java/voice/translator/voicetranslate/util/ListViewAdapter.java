package voice.translator.voicetranslate.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import voice.translator.voicetranslate.R;

/**
 * The language names of a dropdown, one row each.
 */
public class ListViewAdapter extends ArrayAdapter<String> {

    public ListViewAdapter(Context context, String[] names) {
        super(context, R.layout.language_row, R.id.language_name, names);
    }
}
