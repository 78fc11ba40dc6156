/*
 * Displays the privacy text from the a_fragment layout and makes the links inside it tappable.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belbenor.unseen.bluedoubletick.R;

/**
 * The privacy screen of the drawer: the same text as the tutorial's privacy page.
 */
public class Privacy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_fragment);
        TextView textView = findViewById(R.id.textPrivacy);
        // LinkMovementMethod lets a tap on a link span in the text open it; without it, links only
        // render.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
