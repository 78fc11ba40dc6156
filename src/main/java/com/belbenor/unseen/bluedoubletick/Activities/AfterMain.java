package com.belbenor.unseen.bluedoubletick.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import com.belbenor.unseen.bluedoubletick.R;

/**
 * Shows a fixed layout only; it reads no intent extras or saved state.
 */
public class AfterMain extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_second_main);
    }
}
