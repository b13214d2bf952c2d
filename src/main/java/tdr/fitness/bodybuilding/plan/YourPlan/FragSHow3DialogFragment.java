/*
 * Shows the exercise guide in a dialog. newInstance packs the path, description and name into
 * arguments. onCreateView inflates the same frag_show3 layout and fills it through
 * FragShow3.showGuide, passing the name where FragShow3 passes the code, so the title line shows
 * the exercise name here.
 */
package tdr.fitness.bodybuilding.plan.YourPlan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import tdr.fitness.bodybuilding.plan.Coach.FragShow3;
import tdr.fitness.bodybuilding.plan.R;

/**
 * Previews an exercise from the picker: its clip, its name and its description.
 */
public class FragSHow3DialogFragment extends DialogFragment {

    /**
     * Arguments survive the fragment being recreated, unlike constructor fields.
     */
    public static FragSHow3DialogFragment newInstance(String path, String des, String name) {
        FragSHow3DialogFragment fragment = new FragSHow3DialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("des", des);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_show3, container, false);
        Bundle bundle = getArguments();
        FragShow3.showGuide(view, bundle.getString("path"), bundle.getString("des"), bundle.getString("name"));
        return view;
    }
}
