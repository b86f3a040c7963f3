/*
 * Robolectric tests for the sharing helpers: one checks the intent that a web-page share sends to
 * WeChat, and the other checks that restoreUrl undoes dealUrl's escaping of the ampersand and the
 * hash.
 */
package com.peldarel.kby.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BussinessCommonUitlTest {

    @Test
    public void shareUrlSendsWebPageWithThumbnail() {
        // The share is checked only through the intent it starts, which is read from the
        // application's shadow.
        BussinessCommonUitl.shareUrl(WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "YOUR_WX_APP_ID", false),
                "矿博云会议", "邀请您参加会议", "https://www.meetingcloud.example/j/1");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("https://www.meetingcloud.example/j/1", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("矿博云会议", sent.getStringExtra("_wxobject_title"));
        assertEquals("邀请您参加会议", sent.getStringExtra("_wxobject_description"));
        // Only the first four bytes of the thumbnail are compared, against the png prefix.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        assertArrayEquals(png, Arrays.copyOf(sent.getByteArrayExtra("_wxobject_thumbdata"), 4));
    }

    @Test
    public void dealUrlEscapesAndRestoreUrlRestores() {
        String url = "https://www.meetingcloud.example/j?id=1&pwd=2#top";
        String dealt = BussinessCommonUitl.dealUrl(url);
        // Worked example: each & becomes @@ and the # becomes !!, while every other character
        // stays unchanged.
        assertEquals("https://www.meetingcloud.example/j?id=1@@pwd=2!!top", dealt);
        assertEquals(url, BussinessCommonUitl.restoreUrl(dealt));
    }
}
