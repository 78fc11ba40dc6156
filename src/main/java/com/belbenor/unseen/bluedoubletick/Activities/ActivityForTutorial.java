package com.belbenor.unseen.bluedoubletick.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import app.chats.ui.MainPagerAdapter;
import com.belbenor.unseen.bluedoubletick.R;

/**
 * A tutorial pager whose tabs come from MainPagerAdapter through setupWithViewPager.
 */
public class ActivityForTutorial extends AppCompatActivity {

    public ViewPager pager;
    public static boolean isFirstEnabled;
    public static boolean isSecondEnabled;
    public static boolean isThirdEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_tutorial);
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.my_view_pager);
        pager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(pager);
        ImageView nextPage = (ImageView) findViewById(R.id.next_btn_img);
        // One toast, shown again while it is up, so a swipe does not queue a toast per scroll call.
        final Toast holdToast = Toast.makeText(this, "Click Enable Buttons", Toast.LENGTH_SHORT);
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // keep the user on the last page until both features are enabled
                if (i == 2) {
                    // Both flags must be true. Otherwise every call with i == 2 shows the toast
                    // again and sets the current item back to 2.
                    if (!isFirstEnabled || !isSecondEnabled) {
                        holdToast.show();
                        pager.setCurrentItem(2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }
}
