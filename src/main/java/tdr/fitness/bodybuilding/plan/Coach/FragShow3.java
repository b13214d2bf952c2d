/*
 * Fills the guide layout from three string arguments. The static showGuide does the work, so
 * FragSHow3DialogFragment reuses the same layout and code with its own argument keys.
 */
package tdr.fitness.bodybuilding.plan.Coach;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import tdr.fitness.bodybuilding.plan.R;

/**
 * The guide: plays the exercise's clip and shows its description and code.
 */
public class FragShow3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_show3, container, false);
        Bundle bundle = getArguments();
        // Here the title line shows the code argument, not the exercise name.
        showGuide(view, bundle.getString("path"), bundle.getString("des"), bundle.getString("code"));
        return view;
    }

    /**
     * Fills frag_show3: the clip loops, the text views show the given texts.
     */
    public static void showGuide(View view, String path, String des, String title) {
        VideoView videoView = view.findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(path));
        // Looping can only be set once the MediaPlayer is prepared and handed to this callback;
        // start() before that only marks the video to play when it is ready.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.start();
        ((TextView) view.findViewById(R.id.txtDes)).setText(des);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
    }
}
