/*
 * Robolectric tests for three simple screens. The help screen's sections open and close
 * independently, the privacy screen shows non-empty text, and each of AfterMain's three buttons
 * starts its own activity.
 */
package com.belbenor.unseen.bluedoubletick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForChat;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForMedia;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForStatus;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityToGetHelp;
import com.belbenor.unseen.bluedoubletick.Activities.AfterMain;
import com.belbenor.unseen.bluedoubletick.Activities.Privacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Help, privacy and the WhatsApp screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void helpSectionsExpandAndCollapse() {
        Activity help = Robolectric.buildActivity(ActivityToGetHelp.class).setup().get();
        // Body of the eighth help section, collapsed until its button is clicked.
        View body = help.findViewById(R.id.expand_lay_8);
        assertEquals(View.GONE, body.getVisibility());
        help.findViewById(R.id.eight_expand_btn).performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        // Opening section eight leaves section one collapsed.
        assertEquals(View.GONE, help.findViewById(R.id.one_expand_lay).getVisibility());
        help.findViewById(R.id.eight_expand_btn).performClick();
        assertEquals(View.GONE, body.getVisibility());
    }

    @Test
    public void privacyShowsItsTextAndTheWhatsAppScreenOpensItsThreeWays() {
        Activity privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        // Only checks that some text is set, not what it says.
        assertTrue(((TextView) privacy.findViewById(R.id.textPrivacy)).getText().length() > 0);

        Activity whatsApp = Robolectric.buildActivity(AfterMain.class).setup().get();
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.btn_chats, R.id.btn_status, R.id.btn_media};
        Class<?>[] screens = {ActivityForChat.class, ActivityForStatus.class, ActivityForMedia.class};
        for (int i = 0; i < buttons.length; i++) {
            whatsApp.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so every check sees only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(whatsApp).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
