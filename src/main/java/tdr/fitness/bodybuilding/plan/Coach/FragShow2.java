/*
 * Shows one exercise's rounds for a chosen day: a pager of exercise pages, a date picker, reps and
 * weight inputs, and a list of saved rounds. onCreateView reads the exercise from the arguments,
 * then binds views and loads the day's rounds, then wires the clicks; each step relies on fields
 * set by the earlier ones. Saving writes a round to DBHelper and appends it to the same list the
 * adapter shows. In edit mode, a tap removes a round from both through onEdit. Picking a date
 * reloads the list and builds a new adapter.
 */
package tdr.fitness.bodybuilding.plan.Coach;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.DBHelper.RecordHelper;
import tdr.fitness.bodybuilding.plan.R;

public class FragShow2 extends Fragment implements AddExerciseAdapter.AdapterListener {
    private ViewPager pager;

    private CardView cardViewTop;

    private TextView txtDesRound;
    private TextView txtDateTop;
    private ImageView imgCalendar;
    private ImageView imageView;
    private EditText editWeight;
    private EditText editReps;

    private RecyclerView listView;

    private Button btnSave;

    private AddExerciseAdapter addExerciseAdapter;
    /**
     * Read from the arguments in addControl; every later step uses it, so it must be set before
     * setText runs.
     */
    Exercise exercise;
    /**
     * Built in setText with the current time; the picker changes only year, month and day, so the
     * time of day stays from when the view was made.
     */
    private Calendar calendar;
    /**
     * Tracks the menu toggle so the icon and the adapter's edit mode switch together.
     */
    private boolean isEditing = false;
    private List<AddItem> addItemList = new ArrayList<>();
    /**
     * Next id for a new round on the chosen date.
     */
    private int id_current = 1;
    private List<Integer> listMissing = new ArrayList<>();


