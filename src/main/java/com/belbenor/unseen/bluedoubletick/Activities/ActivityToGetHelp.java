/*
 * Builds a help screen of eight collapsible sections, each a RelativeLayout body paired with an
 * ImageView arrow. onCreate finds all sixteen views and hides every body, so the screen opens
 * fully collapsed. buttonClicks toggles one section per click, chosen by the clicked view's id,
 * and swaps its arrow between ic_expand_more and ic_expand_less. The toolbar back arrow finishes
 * the activity.
 */
package com.belbenor.unseen.bluedoubletick.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belbenor.unseen.bluedoubletick.R;

public class ActivityToGetHelp extends AppCompatActivity {

    /**
     * Section bodies numbered 1 to 8; each is toggled in buttonClicks by the button whose id
     * starts with the matching number word.
     */
    public RelativeLayout expandLayout1, expandLayout2, expandLayout3, expandLayout4, expandLayout5, expandLayout6, expandLayout7, expandLayout8;
    /**
     * Arrows for the same eight sections; expandIconN always changes together with expandLayoutN.
     */
    public ImageView expandIcon1, expandIcon2, expandIcon3, expandIcon4, expandIcon5, expandIcon6, expandIcon7, expandIcon8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_help);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_for_help);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first body's id is one_expand_lay while the other seven follow expand_lay_N. A new
        // section needs a field, a lookup here, a hiding call below and a case in buttonClicks.
        expandLayout1 = (RelativeLayout)findViewById(R.id.one_expand_lay);
        expandLayout2 = (RelativeLayout)findViewById(R.id.expand_lay_2);
        expandLayout3 = (RelativeLayout)findViewById(R.id.expand_lay_3);
        expandLayout4 = (RelativeLayout)findViewById(R.id.expand_lay_4);
        expandLayout5 = (RelativeLayout)findViewById(R.id.expand_lay_5);
        expandLayout6 = (RelativeLayout)findViewById(R.id.expand_lay_6);
        expandLayout7 = (RelativeLayout)findViewById(R.id.expand_lay_7);
        expandLayout8 = (RelativeLayout)findViewById(R.id.expand_lay_8);

        // The arrows get no image here, so their starting image is whatever the layout gives them.
        expandIcon1 = (ImageView) findViewById(R.id.img_expand_1);
        expandIcon2 = (ImageView) findViewById(R.id.img_expand_2);
        expandIcon3 = (ImageView) findViewById(R.id.img_expand_3);
        expandIcon4 = (ImageView) findViewById(R.id.img_expand_4);
        expandIcon5 = (ImageView) findViewById(R.id.img_expand_5);
        expandIcon6 = (ImageView) findViewById(R.id.img_expand_6);
        expandIcon7 = (ImageView) findViewById(R.id.img_expand_7);
        expandIcon8 = (ImageView) findViewById(R.id.img_expand_8);

        // Every section starts collapsed, whatever visibility the layout sets.
        expandLayout1.setVisibility(View.GONE);
        expandLayout2.setVisibility(View.GONE);
        expandLayout3.setVisibility(View.GONE);
        expandLayout4.setVisibility(View.GONE);
        expandLayout5.setVisibility(View.GONE);
        expandLayout6.setVisibility(View.GONE);
        expandLayout7.setVisibility(View.GONE);
        expandLayout8.setVisibility(View.GONE);
    }
    /**
     * Has the public void (View) signature that an android:onClick attribute in a layout requires.
     * A view id not listed below changes nothing, since there is no default case.
     */
    public void buttonClicks(View view)
    {
        switch (view.getId())
        {
            case R.id.one_expand_btn:
            {
                // Only VISIBLE counts as open, so a body that is INVISIBLE or GONE becomes
                // VISIBLE. Example: the first click after onCreate finds GONE, shows the body and
                // sets ic_expand_less; a second click hides it and sets ic_expand_more.
                if (expandLayout1.getVisibility()==View.VISIBLE)
                {
                    expandLayout1.setVisibility(View.GONE);
                    expandIcon1.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout1.setVisibility(View.VISIBLE);
                    expandIcon1.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            }
            // Same toggle for section two, driven by two_expand_btn.
            case R.id.two_expand_btn:
            {
                if (expandLayout2.getVisibility()==View.VISIBLE)
                {
                    expandLayout2.setVisibility(View.GONE);
                    expandIcon2.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout2.setVisibility(View.VISIBLE);
                    expandIcon2.setImageResource(R.drawable.ic_expand_less);

                }
                break;
            }
            // Sections three to eight repeat the same toggle, each button's number word matching
            // its layout and icon number.
            case R.id.three_expand_btn:
            {
                if (expandLayout3.getVisibility()==View.VISIBLE)
                {
                    expandLayout3.setVisibility(View.GONE);
                    expandIcon3.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout3.setVisibility(View.VISIBLE);
                    expandIcon3.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            }
            case R.id.four_expand_btn:
            {
                if (expandLayout4.getVisibility()==View.VISIBLE)
                {
                    expandLayout4.setVisibility(View.GONE);
                    expandIcon4.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout4.setVisibility(View.VISIBLE);
                    expandIcon4.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            }case R.id.five_expand_btn:
            {
                if (expandLayout5.getVisibility()==View.VISIBLE)
                {
                    expandLayout5.setVisibility(View.GONE);
                    expandIcon5.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout5.setVisibility(View.VISIBLE);
                    expandIcon5.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            }case R.id.six_expand_btn:
            {
                if (expandLayout6.getVisibility()==View.VISIBLE)
                {
                    expandLayout6.setVisibility(View.GONE);
                    expandIcon6.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout6.setVisibility(View.VISIBLE);
                    expandIcon6.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            }case R.id.seven_expand_btn:
            {
                if (expandLayout7.getVisibility()==View.VISIBLE)
                {
                    expandLayout7.setVisibility(View.GONE);
                    expandIcon7.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout7.setVisibility(View.VISIBLE);
                    expandIcon7.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            }
            // Last section; a ninth section would need its own case here with the same two
            // branches.
            case R.id.eight_expand_btn:
            {
                if (expandLayout8.getVisibility()==View.VISIBLE)
                {
                    expandLayout8.setVisibility(View.GONE);
                    expandIcon8.setImageResource(R.drawable.ic_expand_more);
                }else {
                    expandLayout8.setVisibility(View.VISIBLE);
                    expandIcon8.setImageResource(R.drawable.ic_expand_less);
                }
                break;
            }
        }
    }
}
