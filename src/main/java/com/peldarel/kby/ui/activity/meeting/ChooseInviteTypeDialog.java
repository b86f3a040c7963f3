/*
 * Shows a bottom sheet with three ways to pass on a meeting invitation: an email app, a WeChat
 * text message or the clipboard, plus a cancel choice. The meeting number and password travel in
 * the fragment arguments set by newInstance. The host activity and WeChat API handle are passed in
 * separately through setContext. bindView reads the arguments and builds the invitation text once,
 * and every choice uses that text and then dismisses the sheet. When the dialog detaches, it
 * finishes the host activity a moment later, so the sheet and its activity close together.
 */
package com.peldarel.kby.ui.activity.meeting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldarel.kby.R;
import com.peldarel.kby.utils.BussinessCommonUitl;
import com.module.common.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ChooseInviteTypeDialog extends BaseBottomDialog {

    private TextView tv_email;
    private TextView tv_wx;
    private TextView tv_copy;
    private TextView tv_cancel;

    private String meetingId;
    private String meetingPassword;

    /**
     * Host activity, null until setContext is called; it supplies the clipboard service, starts
     * the email chooser and is finished on detach.
     */
    private Activity context;
    private IWXAPI api;
    /**
     * Invitation text built in bindView; it stays null if bindView throws before reaching that
     * step.
     */
    private String content;

    public ChooseInviteTypeDialog() {
    }

    /**
     * The values go into the argument Bundle rather than fields, so they are available again in
     * bindView after the system recreates the fragment.
     */
    public static ChooseInviteTypeDialog newInstance(String meeId, String pwd) {
        ChooseInviteTypeDialog dialog = new ChooseInviteTypeDialog();
        Bundle args = new Bundle();
        args.putString("meetingId", meeId);
        args.putString("meetingPassword", pwd);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The copy and email choices dereference context and the WeChat choice passes api on, so both
     * should be set before the sheet is shown.
     */
    public void setContext(Activity context, IWXAPI _api) {
        this.context = context;
        this.api = _api;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_invite;
    }

    @Override
    public void bindView(View view) {
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                meetingId = bundle.getString("meetingId");
                meetingPassword = bundle.getString("meetingPassword");
                // An absent or empty password becomes "", so the password line in the invitation
                // is then left out.
                if (TextUtils.isEmpty(meetingPassword)) {
                    meetingPassword = "";
                }
            }
            tv_email = view.findViewById(R.id.tv_email);
            tv_wx = view.findViewById(R.id.tv_wx);
            tv_copy = view.findViewById(R.id.tv_copy);
            tv_cancel = view.findViewById(R.id.tv_cancel);

            tv_email.setOnClickListener(clickListener);
            tv_wx.setOnClickListener(clickListener);
            tv_copy.setOnClickListener(clickListener);
            tv_cancel.setOnClickListener(clickListener);

            // For example, password "1234" adds the line "会议密码：1234" followed by a newline; with
            // no password, nothing is added.
            String pwdStr = !TextUtils.isEmpty(meetingPassword) ? "会议密码：" + meetingPassword + "\n" : "";

            // meetingId is inserted as given; if the arguments were missing, the text reads "null"
            // at that point.
            content = "您好：" + "\n" + "邀请您参加正在进行中的矿博云会议。" + "\n"
                    + "通过智能设备入会（ PC、Mac、iPhone/iPad、安卓手机/平板）：" + "\n  " + "\n"
                    + "访问链接 https://www.meetingcloud.example 免费注册矿博云账号和下载应用程序。" + "\n"
                    + "输入矿博云会议号： " + meetingId + " " + "\n" + pwdStr + "通过输入会议号加入会议。";
        } catch (Exception e) {
            // A failure here is only logged; listeners bound before the failure still run, using
            // whatever content holds.
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // If setContext was never called, context is null and the host activity is left open.
        if (context != null) {
            // Posting the call runs finish after the current detach callback has returned, about
            // 100 ms later, on the thread that created the Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        context.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);

        }
    }

    /**
     * Each choice performs its action before close(); the copy choice shows its toast only after
     * dismissing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.tv_email: {
                        sendEmail();
                        close();
                    }
                    break;
                    case R.id.tv_wx: {
                        BussinessCommonUitl.shareText(api, content);
                        close();
                    }
                    break;
                    case R.id.tv_copy: {
                        // This goes through context, so it throws when setContext was not called;
                        // the catch below then logs the error and the sheet stays open.
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
                        close();
                        ToastUtil.toast("复制成功");
                    }
                    break;
                    case R.id.tv_cancel: {
                        close();
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void close() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mailto URI carries no address, so no recipient is prefilled. ACTION_SENDTO with a mailto
     * URI offers only apps that handle that scheme, shown in a chooser.
     */
    public void sendEmail() {
        String email = "";
        String subject = "邀请您参加正在进行中的矿博云会议";
        String msg = content;
        Uri uri = Uri.parse("mailto:" + email);

        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(Intent.createChooser(intent, "选择邮箱"));
    }


}
