/*
 * Runs the text translation screen: the user types, dictates or scans source text, picks a source
 * and target language from two pop-up lists, and sees the translation below the input, with copy,
 * share, speak and reset actions. onCreateView binds every view, restores the last language pair
 * from shared preferences into the static fpos and tpos, then calls init and builds the scan
 * dialog. The translate button and both language lists call translate, which saves the pair and
 * hands the text to Translate; dictated text goes to Translate straight from onActivityResult.
 * Translate's callback writes the result into tvt and records it in both history stores,
 * refreshing the on-screen history list. When another screen has left a bitmap in
 * LanguageCodes.pendingBitmap, onResume starts the inner task, which runs text recognition off the
 * main thread and puts the text in etsource.
 */
package voice.translator.voicetranslate.Ads.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.RecognizerOptions;
import unnamed.ImageUriHolder;
import unnamed.LanguageCodes;
import unnamed.NoteEntry;
import unnamed.TextRecognizerSetup;
import unnamed.HistoryDbHelper;
import unnamed.TranslationRecord;
import unnamed.HistoryStore;
import unnamed.HistoryAdapter;

import voice.translator.voicetranslate.Ads.TipsActivity;
import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.util.Helper;
import voice.translator.voicetranslate.util.ListViewAdapter;
import voice.translator.voicetranslate.util.RelativePopupWindow;
import voice.translator.voicetranslate.util.SpeechAsync;
import voice.translator.voicetranslate.util.TranslateTask;

public class TextToTreanFragment extends Fragment implements TextToSpeech.OnInitListener {

    /**
     * History store that onCreateView loads in full into notesList; each successful translation is
     * also added here.
     */
    private HistoryStore db;

    private LinearLayout ab1, ab2;

    TextToSpeech  tts;
    /**
     * Request code for the speech recognition activity; onActivityResult only translates results
     * carrying this code.
     */
    private int RECORD_REQUEST_LEFT = 2;

    /**
     * Language display names, indexed the same way as LanguageCodes.codes. fpos and tpos index
     * into both arrays, so the two must stay in the same order.
     */
    String[] lang_name = new String[]{};
    private String share_result;
    /**
     * Init status of the text-to-speech engine made in init; -1 until that engine's listener
     * reports.
     */
    int stat = -1 ;
    TextView header;
    public String SQL_fromlanguage,SQL_tolanguage;
    LinearLayout lin,lout;
    TextView tvin, tvout,ivtrans;
    ImageView  iva1, iva2;
    ImageView ivswap,ivspeak,ivcopy,ivshare,ivreset,ivlesson;
    EditText tvt,etsource;
    /**
     * Static, so every instance of this fragment shares the selected pair. onCreateView overwrites
     * both from the preferences, so 8 and 0 here only matter before that runs.
     */
    public static int fpos = 8, tpos = 0;
    public List<String> list = new ArrayList<>();
    private TextView tvlangin11, tvlangout222;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private View view;
    /**
     * Counter bumped before each translation started from the translate button or a language
     * pop-up.
     */
    private int i = 1;

    private String TAG = "texttotrans====";

    SpeechRecognizer mSpeechRecognizer;
    Intent mRecognizerIntent;
    RecognitionListener recognitionListener;
    RelativePopupWindow window;
    Vibrator vb;
    /**
     * Non-cancelable dialog shown while an image is scanned; loadingDialog is the separate one
     * shown while a translation is fetched.
     */
    private Dialog Ldialog;
    Dialog loadingDialog;
    private ImageView tuti;
    //translate
    private String trans_text;

    /**
     * Pair read from the preferences in onCreateView and then copied into fpos and tpos.
     */
    public int fspos ;
    public int tspos;


    private RecyclerView local_recyclerview;
    private HistoryAdapter localQuastionAdapter;
    /**
     * Rows from db, newest first: onCreateView loads every stored note and createNote puts each
     * new one at index 0.
     */
    private List<NoteEntry> notesList = new ArrayList<>();
    /**
     * Rows from ldb for the on-screen history list. It starts empty and is never filled from ldb,
     * so the list shows only translations made while this fragment instance lives.
     */
    private List<TranslationRecord> quastion_list = new ArrayList<>();
    private HistoryDbHelper ldb ;

