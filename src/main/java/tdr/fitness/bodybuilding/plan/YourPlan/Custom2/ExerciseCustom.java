/*
 * Mirrors one workout_ex row joined with its exercise name. id is the row's own key, which the
 * edits and deletes by id use; idExercise points into the exercise table. Sets and reps can change
 * in memory and reach the table through updateSetRepsForExercise; orderEX has no setter.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

/**
 * An exercise in a plan's day; id is the row's uid, orderEX its place in the day.
 */
public class ExerciseCustom {
    private int id;
    private int idExercise;
    private String nameEx;
    private int number_set;
    private int reps;
    private int orderEX;

    public ExerciseCustom(int id, int idExercise, String nameEx, int number_set, int reps, int orderEX) {
        this.id = id;
        this.idExercise = idExercise;
        this.nameEx = nameEx;
        this.number_set = number_set;
        this.reps = reps;
        this.orderEX = orderEX;
    }

    public int getId() {
        return id;
    }

    public int getIdExercise() {
        return idExercise;
    }

    public String getNameEx() {
        return nameEx;
    }

    public int getNumber_set() {
        return number_set;
    }

    public void setNumber_set(int number_set) {
        this.number_set = number_set;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public int getOrderEX() {
        return orderEX;
    }
}
