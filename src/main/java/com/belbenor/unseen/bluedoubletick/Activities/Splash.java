/*
 * Launch screen that waits two seconds, then opens the tutorial on the first run or MainActivity
 * on later runs, and finishes itself so Back does not return to it.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.belbenor.unseen.bluedoubletick.R;

public class Splash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

         // The flag is kept in the "onceinstall" preferences; mode 0 is private to this app.
         SharedPreferences sharedPreferences= getSharedPreferences("onceinstall",0);

        boolean isfirstTime= sharedPreferences.getBoolean("isfirstTime",true);

        // The stored flag is cleared at once, but the local isfirstTime stays true, so this launch
        // still goes to the tutorial.
        if (isfirstTime){

            SharedPreferences.Editor editor= sharedPreferences.edit();

            editor.putBoolean("isfirstTime",false);
            editor.apply();

        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isfirstTime){
                    startActivity(new Intent(Splash.this,ActivityForTutorial.class));
                }
                else {
                    startActivity(new Intent(Splash.this,MainActivity.class));

                }

                finish();
            }
        },2000);
    }
}
