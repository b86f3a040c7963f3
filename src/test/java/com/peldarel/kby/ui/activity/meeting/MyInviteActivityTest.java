/*
 * Each test builds the invite activity from an intent shaped like the meeting screen's, looks up
 * the bottom dialog it shows by fragment tag, and checks what one of the four options does. start
 * builds and resumes the activity, dialog finds the fragment, tap clicks an option and drains the
 * main looper, and copied reads the clipboard afterwards.
 */
package com.peldarel.kby.ui.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.peldarel.kby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import us.zoom.androidlib.util.AndroidAppUtil;

@RunWith(RobolectricTestRunner.class)
public class MyInviteActivityTest {

    /**
     * Option view IDs in the dialog's order, which the label test pairs by index with the expected
     * texts.
     */
    static final int[] OPTIONS = {R.id.tv_email, R.id.tv_wx, R.id.tv_copy, R.id.tv_cancel};

    /** Starts MyInviteActivity as the meeting screen's invite button does. */
    static MyInviteActivity start(long meetingId, String password) {
        // The meeting ID goes into both the data URI and a long extra, and the password extra may
        // be null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInviteActivity.class)
                .setData(Uri.parse("https://www.meetingcloud.example/j/" + meetingId))
                .putExtra(AndroidAppUtil.EXTRA_SUBJECT, "矿博云会议")
                .putExtra(AndroidAppUtil.EXTRA_MEETING_ID, meetingId)
                .putExtra(AndroidAppUtil.EXTRA_MEETING_PSW, password)
                .putExtra(AndroidAppUtil.EXTRA_TEXT, "invite");
        // setup() runs the activity from create through resume and makes its window visible, so
        // the dialog is already showing when this returns.
        return Robolectric.buildActivity(MyInviteActivity.class, intent).setup().get();
    }

    static ChooseInviteTypeDialog dialog(MyInviteActivity activity) {
        // Gives null once the dialog has been dismissed, which the cancel test relies on.
        return (ChooseInviteTypeDialog) activity.getSupportFragmentManager().findFragmentByTag("ChooseInviteTypeDialog");
    }

    private static MyInviteActivity tap(long meetingId, String password, int option) {
        MyInviteActivity activity = start(meetingId, password);
        dialog(activity).requireView().findViewById(option).performClick();
        // Robolectric's paused main looper holds work posted by the click; idle runs what is due
        // now but not delayed tasks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String copied(MyInviteActivity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing was copied, because getPrimaryClip then gives null.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void startOpensDialogWithTheFourOptions() {
        ChooseInviteTypeDialog dialog = dialog(start(123456789L, "8888"));
        assertTrue(dialog.getDialog().isShowing());
        String[] labels = {"邮件邀请", "微信邀请", "复制邀请", "取消"};
        for (int i = 0; i < OPTIONS.length; i++) {
            assertEquals(labels[i], ((TextView) dialog.requireView().findViewById(OPTIONS[i])).getText().toString());
        }
    }

    @Test
    public void emailSendsInvitationThroughChooser() {
        MyInviteActivity activity = tap(123456789L, "8888", R.id.tv_email);
        // Email is expected to start a chooser from the activity, wrapping a SENDTO intent with an
        // empty mailto address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("邀请您参加正在进行中的矿博云会议", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("输入矿博云会议号： 123456789 \n会议密码：8888\n"));
    }

    @Test
    public void wechatHandsInvitationToWeChat() {
        tap(123456789L, "8888", R.id.tv_wx);
        // The WeChat share is expected as an intent aimed at WeChat's package, carrying the
        // invitation text in an SDK extra.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        String text = sent.getStringExtra("_wxtextobject_text");
        assertTrue(text.contains("123456789") && text.contains("会议密码：8888"));
    }

    @Test
    public void copyPutsInvitationOnClipboard() {
        String text = copied(tap(123456789L, "8888", R.id.tv_copy));
        assertTrue(text.contains("输入矿博云会议号： 123456789 \n会议密码：8888\n通过输入会议号加入会议。"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // With a null password the text must end after the ID line and the join instruction, with
        // no password line.
        text = copied(tap(987654321L, null, R.id.tv_copy));
        assertTrue(text.endsWith("输入矿博云会议号： 987654321 \n通过输入会议号加入会议。"));
    }

    @Test
    public void cancelClosesDialogAndFinishesAfter100ms() {
        MyInviteActivity activity = tap(123456789L, "8888", R.id.tv_cancel);
        // Cancel removes the dialog at once, yet the activity must keep running until 100 ms of
        // looper time have passed.
        assertNull(dialog(activity));
        assertFalse(activity.isFinishing());
        // idleFor moves the paused looper's clock forward, which runs the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }
}
