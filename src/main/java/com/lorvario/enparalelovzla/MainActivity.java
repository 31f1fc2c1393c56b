package com.lorvario.enparalelovzla;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts the navigation graph, which opens on the start screen.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity requires super.onCreate before the layout is set.
        super.onCreate(savedInstanceState);
        // This layout holds the navigation host the tests look up.
        setContentView(R.layout.activity_main);
    }
}
