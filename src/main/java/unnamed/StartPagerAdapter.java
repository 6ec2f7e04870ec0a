/*
 * Supplies StartActivity's pager fragments, one for each name in PageChangeListener.PAGES, so
 * swipes and tab selection agree on positions. Positions 0 and 1 share ImagePage, which is told
 * through an argument whether to capture a photo or to pick one. Positions 2 and 3 are the text
 * and voice fragments, and any other position gets a plain settings layout. An ImagePage that
 * obtains an image decodes it into LanguageCodes.pendingBitmap and then switches StartActivity to
 * the texttrans tab.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.IOException;

import voice.translator.voicetranslate.Ads.Fragment.TextToTreanFragment;
import voice.translator.voicetranslate.Ads.Fragment.VoiceTranFragment;
import voice.translator.voicetranslate.Ads.StartActivity;
import voice.translator.voicetranslate.R;

/**
 * StartActivity's five pages, in selectTab's order: camera, gallery, texttrans, voice, setting.
 */
public final class StartPagerAdapter extends FragmentPagerAdapter {

    public StartPagerAdapter(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    @Override
    public int getCount() {
        // The count comes from PAGES, so a name added there without a case below would get the
        // settings fragment.
        return PageChangeListener.PAGES.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
            case 1:
                ImagePage page = new ImagePage();
                Bundle args = new Bundle();
                // True at position 0 (camera) and false at 1 (gallery); kept in the arguments, it
                // survives recreation of the fragment.
                args.putBoolean(ImagePage.CAMERA, position == 0);
                page.setArguments(args);
                return page;
            case 2:
                return new TextToTreanFragment();
            case 3:
                return new VoiceTranFragment();
            default:
                // This Fragment constructor inflates page_setting on its own; the page has no code
                // of its own.
                return new Fragment(R.layout.page_setting);
        }
    }

    /**
     * The camera and gallery pages: a captured or picked image becomes the pending image, and the
     * texttrans page scans it.
     */
    public static class ImagePage extends Fragment {
        static final String CAMERA = "camera";
        /**
         * The content URI the camera writes to; it is set just before the capture intent and read
         * back in onActivityResult.
         */
        private Uri photo;

        private boolean camera() {
            return requireArguments().getBoolean(CAMERA);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View page = inflater.inflate(R.layout.page_image, container, false);
            TextView action = page.findViewById(R.id.page_action);
            action.setText(camera() ? R.string.take_photo : R.string.pick_photo);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (camera()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        // An empty MediaStore entry is created first so the camera app has a place
                        // to write the full-size image; if insert returns null, onActivityResult
                        // takes its early return.
                        photo = requireContext().getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, photo), 1);
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
                    }
                }
            });
            return page;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 takes the image from photo, because the capture writes to
            // EXTRA_OUTPUT; code 0 reads the picked URI from data, which may be null.
            Uri image = requestCode == 1 ? photo : data == null ? null : data.getData();
            // A cancelled or empty result leaves pendingBitmap and the current tab unchanged.
            if (resultCode != Activity.RESULT_OK || image == null) {
                return;
            }
            try {
                LanguageCodes.pendingBitmap = MediaStore.Images.Media.getBitmap(
                        requireContext().getContentResolver(), image);
                StartActivity.selectTab((StartActivity) requireActivity(), "texttrans");
            } catch (IOException e) {
                // If decoding fails, a short toast is shown and the pager stays on this page.
                Toast.makeText(requireContext(), "can't retrieve selected image", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
