package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

/**
 * The new order of one plan row, by its id.
 */
public class ReOrderItem {
    private int id;
    private int order;

    public ReOrderItem(int id, int order) {
        this.id = id;
        this.order = order;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }
}
