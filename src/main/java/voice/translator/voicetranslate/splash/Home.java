/*
 * Runs the main translation screen, which translates text typed, spoken or recognised from an
 * image between two languages picked from dropdowns. onCreate binds views, restores the saved
 * language indices from "MyPref", and loads history. It then calls init, which fills the language
 * labels and swaps in the TextToSpeech instance that is used from then on. The static
 * fromLangIndex and toLangIndex index both the localArray language names and LanguageCodes.codes.
 * Typed text goes through translateInput and speech through start and onActivityResult. Both end
 * in Translate, which starts a TranslateTask only when the network is available. Leaving with back
 * clears the localnotes history table.
 */
package voice.translator.voicetranslate.splash;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.HomeClickListener;
import unnamed.ImageUriHolder;
import unnamed.LanguageItemClickListener;
import unnamed.PopupDismissListener;
import unnamed.LanguageCodes;
import unnamed.TranslationCallback;
import unnamed.HomeControlClickListener;
import unnamed.ViewTouchListener;
import unnamed.InputTextWatcher;
import unnamed.TtsInitListener;
import unnamed.LoadHistoryTask;
import unnamed.HistoryDbHelper;
import unnamed.HistoryStore;
import unnamed.HistoryAdapter;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.common.AppState;
import voice.translator.voicetranslate.util.Helper;
import voice.translator.voicetranslate.util.ListViewAdapter;
import voice.translator.voicetranslate.util.RelativePopupWindow;
import voice.translator.voicetranslate.util.TranslateTask;

/**
 * The activity itself is the init listener only for the first TextToSpeech built in onCreate, and
 * its onInit ignores the status.
 */
public class Home extends AppCompatActivity   implements TextToSpeech.OnInitListener
{
    public final String TAG = "home=====";
    public Home context;

    public TextToSpeech tts;
    public RelativePopupWindow popup;
    public ImageView tuti, ivlesson;
    public Dialog scanDialog;
    /**
     * Empty until init loads R.array.language_in; a position in it names the same language as that
     * position in LanguageCodes.codes.
     */
    public String[] localArray = new String[0];
    public TextView ivtrans;
    public String inTxt;
    /**
     * Matched in onActivityResult to recognise the speech recognizer's result.
     */
    public final int REQ_CODE_SPEECH_INPUT = 2;
    public Intent speechIntent;
    public SpeechRecognizer speechRecognizer;

    public EditText txt_transText;
    public TextView tvlangin, tvlangout, tvlangin1, tvlangout2;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public int savedFromIndex;
    public String savedText;
    public RecyclerView recyclerView;
    /**
     * Untyped lists; arrayListAll is filled from HistoryStore in onCreate and arrayListToHistory
     * is emptied when back is pressed.
     */
    public final ArrayList arrayListAll = new ArrayList();
    public final ArrayList arrayListToHistory = new ArrayList();
    public HistoryAdapter arrayAdapter;
    public HistoryStore historyStore;
    public HistoryDbHelper dbHelper;

    @Override
    public final void onInit(int status) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A tap on the clipboard bubble brings the copied text.
        if (AppState.openedFromBubble) {
            // Cleared before use so later resumes do not overwrite the field with the same
            // clipboard text again.
            AppState.openedFromBubble = false;
            sourceText.setText(AppState.copiedText);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppState.isHomeOpen = false;
        // Stops the instance created in init, since init already shut down the one from onCreate.
        tts.stop();
        tts.shutdown();
    }

    public final void hideKeyboard() {
        // Any failure is swallowed, and nothing happens when no view has focus.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }

    }

    @Override
    public final void onBackPressed() {
        tts.stop();
        tts.shutdown();
        arrayListToHistory.clear();
        // Every row of the localnotes table is deleted before the activity finishes, so this
        // history does not outlive the screen.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM localnotes");
        db.close();
        super.onBackPressed();
    }

