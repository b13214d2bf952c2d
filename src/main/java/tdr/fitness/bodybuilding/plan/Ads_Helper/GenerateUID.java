package tdr.fitness.bodybuilding.plan.Ads_Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out ids for new plan rows: each call gives the next number of a counter kept in the
 * preferences, so no id comes twice, across restarts too.
 */
public class GenerateUID {

    public int get(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("uid", Context.MODE_PRIVATE);
        int uid = preferences.getInt("last", 0) + 1;
        preferences.edit().putInt("last", uid).commit();
        return uid;
    }
}
