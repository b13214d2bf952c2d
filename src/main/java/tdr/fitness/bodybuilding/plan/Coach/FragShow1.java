/*
 * Builds the start screen from the database's exercise list. The names go into a plain ListView
 * adapter, and the Exercise objects are kept for the click handler. A tap passes the chosen
 * exercise to a new FragShow2 as a parcel argument and puts that fragment in frag_main on the back
 * stack, so Back returns to this list.
 */
package tdr.fitness.bodybuilding.plan.Coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.R;
import tdr.fitness.bodybuilding.plan.YourPlan.PlanDaysActivity;

/**
 * The exercise list: a tap opens the exercise's log, FragShow2, and the button above opens the
 * plan days.
 */
public class FragShow1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_show1, container, false);
        final List<Exercise> exercises = DBHelper.getInstance(getActivity()).getListExercise();
        List<String> names = new ArrayList<>();
        // names is built from exercises in the same order, so a list position indexes exercises
        // directly in the click handler.
        for (Exercise exercise : exercises) {
            names.add(exercise.getName());
        }
        ListView listView = view.findViewById(R.id.list_exercise);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            FragShow2 fragShow2 = new FragShow2();
            Bundle bundle = new Bundle();
            bundle.putParcelable("name_exercise_send", exercises.get(position));
            fragShow2.setArguments(bundle);
            // The four animations are the enter and exit for this move, then the pair played when
            // Back pops it.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.frag_main, fragShow2)
                    .addToBackStack(null)
                    .commit();
        });
        view.findViewById(R.id.btnPlan).setOnClickListener(v -> startActivity(new Intent(getActivity(), PlanDaysActivity.class)));
        return view;
    }
}
