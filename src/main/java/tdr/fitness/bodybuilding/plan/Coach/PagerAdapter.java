/*
 * Feeds the two-page pager on the exercise log. getItem builds a new PageFragment per position and
 * passes it the exercise and the page index as arguments. The page reads them back and fills
 * page_item with either the picture or the description. Because the data travels as arguments, the
 * system can rebuild a page with it.
 */
package tdr.fitness.bodybuilding.plan.Coach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.squareup.picasso.Picasso;

import tdr.fitness.bodybuilding.plan.R;

/**
 * The two pages above the log: the exercise's picture, then its description.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private Exercise exercise;

    public PagerAdapter(FragmentManager fm, Exercise exercise) {
        // Only the page in view is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.exercise = exercise;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment page = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("exercise", exercise);
        bundle.putInt("page", position);
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.page_item, container, false);
            Exercise exercise = getArguments().getParcelable("exercise");
            // Page 0 is the picture; any other index shows the description.
            if (getArguments().getInt("page") == 0) {
                // The path comes from the id: exercise 2 loads images/2-min.png from the app's
                // assets.
                Picasso.get().load("file:///android_asset/images/" + exercise.getIdExercise() + "-min.png")
                        .into((ImageView) view.findViewById(R.id.imgPage));
            } else {
                ((TextView) view.findViewById(R.id.txtPage)).setText(exercise.getDes());
            }
            return view;
        }
    }
}
