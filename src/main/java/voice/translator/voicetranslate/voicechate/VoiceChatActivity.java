/*
 * Runs a two-sided voice translation chat: either speaker taps a button, speaks, picks one of the
 * recognised sentences, and the translation is added to the chat on that speaker's side. The start
 * buttons set rightSpeaking and launch the recognition activity with a request code;
 * onActivityResult shows the alternatives, and the chosen one goes to Translate. Translate runs a
 * TranslateTask whose callback saves a note, appends a ChatMessage and rebuilds the list. The
 * static fpos and tpos index both lang_name and LanguageCodes.codes for the left and right
 * languages; they are saved to preferences each time a sentence is chosen and read back in
 * onCreate. A rating dialog may intercept the back button.
 */
package voice.translator.voicetranslate.voicechate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.HistoryStore;
import unnamed.LanguageCodes;
import unnamed.LanguagePicker;
import unnamed.NoteEntry;
import unnamed.OnLanguageSelectedListener;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.util.ChatListAdapter;
import voice.translator.voicetranslate.util.Helper;
import voice.translator.voicetranslate.util.RelativePopupWindow;
import voice.translator.voicetranslate.util.TranslateTask;

public class VoiceChatActivity extends AppCompatActivity
{
    /**
     * Index of the left speaker's language in lang_name and LanguageCodes.codes. The default of 8
     * matches the fallback used when it is read from preferences in onCreate.
     */
    public static int fpos = 8;
    /**
     * Placeholder view shown while the chat has no messages. It is static, so onCreate reassigns
     * it each time the screen is built.
     */
    public static TextView no_translation;
    /**
     * Language display names loaded in init(). It starts empty, so indexing it before init() runs
     * would throw.
     */
    public static String[] lang_name = new String[0];
    /**
     * Index of the right speaker's language. It is 0 by default, both here and in the preference
     * fallback.
     */
    public static int tpos = 0;
    /**
     * Left-language label. The pickers' listeners rewrite it whenever a new position is chosen.
     */
    public static TextView tvin;
    public static TextView tvout;
    public static RelativePopupWindow window;
    /**
     * Display names of the source and target language of the pending translation, fixed when a
     * recognised sentence is chosen and stored with the note. For the right speaker they are
     * swapped.
     */
    public String SQL_fromlanguage;
    public String SQL_tolanguage;
    private ImageView back;
    private LinearLayout bottomLayout;
    private ListView chat_listview;
    /**
     * Rebuilt on every successful translation. The delete handler relies on it being non-null
     * whenever listMessages is non-empty, which holds because the only place that adds a message
     * also creates the adapter.
     */
    private ChatListAdapter chatListAdapter;
    /**
     * Chosen side of the current speaker. It is read later, in the translation callback, so a
     * second recording started before the first result arrives changes where that first result is
     * drawn.
     */
    private boolean rightSpeaking;
    Context context;
    private ImageView delete;
    /**
     * Rating held by the rating dialog. onBackPressed loads the stored rating into it first, so
     * tapping "rate now" without moving the bar uses the stored value.
     */
    private float getrate;
    private boolean ifisrate = false;
    private SharedPreferences.Editor editor;
    /**
     * Request codes that tell onActivityResult which speaker started recognition. The two values
     * must differ.
     */
    private int RECORD_REQUEST_LEFT = 2;
    private int RECORD_REQUEST_RIGHT = 1;
    public String[] attach = {""};
    private Typeface font;
    /**
     * Note database. Each successful translation is inserted here through createNote.
     */
    private HistoryStore db;
    /**
     * Messages drawn in the chat. They are created empty in onCreate and are not loaded from the
     * database, so the chat starts blank on each launch.
     */
    public ArrayList<ChatMessage> listMessages;
    /**
     * In-memory copy of the notes, filled from the database in onCreate, with new notes put at the
     * front.
     */
    private List<NoteEntry> notesList = new ArrayList<>();
    private SharedPreferences pref;
    /**
     * Recognised sentence the user picked, sent for translation and stored as the note's text.
     */
    private String SQL_quastion;
    /**
     * Dialog listing the recognition alternatives. A new one is built for every result.
     */
    private Dialog sugg_dialog;
    /**
     * "Translating..." dialog built by initdialog(). It is shown when a sentence is picked and
     * dismissed by the callback, or straight away when there is no network.
     */
    Dialog loadingDialog;
    LinearLayout lout;
    private ArrayList<String> wordList;
    private LanguagePicker spSource;
    private LanguagePicker spResult;
    int stat = -1;
    Vibrator vb;
    ImageView ivspeak;
    ImageView ivreset;
    ImageView ivcopy;
    ImageView ivshare;
    ImageView iva1;
    ImageView iva2;
    LinearLayout lin;
    Intent mRecognizerIntent;
    SpeechRecognizer mSpeechRecognizer;
    RecognitionListener recognitionListener;
    TextToSpeech tts;
    
