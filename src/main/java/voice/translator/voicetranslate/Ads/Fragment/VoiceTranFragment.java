/*
 * Runs a two-way voice translation chat in a fragment. Each of the two mic buttons starts a
 * speech-recognition activity in its own language. The recognizer's guesses are listed in a
 * dialog, and the picked phrase is sent to TranslateTask. The answer is saved as a note in
 * HistoryStore and added to the chat list as a bubble marked left or right. The language pair is
 * held in static indices shared with VoiceChatActivity and saved to the "MyPref" preferences. A
 * rating dialog can take over the back action until the user has rated.
 */
package voice.translator.voicetranslate.Ads.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LanguageCodes;
import unnamed.NoteEntry;
import unnamed.ChatMessage;
import unnamed.HistoryStore;
import unnamed.LanguagePicker;
import unnamed.OnLanguageSelectedListener;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.util.ChatListAdapter;
import voice.translator.voicetranslate.util.Helper;
import voice.translator.voicetranslate.util.RelativePopupWindow;
import voice.translator.voicetranslate.util.TranslateTask;
import voice.translator.voicetranslate.voicechate.VoiceChatActivity;

public class VoiceTranFragment extends Fragment {

    /**
     * Static and built again on every view creation; init() replaces the one made earlier in
     * onCreateView.
     */
    public static RelativePopupWindow window;
    /**
     * Indices into lang_name and LanguageCodes.codes, which must stay parallel. fpos is the left
     * (source) language and tpos the right. The defaults 8 and 0 also serve as the preference
     * fallbacks in onCreateView.
     */
    public static int fpos = 8, tpos = 0;
    /**
     * Request codes separate the two mic buttons. The left button speaks in the fpos language, the
     * right button in the tpos language.
     */
    private int RECORD_REQUEST_LEFT = 2;
    private int RECORD_REQUEST_RIGHT = 1;
    int stat = -1;
    private View view;
    /**
     * Stays empty until init() loads the resource array, so nothing may index it before then.
     */
    public static String[] lang_name = new String[0];
    /**
     * Static labels for the two languages, rebound to the newest view in each onCreateView.
     */
    public static TextView tvin, tvout;
    private LanguagePicker spSource, spResult;
    private ArrayList<String> wordList;
    private ChatListAdapter chatListAdapter;
    /**
     * Lives only in memory: it is recreated empty in every onCreateView, and translations reach it
     * only through Translate's callback.
     */
    public ArrayList<ChatMessage> listMessages;
    /**
     * Built once by initdialog(), shown when a phrase is picked and dismissed by Translate, either
     * in its callback or when there is no network.
     */
    Dialog loadingDialog;
    private Dialog sugg_dialog;
    LinearLayout lout, lin;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private HistoryStore db;
    /**
     * Newest first, because createNote inserts at index 0 while onCreateView appends the stored
     * notes.
     */
    private List<NoteEntry> notesList = new ArrayList<>();
    public String[] attach = {""};
    /**
     * These three hold the question and the display names of its pair between the phrase pick and
     * Translate's callback, so they feed the note that is saved.
     */
    public String SQL_fromlanguage;
    public String SQL_tolanguage;
    private String SQL_quastion;
    TextToSpeech tts;
    ImageView iva1, iva2, ivspeak, ivshare, ivcopy, ivspeak1, ivreset;
    SpeechRecognizer mSpeechRecognizer;
    Intent mRecognizerIntent;
    RecognitionListener recognitionListener;
    Vibrator vb;
    private ListView chat_listview;
    public LinearLayout no_translation;
    private ImageView delete, back;
    /**
     * Set by start()/start2() before recording; read in the translation callback to choose the
     * bubble side. It is not tied to the request code, so a second press before the callback
     * arrives changes it.
     */
    private boolean rightSpeaking;
    private Typeface font;
    /**
     * Set from the "ifisrate" preference in onBackPressed; true once the user has pressed "rate
     * now" with any star value.
     */
    private boolean ifisrate = false;
    /**
     * Shared by the rating bar and onBackPressed, which overwrites it with the stored "totalrate".
     * An untouched rating bar therefore submits the stored value.
     */
    private float getrate;

