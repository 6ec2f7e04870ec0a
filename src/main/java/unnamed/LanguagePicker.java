/*
 * Builds an AlertDialog from the names each time show is called and reports the tapped item.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * A popup list of language names; a pick goes to listener.
 */
public final class LanguagePicker {
    /**
     * May be null; a pick is then dropped, though the dialog still closes.
     */
    public OnLanguageSelectedListener listener;
    private final Activity activity;
    private final ArrayList<String> names;

    public LanguagePicker(Activity activity, ArrayList<String> names) {
        this.activity = activity;
        this.names = names;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the position in names, so the listener gets both the name
                            // and its index; for example, the third item gives names.get(2) and 2.
                            listener.onClick(names.get(which), which);
                        }
                    }
                })
                .show();
    }
}
