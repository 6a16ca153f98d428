package com.zalsaren.snakevideostatus;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/**
 * The app's start (README): the video API stand-in, then the launcher activity under
 * Robolectric; prints what the home screen shows. Kept out of the default test run.
 */
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity home = launchHome();
        RecyclerView strip = home.findViewById(R.id.rvTop);
        RecyclerView grid = home.findViewById(R.id.rvBottom);
        System.out.println("Toolbar: " + home.getActionBar().getTitle());
        System.out.println("Categories: " + String.join(" | ", texts(strip)));
        System.out.println("Videos:");
        for (String name : texts(grid)) {
            System.out.println("  " + name);
        }
    }
}
