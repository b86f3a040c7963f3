/*
 * Receives results that WeChat sends back to this app. Both onCreate and onNewIntent hand the
 * incoming intent to the API, which calls onResp or onReq on this handler. onResp logs the outcome
 * of an authorization response and closes the activity whatever the response type.
 */
package com.peldarel.kby.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private BaseResp resp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() returning the latest one when this activity
        // instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        // Only authorization responses are examined; responses of any other type go straight to
        // finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            boolean isSucc = false;
            String msg = "";
            // Codes not listed here leave msg empty and isSucc false in the log line.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝授权
                    msg = "请求被拒绝";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    msg = "发送取消";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    //不支持错误
                    msg = "不支持的错误";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    //发送失败
                    msg = "发送失败";
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    isSucc = true;
                    //用户同意
                    String code = ((SendAuth.Resp) resp).code;
                    break;
            }
            Logger.e("微信回调：isSucc:"+isSucc+"***msg:"+msg);

        }
        // The activity sets no layout and is closed after every response, including those not
        // examined above.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


}
