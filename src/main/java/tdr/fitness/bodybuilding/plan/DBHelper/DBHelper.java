/*
 * Owns the app's one SQLite database. onCreate makes four tables and seeds them; the public
 * methods read rows into the Coach and Custom2 model objects or change rows with plain SQL. query
 * turns every argument into text for rawQuery, while exec passes the objects to execSQL as they
 * are. The log uses the round table, keyed by a date string and an exercise id. The plan screens
 * use workout, workout_ex and the exercise table's choose flag, which resetLaiChooseOrNot rebuilds
 * from workout_ex.
 */
package tdr.fitness.bodybuilding.plan.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import tdr.fitness.bodybuilding.plan.Coach.AddItem;
import tdr.fitness.bodybuilding.plan.Coach.Exercise;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.AddorDeletedItem;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.DayCustomItem;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.ExerciseCustom;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.ReOrderItem;

/**
 * The app's database: the exercises, the rounds logged per exercise and day, and the custom plan
 * whose days hold exercises with sets, reps and an order.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;

    /**
     * Synchronized so that two threads cannot each build a helper. The application context is
     * stored, so the static field holds no activity.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context, "fitness.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // choose is text, '0' by default; getListAddOrDelete treats only the string "1" as chosen.
        db.execSQL("CREATE TABLE exercise (id INTEGER PRIMARY KEY, name TEXT, des TEXT, code TEXT, choose TEXT DEFAULT '0')");
        // round has no key, so a single round is found by its date, exercise, id_current and reps
        // together.
        db.execSQL("CREATE TABLE round (date TEXT, reps INTEGER, id_exercise INTEGER, id_current INTEGER, weight REAL)");
        db.execSQL("CREATE TABLE workout (id INTEGER PRIMARY KEY, name TEXT, days INTEGER)");
        db.execSQL("CREATE TABLE workout_ex (id INTEGER PRIMARY KEY, id_workout INTEGER, day INTEGER, id_exercise INTEGER, sets INTEGER, reps INTEGER, order_ex INTEGER)");
        // Seeding runs only when the database file is first created. Ids 1 to 4 are fixed, and the
        // picture file names are built from them.
        String[][] exercises = {
                {"1", "Push-up", "Hands under the shoulders, lower the chest to the floor and push back up.", "PU-01"},
                {"2", "Squat", "Feet shoulder-width apart, sit back until the thighs are level, then stand.", "SQ-02"},
                {"3", "Plank", "Hold the body straight on the forearms and toes.", "PL-03"},
                {"4", "Lunge", "Step forward and lower the back knee toward the floor, then return.", "LU-04"}};
        for (String[] e : exercises) {
            db.execSQL("INSERT INTO exercise (id, name, des, code) VALUES (?, ?, ?, ?)", e);
        }
        // One plan with three days, so the plan days screen starts with three empty cards.
        db.execSQL("INSERT INTO workout (id, name, days) VALUES (?, ?, ?)", new Object[]{1, "My plan", 3});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * rawQuery takes only strings, so each number is passed as its text. When compared with an
     * INTEGER column, SQLite converts the text '3' back to the number 3.
     */
    private Cursor query(String sql, Object... args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return getReadableDatabase().rawQuery(sql, strings);
    }

    private void exec(String sql, Object... args) {
        getWritableDatabase().execSQL(sql, args);
    }

    public List<Exercise> getListExercise() {
        List<Exercise> list = new ArrayList<>();
        try (Cursor c = query("SELECT id, name, des, code FROM exercise ORDER BY id")) {
            while (c.moveToNext()) {
                list.add(new Exercise(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return list;
    }

    public List<AddorDeletedItem> getListAddOrDelete() {
        List<AddorDeletedItem> list = new ArrayList<>();
        try (Cursor c = query("SELECT id, name, des, choose FROM exercise ORDER BY id")) {
            while (c.moveToNext()) {
                list.add(new AddorDeletedItem(c.getInt(0), c.getString(1), c.getString(2), "1".equals(c.getString(3))));
            }
        }
        return list;
    }

    public List<AddItem> getListItem(String date, int idExercise) {
        List<AddItem> list = new ArrayList<>();
        // ORDER BY rowid returns the day's rounds in the order they were inserted.
        try (Cursor c = query("SELECT reps, id_current, weight FROM round WHERE date = ? AND id_exercise = ? ORDER BY rowid", date, idExercise)) {
            while (c.moveToNext()) {
                list.add(new AddItem(date, c.getInt(0), c.getInt(1), c.getFloat(2)));
            }
        }
        return list;
    }

    public void ghiDulieuRoundReps(String date, int reps, int idExercise, int idCurrent, float weight) {
        // Each call adds a row, even one equal to an earlier round.
        exec("INSERT INTO round (date, reps, id_exercise, id_current, weight) VALUES (?, ?, ?, ?, ?)", date, reps, idExercise, idCurrent, weight);
    }

    public void removeRound(int idCurrent, String date, int idExercise, int reps) {
        // Every row matching all four values goes, so two identical rounds are removed together.
        exec("DELETE FROM round WHERE id_current = ? AND date = ? AND id_exercise = ? AND reps = ?", idCurrent, date, idExercise, reps);
    }

    public void updateChooseOrNot(int idExercise, String flag) {
        exec("UPDATE exercise SET choose = ? WHERE id = ?", flag, idExercise);
    }

    /**
     * Marks as chosen exactly the exercises that the plan's day holds.
     */
    public void resetLaiChooseOrNot(int idWorkout, int day) {
        // One UPDATE covers every exercise, so marks left from another day are cleared. For
        // example, a day holding exercises 1 and 3 gives the marks 1, 0, 1, 0 for ids 1 to 4.
        exec("UPDATE exercise SET choose = CASE WHEN id IN (SELECT id_exercise FROM workout_ex WHERE id_workout = ? AND day = ?) THEN '1' ELSE '0' END", idWorkout, day);
    }

    /**
     * The new exercise goes after the day's others.
     */
    public void writeDataNewExAdd(int uid, int day, int idWorkout, int idExercise, int sets, int reps) {
        // order_ex is computed in the same statement: the day's highest order plus one. On an
        // empty day MAX gives NULL, IFNULL turns it into 0, and the row gets 1. With orders 1 and
        // 2 present, the new row gets 3. idWorkout and day are passed twice because the subquery
        // has its own placeholders.
        exec("INSERT INTO workout_ex (id, id_workout, day, id_exercise, sets, reps, order_ex) VALUES (?, ?, ?, ?, ?, ?, "
                + "(SELECT IFNULL(MAX(order_ex), 0) + 1 FROM workout_ex WHERE id_workout = ? AND day = ?))", uid, idWorkout, day, idExercise, sets, reps, idWorkout, day);
    }

    public void deleteExerciseFromList(int idWorkout, int day, int idExercise) {
        // Removes every row of that exercise in the day, repeats included.
        exec("DELETE FROM workout_ex WHERE id_workout = ? AND day = ? AND id_exercise = ?", idWorkout, day, idExercise);
    }

    public void deleteExerciseFromList_byID(int id) {
        exec("DELETE FROM workout_ex WHERE id = ?", id);
    }

    public void updateSetRepsForExercise(int id, int sets, int reps) {
        exec("UPDATE workout_ex SET sets = ?, reps = ? WHERE id = ?", sets, reps, id);
    }

    public void updateNewOrder(List<ReOrderItem> list) {
        // Each item gets its own UPDATE; rows left out of the list keep their old order.
        for (ReOrderItem item : list) {
            exec("UPDATE workout_ex SET order_ex = ? WHERE id = ?", item.getOrder(), item.getId());
        }
    }

    public List<ExerciseCustom> getListExerciseCustom(int idWorkout, int day) {
        List<ExerciseCustom> list = new ArrayList<>();
        // The inner JOIN leaves out plan rows whose exercise id has no exercise row.
        try (Cursor c = query("SELECT w.id, w.id_exercise, e.name, w.sets, w.reps, w.order_ex FROM workout_ex w JOIN exercise e ON e.id = w.id_exercise"
                + " WHERE w.id_workout = ? AND w.day = ? ORDER BY w.order_ex", idWorkout, day)) {
            while (c.moveToNext()) {
                list.add(new ExerciseCustom(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3), c.getInt(4), c.getInt(5)));
            }
        }
        return list;
    }

    /**
     * Every day of every plan from day 1 to its last, empty days included.
     */
    public List<DayCustomItem> getListDayCustom() {
        List<DayCustomItem> list = new ArrayList<>();
        try (Cursor c = query("SELECT id, name, days FROM workout ORDER BY id")) {
            while (c.moveToNext()) {
                // A plan with 0 days adds nothing. Each day runs one more query through
                // getListExerciseCustom while this cursor stays open. For the seeded data, plan 1
                // with 3 days gives three items, each with an empty list.
                for (int day = 1; day <= c.getInt(2); day++) {
                    list.add(new DayCustomItem(c.getInt(0), c.getString(1), getListExerciseCustom(c.getInt(0), day)));
                }
            }
        }
        return list;
    }
}
