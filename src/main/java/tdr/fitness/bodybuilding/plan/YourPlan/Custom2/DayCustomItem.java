/*
 * Groups one plan day's exercises, in order_ex order, with the plan's id and name. The day number
 * is not stored, so a day is known only by its place in the list.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

import java.util.List;

/**
 * One day of a custom plan with its exercises in order.
 */
public class DayCustomItem {
    private int idWorkout;
    private String nameWorkout;
    private List<ExerciseCustom> listExcustom;

    public DayCustomItem(int idWorkout, String nameWorkout, List<ExerciseCustom> listExcustom) {
        this.idWorkout = idWorkout;
        this.nameWorkout = nameWorkout;
        this.listExcustom = listExcustom;
    }

    public int getIdWorkout() {
        return idWorkout;
    }

    public String getNameWorkout() {
        return nameWorkout;
    }

    public List<ExerciseCustom> getListExcustom() {
        return listExcustom;
    }
}
