/*
 * Launches the invite activity under Robolectric with a meeting ID and password taken from system
 * properties, then prints each dialog option's label without asserting anything.
 */
package com.peldarel.kby.ui.activity.meeting;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the meeting screen does: mvn test -Dtest=InviteStart -Dmeeting.id=... -Dmeeting.password=... */
@RunWith(RobolectricTestRunner.class)
public class InviteStart {

    @Test
    public void start() {
        // Without meeting.id the ID is 0, and without meeting.password null is passed.
        MyInviteActivity activity = MyInviteActivityTest.start(Long.parseLong(System.getProperty("meeting.id", "0")),
                System.getProperty("meeting.password"));
        for (int option : MyInviteActivityTest.OPTIONS) {
            System.out.println(((TextView) MyInviteActivityTest.dialog(activity).requireView().findViewById(option)).getText());
        }
    }
}
