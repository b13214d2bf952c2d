/*
 * Holds one row of the exercise picker: the id, name and description from the exercise table, plus
 * the chosen mark read from its choose column.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

/**
 * An exercise in the picker, chosen when the day being edited holds it.
 */
public class AddorDeletedItem {
    private int idEx;
    private String nameEx;
    private String des;
    private boolean choosed;

    public AddorDeletedItem(int idEx, String nameEx, String des, boolean choosed) {
        this.idEx = idEx;
        this.nameEx = nameEx;
        this.des = des;
        this.choosed = choosed;
    }

    public int getIdEx() {
        return idEx;
    }

    public String getNameEx() {
        return nameEx;
    }

    public String getDes() {
        return des;
    }

    public boolean isChoosed() {
        return choosed;
    }

    /**
     * Changes only this object's flag; nothing here writes it to the table.
     */
    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
