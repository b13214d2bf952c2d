package tdr.fitness.bodybuilding.plan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tdr.fitness.bodybuilding.plan.Coach.FragShow1;

/**
 * The launcher: frag_main holds the exercise list, and the screens opened from it replace it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frag_main, new FragShow1()).commit();
        }
    }
}
