/*
 * Backs a ListView of translation turns: each ChatMessage gets a right-hand or left-hand row,
 * chosen by its isRight flag, showing its input and translated output. Each row's speaker button
 * starts a SpeechAsync for the output text in a language chosen on VoiceChatActivity. Tapping the
 * row body opens a drop-down popup with copy, share and delete actions. The tap first stores the
 * message text and position in per-side fields, and the popup's buttons read those fields later,
 * so they act on the row of that side tapped last. Both menus share one popupWindow field, and
 * delete removes from the caller's own list, then shows or hides the hosting activity's
 * empty-state view.
 */
package voice.translator.voicetranslate.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import unnamed.LanguageCodes;
import unnamed.ChatMessage;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.voicechate.VoiceChatActivity;

/**
 * Adapter for the chat list
 */
public class ChatListAdapter extends BaseAdapter {
    /**
     * Used for system services, toasts and starting the share chooser, and cast to Activity on
     * delete to find the empty-state view, so delete needs an Activity here.
     */
    private Context context;
    /**
     * Held by reference: getCount and getView read it and the delete buttons remove from it, so
     * the caller's list shrinks too.
     */
    private List<ChatMessage> messagesItems;
    /**
     * Reassigned on every getView call, so these point only at the row inflated last; the
     * listeners get their row through values captured in each call instead.
     */
    private LinearLayout main_layout, main_layout1;
    private ImageView copy, share, delete, more, speeklang;
    private TextView inlang, outlang;
    private PopupWindow popupWindow;
    /**
     * Set by a row tap just before its popup opens and read by that popup's copy and share
     * buttons; the names ending in 1 belong to left-hand rows.
     */
    private String copy_string,share_result,copy_string1;
    /**
     * Index removed by the delete button, taken at tap time, so it names the tapped row only if
     * the list is unchanged between the tap and the delete.
     */
    private int delete_position,delete_position1;
    private PopupWindow popup;
    private View popupView;
    private int[] location;

    public ChatListAdapter(Context context, List<ChatMessage> navDrawerItems) {
        this.context = context;
        this.messagesItems = navDrawerItems;
    }

    private void Show_Comment_Options(View view) {
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(view);
        location = new int[10];
        popupView.getLocationOnScreen(location);
        popup.update();
    }

