package tdr.fitness.bodybuilding.plan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;

/**
 * Starts the app as the device would: a fresh database, Picasso's provider, then MainActivity.
 */
public abstract class AppTest {
    protected MainActivity main;

    @Before
    public void startApp() throws Exception {
        Field instance = DBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DBHelper) instance.get(null)).close();
        }
        instance.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so that its rows exist, and returns the text of view id in each row. */
    protected static List<String> rows(RecyclerView list, int id) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
