/*
 * Gives an audience member in a live room the IM messaging of ImMessageSender, with the room's
 * group id, and adds link-mic and camera control. requestJoinAnchor posts the request with a
 * reason and passes the server's code and message to the callback. The preview and publish methods
 * call TRTC directly and report success with code 0 right away. Results go through
 * SendCallback.onResult, which by default forwards to onSendResult.
 */
package com.torteren.secondmoveliveproject.TXLive.videoliveroom;

import android.content.Context;
import android.view.View;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.trtc.TRTCCloud;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;

import org.json.JSONObject;

/**
 * The audience's side of a live room: its IM messages, the link-mic request (the server answers
 * for the anchor; code -1 is a refusal) and one's own camera and push once linked.
 */
public class TRTCLiveRoom extends ImMessageSender {
    private final String userRoomId;
    private final TRTCCloud trtc;

    public TRTCLiveRoom(Context context, String groupId, String userRoomId) {
        super(groupId);
        this.userRoomId = userRoomId;
        // The process-wide TRTC instance, shared with anything else that uses TRTCCloud in the
        // app.
        trtc = TRTCCloud.sharedInstance(context);
    }

    public void requestJoinAnchor(String reason, SendCallback callback) {
        EasyHttp.post(BaseNetWorkAllApi.APP_requestLinkMic).params("userRoomId", userRoomId).params("reason", reason)
                .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject obj = new JSONObject(json);
                            // Passes the server's code and msg unchanged; the caller tells
                            // acceptance from refusal by the code.
                            callback.onResult(obj.getInt("code"), obj.getString("msg"));
                        } catch (Exception e) {
                            // -2 covers a body that cannot be parsed and, below, a network or API
                            // failure.
                            callback.onResult(-2, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onResult(-2, e.getMessage());
                    }
                });
    }

    public void startCameraPreview(boolean frontCamera, View view, SendCallback callback) {
        trtc.startLocalPreview(frontCamera, view);
        // Reports 0 as soon as the preview is asked for, without waiting for the camera to open.
        callback.onResult(0, "");
    }

    public void stopCameraPreview() {
        trtc.stopLocalPreview();
    }

    public void startPublish(String streamId, SendCallback callback) {
        // Publishes the local stream under the given stream id; success is reported at once.
        trtc.startPublishing(streamId, 0);
        callback.onResult(0, "");
    }

    public void stopPublish(SendCallback callback) {
        trtc.stopPublishing();
        // Only stopPublish accepts a null callback.
        if (callback != null) {
            callback.onResult(0, "");
        }
    }
}
