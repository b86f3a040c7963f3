/*
 * Static helpers for sending content to WeChat through its open SDK, plus a reversible swap of two
 * URL characters. shareText and shareUrl each build a media message and wrap it in a send request
 * with a time-based transaction id. They then pass the request to the given API handle, logging
 * failures instead of throwing them.
 */
package com.peldarel.kby.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peldarel.kby.R;
import com.peldarel.kby.base.KBYApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class BussinessCommonUitl {
    public static String dealUrl(String url) {
        return url.replaceAll("&", "@@").replaceAll("#", "!!");
    }

    public static String restoreUrl(String url) {
        return url.replaceAll("@@", "&").replaceAll("!!", "#");
    }

    public static void shareText(IWXAPI api, String text) {
        try {
            WXTextObject textObj = new WXTextObject();
            // The same text fills both the text object and the message description.
            textObj.text = text;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = text;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");//transation字段用与唯一标示一个请求
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;//SendMessageToWX.Req.WXSceneTimeline 分享到朋友圈，WXSceneSession是分享给朋友
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void shareUrl(IWXAPI api, String title, String msgdes, String webpageUrl) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = msgdes;
            // The launcher icon is decoded and scaled to 150x150 for the thumbnail. The source is
            // recycled here, and the scaled copy is recycled inside bmpToByteArray.
            Bitmap bmp = BitmapFactory.decodeResource(KBYApplication.getInstance().getResources(), R.mipmap.ic_launcher);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            msg.thumbData = bmpToByteArray(thumbBmp, true);  //设置缩略图

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;//SendMessageToWX.Req.WXSceneTimeline 分享到朋友圈，WXSceneSession是分享给朋友
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Gives the type followed by the current time in milliseconds, so two calls of the same type
     * in one millisecond yield the same id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress has written the bytes; when needRecycle is true, the
        // caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
