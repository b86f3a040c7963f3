/*
 * Exists only to open the invitation sheet: it reads the meeting details from the launching
 * intent, creates and registers a WeChat API handle, and shows ChooseInviteTypeDialog for that
 * meeting. The dialog finishes this activity when it detaches, so the activity lasts only as long
 * as the sheet.
 */
package com.peldarel.kby.ui.activity.meeting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.peldarel.kby.R;
import com.jaeger.library.StatusBarUtil;
import com.module.common.base.ActivityBase;
import com.module.common.utils.ResUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import us.zoom.androidlib.util.AndroidAppUtil;

public class MyInviteActivity extends ActivityBase {

    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        StatusBarUtil.setColor(activity, ResUtil.getColor(R.color.transparent));

        // The handle is registered here and handed to the dialog, which uses it for the WeChat
        // choice.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        Intent intent = getIntent();
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                Logger.e("URL:" + uri.toString());
            }
            String subject = intent.getStringExtra(AndroidAppUtil.EXTRA_SUBJECT);
            Logger.e("Subject: " + subject);
            // A missing meeting id falls back to 0, which the invitation then shows as "0".
            long meetingId = intent.getLongExtra(AndroidAppUtil.EXTRA_MEETING_ID, 0);
            Logger.e("Meeting ID: " + meetingId);
            String password = intent.getStringExtra(AndroidAppUtil.EXTRA_MEETING_PSW);
            String text = intent.getStringExtra(AndroidAppUtil.EXTRA_TEXT);
            Logger.e("text: " + text);

            // Concatenation turns the long id into a string, so 123456789 becomes "123456789". The
            // dialog replaces a null password with "".
            ChooseInviteTypeDialog dialog = ChooseInviteTypeDialog.newInstance(meetingId + "", password);
            dialog.setContext(activity, api);
            dialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            // If anything above throws before show, no sheet appears and nothing finishes the
            // activity.
            e.printStackTrace();
        }


    }
}
