package tdr.fitness.bodybuilding.plan.Coach;

/**
 * One logged round: reps x weight, numbered by idCurrent within its day.
 */
public class AddItem {
    private String date;
    private int reps;
    private int idCurrent;
    private float weightR;

    public AddItem(String date, int reps, int idCurrent, float weightR) {
        this.date = date;
        this.reps = reps;
        this.idCurrent = idCurrent;
        this.weightR = weightR;
    }

    public int getReps() {
        return reps;
    }

    public int getIdCurrent() {
        return idCurrent;
    }

    public float getWeightR() {
        return weightR;
    }
}