    public final void init() {
        // Needs the views and the language indices already set, so onCreate calls it only after
        // reading the saved positions.
        localArray = getResources().getStringArray(R.array.language_in);

        txt_transText.setHint(R.string.transtext);

        // A stored index not below the array length would throw ArrayIndexOutOfBoundsException
        // here.
        tvlangout2.setText(localArray[toLangIndex]);
        tvlangout.setText(localArray[toLangIndex]);

        tvlangin.setText(localArray[fromLangIndex]);
        tvlangin1.setText(localArray[fromLangIndex]);

        sourceText.setOnClickListener(new HomeControlClickListener(this,3));

        ivlesson.setOnClickListener(new HomeControlClickListener(this,4));

        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // One popup serves both dropdowns, so opening either one while it shows just closes it.
        this.popup = new RelativePopupWindow(this.context);
        View progressDialogView = ((LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_dialog, null);
        // Shown by translateInput and onActivityResult; Translate dismisses it itself when
        // offline.
        this.progressDialog = new Dialog(this.context, R.style.MyDialog);
        this.progressDialog.setContentView(progressDialogView);
        ((TextView) progressDialogView.findViewById(R.id.tvloading)).setText("Translating...");

        // This replaces the TextToSpeech created in onCreate, which is let go first; this instance,
        // with TtsInitListener, is the one onBackPressed and onDestroy stop.
        this.tts.shutdown();
        this.tts = new TextToSpeech(this.context, new TtsInitListener(this));
    }


    @Override
    public final void onActivityResult(int request_code, int result_code, Intent i) {
        super.onActivityResult(request_code, result_code, i);
        // A cancelled result or missing data shows the message whatever the request code.
        if (result_code != RESULT_OK || i == null) {
            Helper.show(this.context, "Result not found");
        } else if (request_code == this.REQ_CODE_SPEECH_INPUT) {
            // RecognizerIntent lists candidates best first, so element 0 is used both for display
            // and for translation.
            ArrayList<String> thingsYouSaid = i.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            sourceText.setText(thingsYouSaid.get(0));
            this.progressDialog.show();
            // The language names are kept in fields while Translate receives the matching codes
            // from the same indices.
            fromLang = this.localArray[fromLangIndex];
            toLang = this.localArray[toLangIndex];
            Translate(thingsYouSaid.get(0),LanguageCodes.codes[fromLangIndex],LanguageCodes.codes[toLangIndex]);
        }
    }

    public Dialog progressDialog;
    public EditText sourceText;
    public ImageView swap, reset, share, copy;
    public Vibrator vibrator;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        this.context = this;
        AppState.isHomeOpen = true;

        txt_transText =  findViewById(R.id.tvtrans);
        ImageView history = findViewById(R.id.hist);
        history.setOnClickListener(new HomeControlClickListener(this,0));



        txt_transText.setOnTouchListener(new ViewTouchListener(this,0));

        tvlangin1 = findViewById(R.id.tvlangin11);
        tvlangout2 = findViewById(R.id.tvlangout222);

        tvlangin = findViewById(R.id.tvlangin);
        tvlangout = findViewById(R.id.tvlangout);

        swap = findViewById(R.id.ivswap);

        sourceText =  findViewById(R.id.etsource);

        sourceText.setOnTouchListener(new ViewTouchListener(this,1));

        // Software layer rendering is set only on the source field.
        sourceText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sourceText.addTextChangedListener(new InputTextWatcher(this));

        reset =  findViewById(R.id.ivreset);

        share = findViewById(R.id.ivshare);

        copy = findViewById(R.id.ivcopy);

        ivtrans = findViewById(R.id.ivtrans);

        ivlesson = findViewById(R.id.ivlesson);
        tuti = findViewById(R.id.tuti);

        recyclerView = findViewById(R.id.local_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        tuti.setOnClickListener(new HomeControlClickListener(this, 1));

        // Temporary engine; init shuts it down and replaces it.
        this.tts = new TextToSpeech(this, this);


        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = prefs.edit();

        // With nothing saved, the source index is 8 and the target 0, the same defaults as the
        // static fields.
        savedFromIndex = prefs.getInt("fpos",8);
        fromLangIndex = savedFromIndex;
        toLangIndex = prefs.getInt("tpos",0);

        historyStore = new HistoryStore(this);
        arrayListAll.addAll(historyStore.getAllNotes());
        this.dbHelper = new HistoryDbHelper(this);

        init();

        scanDialog = new Dialog(this, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View progressDialogue = inflater.inflate(R.layout.scan_img_dialog, null);
        scanDialog.setContentView(progressDialogue);
        // The scan dialog cannot be dismissed by back or outside taps.
        scanDialog.setCancelable(false);

        // The scan task runs only when a captured or picked image is pending.
        if (LanguageCodes.pendingBitmap != null) {
            new LoadHistoryTask(this, 0).execute();
        }

        // Text recognised from an image pre-fills the source field.
        StringBuilder shared = ImageUriHolder.scannedText;
        if (shared != null) {
            // The InputTextWatcher is already attached, so this text also passes through it.
            sourceText.setText(shared);
        }
        swap.setOnClickListener(new HomeControlClickListener(this,2));

        // HomeClickListener and HomeControlClickListener receive a different integer for each
        // control wired here.
        reset.setOnClickListener(new HomeClickListener(this,0));

        ivtrans.setOnClickListener(new HomeClickListener(this,1));


        copy.setOnClickListener(new HomeClickListener(this,2));

        share.setOnClickListener(new HomeClickListener(this,3));

    }

    public final void Translate(String text, String srcLangCode, String targetLangCode) {
        // Offline, the dialog is closed and the error appears in the output field; online, the
        // task is given a TranslationCallback that keeps the original text.
        if (Helper.isNetworkAvailable(context)) {
            TranslateTask task = new TranslateTask(context, text, srcLangCode, targetLangCode);
            task.json_response = new TranslationCallback(this, text);
            task.execute();
        } else {
            this.progressDialog.dismiss();
            this.txt_transText.setText(R.string.interneterr);
        }
    }

    public final void translateInput() {
        this.inTxt = sourceText.getText().toString();
        // Catches both an empty field and null, showing a message without starting a translation.
        if (TextUtils.isEmpty(this.inTxt)) {
            Helper.show(this.context, "No words to translate");
            return;
        }
        // Avoids showing the dialog a second time when it is already visible.
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        fromLang = this.localArray[fromLangIndex];
        toLang = this.localArray[toLangIndex];
        Translate(this.inTxt,LanguageCodes.codes[fromLangIndex],LanguageCodes.codes[toLangIndex]);

        // commit writes synchronously, so the chosen positions are stored before this method
        // returns, and onCreate restores them next time.
        editor.putBoolean("chack", true);
        editor.putInt("fpos",fromLangIndex);
        editor.putInt("tpos",toLangIndex);
        editor.commit();

    }

    /**
     * Static, so the choice is shared by every Home instance and lasts for the process; onCreate
     * reloads them from preferences each time.
     */
    public static int fromLangIndex = 8, toLangIndex = 0;

    public String fromLang, toLang;

    // Shows the source language dropdown
    public void popin(View view) {
        sourceText.setCursorVisible(false);
        hideKeyboard();
        // A second tap while the dropdown is open only closes it.
        if (popup.isShowing()) {
            popup.dismiss();
            return;
        }
        View dropdownView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.listview_dropdown, null, false);
        popup.setContentView(dropdownView);
        // Scales from a 1080 by 1700 reference; a 1440 wide, 2400 high screen gives 1440*480/1080
        // = 640 and 2400*1360/1700 = 1920 pixels, multiplying before dividing so integer division
        // does not truncate to zero.
        popup.setWidth(getResources().getDisplayMetrics().widthPixels * 480 / 1080);
        popup.setHeight(getResources().getDisplayMetrics().heightPixels * 1360 / 1700);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.poup_bg));
        popup.setElevation(20.0F);
        ListView languageList = dropdownView.findViewById(R.id.spinlist);
        languageList.setAdapter(new ListViewAdapter(context, localArray));
        // The 0 here against the 1 in popout is the only thing that separates source picks from
        // target picks.
        languageList.setOnItemClickListener(new LanguageItemClickListener(this, 0));
        popup.showOnAnchor(tvlangin, 2, 1);
        popup.setOnDismissListener(new PopupDismissListener(0));
    }

    // Shows the target language dropdown
    public void popout(View view) {
        // Mirrors popin but anchors on the target label and passes 1 to both listeners.
        sourceText.setCursorVisible(false);
        hideKeyboard();
        if (popup.isShowing()) {
            popup.dismiss();
            return;
        }
        View dropdownView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.listview_dropdown, null, false);
        popup.setContentView(dropdownView);
        popup.setWidth(getResources().getDisplayMetrics().widthPixels * 480 / 1080);
        popup.setHeight(getResources().getDisplayMetrics().heightPixels * 1360 / 1700);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.poup_bg));
        popup.setElevation(20.0F);
        ListView languageList = dropdownView.findViewById(R.id.spinlist);
        languageList.setAdapter(new ListViewAdapter(context, localArray));
        languageList.setOnItemClickListener(new LanguageItemClickListener(this, 1));
        popup.showOnAnchor(tvlangout, 2, 2);
        popup.setOnDismissListener(new PopupDismissListener(1));
    }

    public void start(View view) {

        hideKeyboard();
        Helper.showLog(this.localArray[fromLangIndex] + "->" + this.localArray[toLangIndex]);
        // The recognizer language comes from the same index as the source label.
        String language = LanguageCodes.codes[fromLangIndex];
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        this.speechRecognizer.setRecognitionListener(null);
        this.speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        this.speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        this.speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getClass().getPackage().getName());
        this.speechRecognizer.startListening(this.speechIntent);
        // released at once, so the microphone is left to the recognition activity
        this.speechRecognizer.destroy();
        try {
            // The result comes back to onActivityResult under REQ_CODE_SPEECH_INPUT; a device with
            // no recognizer activity throws, and that is reported as unsupported.
            startActivityForResult(this.speechIntent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception e) {
            Helper.show(this.context, "Your device doesn't support " + "Speech Recognition");
        }
    }

}