    /**
     * Inserts the note, reads it back by the returned id so the list holds the stored record, and
     * puts it at index 0 so the newest note comes first.
     */
    private void createNote(final String fromLanguage, final String toLanguage, final String text, final String translation) {
        final NoteEntry note = this.db.getNote(this.db.insertNote(fromLanguage, toLanguage, text, translation));
        this.notesList.add(0, note);
    }
    
    /**
     * Must run after tvin, tvout and this.context are set and after fpos and tpos are read from
     * preferences, all of which onCreate does first. Otherwise the labels would show the wrong
     * language or throw.
     */
    private void init() {
        VoiceChatActivity.lang_name = this.getResources().getStringArray(R.array.language_in);
        VoiceChatActivity.tvout.setText(VoiceChatActivity.lang_name[VoiceChatActivity.tpos]);
        VoiceChatActivity.tvin.setText(VoiceChatActivity.lang_name[VoiceChatActivity.fpos]);
        this.vb = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
        VoiceChatActivity.window = new RelativePopupWindow(this.context);
        this.initdialog();
    }
    
    /**
     * Asks for a rating before leaving the screen. Each of its three buttons ends by calling the
     * superclass back handler, so the screen closes without going through this class's
     * onBackPressed again.
     */
    private void ratedialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        final TextView textView = dialog.findViewById(R.id.rate_now);
        final RatingBar ratingBar = dialog.findViewById(R.id.rate_bar);
        final TextView textView2 = dialog.findViewById(R.id.rate_later);
        final ImageView imageView = dialog.findViewById(R.id.dialog_close);
        // Only records the value. Nothing is saved until "rate now" is tapped.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
                VoiceChatActivity.this.getrate = rating;
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only good ratings are sent to the store page
                if (VoiceChatActivity.this.getrate >= 4.0f) {
                    try {
                        // Opens the store listing for this app's package. If no app can handle the
                        // link, a toast is shown, and the rating is still saved below.
                        final Uri parse = Uri.parse("market://details?id=" + VoiceChatActivity.this.getPackageName());
                        final Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        try {
                            VoiceChatActivity.this.startActivity(intent);
                            dialog.dismiss();
                        }
                        catch (ActivityNotFoundException ex) {
                            Toast.makeText(VoiceChatActivity.this, "Unable to find market app", Toast.LENGTH_SHORT).show();
                        }
                        // The rating is saved only on this path, so from then on onBackPressed
                        // skips the dialog. For example, a stored 5.0 is not below 3.0.
                        VoiceChatActivity.this.pref = VoiceChatActivity.this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                        VoiceChatActivity.this.editor = VoiceChatActivity.this.pref.edit();
                        VoiceChatActivity.this.editor.putFloat("totalrate", VoiceChatActivity.this.getrate);
                        VoiceChatActivity.this.editor.commit();
                    }
                    catch (Exception ex2) {}
                    dialog.dismiss();
                }
                else {
                    dialog.dismiss();
                }
                // Any tap on "rate now", whatever the rating, marks the dialog as done so it is
                // not shown again. For example, rating 2 leaves totalrate at its default 1.0 but
                // sets ifisrate to true.
                VoiceChatActivity.this.pref = VoiceChatActivity.this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                VoiceChatActivity.this.editor = VoiceChatActivity.this.pref.edit();
                VoiceChatActivity.this.editor.putBoolean("ifisrate", true);
                VoiceChatActivity.this.editor.commit();
                VoiceChatActivity.super.onBackPressed();
            }
        });
        // "Later" and the close icon leave the screen without saving anything, so the dialog comes
        // back on the next back press.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                VoiceChatActivity.super.onBackPressed();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                VoiceChatActivity.super.onBackPressed();
            }
        });
        dialog.show();
    }
    
    /**
     * Links the left picker to fpos and the left label. The choice is not saved here, only when a
     * recognised sentence is next chosen.
     */
    private void setLang() {
        this.spSource.listener = new OnLanguageSelectedListener() {
            @Override
            public void onClick(final String language, final int position) {
                VoiceChatActivity.fpos = position;
                VoiceChatActivity.tvin.setText(VoiceChatActivity.lang_name[position]);
            }
        };
    }
    
    /**
     * Same as setLang for the right picker, updating tpos and the right label.
     */
    private void setLangR() {
        this.spResult.listener = new OnLanguageSelectedListener() {
            @Override
            public void onClick(final String language, final int position) {
                VoiceChatActivity.tpos = position;
                VoiceChatActivity.tvout.setText(VoiceChatActivity.lang_name[position]);
            }
        };
    }
    
    /**
     * Precondition: loadingDialog is showing and the SQL_ fields are set, which the
     * suggestion-list click handlers do before calling this. Without network, nothing is
     * translated and the dialog is simply closed.
     */
    public void Translate(final String text, final String fromCode, final String toCode) {
        if (Helper.isNetworkAvailable(this.context)) {
            final TranslateTask translateTask = new TranslateTask(this.context, text, fromCode, toCode);
            translateTask.json_response = new TranslateTask.AsyncResponse() {
                @Override
                public void processFinish(final String translation) {
                    // Runs when the task finishes, whether or not a translation came back.
                    if (VoiceChatActivity.this.loadingDialog.isShowing()) {
                        VoiceChatActivity.this.loadingDialog.dismiss();
                    }
                    // A short vibration marks every finished request, even one that failed.
                    VoiceChatActivity.this.vb.vibrate(100L);
                    if (translation != null) {
                        // A null translation adds no note and no message, so a failed request
                        // leaves the chat unchanged.
                        VoiceChatActivity.this.createNote(VoiceChatActivity.this.SQL_fromlanguage, VoiceChatActivity.this.SQL_tolanguage, VoiceChatActivity.this.SQL_quastion, translation);
                        // rightSpeaking is set by start() (false) or start2() (true) before
                        // recognition begins. It decides which side of the chat the message is
                        // drawn on.
                        if (!VoiceChatActivity.this.rightSpeaking) {
                            VoiceChatActivity.this.listMessages.add(new ChatMessage(VoiceChatActivity.this.SQL_quastion, translation, false));
                        }
                        else {
                            VoiceChatActivity.this.listMessages.add(new ChatMessage(VoiceChatActivity.this.SQL_quastion, translation, true));
                        }
                        if (VoiceChatActivity.this.listMessages.isEmpty()) {
                            // The hidden placeholder still keeps its layout space.
                            VoiceChatActivity.no_translation.setVisibility(View.VISIBLE);
                        }
                        else {
                            VoiceChatActivity.no_translation.setVisibility(View.INVISIBLE);
                        }
                        // A new adapter is built over the same list each time instead of notifying
                        // the old one. After the add above the list is not empty, so the
                        // placeholder ends up hidden.
                        VoiceChatActivity.this.chatListAdapter = new ChatListAdapter(VoiceChatActivity.this, VoiceChatActivity.this.listMessages);
                        if (VoiceChatActivity.this.listMessages.isEmpty()) {
                            VoiceChatActivity.no_translation.setVisibility(View.VISIBLE);
                        }
                        else {
                            VoiceChatActivity.no_translation.setVisibility(View.INVISIBLE);
                        }
                        try {
                            VoiceChatActivity.this.chat_listview.setAdapter(VoiceChatActivity.this.chatListAdapter);
                            // Scrolls to the last row so the newest message is visible. For
                            // example, with 3 messages it selects position 2.
                            VoiceChatActivity.this.chat_listview.setSelection(VoiceChatActivity.this.chatListAdapter.getCount() - 1);
                        }
                        catch (Exception ex) {}
                    }
                }
            };
            translateTask.execute();
            return;
        }
        // The loading dialog was shown by the caller, so it has to be closed here when no request
        // is sent.
        this.loadingDialog.dismiss();
    }
    
    /**
     * An empty string shows a message instead of copying, and a missing clipboard service shows an
     * error. Otherwise the text is copied as plain text with a toast.
     */
    public void copyToClipboard(final String text) {
        final ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            Helper.show(this.context, "Error while voicetranslate copy");
        }
        else if (text.equals("")) {
            Helper.show(this.context, "No voicetranslate to copy");
        }
        else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", text));
            Helper.showLog("Text Copied");
            Helper.show(this.context, "Text Copied");
        }
    }
    
    /**
     * Hides the soft keyboard only if some view has focus. Any exception is swallowed so that
     * opening a picker or recording still goes ahead.
     */
    public void hideKeyboard() {
        try {
            final View currentFocus = this.getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Needs this.context, set in onCreate before init() calls this. The same dialog instance is
     * reused for every translation.
     */
    public void initdialog() {
        final View inflate = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_dialog, null);
        this.loadingDialog = new Dialog(this.context, R.style.MyDialog);
        this.loadingDialog.setContentView(inflate);
        ((TextView)inflate.findViewById(R.id.tvloading)).setText("Translating...");
    }
    
    /**
     * Recognition results come back here after startActivityForResult. Both branches build the
     * same suggestion dialog and differ only in which language is the source.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled recognition or a missing intent shows "Result not found".
        // An OK result with any other request code is ignored.
        if (resultCode == RESULT_OK && intent != null) {
            // The request code records which button started recognition: RECORD_REQUEST_LEFT for
            // the left speaker and RECORD_REQUEST_RIGHT for the right.
            if (requestCode == this.RECORD_REQUEST_LEFT) {
                // Recognised alternatives in the order the recogniser returned them. The list row
                // index picks from this same list.
                final ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                (this.sugg_dialog = new Dialog(this)).setContentView(R.layout.voice_speech_result_list);
                // The suggestion list cannot be cancelled by back or an outside tap: it stays open
                // until one of the recognised alternatives is chosen or its close icon is tapped.
                this.sugg_dialog.setCancelable(false);
                this.sugg_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Closing the list leaves the SQL_ fields and preferences unchanged and sends
                // nothing.
                this.sugg_dialog.findViewById(R.id.cancel).setOnClickListener(v -> this.sugg_dialog.dismiss());
                ((ListView) this.sugg_dialog.findViewById(R.id.lv_result_speech)).setAdapter(new ArrayAdapter<String>(this.sugg_dialog.getContext(), R.layout.voice_row_list_result, R.id.tv_list_result, result));
                ((ListView) this.sugg_dialog.findViewById(R.id.lv_result_speech)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                        // Picking an alternative starts the left-to-right translation: fpos is the
                        // source and tpos the target, both as display names for the note and as
                        // codes for the request.
                        VoiceChatActivity.this.SQL_quastion = result.get(position);
                        VoiceChatActivity.this.sugg_dialog.dismiss();
                        VoiceChatActivity.this.loadingDialog.show();
                        VoiceChatActivity.this.SQL_fromlanguage = VoiceChatActivity.lang_name[VoiceChatActivity.fpos];
                        VoiceChatActivity.this.SQL_tolanguage = VoiceChatActivity.lang_name[VoiceChatActivity.tpos];
                        VoiceChatActivity.this.Translate(result.get(position), LanguageCodes.codes[VoiceChatActivity.fpos], LanguageCodes.codes[VoiceChatActivity.tpos]);
                        // Saves the current language pair so the next launch restores it. This
                        // happens before the translation result is known.
                        VoiceChatActivity.this.editor = VoiceChatActivity.this.pref.edit();
                        VoiceChatActivity.this.editor.putBoolean("chack", true);
                        VoiceChatActivity.this.editor.putInt("fpos", VoiceChatActivity.fpos);
                        VoiceChatActivity.this.editor.putInt("tpos", VoiceChatActivity.tpos);
                        VoiceChatActivity.this.editor.commit();
                    }
                });
                this.sugg_dialog.show();
                return;
            }
            // Mirrors the left branch. Recognition ran in the tpos language, and the stored names
            // are swapped to match.
            if (requestCode == this.RECORD_REQUEST_RIGHT) {
                final ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                (this.sugg_dialog = new Dialog(this)).setContentView(R.layout.voice_speech_result_list);
                this.sugg_dialog.setCancelable(false);
                this.sugg_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.sugg_dialog.findViewById(R.id.cancel).setOnClickListener(v -> this.sugg_dialog.dismiss());
                ((ListView) this.sugg_dialog.findViewById(R.id.lv_result_speech)).setAdapter(new ArrayAdapter<String>(this.sugg_dialog.getContext(), R.layout.voice_row_list_result, R.id.tv_list_result, stringArrayListExtra));
                ((ListView) this.sugg_dialog.findViewById(R.id.lv_result_speech)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                        VoiceChatActivity.this.SQL_quastion = stringArrayListExtra.get(position);
                        VoiceChatActivity.this.sugg_dialog.dismiss();
                        VoiceChatActivity.this.loadingDialog.show();
                        // For example, with fpos=8 and tpos=0, the note records lang_name[0] as
                        // the source and lang_name[8] as the target.
                        VoiceChatActivity.this.SQL_fromlanguage = VoiceChatActivity.lang_name[VoiceChatActivity.tpos];
                        VoiceChatActivity.this.SQL_tolanguage = VoiceChatActivity.lang_name[VoiceChatActivity.fpos];
                        // Speech on the right side is translated back into the left language
                        VoiceChatActivity.this.Translate(stringArrayListExtra.get(position), LanguageCodes.codes[VoiceChatActivity.tpos], LanguageCodes.codes[VoiceChatActivity.fpos]);
                        VoiceChatActivity.this.editor = VoiceChatActivity.this.pref.edit();
                        VoiceChatActivity.this.editor.putBoolean("chack", true);
                        VoiceChatActivity.this.editor.putInt("fpos", VoiceChatActivity.fpos);
                        VoiceChatActivity.this.editor.putInt("tpos", VoiceChatActivity.tpos);
                        VoiceChatActivity.this.editor.commit();
                    }
                });
                this.sugg_dialog.show();
                return;
            }
        }
        else {
            Helper.show(this.context, "Result not found");
        }
    }
    
    /**
     * Shows the rating dialog only when the stored rating is below 3.0 and "rate now" was never
     * tapped. Otherwise it closes the screen normally.
     */
    @Override
    public void onBackPressed() {
        // Without saved values the rating defaults to 1.0 and ifisrate to false, so the first back
        // press shows the dialog.
        this.getrate = this.pref.getFloat("totalrate", 1.0f);
        this.ifisrate = this.pref.getBoolean("ifisrate", false);
        // For example, a stored 4.0 skips the dialog at once, while a stored 1.0 with ifisrate
        // false shows it.
        if (this.getrate < 3.0f) {
            if (!this.ifisrate) {
                this.ratedialog(this);
                return;
            }
            super.onBackPressed();
        }
        else {
            super.onBackPressed();
        }
    }
    
    /**
     * Order matters: the views and preferences must be ready before init() writes the labels, and
     * the pickers are built last from lang_name.
     */
    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_voice_chat);
        this.chat_listview = this.findViewById(R.id.chat_listview);
        no_translation = this.findViewById(R.id.no_translation);
        // The list is always empty at this point, so the placeholder starts visible.
        this.listMessages = new ArrayList<ChatMessage>();
        if (this.listMessages.isEmpty()) {
            no_translation.setVisibility(View.VISIBLE);
        }
        else {
            no_translation.setVisibility(View.INVISIBLE);
        }
        // Set before anything that uses this.context, including initdialog() inside init().
        this.context = this;
        this.db = new HistoryStore(this);
        // Loads every stored note into memory. Only createNote adds to this list afterwards.
        this.notesList.addAll(this.db.getAllNotes());
        this.font = Typeface.createFromAsset(this.context.getAssets(), "fonts/UBUNTU-R.TTF");
        (VoiceChatActivity.tvin = this.findViewById(R.id.tvlangin)).setTypeface(this.font);
        (VoiceChatActivity.tvout = this.findViewById(R.id.tvlangout)).setTypeface(this.font);
        this.iva1 = this.findViewById(R.id.iva1);
        this.iva2 = this.findViewById(R.id.iva2);
        this.ivspeak = this.findViewById(R.id.ivspeak);
        VoiceChatActivity.window = new RelativePopupWindow(this.context);
        (this.back = this.findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                VoiceChatActivity.this.onBackPressed();
            }
        });
        // Restores the last saved language pair before init() uses fpos and tpos to set the
        // labels.
        this.pref = this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        if (this.pref != null) {
            VoiceChatActivity.fpos = this.pref.getInt("fpos", 8);
            VoiceChatActivity.tpos = this.pref.getInt("tpos", 0);
        }
        else {
            Log.e("Error_voicechatactivity", "pref empty");
        }
        (this.delete = this.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Asks for confirmation. Confirming clears only the on-screen messages; stored
                // notes stay in the database.
                final AlertDialog.Builder builder = new AlertDialog.Builder(VoiceChatActivity.this);
                builder.setMessage("Are You Sure Want To Delete This?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        dialogInterface.dismiss();
                        // The adapter is only touched when there are messages. An empty list means
                        // no translation has created an adapter yet.
                        if (!VoiceChatActivity.this.listMessages.isEmpty()) {
                            VoiceChatActivity.this.listMessages.clear();
                            VoiceChatActivity.this.chatListAdapter.notifyDataSetChanged();
                        }
                        if (VoiceChatActivity.this.listMessages.isEmpty()) {
                            VoiceChatActivity.no_translation.setVisibility(View.VISIBLE);
                        }
                        else {
                            VoiceChatActivity.no_translation.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                builder.show();
            }
        });
        this.init();
        // The pickers are built from lang_name, so they must be created after init() has loaded
        // it. A picked position therefore indexes the same array.
        this.wordList = new ArrayList<String>(Arrays.asList(VoiceChatActivity.lang_name));
        this.spSource = new LanguagePicker(this, this.wordList);
        this.spResult = new LanguagePicker(this, this.wordList);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * The picker listeners are reattached on every resume. onCreate creates the pickers before the
     * first resume, so they are never null here.
     */
    @Override
    public void onResume() {
        this.setLang();
        this.setLangR();
        super.onResume();
    }
    
    /**
     * Opens the left-language picker. Its choice reaches fpos through the listener set in setLang.
     */
    public void popin(final View view) {
        this.hideKeyboard();
        this.spSource.show();
    }
    
    /**
     * Opens the right-language picker, which updates tpos through setLangR.
     */
    public void popout(final View view) {
        this.hideKeyboard();
        this.spResult.show();
    }
    
    /**
     * Left speaker's button. It checks the network before recording, since the chosen sentence
     * will need an online translation, and it listens in the fpos language.
     */
    public void start(final View view) {
        if (Helper.isNetworkAvailable(this)) {
            this.hideKeyboard();
            Helper.showLog(VoiceChatActivity.lang_name[VoiceChatActivity.fpos] + "->" + VoiceChatActivity.lang_name[VoiceChatActivity.tpos]);
            this.rightSpeaking = false;
            this.startLeftRecording(LanguageCodes.codes[VoiceChatActivity.fpos]);
            return;
        }
        Toast.makeText(this.context, "No Internet connection,Pleaes connect to Internet to translate it.", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Right speaker's button. It listens in the tpos language and marks the message for the right
     * side.
     */
    public void start2(final View view) {
        if (Helper.isNetworkAvailable(this)) {
            this.hideKeyboard();
            Helper.showLog(VoiceChatActivity.lang_name[VoiceChatActivity.fpos] + "->" + VoiceChatActivity.lang_name[VoiceChatActivity.tpos]);
            this.rightSpeaking = true;
            this.startRightRecording(LanguageCodes.codes[VoiceChatActivity.tpos]);
            return;
        }
        Toast.makeText(this.context, "No Internet connection,Pleaes connect to Internet to translate it.", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * The language argument is the code from LanguageCodes.codes and is passed as the recogniser's
     * language hint.
     */
    public void startLeftRecording(final String language) {
        // Besides starting and releasing a SpeechRecognizer, this launches the recognition
        // activity. The spoken text comes back through onActivityResult under RECORD_REQUEST_LEFT.
        this.mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.getApplicationContext());
        this.mSpeechRecognizer.setRecognitionListener(null);
        (this.mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)).putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        this.mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());
        this.mSpeechRecognizer.startListening(this.mRecognizerIntent);
        // released at once, so the microphone is left to the recognition activity
        this.mSpeechRecognizer.destroy();
        try {
            // If no app can handle the recognition intent, the user sees a message and no result
            // ever arrives.
            this.startActivityForResult(this.mRecognizerIntent, this.RECORD_REQUEST_LEFT);
        }
        catch (Exception ex) {
            Helper.show(this.context, "Your device doesn't support Speech Recognition");
        }
    }
    
    /**
     * Same steps as startLeftRecording, but tagged with RECORD_REQUEST_RIGHT.
     */
    public void startRightRecording(final String language) {
        this.mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.getApplicationContext());
        this.mSpeechRecognizer.setRecognitionListener(null);
        (this.mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)).putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        this.mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());
        this.mSpeechRecognizer.startListening(this.mRecognizerIntent);
        // released at once, so the microphone is left to the recognition activity
        this.mSpeechRecognizer.destroy();
        try {
            // RECORD_REQUEST_RIGHT sends the result to the branch that translates from tpos back
            // to fpos.
            this.startActivityForResult(this.mRecognizerIntent, this.RECORD_REQUEST_RIGHT);
        }
        catch (Exception ex) {
            // Same fallback as the left side when recognition is not available.
            Helper.show(this.context, "Your device doesn't support Speech Recognition");
        }
    }
}
