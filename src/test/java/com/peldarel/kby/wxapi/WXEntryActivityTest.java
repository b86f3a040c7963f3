/*
 * callBack plays WeChat's role: it packs a response into a bundle, sends it through the SDK's
 * message channel to this app, and builds the entry activity from the intent that channel starts.
 * Each test then checks that the activity finished and reads what it logged under the logger's
 * tag. Sign-in results log success and a message, while other responses log nothing.
 */
package com.peldarel.kby.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Does WeChat's part: sends the response to the app's entry activity, and starts it with what was sent. */
    private static String callBack(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clearing the log first keeps only the lines written while this activity is being built.
        ShadowLog.clear();
        // setup() runs the activity from create through resume, and by then the activity is
        // expected to have finished itself.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        // Messages are joined with newlines, so a response that logs nothing yields an empty
        // string.
        return ShadowLog.getLogsForTag("PRETTY_LOGGER").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    private static SendAuth.Resp auth(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "code";
        return resp;
    }

    @Test
    public void signInResponseIsLoggedAndFinishes() {
        assertTrue(callBack(auth(BaseResp.ErrCode.ERR_OK)).contains("微信回调：isSucc:true***msg:"));
        // A denied sign-in is expected to log failure together with a readable reason.
        assertTrue(callBack(auth(BaseResp.ErrCode.ERR_AUTH_DENIED)).contains("微信回调：isSucc:false***msg:请求被拒绝"));
    }

    @Test
    public void otherResponseOnlyFinishes() {
        assertEquals("", callBack(new SendMessageToWX.Resp()));
    }
}