    /**
     * Puts str on the clipboard as plain text and toasts the outcome; if the clipboard service is
     * missing or str is empty, only an error toast is shown and nothing is copied. str must be
     * non-null because equals is called on it.
     */
    public void copyToClipboard(String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard==null){
            Helper.show(context,"Error while voicetranslate copy");
        }
        else if(str.equals("")){
            Helper.show(context,"No voicetranslate to copy");
        }
        else{
            ClipData clip = ClipData.newPlainText("label", str);
            clipboard.setPrimaryClip(clip);
            Helper.showLog("Text Copied");
            Helper.show(context,"Text Copied");
        }
    }

    @Override
    public int getCount() {
        return messagesItems.size();
    }

    @Override
    public Object getItem(int position) {
        return messagesItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so after a delete every later row takes a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row and ignores convertView, so no recycled row is reused and
        // the listeners below always capture this call's position and message.
        final ChatMessage m = messagesItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows with isRight set use the right-hand layout and speak in the fpos language; all
        // others use the left layout and the tpos language.
        if (messagesItems.get(position).isRight) {
            convertView = mInflater.inflate(R.layout.list_item_message_right,
                    null);
            main_layout=(LinearLayout)convertView.findViewById(R.id.main_layout);
            inlang = convertView.findViewById(R.id.inlang);
            inlang.setText(m.inputText);
            outlang = convertView.findViewById(R.id.outlang);
            outlang.setText(m.outputText);
            speeklang = convertView.findViewById(R.id.speeklang);

            // Captured so the popup can drop down below this row.
            final View finalConvertView = convertView;
            speeklang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty output is skipped so no speech request is made. A right-hand turn is
                    // translated into the left language, read from VoiceChatActivity.fpos at tap
                    // time, not stored with the message.
                    String input = messagesItems.get(position).outputText;
                    if (!input.equals("")) {
                        new SpeechAsync(context, input, LanguageCodes.codes[VoiceChatActivity.fpos]).execute();

                    }
                }
            });
            // Records this row's output text and position in the right-side fields before opening
            // the popup whose buttons read them.
            main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copy_string=m.outputText;
                    delete_position=position;

                    showItemMoreActionPopupWindow(finalConvertView);
                }

            });

        } else {
            convertView = mInflater.inflate(R.layout.list_item_message_left,
                    null);
            main_layout1=(LinearLayout)convertView.findViewById(R.id.main_layout);
            inlang = convertView.findViewById(R.id.inlang);
            inlang.setText(m.inputText);
            outlang = convertView.findViewById(R.id.outlang);
            outlang.setText(m.outputText);
            speeklang = convertView.findViewById(R.id.speeklang);

            final View finalConvertView1 = convertView;
            speeklang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A left-hand turn is spoken in the VoiceChatActivity.tpos language, read at
                    // tap time; empty output is skipped so no speech request is made.
                    String input = messagesItems.get(position).outputText;
                    if (!input.equals("")) {
                        new SpeechAsync(context, input, LanguageCodes.codes[VoiceChatActivity.tpos]).execute();
                    }
                }
            });
            // Same as the right-hand tap, but fills copy_string1 and delete_position1 and opens
            // the left-hand menu.
            main_layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copy_string1=m.outputText;
                    delete_position1=position;

                    showItemMoreActionPopupWindow1(finalConvertView1);
                }

            });
        }


        return convertView;
    }

    /**
     * Opens the right-hand row menu below view. A popup still showing from either menu is
     * dismissed first, since both menus share popupWindow; each menu button dismisses the popup
     * before doing its action.
     */
    public PopupWindow showItemMoreActionPopupWindow(final View view) {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popupdialog_chatlistview_right, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        View copy=contentView.findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                copyToClipboard(copy_string);
            }
        });

        View share=contentView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                try {
                    // The shared text is the stored output followed by a line pointing to the
                    // app's store page, built from the package name; any exception from building
                    // or starting the chooser is ignored.
                    String text=copy_string;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String shareText = text+"";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText+"\n Enjoy the Language Translator app here : https://play.google.com/store/apps/details?id="+context.getPackageName());
                    context.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {

                }
            }
        });

        View delete=contentView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Removes the index saved at tap time; notifyDataSetChanged then redraws the list,
                // and the later rows get their new positions through fresh getView calls.
                messagesItems.remove(delete_position);
                notifyDataSetChanged();

                // The empty-state view is the hosting screen's own, in voice chat and the voice page.
                View no_translation = ((Activity) context).findViewById(R.id.no_translation);
                // An empty list shows the no_translation view, otherwise it is hidden; INVISIBLE
                // still keeps its layout space.
                if (messagesItems.isEmpty()) {
                    no_translation.setVisibility(View.VISIBLE);
                } else {
                    no_translation.setVisibility(View.INVISIBLE);
                }

            }
        });
        // A background plus outside-touchable lets a tap outside close the popup, while
        // non-focusable leaves input focus with the activity.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes nothing here, so the popup handles every touch as
                // usual.
                return false;
            }
        });
        this.popupWindow.showAsDropDown(view);
        return this.popupWindow;
    }


    /**
     * Same menu for left-hand rows, using the other popup layout and the copy_string1 and
     * delete_position1 fields.
     */
    public PopupWindow showItemMoreActionPopupWindow1(final View view) {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popupdialog_chatlistview, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        View copy=contentView.findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                copyToClipboard(copy_string1);
            }
        });

        View share=contentView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                try {
                    String text=copy_string1;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String shareText = text+"";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText+"\n Enjoy the Language Translator app here : https://play.google.com/store/apps/details?id="+context.getPackageName());
                    context.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {

                }
            }
        });

        View delete=contentView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Mirrors the right-hand delete: removes the saved left-side index, then updates
                // the empty-state view.
                messagesItems.remove(delete_position1);
                notifyDataSetChanged();

                View no_translation = ((Activity) context).findViewById(R.id.no_translation);
                if (messagesItems.isEmpty()) {
                    no_translation.setVisibility(View.VISIBLE);
                } else {
                    no_translation.setVisibility(View.INVISIBLE);
                }

            }
        });




        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        this.popupWindow.showAsDropDown(view);
        return this.popupWindow;
    }
}