    /**
     * Stores one translation (source and target language names, then source and result text) in
     * db. It reads the row back by its new id and puts it at the head of notesList, so that list
     * stays newest first.
     */
    private void createNote(String en,String es,String eno,String esn) {
        // inserting note in db and getting
        // newly inserted note id
        long id = db.insertNote(en,es,eno,esn);

        // get the newly inserted note from db
        NoteEntry n = db.getNote(id);


        notesList.add(0, n);

    }

    /**
     * Same steps as createNote but for ldb and quastion_list; Translate's callback rebuilds the
     * history adapter from quastion_list right after this.
     */
    private void createNote1(String en,String es,String eno,String esn) {
        // inserting note in db and getting
        // newly inserted note id
        long id = ldb.insertRecord(en,es,eno,esn);

        // get the newly inserted note from db
        TranslationRecord n = ldb.getRecord(id);
        quastion_list.add(0, n);


    }


    /**
     * Called from onCreateView after fpos and tpos are restored and the views are bound, since it
     * reads both positions and sets listeners on those views. It fills the four language labels,
     * wires the source field and the speak-translation button, and creates loadingDialog, the
     * vibrator and the shared pop-up window.
     */
    private void init() {

        // Must be loaded before any label is set, since every label below indexes into it.
        lang_name = getResources().getStringArray(R.array.language_in);

        tvt.setHint(R.string.transtext);
        tvout.setText(lang_name[tpos]);
        tvlangout222.setText(lang_name[tpos]);
        tvin.setText(lang_name[fpos]);
        tvlangin11.setText(lang_name[fpos]);



        etsource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etsource.setCursorVisible(true);
            }
        });


            // Speaks the translated text, not the source, with the target language code; with
            // nothing translated only a message is shown.
            ivlesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text=tvt.getText().toString();
                    if(!text.equals("")){
                        new SpeechAsync(requireActivity(), text, LanguageCodes.codes[tpos]).execute();
                    }else{
                        Toast.makeText(requireActivity(), "Text is empty... Enter text first", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        // Used for a short buzz when a translation arrives while its loading dialog is still up.
        vb = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // One pop-up instance serves both language lists, so popin and popout toggle the same
        // window.
        window= new RelativePopupWindow(requireActivity());

        // Creates loadingDialog, which translate and onActivityResult show, so it must exist
        // before any translation starts.
        initdialog();

        // stat stays -1 until the engine reports its init status. It replaces the engine that
        // onCreateView made, which is let go first.
        tts.shutdown();
        tts= new TextToSpeech(requireActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                TextToTreanFragment.this.stat = status;

            }
        });

    }


    /**
     * Runs on the background thread of the task class, so every view change here is posted to the
     * main thread. The bitmap must not be null when the recognizer is available, because its size
     * is read. Recognized blocks are sorted into reading order and joined, and the text goes both
     * to ImageUriHolder.scannedText and to etsource.
     */
    private void inspectFromBitmap(Bitmap bitmap) {

        final FragmentActivity context = requireActivity();
        RecognizerOptions options = new RecognizerOptions(null);
        TextRecognizerSetup setups = new TextRecognizerSetup(context, options);

        TextRecognizer textRecognizer = new TextRecognizer(setups);
        try {
            // A null result from create() on the setup is taken to mean the recognizer cannot run;
            // then only a message is shown and scannedText is left as it was.
            boolean isOperational = (setups.create() != null);
            if (!isOperational) {

                // This runs in the background: the dialog is shown on the main thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(context).setMessage("Text recognizer could not be set up on your device")
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });
            } else {
                int type = 8;
                Frame frame = new Frame(type);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The frame carries the bitmap, and its metadata carries the pixel size that
                // detect reads.
                frame.bitmap = bitmap;
                ((Frame.Metadata) frame.metadata).width = width;
                ((Frame.Metadata) frame.metadata).height = height;
                SparseArray textBlocks = textRecognizer.detect(frame);
                // Copies the blocks out of the SparseArray into a list so they can be sorted by
                // position.
                ArrayList<TextBlock> textBlocks2 = new ArrayList();
                for (int i = 0; i < textBlocks.size(); i++) {
                    textBlocks2.add(((TextBlock) textBlocks.valueAt(i)));
                }

                // Orders top to bottom, then left to right when the top edges match. Example:
                // blocks at (top, left) of (40, 0), (10, 90) and (10, 20) come out as (10, 20),
                // (10, 90), (40, 0).
                Collections.sort(textBlocks2, new Comparator<TextBlock>() {
                    @Override
                    public int compare(TextBlock textBlock, TextBlock t1) {
                        int diffOfTops = textBlock.getBoundingBox().top - t1.getBoundingBox().top;
                        int diffOfLefts = textBlock.getBoundingBox().left - t1.getBoundingBox().left;
                        if (diffOfTops != 0) {
                            return diffOfTops;
                        }
                        return diffOfLefts;
                    }
                });
                // Blocks with null text are skipped, and every kept block ends with a newline, so
                // blocks "Hi" and "there" give "Hi", newline, "there", newline.
                final StringBuilder sb = new StringBuilder();
                for (TextBlock textBlock : textBlocks2) {
                    if (textBlock  != null && textBlock.getText() != null) {
                        sb.append(textBlock.getText()).append("\n");
                    }
                }

                // Stored statically because the task's onPostExecute checks it to choose whether
                // to show "No Text Found"; an empty result here leads to that message.
                ImageUriHolder.scannedText=sb;
                // The views belong to the main thread, where the text is put in.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etsource.setText(sb);
                        Ldialog.dismiss();
                    }
                });

            }
        } finally {
            // Releases the recognizer on every path, including when detect throws.
            textRecognizer.release();

        }
    }

    /**
     * Reads the source field and, if it is not empty, shows loadingDialog, records the language
     * names for the history rows and starts Translate with the codes at fpos and tpos. The pair is
     * written to the preferences only on that path, because the empty case returns first.
     */
    private void translate() {
        trans_text = etsource.getText().toString();
        if (TextUtils.isEmpty(trans_text)) {
            Helper.show(requireActivity(), "No words to translate");
            return;
        } else {
            // Guarded so a second tap while a request is pending does not show the dialog again.
            if (!loadingDialog.isShowing())
                loadingDialog.show();

            //history

            SQL_fromlanguage = lang_name[fpos];
            // Together with the line above, keeps display names rather than codes for the history
            // rows; Translate's callback reads these fields when it stores a row.
            SQL_tolanguage = lang_name[tpos];
            Translate(trans_text, LanguageCodes.codes[fpos], LanguageCodes.codes[tpos]);
        }
        int fromPos = fpos;
        int toPos = tpos;
        // commit writes synchronously, so the saved pair is what onCreateView will restore into
        // fpos and tpos next time.
        editor.putBoolean("chack", true);
        editor.putInt("fpos", fromPos);
        editor.putInt("tpos", toPos);
        editor.commit();
    }

    /**
     * Without a network it closes loadingDialog and shows an error in place of the result.
     * Otherwise it starts a TranslateTask whose callback gets the translated string, or null on
     * failure. args is final because the callback stores it as the source text of the history
     * rows.
     */
    public void Translate(final String args,String from,String to) {
        if (Helper.isNetworkAvailable(requireActivity())) {

            TranslateTask filelistAsync = new TranslateTask(requireActivity(),args,from,to);
            filelistAsync.json_response = new TranslateTask.AsyncResponse() {
                @Override
                public void processFinish(String json_response) {

                    // The buzz comes only if the dialog was still up, so a result arriving after
                    // the dialog was closed does not vibrate.
                    if (loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                        vb.vibrate(100);
                    }

                    // A null response shows the error string instead, and nothing is stored.
                    if (json_response!=null) {

                        tvt.setText(json_response);

                        // Each result goes into both history stores, labelled with
                        // SQL_fromlanguage and SQL_tolanguage as translate last set them.
                        createNote(SQL_fromlanguage,SQL_tolanguage, args, json_response);
                        createNote1(SQL_fromlanguage,SQL_tolanguage, args, json_response);

                        // createNote1 has just added to the list, so this holds here; the adapter
                        // is rebuilt on each result rather than told about a single insert.
                        if(!quastion_list.isEmpty()){

                            // the list's own context: the fragment may have left its activity by now
                            localQuastionAdapter = new HistoryAdapter(local_recyclerview.getContext(), quastion_list);
                            local_recyclerview.setAdapter(localQuastionAdapter);
                            localQuastionAdapter.notifyDataSetChanged();

                        }

                    }
                    else {
                        tvt.setText(R.string.somethinwrong);
                    }

                }
            };
            filelistAsync.execute();


        } else {
            // Closes the dialog that translate or onActivityResult showed before calling here.
            loadingDialog.dismiss();
            tvt.setText(R.string.interneterr);
        }
    }

    /**
     * Scans LanguageCodes.pendingBitmap with Ldialog shown; onResume starts it only when a bitmap
     * is waiting. Clearing pendingBitmap in onPostExecute keeps a later onResume from scanning the
     * same image again.
     */
    public class task extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Ldialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs off the main thread; inspectFromBitmap posts its own view updates.
            inspectFromBitmap(LanguageCodes.pendingBitmap);
            return null;

        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // inspectFromBitmap may already have closed the dialog; dismissing here also covers
            // the path where the recognizer could not be set up.
            Ldialog.dismiss();
            LanguageCodes.pendingBitmap=null;

            // A non-empty scan is already in etsource, so it is cleared and a recreated view will
            // not restore it. An empty or missing result shows the message instead.
            if (ImageUriHolder.scannedText!=null && !ImageUriHolder.scannedText.toString().equals("")) {
                ImageUriHolder.scannedText=null;
            }
            else {
                Toast.makeText(requireActivity(), "No Text Found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Speech recognition callbacks; none of them acts on the results
    public class RecognitionClass implements RecognitionListener
    {
        @Override
        public void onReadyForSpeech(Bundle params) {}

        @Override
        public void onBeginningOfSpeech() {}

        @Override
        public void onRmsChanged(float rmsdB) {}

        @Override
        public void onBufferReceived(byte[] buffer) {}

        @Override
        public void onEndOfSpeech() {}

        @Override
        public void onError(int error)
        {
        }

        @Override
        public void onResults(Bundle results)

        {
            results.size();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {}

        @Override
        public void onEvent(int eventType, Bundle params) {}
    }

    /**
     * Copies text to the clipboard under a fixed label. text must not be null; an empty string
     * only shows a message, and a null clipboard service shows an error instead.
     */
    public void copyToClipboard(String text){
        ClipboardManager copy = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        if(copy==null){
            Helper.show(requireActivity(), "Error while voicetranslate copy");
        }
        else {
            if(text.equals("")){
                Helper.show(requireActivity(), "Translate text not found to copy");
                Helper.show(requireActivity(), "Translate text not found to copy");
            }
            else {
                ClipData clip = ClipData.newPlainText("label", text);
                copy.setPrimaryClip(clip);
                Helper.showLog("Text Copied");
                Helper.show(requireActivity(), "Text Copied");
            }
        }
    }

    //hide keyboard
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void hideKeyboard() {
        // Hides the soft keyboard for whichever view holds focus. With no focused view nothing
        // happens, and any exception is ignored. Callers that may run below API M check the
        // version first, as the method is marked for M and up.
        try {
            View focused = requireActivity().getCurrentFocus();
            if (focused != null) {
                InputMethodManager imm = (InputMethodManager)
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }catch (Exception ignored){}

    }

    /**
     * Builds loadingDialog from its own layout with a fixed label; it is only created here, not
     * shown.
     */
    public void initdialog() {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout2 = inflater.inflate(R.layout.loading_dialog, null);

        loadingDialog = new Dialog(requireActivity(), R.style.MyDialog);
        loadingDialog.setContentView(layout2);

        TextView tv = (TextView) layout2.findViewById(R.id.tvloading);
        tv.setText("Translating...");
    }

    //    for voice to text translation

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK with data from the recognizer request is used: its first entry goes
        // into etsource and is translated with the current pair. Any other result, a cancel
        // included, shows "Result not found", whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);

        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            ArrayList<String> result;
            if (requestCode == RECORD_REQUEST_LEFT) {
                result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                etsource.setText(result.get(0)); loadingDialog.show();

                // Calls Translate directly rather than translate, so the pair is not saved and the
                // history names stay those from the last translate call.
                Translate(result.get(0),LanguageCodes.codes[fpos],LanguageCodes.codes[tpos]);
            }
        }
        else {
            Helper.show(requireActivity(),"Result not found");
        }
    }

    /**
     * Builds the whole screen, in an order that matters: views are bound first, the pair is then
     * restored from the preferences into fpos and tpos, and only then does init run, since init
     * sets labels from those positions and wires the bound views. Ldialog is made after init and
     * before any scan can start.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_text_to_tranl, container, false);

        tvlangin11= view.findViewById(R.id.tvlangin11);
        tvlangout222= view.findViewById(R.id.tvlangout222);
        tvt = view.findViewById(R.id.tvtrans);

        tuti = view.findViewById(R.id.tuti);

        ab1 = view.findViewById(R.id.ab1);
        ab2 = view.findViewById(R.id.ab2);

        // While the result field has focus, the parent is told not to take its touches, so the
        // field can scroll its own text; a scroll event hands control back. Returning false lets
        // the field still handle every other touch.
        tvt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tvt.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        lin = view.findViewById(R.id.linlangin);
        lout = view.findViewById(R.id.linlangout);
        tvin = view.findViewById(R.id.tvlangin);
        tvout = view.findViewById(R.id.tvlangout);
        iva1 = view.findViewById(R.id.iva1);
        iva2 = view.findViewById(R.id.iva2);
        ivswap = view.findViewById(R.id.ivswap);

        etsource = view.findViewById(R.id.etsource);

        // Same scroll handling as for tvt, applied to the source field.
        etsource.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etsource.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });



        // Clearing the source text also clears the old translation and restores its hint; other
        // edits leave the result alone.
        etsource.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                if (text.isEmpty()){
                    tvt.setText("");
                    tvt.setHint(R.string.transtext);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        tuti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requireActivity().startActivity(new Intent(requireContext(), TipsActivity.class));


            }
        });

        ivspeak = view.findViewById(R.id.ivspeak);
        ivspeak.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                start(v);
            }
        });
        ivreset = view.findViewById(R.id.ivreset);
        ivshare= view.findViewById(R.id.ivshare);
        ivcopy = view.findViewById(R.id.ivcopy);
        ivtrans = view.findViewById(R.id.ivtrans);
        ivlesson = view.findViewById(R.id.ivlesson);

        local_recyclerview = view.findViewById(R.id.local_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        local_recyclerview.setLayoutManager(linearLayoutManager);

        // Registers this fragment as the listener, but init shuts this engine down and replaces it
        // a few steps later.
        tts =new TextToSpeech(requireActivity(),this);

        pref = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = pref.edit();

        pref.getBoolean("chack", false);

        // The defaults 8 and 0 apply until translate first saves a pair.
        fspos = pref.getInt("fpos", 8);
        tspos= pref.getInt("tpos", 0);

        fpos=fspos;
        tpos=tspos;

        db=new HistoryStore(requireActivity());
        // Every stored note is loaded once here; from then on createNote keeps the list current.
        notesList.addAll(db.getAllNotes());

        ldb= new HistoryDbHelper(requireActivity());

        // Needs fpos, tpos and the views bound above; it also creates loadingDialog.
        init();

        Ldialog = new Dialog(requireActivity(), R.style.MyDialog);
        // This local view shadows the field; the field holds the fragment layout, and that is what
        // is returned at the end.
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.scan_img_dialog, null);
        Ldialog.setContentView(view);
        // Not cancelable, so the user cannot close it while a scan runs; the scan task closes it.
        Ldialog.setCancelable(false);


        // Restores text that a scan left in ImageUriHolder when the view is made again; the scan
        // task sets it to null once a non-empty result has been used.
        if(ImageUriHolder.scannedText!=null)
            etsource.setText(ImageUriHolder.scannedText);


        // Swaps the two positions and relabels both sides; the typed text is not translated again.
        ivswap.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                etsource.setCursorVisible(false);
                hideKeyboard();
                Animation myRotation;
                myRotation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                myRotation.setRepeatCount(0);
                myRotation.setDuration(100);
                myRotation.setInterpolator(new LinearInterpolator());
                ivswap.startAnimation(myRotation);


                // Example: with fpos 8 and tpos 0, the swap leaves fpos 0 and tpos 8, and tvout
                // shows lang_name[8], the same name tvlangout222 gets from tpos.
                int temp = fpos;
                fpos = tpos;
                tpos = temp;
                tvout.setText(lang_name[temp]);
                tvlangout222.setText(lang_name[tpos]);
                tvin.setText(lang_name[fpos]);
                tvlangin11.setText(lang_name[fpos]);

            }
        });

        // Clears both fields; clearing etsource also fires the text watcher, which clears tvt
        // again.
        ivreset.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                tvt.setText("");
                tvt.setHint(R.string.transtext);
                etsource.setText("");
                hideKeyboard();


            }
        });

        // Hides the keyboard only on API M and up, matching hideKeyboard's level. With no network
        // the tap ends with a message; if the network check itself throws, the error is logged and
        // translation goes ahead.
        ivtrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hideKeyboard();
                }
                try {

                    if (!Helper.isNetworkAvailable(requireActivity())) {
                        Toast.makeText(requireActivity(), "No Network Connection...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }catch (Exception e){
                    Log.d(TAG, "onClick: "+ e.getMessage());
                }
                i++;
                translate();
            }
        });

        // Copies the translated text, not the source.
        ivcopy.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                etsource.setCursorVisible(false);

                hideKeyboard();
                copyToClipboard(tvt.getText().toString());
            }
        });

        // Shares the translation as plain text, followed by a line pointing to the app's store
        // page, built from the package name. An empty result stops with a message, and a failure
        // to open the chooser is ignored.
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share_result = tvt.getText().toString();

                if (share_result.isEmpty())
                {
                    Toast.makeText(requireActivity(), "Text not found to share", Toast.LENGTH_SHORT).show();
                    return;
                }
                etsource.setCursorVisible(false);
                Log.e("kkkkkkkkkkk", "onClick: "+share_result );
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareBody = ""+share_result;
                    share.putExtra(Intent.EXTRA_TEXT, shareBody + "\n Enjoy the Language Translator app here : https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                    startActivity(Intent.createChooser(share, "choose one"));
                }
                catch (Exception e) {

                }
            }
        });

        ab1.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                popin();

            }
        });

        ab2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                popout();

            }
        });

        return this.view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Listener for the engine made in onCreateView; the status that counts is kept in stat by the
     * replacement engine's listener in init.
     */
    @Override
    public void onInit(int status) {

    }


    /**
     * Stops and frees the engine held in tts, which by this point is the one made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        tts.shutdown();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page in front scans an image the camera or gallery page has left for it.
        if (LanguageCodes.pendingBitmap != null) {
            // Runs on each resume while a bitmap is waiting; the task clears it when done.
            new task().execute();
        }
    }


    /**
     * Dictation uses the source language, and the recognized text comes back through
     * onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void start(View view) {

        hideKeyboard();

        Helper.showLog(lang_name[fpos]+"->"+lang_name[tpos]);
        startLeftRecording(LanguageCodes.codes[fpos]);
    }

    /**
     * Starts and at once releases a SpeechRecognizer with no listener, then launches the
     * recognizer activity; only the activity's result is used. If no activity can handle the
     * intent, a message is shown instead.
     */
    public void startLeftRecording(String lan) {
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireActivity());
        mSpeechRecognizer.setRecognitionListener(null);
        mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lan);
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());
        mSpeechRecognizer.startListening(mRecognizerIntent);
        // released at once, so the microphone is left to the recognition activity
        mSpeechRecognizer.destroy();
        try {
            // The result returns to onActivityResult under RECORD_REQUEST_LEFT.
            startActivityForResult(mRecognizerIntent, RECORD_REQUEST_LEFT);

        } catch (Exception e) {
            Helper.show(requireActivity(),"Your device doesn't support Speech Recognition");
        }
    }


    /**
     * Shows the source language list, or closes the shared pop-up if it is already open, whichever
     * list it holds. A choice whose name matches the target's, ignoring case, is refused.
     * Otherwise fpos is set, the labels update, and with a network translate runs on the current
     * text.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void popin(){

        etsource.setCursorVisible(false);

        hideKeyboard();
        if (window.isShowing()) {
            window.dismiss();
        }
        else {
            LayoutInflater layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customview = layoutInflater.inflate(R.layout.listview_dropdown, null, false);
            window.setContentView(customview);

            // Scales a 480 by 1360 size from a 1080 by 1700 layout to the screen: a 720-pixel-wide
            // screen gives 720*480/1080 = 320, and a 2400-pixel-tall one gives 2400*1360/1700 =
            // 1920. The multiplication comes first, so the result is truncated only once.
            int width = ((getResources().getDisplayMetrics().widthPixels*480)/1080);
            int height = ((getResources().getDisplayMetrics().heightPixels*1360)/1700);
            window.setWidth(width);
            window.setHeight(height);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.poup_bg));
            window.setElevation(20);

            ListView listView = customview.findViewById(R.id.spinlist);

            listView.setAdapter(new ListViewAdapter(requireActivity(), lang_name ));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Names are compared, not positions, so two entries with the same name also
                    // count as the same language.
                    if (lang_name[position].equalsIgnoreCase(lang_name[tpos])) {
                        Toast.makeText(requireActivity(), "You can not select same language", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        fpos = position;
                        tvin.setText(lang_name[fpos]);
                        tvlangin11.setText(lang_name[fpos]);
                        window.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            hideKeyboard();
                        }
                        try {

                            // With no network the language still changes, but nothing is
                            // translated and the pair is not saved.
                            if (!Helper.isNetworkAvailable(requireActivity())) {
                                Toast.makeText(requireActivity(), "No Network Connection...", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }catch (Exception e){
                            Log.d(TAG, "onClick: "+ e.getMessage());
                        }
                        i++;
                        // With an empty source field translate only shows a message and does not
                        // save the new pair.
                        translate();

                    }

                }
            });
            window.showOnAnchor(tvin, 2, 1);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Mirror of popin for the target side: it sets tpos, refuses a name equal to the source's, and
     * anchors the list to tvout.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void popout(){

        etsource.setCursorVisible(false);
        hideKeyboard();
        if (window.isShowing()) {
            window.dismiss();
        }
        else {
            LayoutInflater layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customview = layoutInflater.inflate(R.layout.listview_dropdown, null, false);
            window.setContentView(customview);

            int width = ((getResources().getDisplayMetrics().widthPixels*480)/1080);
            int height = ((getResources().getDisplayMetrics().heightPixels*1360)/1700);
            window.setWidth(width);
            window.setHeight(height);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.poup_bg));
            window.setElevation(20);

            ListView listView = customview.findViewById(R.id.spinlist);

            listView.setAdapter(new ListViewAdapter(requireActivity(), lang_name ));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Checked against the source language, so choosing from this list never leaves
                    // both sides with the same name.
                    if (lang_name[position].equalsIgnoreCase(lang_name[fpos])) {
                        Toast.makeText(requireActivity(), "You can not select same language", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        tpos = position;
                        tvout.setText(lang_name[tpos]);
                        tvlangout222.setText(lang_name[tpos]);
                        window.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            hideKeyboard();
                        }
                        try {

                            if (!Helper.isNetworkAvailable(requireActivity())) {
                                Toast.makeText(requireActivity(), "No Network Connection...", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }catch (Exception e){
                            Log.d(TAG, "onClick: "+ e.getMessage());
                        }
                        i++;
                        translate();
                    }

                }
            });
            window.showOnAnchor(tvout, 2, 2);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }



}