    /**
     * Inserts the row, then reads it back by its returned id so the in-memory list holds the
     * stored entry, including its id.
     */
    private void createNote(String from, String to, String quastion, String answer) {
        long id = db.insertNote(from, to, quastion, answer);
        NoteEntry n = db.getNote(id);
        notesList.add(0, n);
    }

    /**
     * Must run after tvin/tvout are found and fpos/tpos are read from preferences; onCreateView
     * keeps that order.
     */
    private void init() {
        lang_name = getResources().getStringArray(R.array.language_in);
        tvout.setText(lang_name[tpos]);
        tvin.setText(lang_name[fpos]);
        vb = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        window = new RelativePopupWindow(requireActivity());
        initdialog();
    }

    /**
     * Used as a method reference for the cancel icon, because the suggestion dialog cannot be
     * cancelled otherwise.
     */
    private void hideSuggestionDialog(View view) {
        sugg_dialog.dismiss();
    }

    /**
     * Offers a rating that can take over the back action. Only "rate now" records that the user
     * rated. "Later" and the close icon just dismiss and go back, so the dialog shows again on the
     * next back press.
     */
    private void ratedialog(Context activitycontenxt) {
        final Dialog dialog = new Dialog(activitycontenxt);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        TextView rate_now = dialog.findViewById(R.id.rate_now);
        RatingBar rateUs = dialog.findViewById(R.id.rate_bar);
        TextView ratelater = dialog.findViewById(R.id.rate_later);
        ImageView close = dialog.findViewById(R.id.dialog_close);
        rateUs.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar rateus, float getuserrate, boolean fromUser) {
                getrate = getuserrate;
            }
        });
        rate_now.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Example: four stars gives getrate 4, which opens the store page and saves
                // totalrate 4, so later back presses skip the dialog because 4 is not below 3. Two
                // stars saves nothing here, and only the "ifisrate" flag below stops the dialog.
                if (getrate >= 4) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + requireActivity().getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                            dialog.dismiss();
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(requireActivity(), "Unable to find market app", Toast.LENGTH_SHORT).show();
                        }
                        pref = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                        editor = pref.edit();
                        editor.putFloat("totalrate", getrate);
                        editor.commit();
                    } catch (Exception ignored) {
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }

                // Runs for every star value, so any "rate now" press stops the dialog from
                // appearing again; then the fragment leaves through the activity's back action.
                pref = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                editor = pref.edit();
                editor.putBoolean("ifisrate", true);
                editor.commit();
                requireActivity().onBackPressed();

            }
        });
        ratelater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requireActivity().onBackPressed();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requireActivity().onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * The left picker rejects a language whose name matches the right one, ignoring case.
     * Otherwise it updates both this fragment's and VoiceChatActivity's fpos. The new pair is only
     * saved to preferences after the next translation is picked.
     */
    private void setLang() {
        spSource.listener = new OnLanguageSelectedListener() {
            @Override
            public void onClick(String item, int position) {
                // The picker's position indexes lang_name directly, since the picker's word list
                // is built from that array.
                if (lang_name[position].equalsIgnoreCase(lang_name[tpos])) {
                    Toast.makeText(requireActivity(), "You can not select same language", Toast.LENGTH_SHORT).show();
                } else {
                    VoiceChatActivity.fpos = fpos = position;
                    tvin.setText(lang_name[fpos]);
                }

            }
        };
    }

    /**
     * Mirror of setLang for the right side: it compares against fpos and updates tpos and its
     * label.
     */
    private void setLangR() {
        spResult.listener = new OnLanguageSelectedListener() {
            @Override
            public void onClick(String item, int position) {

                if (lang_name[position].equalsIgnoreCase(lang_name[fpos])) {
                    Toast.makeText(requireActivity(), "You can not select same language", Toast.LENGTH_SHORT).show();

                } else {
                    VoiceChatActivity.tpos = tpos = position;
                    tvout.setText(lang_name[tpos]);
                }

            }
        };
    }

    /**
     * Takes the text and the two language codes. When offline it only dismisses the loading dialog
     * and gives no other feedback. Otherwise it hands a callback to TranslateTask, and on success
     * the callback stores the note, adds a bubble and rebuilds the list adapter.
     */
    public void Translate(String lang, String from, String too) {
        if (Helper.isNetworkAvailable(requireActivity())) {
            TranslateTask asyncTask = new TranslateTask(requireActivity(), lang, from, too);
            asyncTask.json_response = new TranslateTask.AsyncResponse() {
                @Override
                public void processFinish(String answer) {

                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // Every finished request gives a 100 ms vibration, even when no answer came
                    // back.
                    vb.vibrate(100);
                    // A null answer leaves the chat and the history unchanged.
                    if (answer != null) {

                        createNote(SQL_fromlanguage, SQL_tolanguage, SQL_quastion, answer);
                        if (!rightSpeaking) {
                            listMessages.add(new ChatMessage(SQL_quastion, answer, false));
                        } else {
                            listMessages.add(new ChatMessage(SQL_quastion, answer, true));
                        }
                        // the page's own context: the fragment may have left its activity by now
                        chatListAdapter = new ChatListAdapter(view.getContext(), listMessages);
                        // The list cannot be empty right after an add, so this branch always shows
                        // the delete icon and hides the placeholder.
                        if (listMessages.isEmpty()) {
                            delete.setVisibility(View.GONE);
                            no_translation.setVisibility(View.VISIBLE);
                        } else {
                            delete.setVisibility(View.VISIBLE);
                            no_translation.setVisibility(View.INVISIBLE);
                        }
                        try {
                            chat_listview.setAdapter(chatListAdapter);
                            // Scrolls to the newest bubble, which is at count minus 1; errors from
                            // the list view are swallowed.
                            chat_listview.setSelection(chatListAdapter.getCount() - 1);
                        } catch (Exception ignored) {
                        }

                    }

                }
            };
            asyncTask.execute();

        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reports failure when the clipboard service is missing, and refuses an empty string.
     * Otherwise it puts the text on the clipboard as plain text and reports success through
     * Helper.show and the log.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            Helper.show(requireActivity(), "Error while voicetranslate copy");
            return;
        }
        if (text.equals("")) {
            Helper.show(requireActivity(), "No voicetranslate to copy");
            return;
        }
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Helper.showLog("Text Copied");
        Helper.show(requireActivity(), "Text Copied");
    }

    /**
     * Hides the soft keyboard for whatever view has focus, doing nothing when no view has focus.
     * Any exception is swallowed.
     */
    public void hideKeyboard() {
        try {
            View view = requireActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only builds the dialog and does not show it; a full-screen style and fixed text prepare it
     * for reuse on each translation.
     */
    public void initdialog() {
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog = new Dialog(requireActivity(), R.style.MyDialog);
        loadingDialog.setContentView(layout);
        TextView tvloading = layout.findViewById(R.id.tvloading);
        tvloading.setText("Translating...");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition or missing data falls through to the "Result not found" message,
        // whatever the request code.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == RECORD_REQUEST_LEFT) {
                final ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // A new suggestion dialog replaces the field each time, and hideSuggestionDialog
                // dismisses whichever one is current.
                sugg_dialog = new Dialog(requireActivity());
                sugg_dialog.setContentView(R.layout.voice_speech_result_list);
                // Not cancelable, so the user must pick a phrase or press the cancel icon.
                sugg_dialog.setCancelable(false);
                sugg_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView cancel = sugg_dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(this::hideSuggestionDialog);
                ListView listview = sugg_dialog.findViewById(R.id.lv_result_speech);
                ArrayAdapter<String> items = new ArrayAdapter<String>(sugg_dialog.getContext(), R.layout.voice_row_list_result, R.id.tv_list_result, result);
                listview.setAdapter(items);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                        // The chosen phrase becomes the question saved in history; the loading
                        // dialog is shown before Translate so it can dismiss it on either path.
                        SQL_quastion = result.get(position);
                        sugg_dialog.dismiss();
                        loadingDialog.show();
                        SQL_fromlanguage = lang_name[fpos];
                        SQL_tolanguage = lang_name[tpos];
                        Translate(result.get(position), LanguageCodes.codes[fpos], LanguageCodes.codes[tpos]);
                        // Saves the pair in use together with the "chack" flag, so the next
                        // onCreateView restores it.
                        editor = pref.edit();
                        editor.putBoolean("chack", true);
                        editor.putInt("fpos", fpos);
                        editor.putInt("tpos", tpos);
                        editor.commit();

                    }
                });
                sugg_dialog.show();
            } else if (requestCode == RECORD_REQUEST_RIGHT) {
                final ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                sugg_dialog = new Dialog(requireActivity());
                sugg_dialog.setContentView(R.layout.voice_speech_result_list);
                sugg_dialog.setCancelable(false);
                sugg_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView cancel = sugg_dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(this::hideSuggestionDialog);
                ListView listview = sugg_dialog.findViewById(R.id.lv_result_speech);
                ArrayAdapter<String> items = new ArrayAdapter<String>(sugg_dialog.getContext(), R.layout.voice_row_list_result, R.id.tv_list_result, result);
                listview.setAdapter(items);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                        SQL_quastion = result.get(position);
                        sugg_dialog.dismiss();
                        loadingDialog.show();
                        // The history labels are swapped as well, so the note records the
                        // right-hand language as its source.
                        SQL_fromlanguage = lang_name[tpos];
                        SQL_tolanguage = lang_name[fpos];
                        // spoken in the right-hand language, so translate towards the left-hand one
                        Translate(result.get(position), LanguageCodes.codes[tpos], LanguageCodes.codes[fpos]);
                        editor = pref.edit();
                        editor.putBoolean("chack", true);
                        editor.putInt("fpos", fpos);
                        editor.putInt("tpos", tpos);
                        editor.commit();

                    }
                });
                sugg_dialog.show();
            }

        } else {
            Helper.show(requireActivity(), "Result not found");
        }

    }

    /**
     * Not a lifecycle override: it must be called by the host. Example: with nothing stored,
     * totalrate reads as 1 and ifisrate as false, so the rating dialog shows. If totalrate is 3 or
     * more, or the user has rated, the host activity's back action runs at once.
     */
    public void onBackPressed() {
        getrate = pref.getFloat("totalrate", 1f);
        ifisrate = pref.getBoolean("ifisrate", false);
        if (getrate < 3) {
            if (!ifisrate) {
                ratedialog(requireActivity());
            } else {
                requireActivity().onBackPressed();
            }
        } else {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_voice_tran, container, false);
        chat_listview = view.findViewById(R.id.chat_listview);
        no_translation = view.findViewById(R.id.no_translation);
        // A fresh empty list on each view creation, so the delete icon starts hidden and the
        // placeholder visible.
        listMessages = new ArrayList<>();
        db = new HistoryStore(requireActivity());
        // Preloads every stored note; later notes are added at the front.
        notesList.addAll(db.getAllNotes());

        font = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/UBUNTU-R.TTF");
        lin = view.findViewById(R.id.linlangin);
        lout = view.findViewById(R.id.linlangout);
        tvin = view.findViewById(R.id.tvlangin);
        tvin.setTypeface(font);
        tvout = view.findViewById(R.id.tvlangout);
        tvout.setTypeface(font);
        iva1 = view.findViewById(R.id.iva1);
        iva2 = view.findViewById(R.id.iva2);
        ivspeak = view.findViewById(R.id.ivspeak);
        ivspeak1 = view.findViewById(R.id.ivspeak1);
        ivreset = view.findViewById(R.id.ivreset);
        ivshare = view.findViewById(R.id.ivshare);
        ivcopy = view.findViewById(R.id.ivcopy);
        window = new RelativePopupWindow(requireActivity());
        pref = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Restores the pair saved after the last translation and copies it into VoiceChatActivity,
        // so both screens agree.
        if (pref != null) {
            // The chat bubbles (ChatListAdapter) speak in VoiceChatActivity's pair.
            VoiceChatActivity.fpos = fpos = pref.getInt("fpos", 8);
            VoiceChatActivity.tpos = tpos = pref.getInt("tpos", 0);
        } else {
            Log.e("Error_voicechatactivity", "pref empty");
        }

        delete = view.findViewById(R.id.delete);
        if (listMessages.isEmpty()) {
            delete.setVisibility(View.GONE);
            no_translation.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.VISIBLE);
            no_translation.setVisibility(View.INVISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
                adb.setMessage("Are You Sure Want To Delete This?");
                adb.setCancelable(true);
                adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // chatListAdapter exists whenever the list has items, because items are
                        // only added where a new adapter is built. Clearing removes only the
                        // on-screen chat; saved notes stay in HistoryStore.
                        if (!listMessages.isEmpty()) {
                            listMessages.clear();
                            chatListAdapter.notifyDataSetChanged();
                        }
                        if (listMessages.isEmpty()) {
                            delete.setVisibility(View.GONE);
                            no_translation.setVisibility(View.VISIBLE);
                        } else {
                            delete.setVisibility(View.VISIBLE);
                            no_translation.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                adb.show();
            }
        });
        // init() must run before wordList is built, since lang_name is empty until then.
        init();
        wordList = new ArrayList<String>(Arrays.asList(lang_name));
        spSource = new LanguagePicker(requireActivity(), wordList);
        spResult = new LanguagePicker(requireActivity(), wordList);
        tvin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popin();
            }
        });
        tvout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popout();
            }
        });

        ivspeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ivspeak1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start2();
            }
        });
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The pickers exist before this runs, because onCreateView builds them and comes first in
        // the lifecycle.
        setLang();
        setLangR();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Opens the left picker after hiding the keyboard; setLang handles the choice.
     */
    public void popin() {
        hideKeyboard();
        spSource.show();
    }

    public void popout() {
        hideKeyboard();
        spResult.show();
    }

    /**
     * Left mic: requires a network before recording and asks for speech in the fpos language. The
     * result arrives in onActivityResult under RECORD_REQUEST_LEFT.
     */
    public void start() {
        if (Helper.isNetworkAvailable(requireActivity())) {
            hideKeyboard();
            Helper.showLog(lang_name[fpos] + "->" + lang_name[tpos]);
            // Cleared so the answer appears as a left-side bubble.
            rightSpeaking = false;
            startLeftRecording(LanguageCodes.codes[fpos]);
        } else {
            Toast.makeText(requireActivity(), "No Internet connection,Pleaes connect to Internet to translate it.", Toast.LENGTH_SHORT).show();
        }
    }

    public void start2() {
        if (Helper.isNetworkAvailable(requireActivity())) {
            hideKeyboard();
            Helper.showLog(lang_name[fpos] + "->" + lang_name[tpos]);
            // Set so the answer appears as a right-side bubble; recognition uses the tpos
            // language.
            rightSpeaking = true;
            startRightRecording(LanguageCodes.codes[tpos]);
        } else {
            Toast.makeText(requireActivity(), "No Internet connection,Pleaes connect to Internet to translate it.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the recognition intent with the language code and the calling package. The same
     * intent then starts the system recognition activity, whose result comes back through
     * onActivityResult.
     */
    public void startLeftRecording(String language) {
        mSpeechRecognizer = SpeechRecognizer
                .createSpeechRecognizer(requireActivity());
        mSpeechRecognizer.setRecognitionListener(null);
        mRecognizerIntent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);

        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getClass().getPackage().getName());

        mSpeechRecognizer.startListening(mRecognizerIntent);
        // released at once, so the microphone is left to the recognition activity
        mSpeechRecognizer.destroy();
        try {
            // A device without a recognition activity lands in the catch and only shows a message.
            startActivityForResult(mRecognizerIntent, RECORD_REQUEST_LEFT);
        } catch (Exception e) {
            Helper.show(requireActivity(), "Your device doesn't support Speech Recognition");
        }
    }

    /**
     * Same as startLeftRecording but tagged RECORD_REQUEST_RIGHT, so onActivityResult translates
     * from tpos to fpos.
     */
    public void startRightRecording(String language) {
        mSpeechRecognizer = SpeechRecognizer
                .createSpeechRecognizer(requireActivity());
        mSpeechRecognizer.setRecognitionListener(null);
        mRecognizerIntent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);

        mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getClass().getPackage().getName());

        mSpeechRecognizer.startListening(mRecognizerIntent);
        // released at once, so the microphone is left to the recognition activity
        mSpeechRecognizer.destroy();
        try {
            startActivityForResult(mRecognizerIntent, RECORD_REQUEST_RIGHT);
        } catch (Exception e) {
            Helper.show(requireActivity(), "Your device doesn't support Speech Recognition");
        }
    }
}
