package com.belbenor.unseen.bluedoubletick.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

import com.belbenor.unseen.bluedoubletick.R;

/**
 * The WhatsApp screen: its three buttons open the chats, the status saver and the deleted media.
 * It reads no intent extras or saved state.
 */
public class AfterMain extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_second_main);
        findViewById(R.id.btn_chats).setOnClickListener(v -> startActivity(new Intent(this, ActivityForChat.class)));
        findViewById(R.id.btn_status).setOnClickListener(v -> startActivity(new Intent(this, ActivityForStatus.class)));
        findViewById(R.id.btn_media).setOnClickListener(v -> startActivity(new Intent(this, ActivityForMedia.class)));
    }
}