    public FragShow2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_show_22, container, false);
        setHasOptionsMenu(true);

        // Order matters: addControl sets exercise, setText uses it to load rounds and finds the
        // views, and setOnClick needs those views to exist.
        addControl(view);
        setText(view);
        setOnClick();
        getActivity().setTitle(exercise.getName());

        return view;
    }

    /**
     * viết sự kiện onclick cho ImageView imageView, imgGuide
     */
    private void setOnClick() {
        txtDesRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateClick();
            }
        });

        imgCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateClick();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar date = Calendar.getInstance();
                // Compares full timestamps, so a day after today is refused with a message. Today
                // passes because its time of day is the one kept from when the view was made,
                // which is not after now.
                if (calendar.getTimeInMillis() > date.getTimeInMillis()) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.dialog_future), Toast.LENGTH_SHORT).show();
                } else {
                    ghidulieuVao();
                }

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a URI to a raw resource named "ex" plus the exercise id and passes it to
                // FragShow3 with the description and code.
                String path = "android.resource://" + getActivity().getPackageName() + "/raw/ex" + exercise.getIdExercise();
                FragShow3 fragShow3 = new FragShow3();
                Bundle bundle = new Bundle();

                bundle.putString("path", path);
                bundle.putString("des", exercise.getDes());
                bundle.putString("code",exercise.getCode());
                fragShow3.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The animations apply only to the operations added after them.
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.frag_main, fragShow3);
                // Adding to the back stack lets Back return here, where onResume sets the title
                // again.
                transaction.addToBackStack("null");
                transaction.commit();

            }
        });
    }

    private void setDateClick() {
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only the date fields change; the time of day already in calendar stays.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

            private void updateLabel() {
                RecordHelper recordHelper = new RecordHelper();
                List<String> list = recordHelper.getDDMMYYYYFromCalender(calendar);
                String s = list.get(0) + " " + list.get(1) + " " + list.get(2);
                txtDesRound.setText(s);
                txtDateTop.setText(list.get(0) + "\n" + list.get(1) + "\n" + list.get(2));
                // Reloads the rounds for the new date and puts a new adapter on the list.
                requery();
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void requery() {
        RecordHelper recordHelper=new RecordHelper();
        String date= recordHelper.getStringFromCalendar(calendar);
        addItemList = DBHelper.getInstance(getActivity()).getListItem(date, exercise.getIdExercise());
        // Ids for new rounds continue after the highest id loaded for this date, so a deleted
        // round's id is not given again while a later round still holds it.
        id_current = 1;
        // For example, loaded ids 1, 2 and 4 give id_current 5, and an empty list leaves it at 1.
        for (AddItem item : addItemList) {
            id_current = Math.max(id_current, item.getIdCurrent() + 1);
        }
        // The new adapter wraps the new list. The fragment's list and adapter are replaced
        // together, so the rows that saves and edits change are the ones on screen.
        addExerciseAdapter = new AddExerciseAdapter(addItemList, getActivity(),this);
        listView.setAdapter(addExerciseAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listView.setLayoutManager(manager);
        // The top card appears only when the day has at least one round.
        if (addItemList.size() == 0) {
            cardViewTop.setVisibility(View.GONE);
        } else {
            cardViewTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rounds half up at numberRound decimals, working on the float's shortest decimal text rather
     * than its exact binary value, so 2.345f becomes 2.35.
     */
    public static float getRound(float floatNumber, int numberRound) { //làm tròn 2 chữ số thập phân sau dấu phẩy, hoặc 1 hoặc nếu không  thì là 0 chữ số
        BigDecimal newNumber = new BigDecimal(Float.toString(floatNumber));
        newNumber = newNumber.setScale(numberRound, BigDecimal.ROUND_HALF_UP);
        return newNumber.floatValue();
    }

    private void ghidulieuVao() {
        // Both fields must be non-empty; otherwise nothing is saved and no message is shown.
        if (editReps.getText().toString().length() > 0 && editWeight.getText().toString().length() > 0) {
            RecordHelper recordHelper=new RecordHelper();
            String date= recordHelper.getStringFromCalendar(calendar);
            int reps = Integer.parseInt(editReps.getText().toString());
            float f;
            try {
                f = Float.parseFloat(editWeight.getText().toString());
            } catch (NumberFormatException e) {
                // A weight of only a decimal point is no number, so nothing is saved.
                return;
            }
            float f2 = getRound(f, 2); //lay so lam tron
            // The weight is cut to two decimals. For example, 12.345 rounds to 12.35, adding 0.005
            // gives about 12.355, times 100 is about 1235.5, which truncates to 1235, so r is
            // 12.35. The added half hundredth keeps truncation from losing a hundredth when the
            // float lies just below its two-decimal value.
            int weight = (int) (100 * (f2 + 0.005f));
            float r = ((float) weight / 100);
            // The row is written first, then appended to the shown list, then id_current advances
            // so the next round gets a new id.
            DBHelper.getInstance(getActivity()).ghiDulieuRoundReps(date, reps, exercise.getIdExercise(), id_current, r);
            addItemList.add(new AddItem(date, reps, id_current, r));
            id_current++;
            // This is the same list object the adapter holds, so a notify is enough to show the
            // new row.
            addExerciseAdapter.notifyDataSetChanged();

            // Clears both inputs for the next round.
            editReps.getText().clear();
            editWeight.getText().clear();
            if (addItemList.size() == 0) {
                cardViewTop.setVisibility(View.GONE);
            } else {
                cardViewTop.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setText(View view) {
        editReps = view.findViewById(R.id.editReps);
        // Each edit is checked on the text it would produce. Typing "9" after "99" gives 999 and
        // is kept, another "9" gives 9999 and is dropped, and a lone "0" gives 0 and is dropped.
        editReps.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

        editWeight = view.findViewById(R.id.editWeight);
        imageView = view.findViewById(R.id.imgGuide);

        txtDesRound = view.findViewById(R.id.txtDesRound);
        calendar = Calendar.getInstance();
        RecordHelper recordHelper = new RecordHelper();
        List<String> list = recordHelper.getDDMMYYYYFromCalender(calendar);
        String s = list.get(0) + " " + list.get(1) + " " + list.get(2);
        txtDesRound.setText(s);

        txtDateTop = view.findViewById(R.id.txtDate);
        txtDateTop.setText(list.get(0) + "\n" + list.get(1) + "\n" + list.get(2));
        listView = view.findViewById(R.id.list_view);

        btnSave = view.findViewById(R.id.btnSave);
        addItemList = DBHelper.getInstance(getActivity()).getListItem(recordHelper.getTimeStamp() + "", exercise.getIdExercise());
        id_current = 1;
        for (AddItem item : addItemList) {
            id_current = Math.max(id_current, item.getIdCurrent() + 1);
        }
        addExerciseAdapter = new AddExerciseAdapter(addItemList, getActivity(),this);
        listView.setAdapter(addExerciseAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listView.setLayoutManager(manager);
        // Stops the list from starting nested scrolling of its own inside a scrolling parent.
        listView.setNestedScrollingEnabled(false);
        cardViewTop = view.findViewById(R.id.cardTop);

        if (addItemList.size() == 0) {
            cardViewTop.setVisibility(View.GONE);
        } else {
            cardViewTop.setVisibility(View.VISIBLE);
        }
    }

    private void addControl(View view) {
        imgCalendar = view.findViewById(R.id.imgcalendar);
        Bundle bundle = getArguments();
        // Expects a Parcelable Exercise under "name_exercise_send"; there is no fallback if the
        // arguments lack it.
        exercise = bundle.getParcelable("name_exercise_send");
        pager=view.findViewById(R.id.view_pager);
        FragmentManager fm=getChildFragmentManager();
        PagerAdapter pagerAdapter=  new PagerAdapter(fm,exercise);
        pager.setAdapter(pagerAdapter);
        CircleIndicator indicator=view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // Registers the indicator so its dots update when the pager adapter's data changes.
        pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
    }

    /**
     * Keeps an EditText's text an integer within a closed range, checked on each change.
     */
    class InputFilterMinMax implements InputFilter {

        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the text as the edit would leave it. Null keeps the edit, ""
                // drops it, and text that is not a number is dropped.
                int input = Integer.parseInt(dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // A deletion has an empty source, so returning "" still lets it happen; that is how
            // the field can be emptied even though empty text is not a number.
            return "";
        }


        private boolean isInRange(int min, int max, int input) {
            // Accepts the bounds in either order, so (1, 999) and (999, 1) allow the same values.
            return max > min ? input >= min && input <= max : input >= max && input <= min;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the title this fragment set, once it leaves its activity.
        getActivity().setTitle("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title again on return, such as coming back from FragShow3 with Back.
        getActivity().setTitle(exercise.getName());
    }

    /**
     * Called by the adapter when a row's edit image is tapped. It removes the round from the list
     * and the database; the adapter redraws after this returns, so no notify is needed here.
     */
    @Override
    public void onEdit(int position) {
        AddItem addItem = addItemList.get(position);
        addItemList.remove(position);
        RecordHelper recordHelper = new RecordHelper();
        String date = recordHelper.getStringFromCalendar(calendar);
        // Deletes by round id, the currently chosen date, exercise id and reps.
        DBHelper.getInstance(getActivity()).removeRound(addItem.getIdCurrent(), date, exercise.getIdExercise(), addItem.getReps());
        if (addItemList.size() == 0) {
            cardViewTop.setVisibility(View.GONE);
        } else {
            cardViewTop.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_activity2, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Toggles edit mode only while rounds exist; with none, it forces edit mode off and shows
        // the edit icon.
        if (item.getItemId() == R.id.pro_version) {
            if(addItemList.size()>0)
            {
                if(!isEditing)
                {
                    item.setIcon(R.drawable.outline_check_24);
                    isEditing=true;
                    addExerciseAdapter.setIsEditing(true);
                }
                else
                {
                    item.setIcon(R.drawable.outline_edit_note_24);
                    isEditing=false;
                    addExerciseAdapter.setIsEditing(false);
                }
            }
            else
            {
                item.setIcon(R.drawable.outline_edit_note_24);
                isEditing=false;
                addExerciseAdapter.setIsEditing(false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
