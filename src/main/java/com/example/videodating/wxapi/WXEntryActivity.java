/*
 * Completes a WeChat login. The WeChat SDK hands its auth result to this activity, which trades
 * the returned code for an access token and openid, then fetches the user's profile and posts the
 * nickname, openid and avatar URL as a GetWXInfoEvent on the default EventBus. Every branch of
 * onResp and both HTTP callbacks end in finish(). The API base URL comes from a system property,
 * with the public WeChat API host as the default.
 */
package com.example.videodating.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.example.videodating.event.GetWXInfoEvent;
import com.example.videodating.util.OkHttp3Utils;
import com.example.videodating.util.ResultListener;
import com.example.videodating.util.WeChatApiUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the SDK's intent and calls back onReq or onResp on this activity.
        WeChatApiUtil.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent instead of the one the activity was
        // created with.
        setIntent(intent);
        WeChatApiUtil.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth responses are processed; a cancelled or denied login (non-OK errCode) or any
        // other response type closes the activity without feedback.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                finish();
            } else {
                // The cast holds because the type was checked as COMMAND_SENDAUTH; code is the
                // one-time authorization code.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                getWxToken(resp.code);
            }
        } else {
            finish();
        }
    }

    private void getWxToken(String code) {
        OkHttp3Utils.sendGetRequest(System.getProperty("videodating.wxApiUrl", "https://api.weixin.qq.com") + "/sns/oauth2/access_token", WeChatApiUtil.buildGetWxToken(code), new ResultListener() {
            @Override
            public void onSucess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when errcode is absent, so a normal token reply passes; a
                    // non-zero errcode goes to the shared failure path with errmsg.
                    if (jsonObject.optInt("errcode") != 0) {
                        onFailure(jsonObject.optString("errmsg"));
                        return;
                    }
                    String token = jsonObject.optString("access_token");
                    String openid = jsonObject.optString("openid");
                    getWxUserInfo(token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs right after the user-info request is sent, without waiting for it; the
                // profile reaches listeners through the EventBus, not this activity.
                finish();
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showShort("获取微信信息失败");
                finish();
            }
        });
    }

    private void getWxUserInfo(String token, String openId) {
        OkHttp3Utils.sendGetRequest(System.getProperty("videodating.wxApiUrl", "https://api.weixin.qq.com") + "/sns/userinfo", WeChatApiUtil.buildGetWxInfo(token, openId), new ResultListener() {
            @Override
            public void onSucess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String nickName = jsonObject.optString("nickname");
                    String openId = jsonObject.optString("openid");
                    String headimgurl = jsonObject.optString("headimgurl");
                    // optString gives empty strings for missing fields, so the event is still
                    // posted with partial data.
                    EventBus.getDefault().post(new GetWXInfoEvent(openId, nickName, headimgurl));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onFailure(String error) {
                // A failed profile fetch closes silently, unlike a failed token request, which
                // shows a toast.
                finish();
            }
        });
    }
}
