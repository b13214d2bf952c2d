package tdr.fitness.bodybuilding.plan.Ads_Helper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the interstitial ad service, which is not rebuilt here: it shows no ad and reports
 * onDone at once, so the caller goes on as after a closed ad.
 */
public class InterstitialUtils {
    private static final InterstitialUtils instance = new InterstitialUtils();

    public interface MyFullScreenContentCallback {
        void onDone();
    }

    public static InterstitialUtils getInstance() {
        return instance;
    }

    public void showAds(AppCompatActivity activity, MyFullScreenContentCallback callback) {
        callback.onDone();
    }
}
