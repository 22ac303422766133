/*
 * Wraps the account, friend, chat, membership, payment-order, agreement-document and guardian-lock
 * endpoints of the backend. Each public method builds its request with ApiClient's
 * postTaggedRequest or getTaggedGetRequest, sends it asynchronously through OkGo, and turns the
 * reply into a callback on the listener it was given. Bodies come in three shapes: plain form
 * params, plain JSON, or JSON encrypted by CryptoUtils.encryptAes and wrapped in a
 * RequestBodyEntity (buildEncryptedBody or inline copies of the same steps). Several success paths
 * also write shared state: UserManager's in-memory user, the USER_INFO and TOKEN preferences, the
 * Base64 lock-status copy under KEY_NAME_GUARDIAN with its showAnswerStatus flag, and per-note_num
 * binding caches. The friend and contact calls return early until a login has produced a token or
 * user id, and a successful doLogin or loginByUnionId chains syncLanguageType, refreshYouZanToken
 * and getLockStatus.
 */
package com.talralio.common.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.AppConfigBean;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.LoginUpdateVersionBean;
import com.talralio.common.bean.RequestBodyEntity;
import com.talralio.common.bean.YouZanAuthToken;
import com.talralio.common.bean.integral.AlipayCallBackBean;
import com.talralio.common.bean.integral.EquityUsageBean;
import com.talralio.common.bean.integral.IntegralRankBean;
import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.bean.integral.RechargeBean;
import com.talralio.common.bean.integral.VipComboBean;
import com.talralio.common.bean.relationship.CoinBean;
import com.talralio.common.bean.relationship.ProcotolBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.system.UploadFileBean;
import com.talralio.common.bean.user.BindWechatInfo;
import com.talralio.common.bean.user.ChatContacts;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.common.bean.user.CheckFriendData;
import com.talralio.common.bean.user.FriendInfo;
import com.talralio.common.bean.user.FriendUnRead;
import com.talralio.common.bean.user.HarmonyOsCheckBean;
import com.talralio.common.bean.user.LoginFailEntity;
import com.talralio.common.bean.user.LoginVerifyEntity;
import com.talralio.common.bean.user.NewOfficalMsgBean;
import com.talralio.common.bean.user.PictureBean;
import com.talralio.common.bean.user.SourceMaterialListBean;
import com.talralio.common.bean.user.SourceNaterialInfo;
import com.talralio.common.bean.user.TenFriendData;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.user.WechatBindData;
import com.talralio.common.bean.user.guarding.CheckAnswerBean;
import com.talralio.common.bean.user.guarding.CheckPasswordBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.bean.user.guarding.QueListBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.integral.OnGetAlipayPrepayOrderListener;
import com.talralio.common.listener.integral.OnGetPrepayOrderListener;
import com.talralio.common.listener.relationship.OnDoSignListener;
import com.talralio.common.listener.relationship.OnGeRankListener;
import com.talralio.common.listener.relationship.OnGetCombolInfoListener;
import com.talralio.common.listener.relationship.OnGetProcotolInfoListener;
import com.talralio.common.listener.relationship.OnGetUsageInfoListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.relationship.OnGetVipCombolInfoListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.listener.user.OnAddFriendListener;
import com.talralio.common.listener.user.OnBindWechatResultListener;
import com.talralio.common.listener.user.OnDeleteFriendListener;
import com.talralio.common.listener.user.OnFindFriendListener;
import com.talralio.common.listener.user.OnGetChatContactsListener;
import com.talralio.common.listener.user.OnGetChatRecordListener;
import com.talralio.common.listener.user.OnGetFriendUnReadListener;
import com.talralio.common.listener.user.OnGetFriendsListener;
import com.talralio.common.listener.user.OnGetTenFriendsListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.common.listener.user.OnHarmonyOsCheckListener;
import com.talralio.common.listener.user.OnLoginResultListener;
import com.talralio.common.listener.user.OnSendLetterListener;
import com.talralio.common.listener.user.OnUpdatePortraitListener;
import com.talralio.common.listener.user.OnUpdateUserInfoListener;
import com.talralio.common.sp.SPKey;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.Base64Util2;
import unnamed.BoolResultCallback;
import unnamed.CryptoUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;
import unnamed.ResponseCallback2;
import unnamed.UserManager;

/**
 * Extends ApiClient, from which it inherits the context field, the tagged request builders and the
 * response helpers (getResponseData, getStatusOrMinusOne, getErrorMsg, isSuccessResponse,
 * handleResponseWithData) that every method here relies on to read replies.
 */
public class UserApi extends ApiClient {

    /**
     * The context handed to ApiClient is what getContext() and the context field return later; the
     * encryption helper and every PreferenceStore write in this class depend on it.
     */
    public UserApi(Context context) {
        super(context);
    }

    /**
     * 发送私信
     */
    public void sendLetter(String fid, String content, @NonNull OnSendLetterListener listener) {
        // The message text is sent twice, under content and under content_yu, so the server
        // receives the same string in both fields.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendSendLetter)
                .params("fid", fid)
                .params("content", content)
                .params("content_yu", content);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure is reported as code 0 with an empty message, which lets
                // callers tell it apart from a server rejection that arrives through the last call
                // in onSuccess with the server's own code and text.
                listener.onSendLetter(null, 0, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Success needs a non-empty data payload that parses into a ChatRecordData; the
                // listener then gets the record with code 1.
                String data = getResponseData(response);
                if (!TextUtils.isEmpty(data)) {
                    ChatRecordData chatRecordData = JsonUtils.fromJson(data, ChatRecordData.class);
                    if (chatRecordData != null) {
                        listener.onSendLetter(chatRecordData, 1, "");
                        return;
                    }
                }
                // Empty data and unparsable data both end here, passing on the response code and
                // error message instead of a record.
                listener.onSendLetter(null, getResponseCode(response), getErrorMsg(response));
            }
        });
    }

    /**
     * 删除聊天记录
     */
    public void deleteChat(String chatId, OnResultListsner listener) {
        // Posts chat_id to ApiUrls.friendRead; the listener may be null, in which case the request
        // is sent and its outcome is dropped.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendRead)
                .params("chat_id", chatId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (listener != null) {
                    listener.onResult(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Every listener call is guarded, so a null listener turns this into a
                // fire-and-forget request; otherwise the result is true only when
                // isSuccessResponse accepts the body.
                if (isSuccessResponse(response) && listener != null) {
                    listener.onResult(true);
                } else if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }

    /**
     * 每日领取
     */
    public void doDailySign(int day, @NonNull OnDoSignListener listener) {
        // Both values are stored as strings, so day 3 is sent as "3" rather than the number 3;
        // scene carries getMachineType() the same way.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("day", "" + day);
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        String encData = CryptoUtils.encryptAes(context, data);
        // Removes every newline that encryptAes may put into its output, so the ciphertext reaches
        // the server as a single unbroken string.
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        String json = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The encrypted entity is sent as the raw JSON request body, not as form params, so the
        // server must decode and decrypt the data field itself.
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberCoinUnbox)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.info("data = " + response);

                CoinBean coinBean = null;

                // handleResponseWithData also receives the listener; here only its returned string
                // matters, and an empty result means the listener gets null.
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {

                    // JsonUtils.fromJson can yield null for malformed data, and that null reaches
                    // onDoSignResult just as in the empty-data branch.
                    coinBean = JsonUtils.fromJson(data, CoinBean.class);
                    listener.onDoSignResult(coinBean);

                } else {

                    listener.onDoSignResult(null);
                }

            }
        });
    }

    /**
     * 更新地址
     */
    public void updateAddress(String newAddress, int provinceId, int cityId, @NonNull OnUpdateUserInfoListener listener) {
        // Posts the address text with its province and city ids to loginEditUser, the same
        // endpoint the gender, name, portrait and signature updates use with different fields.
        PostRequest postRequest = postTaggedRequest(ApiUrls.loginEditUser)
                .params("address", newAddress)
                .params("province_id", provinceId)
                .params("city_id", cityId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUpdateResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Success here is judged by the HTTP layer only; the body's status field is not
                // checked, unlike addFriend and the other calls that use isSuccessResponse.
                if (!response.isSuccessful()) {
                    listener.onUpdateResult(false);
                } else {

                    // The listener hears of success first, then UserManager's cached UserInfo is
                    // changed and re-serialized with fastjson into USER_INFO so the stored copy
                    // matches the in-memory one.
                    listener.onUpdateResult(true);
                    UserInfo info = UserManager.getInstance().getUserInfo();
                    info.setAddress(newAddress);
                    String infoJson = JSON.toJSONString(info);
                    PreferenceStore.putString2(getContext(), SPKey.USER_INFO.getKey(), infoJson);

                }

            }

        });
    }

    /**
     * 更新性别
     */
    public void updateGender(int gender, @NonNull OnUpdateUserInfoListener listener) {
        // Sends the gender as an int; on success the same mutate-then-persist step as
        // updateAddress keeps UserManager and USER_INFO in step.
        PostRequest postRequest = postTaggedRequest(ApiUrls.loginEditUser)
                .params("gender", gender);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUpdateResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Only an HTTP-level failure yields false; a 2xx reply with a server-side error
                // code still counts as success and updates the cache.
                if (!response.isSuccessful()) {
                    listener.onUpdateResult(false);
                } else {
                    listener.onUpdateResult(true);
                    UserInfo info = UserManager.getInstance().getUserInfo();
                    info.setGender(gender);
                    String infoJson = JSON.toJSONString(info);
                    PreferenceStore.putString2(getContext(), SPKey.USER_INFO.getKey(), infoJson);

                }

            }

        });
    }


    /**
     * 更新用户名
     */
    public void updateScreenName(String newName, @NonNull OnUpdateUserInfoListener listener) {
        // Sends the new display name under screen_name; the local cache is updated only after the
        // HTTP reply succeeds.
        PostRequest postRequest = postTaggedRequest(ApiUrls.loginEditUser)
                .params("screen_name", newName);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUpdateResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!response.isSuccessful()) {
                    listener.onUpdateResult(false);
                } else {
                    listener.onUpdateResult(true);
                    UserInfo info = UserManager.getInstance().getUserInfo();
                    // Writes the name given by the caller, not a value echoed by the server, into
                    // the cached user before it is saved to USER_INFO.
                    info.setScreen_name(newName);
                    String infoJson = JSON.toJSONString(info);
                    PreferenceStore.putString2(getContext(), SPKey.USER_INFO.getKey(), infoJson);
                }
            }

        });
    }

    /**
     * 更新头像
     */
    public void updatePortrait(String portrait, @NonNull OnUpdatePortraitListener listener) {
        // Sends the portrait location under profile_image_url; unlike the other profile updates,
        // the result comes from the reply body.
        PostRequest postRequest = postTaggedRequest(ApiUrls.loginEditUser)
                .params("profile_image_url", portrait);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUpdatePortrait(false, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!response.isSuccessful()) {
                    listener.onUpdatePortrait(false, "");
                } else {

                    // The whole body, not just its data field, is parsed as PictureBean; a null
                    // bean or a missing data object counts as failure.
                    PictureBean pictureBean = JsonUtils.fromJson(response.body(), PictureBean.class);
                    if (pictureBean == null || pictureBean.getData() == null) {
                        listener.onUpdatePortrait(false, "");
                        return;
                    }
                    // The URL reported and cached is the one the server returns, so if the caller
                    // sends path A and the server answers with B, both the listener and USER_INFO
                    // get B.
                    String pictureUrl = pictureBean.getData().getProfile_image_url();
                    listener.onUpdatePortrait(true, pictureUrl);
                    UserInfo info = UserManager.getInstance().getUserInfo();
                    info.setProfile_image_url(pictureUrl);
                    String infoJson = JSON.toJSONString(info);
                    PreferenceStore.putString2(getContext(), SPKey.USER_INFO.getKey(), infoJson);
                }
            }
        });
    }

    /**
     * 更新签名
     */
    public void updateSignature(String newSign, @NonNull OnUpdateUserInfoListener listener) {
        // Sends the new signature text; the mutate-then-persist steps match updateAddress, with
        // the HTTP status alone deciding success.
        PostRequest postRequest = postTaggedRequest(ApiUrls.loginEditUser)
                .params("signature", newSign);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUpdateResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!response.isSuccessful()) {
                    listener.onUpdateResult(false);
                } else {

                    listener.onUpdateResult(true);
                    UserInfo info = UserManager.getInstance().getUserInfo();
                    info.setSignature(newSign);
                    String infoJson = JSON.toJSONString(info);
                    PreferenceStore.putString2(getContext(), SPKey.USER_INFO.getKey(), infoJson);

                }

            }

        });
    }

    /**
     * 加好友请求
     */
    public void addFriend(String friendId, @NonNull OnAddFriendListener listener) {
        // Sends friend_id as a form param; only a server-side rejection carries an error message,
        // and a transport error reports an empty one.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendAddRequest)
                .params("friend_id", friendId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAddFriend(false, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isSuccessResponse(response)) {
                    listener.onAddFriend(true, "");
                } else {
                    // The server's message is passed on so the caller can show why the request was
                    // refused.
                    String errorMsg = getErrorMsg(response);
                    listener.onAddFriend(false, errorMsg);
                }
            }

        });
    }

    /**
     * 消息批量已读
     */
    public void setReadStatus(String mode, List<Integer> fids) {

        // Builds a plain, unencrypted JSON body holding the mode string and the fids list; for
        // example fids [3, 5] is written as the JSON array [3,5].
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mode", mode);
        paramsMap.put("fids", fids);
        // 将 Map 转换为 JSON 格式的字符串
        Gson gson = new Gson();
        String data = gson.toJson(paramsMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        // Unlike markOfficalMsgs, which hits the same messageRead URL with form params, this call
        // sends the JSON body.
        PostRequest postRequest = postTaggedRequest(ApiUrls.messageRead).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                // Nothing reaches a caller; a status of 1 only changes which debug line is logged.
                int dataStatus = getStatusOrMinusOne(response);
                if (dataStatus == 1) {
                    Logger2.debug("设置已读成功");

                } else {
                    Logger2.debug("设置已读失败");

                }
            }
        });
    }

    /**
     * 更新微信打印开关状态
     */
    public void updatePrintStatus(boolean isOpen, @NonNull OnResultListsner listener) {
        // Sends the logged-in user's note_num from UserManager and maps the flag to 1 for open and
        // 0 for closed.
        PostRequest postRequest = postTaggedRequest(ApiUrls.userWechatPrinte)
                .params("note_num", UserManager.getInstance().getNoteNum())
                .params("status", isOpen ? 1 : 0);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isSuccessResponse(response)) {
                    listener.onResult(true);
                    // UserManager's print flag is set only after the server accepts the change, so
                    // a failed request leaves the local state as it was.
                    UserManager.getInstance().setWechatPrintOpen(isOpen);
                } else {
                    listener.onResult(false);
                }
            }
        });
    }

    /**
     * 升级时更新弹框状态
     */
    public void updateLevel(int levelId) {
        // Sends level_id encrypted through buildEncryptedBody; there is no listener and the
        // returned status is only logged.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("level_id", levelId);
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberShopPopStatus)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                int dataStatus = getStatusOrMinusOne(response);
                Logger2.debug("status = " + dataStatus);
            }
        });
    }

    /**
     * 微信绑定
     */
    public void bindWechatAccount(String unionId, String nickname, String noteNum, String content, @NonNull OnResultListsner listener) {
        // All values go as form params, with platform fixed to "Android" for every call.
        PostRequest postRequest = postTaggedRequest(ApiUrls.userWechatBind)
                .params("unionid", unionId)
                .params("nickname", nickname)
                .params("note_num", noteNum)
                .params("content", content)
                .params("platform", "Android");

        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // isSuccessResponse decides the result; the server's message is not passed on, so
                // the caller only sees true or false.
                if (isSuccessResponse(response)) {
                    listener.onResult(true);
                } else {
                    listener.onResult(false);
                }
            }
        });
    }

    /** Uploads a picture (avatar, agreement photo) to the same file store as uploadHeadImage. */
    public void uploadFile(String imagePath, @NonNull OnUploadFileListener listener) {
        // Every picture sent through this path is tagged type head_img, since uploadHeadImage
        // passes no other type.
        uploadHeadImage(imagePath, listener);
    }

    /**
     * 上传头像
     */
    public void uploadHeadImage(String imagePath, @NonNull OnUploadFileListener listener) {
        // Putting a File into HttpParams makes OkGo send a multipart upload; the path is wrapped
        // in a File without any existence check here.
        HttpParams params = new HttpParams();
        params.put("type", "head_img");
        params.put("file", new File(imagePath));
        PostRequest postRequest = postTaggedRequest(ApiUrls.fileOss)
                .params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!response.isSuccessful()) {
                    listener.onUploadFile(false, null);
                } else {
                    try {

                        // The full body is parsed as UploadFileBean and the result is read from
                        // its status and data fields.
                        UploadFileBean uploadFileBean = JsonUtils.fromJson(response.body(), UploadFileBean.class);
                        // Three conditions reject the upload: no bean, a status other than 1, or
                        // no data object.
                        if (uploadFileBean == null || uploadFileBean.getStatus() != 1 || uploadFileBean.getData() == null) {
                            listener.onUploadFile(false, null);
                            return;
                        }
                        listener.onUploadFile(true, uploadFileBean.getData());
                    } catch (Exception e) {
                        // Any exception while parsing or reading the bean is logged and reported
                        // as a failed upload instead of escaping the callback.
                        e.printStackTrace();
                        listener.onUploadFile(false, null);
                    }
                }
            }

        });
    }

    /**
     * Sends source and que_ans encrypted; a status other than 1 short-circuits with the server's
     * message and a null bean before any data is read.
     */
    public void checkAnswer(String source, String queAns, @NonNull OnGuardianListener listener) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("source", source);
        paramsMap.put("que_ans", queAns);
        // 将 Map 转换为 JSON 格式的字符串
        Gson gson = new Gson();
        String data = gson.toJson(paramsMap);

        RequestBody body = buildEncryptedBody(data);

        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2CheckAnswer).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                int dataStatus = getStatusOrMinusOne(response);
                if (dataStatus != 1) {
                    String msg = getErrorMsg(response);
                    listener.onCheckAnswerCallback(msg, null);
                    return;
                }

                // With status 1 but empty data, the caller still gets null, together with whatever
                // message getErrorMsg returns.
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    // The parsed bean may be null if the data is malformed, and it is passed on
                    // with an empty message either way.
                    CheckAnswerBean checkAnswerBean = JsonUtils.fromJson(data, CheckAnswerBean.class);
                    listener.onCheckAnswerCallback("", checkAnswerBean);
                } else {
                    String msg = getErrorMsg(response);
                    listener.onCheckAnswerCallback(msg, null);
                }

            }
        });

    }

    /**
     * Sends yz_open_id encrypted; the reply's data and status are read and logged, but nothing is
     * stored and no caller is notified.
     */
    public void loginShop(String open_id) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("yz_open_id", open_id);
        // 将 Map 转换为 JSON 格式的字符串
        Gson gson = new Gson();
        String data = gson.toJson(paramsMap);

        RequestBody body = buildEncryptedBody(data);

        PostRequest postRequest = postTaggedRequest(ApiUrls.shopUserYz).upRequestBody(body);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String data = getResponseData(response);
                getStatusOrMinusOne(response);
                Logger2.debug("LoginShop data = " + data);
            }
        });
    }

    /**
     * analysis_lock is added only when the flag is true, so a false flag sends just source and
     * password with no analysis_lock key at all.
     */
    public void checkPassword(String source, String password, boolean analysis_lock, @NonNull OnGuardianListener listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("source", source);
        paramsMap.put("password", password);
        if (analysis_lock) {
            paramsMap.put("analysis_lock", 1);
        }
        // 将 Map 转换为 JSON 格式的字符串
        Gson gson = new Gson();
        String data = gson.toJson(paramsMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2CheckPassword).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                // A status other than 1 returns the server's message with a null bean, the same
                // split as checkAnswer.
                int dataStatus = getStatusOrMinusOne(response);
                if (dataStatus != 1) {
                    String msg = getErrorMsg(response);
                    listener.onCheckPasswordCallback(msg, null);
                    return;
                }

                // A CheckPasswordBean is built only from non-empty data; an empty payload is
                // reported like a failure.
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    CheckPasswordBean bean = JsonUtils.fromJson(data, CheckPasswordBean.class);
                    listener.onCheckPasswordCallback("", bean);
                } else {
                    String msg = getErrorMsg(response);
                    listener.onCheckPasswordCallback(msg, null);
                }

            }
        });
    }

    /**
     * A note_num of 0 is treated as no account number, so the GET is skipped entirely and the
     * local print flag keeps its value.
     */
    public void refreshPrintStatus() {
        long noteNum = UserManager.getInstance().getNoteNum();
        if (noteNum == 0) return;
        GetRequest request = getTaggedGetRequest(ApiUrls.userWechatSetting)
                .params("note_num", String.valueOf(noteNum));
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String data = getResponseData(response);
                if (!TextUtils.isEmpty(data)) {
                    // Only UserManager is updated: is_printe equal to 1 turns the print flag on
                    // and any other value turns it off, while an empty or unparsable reply changes
                    // nothing.
                    WechatBindData bindData = JsonUtils.fromJson(data, WechatBindData.class);
                    if (bindData != null) {
                        UserManager.getInstance().setWechatPrintOpen(bindData.getIs_printe() == 1);
                    }
                }
            }
        });
    }

    /**
     * 清空聊天记录
     */
    public void blockFriend(String friendId, @NonNull OnResultListsner listener) {
        // Posts friend_id to friendCleanChat; the listener receives only true or false from
        // isSuccessResponse.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendCleanChat)
                .params("friend_id", friendId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isSuccessResponse(response)) {
                    listener.onResult(true);
                } else {
                    listener.onResult(false);
                }
            }
        });
    }

    /**
     * Shared encryption path for most JSON bodies: the plain JSON is encrypted, stripped of
     * newlines, and wrapped in a RequestBodyEntity before being serialized as the request body.
     */
    public final RequestBody buildEncryptedBody(String data) {
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(entity);
        // Logs the wrapped JSON at verbose level, which includes the ciphertext but not the plain
        // data.
        Logger2.verbose("data toJson to AESDecode= " + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Sends the JSON unchanged with no encryption; refreshYouZanToken uses it for its token
     * request.
     */
    public final RequestBody buildPlainBody(String data) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
    }

    public void deleteChatMessages(String fid, String chatId, @NonNull final OnResultListsner listsner) {
        // The single id is wrapped in an array and serialized, so chatId "42" is sent as the form
        // value ["42"] under chat_ids.
        String[] chatIds = {chatId};
        String chat_ids = JsonUtils.toJson(chatIds);
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendDeleteChat)
                .params("fid", fid)
                .params("chat_ids", chat_ids);
        // BoolResultCallback supplies a status, a token and a message; only the status is passed
        // on to the listener.
        postRequest.execute(new BoolResultCallback() {
            @Override
            public void onResult(boolean status, String token, String msg) {
                listsner.onResult(status);
            }
        });
    }

    /**
     * 删除好友
     */
    public void deleteFriend(String friendId, @NonNull OnDeleteFriendListener listener) {
        // Uses a GET with friend_id as a query param, unlike the POSTs used by addFriend and
        // acceptFriend.
        GetRequest getRequest = getTaggedGetRequest(ApiUrls.friendDelete)
                .params("friend_id", friendId);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onDeleteFriend(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isSuccessResponse(response)) {
                    listener.onDeleteFriend(true);
                } else {
                    listener.onDeleteFriend(false);
                }
            }

        });
    }

    /**
     * 注销接口
     */
    public void deleteAccount(String code, String reason, @NonNull OnGuardianListener listener) {

        // Sends the code and reason encrypted to userUncancel.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        paramsMap.put("reason", reason);
        // 将 Map 转换为 JSON 格式的字符串
        Gson gson = new Gson();
        String data = gson.toJson(paramsMap);

        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.userUncancel).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                // The raw status and message are passed on whatever the outcome, leaving the
                // caller to decide what counts as success.
                int status = getStatusOrMinusOne(response);
                String msg = getErrorMsg(response);
                listener.OnAccountLogoutListener(status, msg);
            }
        });

    }

    /**
     * Sends fixed values lang_type 1 and type 0 and ignores the reply; doLogin and loginByUnionId
     * call this after a successful login.
     */
    public void syncLanguageType() {
        PostRequest postRequest = postTaggedRequest(ApiUrls.setLanguage)
                .params("lang_type", 1)
                .params("type", 0);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends mode, content and scene encrypted inline, with the same steps as buildEncryptedBody
     * but using the default Gson.
     */
    public void doTask(String mode, String content, @NonNull OnDoTheTaskListener listener) {
        Logger2.info("do task data mode：" + mode);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mode", mode);
        dataMap.put("content", content);
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        String json = gson.toJson(entity);
        // Logs the full encrypted JSON at info level before sending.
        Logger2.info("date:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberTaskConsume)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                // Both branches report the status with the server message, so the caller receives
                // the status whatever it is and must test for 1 itself.
                int dataStatus = getStatusOrMinusOne(response);
                if (dataStatus == 1) {

                    String data = getErrorMsg(response);
                    listener.onDoTheTask(dataStatus, data);
                } else {
                    String data = getErrorMsg(response);
                    listener.onDoTheTask(dataStatus, data);

                }
            }
        });
    }

    /**
     * Builds the same body as doTask but posts it to memberTaskCoin, and has no listener.
     */
    public void doTaskSilently(String mode, String content) {
        Logger2.info("do task data mode：" + mode);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mode", mode);
        dataMap.put("content", content);
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        String json = gson.toJson(entity);
        Logger2.info("do task data" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberTaskCoin)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.info("data = " + response);
                // The status and message are read in both branches but nothing is stored or
                // returned, so a failure is only visible in the log line above.
                int dataStatus = getStatusOrMinusOne(response);
                if (dataStatus == 1) {
                    getErrorMsg(response);

                } else {
                    getErrorMsg(response);
                }
            }
        });
    }

    /**
     * 查找好友
     */
    public void findFriend(String note_num, @NonNull OnFindFriendListener listener) {
        // Looks up a user by note_num as a form param; a transport error, empty data and
        // unparsable data all reach the listener as null.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendFind)
                .params("note_num", note_num);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onFindFriend(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                if (!TextUtils.isEmpty(data)) {
                    CheckFriendData checkFriendData = JsonUtils.fromJson(data, CheckFriendData.class);
                    if (checkFriendData != null) {
                        listener.onFindFriend(checkFriendData);
                    } else {
                        listener.onFindFriend(null);
                    }
                } else {
                    listener.onFindFriend(null);
                }
            }
        });
    }

    /***A4控件**/
    public void loadCameraType() {
        // Posts with no params; the reply only decides the stored A4_IMAGE_QUALITY_CHECK
        // preference.
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberBasicA4);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                Logger2.debug("Camera type data = " + data);
                String dataInfo = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                // Any status other than 1 leaves the preference untouched, and so does an empty
                // data payload.
                if (status != 1) {
                    return;
                }
                if (!TextUtils.isEmpty(dataInfo)) {

                    CommonReqBean cleanPackageBean = JsonUtils.fromJson(dataInfo, CommonReqBean.class);

                    // The flag is true only when is_a4_filter_printe equals 1; a payload that
                    // fails to parse writes false.
                    PreferenceStore.putBoolean(getContext(), "A4_IMAGE_QUALITY_CHECK", cleanPackageBean != null && cleanPackageBean.getIs_a4_filter_printe() == 1);

                }
            }
        });
    }

    /**
     * Sends scene encrypted to memberBasic, the same request getAccountInfo makes, then echoes the
     * url argument back with the parsed bean.
     */
    public void getUserClassInfo(String url, @NonNull OnGetUserBaseInfoListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberBasic)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {

                    UserInfoBean userInfoBean = JsonUtils.fromJson(data, UserInfoBean.class);
                    listener.onGetUserClassIdResult(url, userInfoBean);

                } else {

                    // On failure the url is dropped as well, so the caller gets null for both
                    // values instead of its own url.
                    listener.onGetUserClassIdResult(null, null);
                }
            }
        });
    }

    /***获取支付宝预支付订单**/
    public void getAlipayPrepayOrder(int id, int vip_id, @NonNull OnGetAlipayPrepayOrderListener listener) {
        // Both ids are sent as strings, so id 2 and vip_id 7 become "2" and "7" under type and
        // contract_id.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", "" + id);
        dataMap.put("contract_id", "" + vip_id);
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        String json = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberPayAlipay).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                // The parsed AlipayCallBackBean, or null for empty data, goes to the listener; a
                // parse failure also yields null.
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    AlipayCallBackBean callBackBean = JsonUtils.fromJson(data, AlipayCallBackBean.class);
                    listener.OnGetAlipayPrepayOrder(callBackBean);
                } else {
                    listener.OnGetAlipayPrepayOrder(null);
                }
            }
        });
    }

    /***获取抵用**/
    public void getCoupon(int num, OnCommonListener listener) {
        // Sends the count as reset; the listener may be null and every call to it is guarded.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("reset", num);
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.shopUserVoucher).upRequestBody(body);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                Logger2.debug("coupon number data = " + data);
                // A status other than 1 or an empty payload reports null; a payload that parses to
                // nothing reaches no listener call at all.
                if (status != 1) {
                    if (listener != null)
                        listener.onCoupon(null);
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    if (listener != null)
                        listener.onCoupon(null);
                    return;
                }
                CommonReqBean cleanPackageBean = JsonUtils.fromJson(data, CommonReqBean.class);
                if (cleanPackageBean != null) {
                    if (listener != null)
                        listener.onCoupon(cleanPackageBean);
                }
            }
        });

    }

    /**
     * 聊天记录
     */
    public void getChatRecord(int mode, String fid, int page, @NonNull OnGetChatRecordListener listener) {
        // Adds a version header with value "3.0.1" to this request only, on top of the mode, fid
        // and page form params.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendChat).headers("version", "3.0.1")
                .params("mode", mode)
                .params("fid", fid)
                .params("page", page);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetChatRecord(null, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                if (!TextUtils.isEmpty(data)) {
                    // JsonUtils.toList may return null; that case and empty data both report null
                    // with the server's error message.
                    List<ChatRecordData> chatRecordData = JsonUtils.toList(data, ChatRecordData.class);
                    if (chatRecordData != null) {
                        listener.onGetChatRecord(chatRecordData, "");
                    } else {
                        String errorMsg = getErrorMsg(response);
                        listener.onGetChatRecord(null, errorMsg);
                    }
                } else {
                    String errorMsg = getErrorMsg(response);
                    listener.onGetChatRecord(null, errorMsg);
                }
            }
        });
    }

    /**
     * Sends scene encrypted to memberCoin and reports the parsed UserInfoBean, or null for empty
     * data.
     */
    public void getUserBaseInfo(int mode, @NonNull OnGetUserBaseInfoListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberCoin)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    UserInfoBean userInfoBean = JsonUtils.fromJson(data, UserInfoBean.class);
                    listener.onGetUserBaseInfoResult(userInfoBean);
                } else {
                    listener.onGetUserBaseInfoResult(null);
                }
            }
        });
    }
    /**
     * 关闭守护
     */
    public void doCloseLock(OnGuardianListener listener) {
        // Posts to lock2LockReset with no body; the listener receives the raw status on every
        // path.
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2LockReset);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                int dataStatus = getStatusOrMinusOne(response);
                String dataInfo = getResponseData(response);
                // Local guardian state is refreshed only when the status is 1 and data is present.
                if (dataStatus == 1 && !TextUtils.isEmpty(dataInfo)) {

                    LockStatusBean bean = JsonUtils.fromJson(dataInfo, LockStatusBean.class);
                    if (bean != null) {
                        // The raw data JSON, not the parsed bean, is Base64-encoded and kept under
                        // KEY_NAME_GUARDIAN, the same key getLockStatus, createLock, setupLock and
                        // getUserConfig write.
                        PreferenceStore.putString2(context, "KEY_NAME_GUARDIAN", Base64Util2.encode(dataInfo));
                        // knowledge_analysis from the bean is saved as showAnswerStatus so later
                        // screens read the same value without a request.
                        int showAnswerStatus = bean.getKnowledge_analysis();
                        PreferenceStore.putInt(getContext(), "showAnswerStatus", showAnswerStatus);
                    }

                    listener.OnCloseResetListener(dataStatus);
                } else {
                    listener.OnCloseResetListener(dataStatus);
                }

            }
        });
    }

    /**
     * 每日签到
     */
    public void doSign(@NonNull OnDoTheTaskListener listener) {
        // Sends scene encrypted to memberIndex and passes the status and message on, as doTask
        // does.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);

        PostRequest postRequest = postTaggedRequest(ApiUrls.memberIndex)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                int dataStatus = getStatusOrMinusOne(response);
                // Both branches make the same call, so the caller must check whether the status
                // equals 1.
                if (dataStatus == 1) {

                    String data = getErrorMsg(response);
                    listener.onDoTheTask(dataStatus, data);
                } else {

                    String data = getErrorMsg(response);
                    listener.onDoTheTask(dataStatus, data);

                }
            }
        });
    }

    /***用户协议 和隐私保护**/
    public void getUserAgreement(int languageType, @NonNull OnGetOfficeHelpDocListener listener) {
        // The type value "agree" selects the document; getRegularHelpDoc uses the same endpoint
        // with "regular".
        PostRequest postRequest = postTaggedRequest(ApiUrls.docAgreement)
                .params("lang_type", languageType)
                .params("type", "agree");
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetOfficeHelpDoc(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                // A transport error, empty data and unparsable data all report null, so callers
                // cannot tell them apart.
                if (!TextUtils.isEmpty(data)) {
                    OfficeHelpDoc officeHelpDoc = JsonUtils.fromJson(data, OfficeHelpDoc.class);
                    if (officeHelpDoc != null) {
                        listener.onGetOfficeHelpDoc(officeHelpDoc);
                    } else {
                        listener.onGetOfficeHelpDoc(null);
                    }
                } else {
                    listener.onGetOfficeHelpDoc(null);
                }
            }
        });
    }

    /**
     * Same request and parsing as getUserAgreement except that type is "regular".
     */
    public void getRegularHelpDoc(int languageType, @NonNull OnGetOfficeHelpDocListener listener) {
        PostRequest postRequest = postTaggedRequest(ApiUrls.docAgreement)
                .params("lang_type", languageType)
                .params("type", "regular");
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetOfficeHelpDoc(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                if (!TextUtils.isEmpty(data)) {
                    OfficeHelpDoc officeHelpDoc = JsonUtils.fromJson(data, OfficeHelpDoc.class);
                    if (officeHelpDoc != null) {
                        listener.onGetOfficeHelpDoc(officeHelpDoc);
                    } else {
                        listener.onGetOfficeHelpDoc(null);
                    }
                } else {
                    listener.onGetOfficeHelpDoc(null);
                }
            }
        });
    }

    /**
     * Pages through messageChat with per_page and page; a status other than 1 or empty data gives
     * null.
     */
    public void getReleaseSourceList(int limit, int page, OnGuardianListener listener) {
        PostRequest postRequest = postTaggedRequest(ApiUrls.messageChat)
                .params("per_page", limit)
                .params("page", page);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.debug("response  =" + response);
                int dataStatus = getStatusOrMinusOne(response);
                String data = getResponseData(response);
                Logger2.debug("data  =" + data);

                if (dataStatus != 1 || TextUtils.isEmpty(data)) {
                    listener.OnGetReleaseSourceListListener(null);
                    return;
                }
                // toList can still return null for malformed data, and that null is passed on
                // unchanged.
                List<SourceMaterialListBean> sourceMaterialListBean = JsonUtils.toList(data, SourceMaterialListBean.class);
                listener.OnGetReleaseSourceListListener(sourceMaterialListBean);
            }
        });
    }

    /**
     * Sends the same encrypted scene body to memberBasic as getUserClassInfo but reports through
     * onGetUserBaseInfoResult without a url.
     */
    public void getAccountInfo(@NonNull OnGetUserBaseInfoListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberBasic)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    UserInfoBean userInfoBean = JsonUtils.fromJson(data, UserInfoBean.class);
                    listener.onGetUserBaseInfoResult(userInfoBean);
                } else {
                    listener.onGetUserBaseInfoResult(null);
                }
            }
        });
    }

    /***账户注销协议**/
    public void getCancellationAgreement(OnGetOfficeHelpDocListener listener) {
        // Posts to docUserCancel with no params and parses the reply as an OfficeHelpDoc like the
        // other document calls.
        PostRequest postRequest = postTaggedRequest(ApiUrls.docUserCancel);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetOfficeHelpDoc(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                if (!TextUtils.isEmpty(data)) {
                    OfficeHelpDoc officeHelpDoc = JsonUtils.fromJson(data, OfficeHelpDoc.class);
                    if (officeHelpDoc != null) {
                        listener.onGetOfficeHelpDoc(officeHelpDoc);
                    } else {
                        listener.onGetOfficeHelpDoc(null);
                    }
                } else {
                    listener.onGetOfficeHelpDoc(null);
                }
            }
        });
    }

    public void getChildrenAgreement(@NonNull OnGetOfficeHelpDocListener listener) {
        // Fetches the children's agreement with a GET; error handling and parsing match the other
        // document calls.
        GetRequest getRequest = getTaggedGetRequest(ApiUrls.docChildrenAgreement);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetOfficeHelpDoc(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                if (!TextUtils.isEmpty(data)) {
                    OfficeHelpDoc officeHelpDoc = JsonUtils.fromJson(data, OfficeHelpDoc.class);
                    if (officeHelpDoc != null) {
                        listener.onGetOfficeHelpDoc(officeHelpDoc);
                    } else {
                        listener.onGetOfficeHelpDoc(null);
                    }
                } else {
                    listener.onGetOfficeHelpDoc(null);
                }
            }
        });
    }

    public void getFriendContacts(@NonNull OnGetChatContactsListener listener) {
        // Without a token the method returns before any request and the listener is never called.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            return;
        }
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendContacts);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The unread total is summed over all contacts, so counts of 2, 0 and 5 give 7;
                // failures report 0 with a new empty list rather than null.
                int count = 0;
                if (!TextUtils.isEmpty(data)) {
                    List<ChatContacts> chatRecordData = JsonUtils.toList(data, ChatContacts.class);
                    if (chatRecordData != null) {
                        for (ChatContacts contacts : chatRecordData) {
                            count += contacts.getCount();
                        }
                        listener.onGetChatContacts(count, chatRecordData);
                    } else {
                        listener.onGetChatContacts(0, new ArrayList<>());
                    }
                } else {
                    listener.onGetChatContacts(0, new ArrayList<>());
                }
            }
        });
    }


    public void getFriendList(@NonNull OnGetFriendsListener listener) {
        // With no user id the listener gets an empty list at once, on the calling thread, and no
        // request is made.
        if (TextUtils.isEmpty(getUserId())) {
            listener.onGetFriends(new ArrayList<>());
            return;
        }
        GetRequest getRequest = getTaggedGetRequest(ApiUrls.friendList);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetFriends(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Requires isSuccessResponse before reading data; every failure path hands the
                // listener a new empty list.
                if (isSuccessResponse(response)) {
                    String data = getResponseData(response);
                    if (!TextUtils.isEmpty(data)) {
                        // toList may return null for malformed data, and that null is passed to
                        // the listener.
                        List<FriendInfo> friendInfos = JsonUtils.toList(data, FriendInfo.class);
                        listener.onGetFriends(friendInfos);
                        // 保存缓存
                        PreferenceStore.putString2(getContext(), SPKey.MSG_USER_LIST_CACHE.getKey(getUserId()), data);
                    } else {
                        listener.onGetFriends(new ArrayList<>());
                    }
                } else {
                    listener.onGetFriends(new ArrayList<>());
                }
            }
        });
    }

    public void getFriendUnRead(@NonNull OnGetFriendUnReadListener listener) {
        // With no user id the method returns silently, without calling the listener.
        if (TextUtils.isEmpty(getUserId())) {
            return;
        }
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendUnread);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetFriendUnRead(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Empty data, parse failure and transport error all report null.
                String data = getResponseData(response);
                if (!TextUtils.isEmpty(data)) {
                    FriendUnRead friendInfos = JsonUtils.fromJson(data, FriendUnRead.class);
                    if (friendInfos != null) {
                        listener.onGetFriendUnRead(friendInfos);
                    } else {
                        listener.onGetFriendUnRead(null);
                    }
                } else {
                    listener.onGetFriendUnRead(null);
                }
            }
        });
    }

    public void getIdCardVerify(OnCommonListener listener) {
        // Posts to memberAiIdcard with no params and reports a single int that can mean two
        // things.
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberAiIdcard);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                Logger2.debug("LoginShop data = " + data);
                String dataInfo = getResponseData(response);
                int status = getStatusOrMinusOne(response);
                // On failure the raw status (never 1 on this path unless data is empty) is passed,
                // while on success the is_pass value is passed through the same callback.
                if (status != 1 || TextUtils.isEmpty(dataInfo)) {
                    listener.onGetIdCardVerifyStatus(status);
                    return;
                }
                CommonReqBean cleanPackageBean = JsonUtils.fromJson(dataInfo, CommonReqBean.class);
                if (cleanPackageBean != null) {
                    listener.onGetIdCardVerifyStatus(cleanPackageBean.getIs_pass());
                } else {
                    listener.onGetIdCardVerifyStatus(status);
                }
            }
        });
    }

    /**
     * Sends scene encrypted and parses the data as a list of RechargeBean; empty data gives null.
     */
    public void getIntegralComboInfo(@NonNull OnGetCombolInfoListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberCoinContract)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    List<RechargeBean> rechargeBeans = JsonUtils.toList(data, RechargeBean.class);
                    listener.onGetComboInfoResult(rechargeBeans);
                } else {
                    listener.onGetComboInfoResult(null);
                }
            }
        });
    }

    /**
     * Posts with no params; the listener may be null and every call to it is guarded.
     */
    public void getInviteReward(OnCommonListener listener) {
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberSettingBag);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                Logger2.debug("LoginShop data = " + data);
                int status = getStatusOrMinusOne(response);
                String dataInfo = getResponseData(response);
                // A status other than 1 or empty data reports null; a payload that parses to
                // nothing produces no callback at all.
                if (status != 1 || TextUtils.isEmpty(dataInfo)) {
                    if (listener != null)
                        listener.onGetInviteRewardInfo(null);
                    return;
                }
                InviteRewardBean inviteRewardBean = JsonUtils.fromJson(dataInfo, InviteRewardBean.class);
                if (inviteRewardBean != null) {
                    if (listener != null)
                        listener.onGetInviteRewardInfo(inviteRewardBean);
                }
            }
        });
    }

    /**
     * 获取协议信息
     */
    public void getProcotol(@NonNull OnGetProcotolInfoListener listener) {

        // Sends scene encrypted to memberBasicAgreement and passes the parsed ProcotolBean, or
        // null, to the listener.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberBasicAgreement)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    ProcotolBean procotolBean = JsonUtils.fromJson(data, ProcotolBean.class);
                    listener.onGetProcotolInfoResult(procotolBean);
                } else {
                    listener.onGetProcotolInfoResult(null);
                }
            }
        });
    }
    /**
     * Posts to messageRedDot with no params; the bean is built only when the status is 1 and data
     * is present.
     */
    public void getReleaseSourceInfo(OnGuardianListener listener) {
        PostRequest postRequest = postTaggedRequest(ApiUrls.messageRedDot);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                int dataStatus = getStatusOrMinusOne(response);
                String dataInfo = getResponseData(response);
                if (dataStatus == 1 && !TextUtils.isEmpty(dataInfo)) {
                    // A parse failure yields a null bean, which is passed on just like the failure
                    // branch.
                    SourceNaterialInfo naterialInfo = JsonUtils.fromJson(dataInfo, SourceNaterialInfo.class);

                    listener.OnGetReleaseSourceInfoListener(naterialInfo);
                } else {
                    listener.OnGetReleaseSourceInfoListener(null);
                }
            }
        });
    }

    /**
     * 获取聊天室添加好友的十位好友
     */
    public void getTenFriends(@NonNull OnGetTenFriendsListener listener) {
        // Sends the current user's id from UserManager as the id param.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendTen)
                .params("id", UserManager.getInstance().getId());
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetTenFriends(null, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                if (!TextUtils.isEmpty(data)) {
                    // A null from toList and empty data both report null with the server's error
                    // message; a transport error gives an empty message.
                    List<TenFriendData> tenFriendData = JsonUtils.toList(data, TenFriendData.class);
                    if (tenFriendData != null) {
                        listener.onGetTenFriends(tenFriendData, "");
                    } else {
                        String errorMsg = getErrorMsg(response);
                        listener.onGetTenFriends(null, errorMsg);
                    }
                } else {
                    String errorMsg = getErrorMsg(response);
                    listener.onGetTenFriends(null, errorMsg);
                }
            }
        });
    }

    /**
     * Sends scene encrypted to memberVipUsage and parses the data as a list of EquityUsageBean.
     */
    public void getUsageInfo(@NonNull OnGetUsageInfoListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberVipUsage)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    List<EquityUsageBean> equityUsageBeans = JsonUtils.toList(data, EquityUsageBean.class);
                    listener.onGetUsageInfoResult(equityUsageBeans);
                } else {
                    listener.onGetUsageInfoResult(null);
                }
            }

        });
    }


    /** Fetches the user config for the preferences getUserConfig stores; nobody waits for it. */
    public void refreshUserConfig() {
        // The empty anonymous listener overrides nothing, which compiles only while every method
        // of OnGetUserBaseInfoListener has a default body; the useful effect is the preference
        // writes inside getUserConfig.
        getUserConfig(new OnGetUserBaseInfoListener() {
        });
    }

    /** Reloads the user info UserManager holds. */
    public void refreshUserInfo() {
        // Passes straight through to UserManager, which makes the request and keeps the result.
        UserManager.getInstance().refreshUserInfo();
    }

    /**
     * 获取用户配置
     */
    public void getUserConfig(@NonNull OnGetUserBaseInfoListener listener) {
        // Posts to v2Member with no params, then splits the data object into several preference
        // writes before reporting the user bean.
        PostRequest postRequest = postTaggedRequest(ApiUrls.v2Member);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body(); // 使用response.body()获取响应数据
                Logger2.debug("getUserConfig response = " + responseStr);
                // handleResponseWithData runs before the status check, and its string is the data
                // the rest of this callback parses.
                String data = handleResponseWithData(response, listener);
                int status = getStatusOrMinusOne(response);
                if (status != 1 || TextUtils.isEmpty(data)) {
                    listener.onGetUserBaseInfoResult(null);
                    return;
                }
                try {
                    JSONObject rootObject = new JSONObject(data);

                    // QUESTION_CAMERA_TYPE is written only when the camera object has an
                    // is_new_version key: 1 gives true, any other value false, and a missing key
                    // leaves the old value.
                    JSONObject cameraObj = rootObject.optJSONObject("camera");
                    if (cameraObj != null && cameraObj.has("is_new_version")) {
                        int isNewVersion = cameraObj.optInt("is_new_version", 0);
                        PreferenceStore.putBoolean(getContext(), "QUESTION_CAMERA_TYPE", isNewVersion == 1);
                    }

                    // The lock_status object is kept Base64-encoded under KEY_NAME_GUARDIAN, and
                    // its knowledge_analysis value is saved as showAnswerStatus, the same pair
                    // doCloseLock and getLockStatus write.
                    JSONObject lockStatusObj = rootObject.optJSONObject("lock_status");
                    if (lockStatusObj != null) {
                        String infoStr = lockStatusObj.toString();
                        PreferenceStore.putString2(context, "KEY_NAME_GUARDIAN", Base64Util2.encode(infoStr));
                        LockStatusBean bean = JsonUtils.fromJson(infoStr, LockStatusBean.class);
                        if (bean != null) {
                            int showAnswerStatus = bean.getKnowledge_analysis();
                            PreferenceStore.putInt(getContext(), "showAnswerStatus", showAnswerStatus);
                        }
                    }
                    AppConfigBean appConfigBean = UserManager.getInstance().getAppConfig();
                    // The idcard result is stored only when the cached app config exists and its
                    // verify_idcard setting is 1; otherwise IDCARDVERIFY keeps its previous value.
                    if (appConfigBean != null && appConfigBean.getXue_basic() != null && appConfigBean.getXue_basic().getVerify_idcard() == 1) {
                        JSONObject idCardObj = rootObject.optJSONObject("idcard");
                        if (idCardObj != null && idCardObj.has("is_pass")) {
                            int isPass = idCardObj.optInt("is_pass", 0);
                            PreferenceStore.putBoolean(getContext(), "IDCARDVERIFY", isPass == 1);
                        }
                    }

                    JSONObject userObj = rootObject.optJSONObject("user");
                    if (userObj != null) {
                        JSONObject userInfoObj = userObj.optJSONObject("user_info");
                        if (userInfoObj != null && userInfoObj.has("create_time_diff")) {
                            // create_time_diff is bucketed into one of three labels stored under
                            // REGISTER_CACHE; a missing key leaves the cache as it was.
                            int createTimDiff = userInfoObj.optInt("create_time_diff", 0);

                            String timeRange;
                            // Example buckets: 8 is above 7 and gets the top label, 7 and 3 both
                            // fall in the middle 3 to 7 range, and 2 or any negative value gets
                            // the lowest label.
                            if (createTimDiff > 7) {
                                timeRange = "7天以上";
                            } else if (createTimDiff >= 3) {
                                timeRange = "3~7天";
                            } else {
                                timeRange = "小于3天";

                            }
                            PreferenceStore.putString2(getContext(), SPKey.REGISTER_CACHE.getKey(), timeRange);
                        }


                        // The whole user object, not only user_info, is parsed as UserInfoBean; a
                        // successful parse reports it and returns before the null fallback.
                        UserInfoBean userInfoBean = JsonUtils.fromJson(userObj.toString(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            listener.onGetUserBaseInfoResult(userInfoBean);
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when there is no user object or it fails to parse, as well as after an
                // exception; the preference writes made before that point stay in place.
                listener.onGetUserBaseInfoResult(null);
            }
        });
    }


    /**
     * Sends scene encrypted to memberBasicContract and parses the data as a list of VipComboBean.
     */
    public void getVipComboInfo(@NonNull OnGetVipCombolInfoListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberBasicContract)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    List<VipComboBean> vipComboBeans = JsonUtils.toList(data, VipComboBean.class);
                    listener.onGetVipComboInfoResult(vipComboBeans);
                } else {
                    listener.onGetVipComboInfoResult(null);
                }
            }
        });
    }

    /**
     * Fetches the docWechat document with a GET and handles it like the other OfficeHelpDoc calls.
     */
    public void getWechat(@NonNull OnGetOfficeHelpDocListener listener) {
        GetRequest getRequest = getTaggedGetRequest(ApiUrls.docWechat);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetOfficeHelpDoc(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);

                if (!TextUtils.isEmpty(data)) {
                    OfficeHelpDoc officeHelpDoc = JsonUtils.fromJson(data, OfficeHelpDoc.class);
                    if (officeHelpDoc != null) {
                        listener.onGetOfficeHelpDoc(officeHelpDoc);
                    } else {
                        listener.onGetOfficeHelpDoc(null);
                    }
                } else {
                    listener.onGetOfficeHelpDoc(null);
                }
            }
        });
    }
    /**
     * Pages through messageSer with per_page and page; a status other than 1 or empty data gives
     * null.
     */
    public void getOfficialMessages(int limit, int page, OnGuardianListener listener) {
        PostRequest postRequest = postTaggedRequest(ApiUrls.messageSer)
                .params("per_page", limit)
                .params("page", page);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.debug("response  =" + response);
                int dataStatus = getStatusOrMinusOne(response);
                String data = getResponseData(response);
                Logger2.debug("data  =" + data);

                if (dataStatus != 1 || TextUtils.isEmpty(data)) {
                    listener.OnGetOfficalMsgListener(null);
                    return;
                }
                List<NewOfficalMsgBean> officalMsgBeanList = JsonUtils.toList(data, NewOfficalMsgBean.class);
                listener.OnGetOfficalMsgListener(officalMsgBeanList);
            }
        });
    }

    /** Marks the given messages of one message type (e.g. "ser") as read; no answer is needed. */
    public void markOfficalMsgs(String type, List<Integer> ids) {
        // The ids are joined with commas, so [4, 9] is sent as the form value "4,9"; the reply is
        // only logged.
        PostRequest postRequest = postTaggedRequest(ApiUrls.messageRead)
                .params("type", type)
                .params("ids", TextUtils.join(",", ids));
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger2.debug("markOfficalMsgs response = " + response);
            }
        });
    }

    /**
     * Builds the same encrypted type, contract_id and scene body as getAlipayPrepayOrder but posts
     * to memberPayWechat and parses a PayCallBackBean.
     */
    public void getPrepayOrder(int id, int vip_id, @NonNull OnGetPrepayOrderListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", "" + id);
        dataMap.put("contract_id", "" + vip_id);
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        String json = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberPayWechat).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    PayCallBackBean callBackBean = JsonUtils.fromJson(data, PayCallBackBean.class);
                    listener.OnGetPrepayOrder(callBackBean);
                } else {
                    listener.OnGetPrepayOrder(null);
                }
            }
        });
    }

    public void getIntegralRank(int limit, @NonNull OnGeRankListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        // per_page follows the limit while page is fixed, so limit 10 sends per_page "10" and page
        // "20".
        dataMap.put("per_page", "" + limit);
        dataMap.put("page", "20");
        dataMap.put("scene", "" + getMachineType());
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        String json = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberCoinRanks)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                // The parsed IntegralRankBean, or null for empty data, goes to the listener.
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    IntegralRankBean integralRankBean = JsonUtils.fromJson(data, IntegralRankBean.class);
                    listener.onGetRankResult(integralRankBean);
                } else {
                    listener.onGetRankResult(null);
                }
            }
        });
    }

    /**
     * 查看用户资料
     */
    public void getUserInfo(String friendId, @NonNull OnGetUserInfoListener listener) {
        // Sends the friend's id as concern_user_id in a GET and needs isSuccessResponse before it
        // reads data.
        GetRequest getRequest = getTaggedGetRequest(ApiUrls.chatUserCover)
                .params("concern_user_id", friendId);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetUserInfo(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isSuccessResponse(response)) {
                    String data = getResponseData(response);
                    if (!TextUtils.isEmpty(data)) {
                        UserDetailInfo userDetailInfo = JsonUtils.fromJson(data, UserDetailInfo.class);
                        if (userDetailInfo != null) {
                            listener.onGetUserInfo(userDetailInfo);
                        } else {
                            listener.onGetUserInfo(null);
                        }
                    } else {
                        listener.onGetUserInfo(null);
                    }
                } else {
                    listener.onGetUserInfo(null);
                }
            }
        });
    }

    /**
     * 检查微信绑定
     */
    public void checkWechatBind(long note_num, @NonNull OnBindWechatResultListener listener) {
        // A note_num of 0 returns before any callback, so the listener never hears back.
        if (note_num == 0) {
            return;
        }

        //读取上次本地缓存的值
        String statusCache = PreferenceStore.getStringWithDefault(getContext(), SPKey.WECHAT_STATUS.getKey(String.valueOf(note_num)), "");

        // A cached result from the last reply is reported first, on the calling thread, so the
        // listener can be called twice: once from the cache and once when the network reply
        // arrives.
        if (!TextUtils.isEmpty(statusCache)) {
            BindWechatInfo bindWechatInfo = JsonUtils.fromJson(statusCache, BindWechatInfo.class);
            if (bindWechatInfo != null) {
                listener.onBindWechatResult(bindWechatInfo.getIs_wechat() == 1, bindWechatInfo.getIs_account() == 1, "");
                // UserManager's bind and follow flags are set from the cache straight away, so
                // they match the cached result before the request finishes.
                UserManager.getInstance().setBindWechat(bindWechatInfo.getIs_wechat() == 1);
                UserManager.getInstance().setFollowWechat(bindWechatInfo.getIs_account() == 1);
            }
        }

        GetRequest getRequest = getTaggedGetRequest(ApiUrls.userWechatIsBind)
                .params("note_num", note_num);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error reports false for both flags even when the cache has just
                // reported true, but it leaves UserManager and the cache unchanged.
                listener.onBindWechatResult(false, false, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                if (!TextUtils.isEmpty(data)) {
                    BindWechatInfo bindWechatInfo = JsonUtils.fromJson(data, BindWechatInfo.class);
                    if (bindWechatInfo != null) {
                        listener.onBindWechatResult(bindWechatInfo.getIs_wechat() == 1, bindWechatInfo.getIs_account() == 1, getErrorMsg(response));
                        UserManager.getInstance().setBindWechat(bindWechatInfo.getIs_wechat() == 1);
                        UserManager.getInstance().setFollowWechat(bindWechatInfo.getIs_account() == 1);
                        // The raw data JSON becomes the next cache entry, and the two derived
                        // booleans are also stored under keys built from the same note_num.
                        PreferenceStore.putString2(getContext(), SPKey.WECHAT_STATUS.getKey(String.valueOf(note_num)), data);
                        PreferenceStore.putBoolean(getContext(), SPKey.BIND_WECHAT.getKey(String.valueOf(note_num)), bindWechatInfo.getIs_wechat() == 1);
                        PreferenceStore.putBoolean(getContext(), SPKey.FOLLOW_WECHAT.getKey(String.valueOf(note_num)), bindWechatInfo.getIs_account() == 1);
                    } else {
                        listener.onBindWechatResult(false, false, getErrorMsg(response));
                    }
                } else {
                    listener.onBindWechatResult(false, false, getErrorMsg(response));
                }
            }
        });
    }

    /**
     * 检测青少年守护基础状态
     */
    public void lockBase(@NonNull OnGuardianListener listener) {
        // Posts to lock2Base with no body; the listener is null-checked throughout even though the
        // parameter is annotated as non-null.
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2Base);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug(ApiUrls.lock2Base + "：data = " + response);
                int status = getStatusOrMinusOne(response);
                if (status != 1) {
                    String dataInfo = getErrorMsg(response);
                    if (listener != null)
                        listener.onLockBaseCallback(false, dataInfo, 0);
                    return;
                }

                // With a listener present, data comes from handleResponseWithData; without one,
                // from getResponseData.
                String dataInfo;
                if (listener != null)
                    dataInfo = handleResponseWithData(response, listener);
                else {
                    dataInfo = getResponseData(response);
                }
                if (!TextUtils.isEmpty(dataInfo)) {
                    try {
                        JSONObject object = new JSONObject(dataInfo);
                        // The cast needs an Integer value; a status sent as a string such as "1"
                        // throws, and the catch reports failure with status 0.
                        int dataStatus = (int) object.get("status");

                        if (listener != null)
                            listener.onLockBaseCallback(true, "", dataStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String msg = getErrorMsg(response);
                        if (listener != null)
                            listener.onLockBaseCallback(false, msg, 0);
                    }

                } else {
                    String msg = getErrorMsg(response);
                    if (listener != null)
                        listener.onLockBaseCallback(false, msg, 0);
                }

            }
        });
    }

    /**
     * 获取守护状态
     */
    public void lockStatus(@NonNull OnGuardianListener listener) {
        // Fixes the source to "C6" and lets getLockStatus do the request and the local caching.
        getLockStatus("C6", listener);
    }

    /***获取登录更新版本信息**/
    public void loginUpdateVersion(OnCommonListener listener) {

        // Posts to loginUpdateVersion with no params; the listener is not null-checked here.
        PostRequest postRequest = postTaggedRequest(ApiUrls.loginUpdateVersion);
        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                Logger2.info("LOGIN_UPDATE_VERSION：data = " + data);
                int status = getStatusOrMinusOne(response);

                // The data string is saved before the status check, so a failed reply also
                // overwrites KEY_NAME_GUARDIAN's neighbour KEY_NAME_LOGIN_UPDATE_VERSION, possibly
                // with an empty string.
                PreferenceStore.putString2(context, "KEY_NAME_LOGIN_UPDATE_VERSION", data);
                if (status != 1 || TextUtils.isEmpty(data)) {
                    String errorMsg = getErrorMsg(response);
                    listener.onLoginUpdateVersionCallback(null, errorMsg);
                    return;
                }
                LoginUpdateVersionBean bean = JsonUtils.fromJson(data, LoginUpdateVersionBean.class);
                listener.onLoginUpdateVersionCallback(bean, "");

            }

        });

    }

    /***刷新有赞 access token**/
    public void refreshYouZanToken(boolean isRefresh) {

        // Builds a plain JSON body with client fields, the refresh flag and authorize_type
        // "silent"; it is not encrypted, because buildPlainBody is used below.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("client_id", "YOUR_CLIENT_ID");
        dataMap.put("client_secret", "YOUR_CLIENT_SECRET");
        dataMap.put("grant_id", "YOUR_GRANT_ID");
        dataMap.put("refresh", isRefresh);
        dataMap.put("authorize_type", "silent");
        String data = JsonUtils.toJson(dataMap);
        RequestBody body = buildPlainBody(data);
        // This request goes to an absolute external URL instead of an ApiUrls entry, while still
        // being built by postTaggedRequest.
        PostRequest request = postTaggedRequest("https://open.youzanyun.com/auth/token")
                .upRequestBody(body);
        request.execute(new ResponseCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger2.debug("response  =" + response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // parseYouZanData, from ApiClient, extracts the payload; only a parsed token is
                // stored under KEY_YOU_ZAN_ACCESS_TOKEN, and failures are only logged.
                String info = parseYouZanData(response);

                if (!TextUtils.isEmpty(info)) {

                    YouZanAuthToken youZanAuthToken = JsonUtils.fromJson(info, YouZanAuthToken.class);

                    if (youZanAuthToken != null) {
                        PreferenceStore.putString2(context, SPKey.KEY_YOU_ZAN_ACCESS_TOKEN.getKey(), youZanAuthToken.getAccess_token());
                    }
                }

            }
        });
    }

    /** Keeps the YouZan token of the last shop login (same key as refreshYouZanToken). */
    public void saveYouZanToken(String token) {
        // Writes the given token as-is under KEY_YOU_ZAN_ACCESS_TOKEN, overwriting any token saved
        // by refreshYouZanToken.
        PreferenceStore.putString2(context, SPKey.KEY_YOU_ZAN_ACCESS_TOKEN.getKey(), token);
    }

    /**
     * Sends unionid with a fixed source "18", encrypted inline; doLogin uses the result to decide
     * between logging in and asking for a phone binding.
     */
    public void checkHarmonyOs(String unionid, @NonNull OnHarmonyOsCheckListener onHarmonyOsCheckListener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("unionid", unionid);
        dataMap.put("source", "18");
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        Logger2.verbose("harmonyOsCheck toJson:" + data);
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);

        String json = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest postRequest = postTaggedRequest(ApiUrls.harmonyCheck)
                .upRequestBody(body);

        postRequest.execute(new ResponseCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int status = getStatusOrMinusOne(response);
                // The user counts as registered only when the status is 1 and the parsed bean has
                // is_register equal to 1; every other case reports false with the server message.
                if (status == 1) {
                    String dataInfo = getResponseData(response);
                    HarmonyOsCheckBean bean = null;
                    if (!TextUtils.isEmpty(dataInfo)) {
                        bean = JsonUtils.fromJson(dataInfo, HarmonyOsCheckBean.class);
                    }
                    onHarmonyOsCheckListener.onCheckResult(bean != null && bean.getIs_register() == 1, getErrorMsg(response));
                } else {
                    onHarmonyOsCheckListener.onCheckResult(false, getErrorMsg(response));
                }

            }

        });

    }


    /**
     * 设置守护
     */
    public void createLock(int wechatHot, int webPrint, int knowledgeAnalysis, @NonNull OnGuardianListener listener) {
        // Sends the three switch values with an empty source, encrypted, to lock2LockChange.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("wechat_hot", wechatHot);
        dataMap.put("web_print", webPrint);
        dataMap.put("knowledge_analysis", knowledgeAnalysis);
        dataMap.put("source", "");

        Gson gson = new Gson();
        String data = gson.toJson(dataMap);

        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2LockChange)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                // A status other than 1 reports the server message with a null bean before any
                // data is read.
                int status = getStatusOrMinusOne(response);
                if (status != 1) {
                    String msg = getErrorMsg(response);
                    listener.onLockCreateCallback(msg, null);
                    return;
                }
                String info = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(info)) {
                    // The returned lock state is kept Base64-encoded under KEY_NAME_GUARDIAN;
                    // unlike getLockStatus, showAnswerStatus is not updated here.
                    String encodedInfo = Base64Util2.encode(info);
                    PreferenceStore.putString2(context, "KEY_NAME_GUARDIAN", encodedInfo);
                    LockStatusBean bean = JsonUtils.fromJson(info, LockStatusBean.class);
                    listener.onLockCreateCallback("", bean);
                } else {
                    String msg = getErrorMsg(response);
                    listener.onLockCreateCallback(msg, null);
                }
            }
        });
    }


    /**
     * 设置守护
     * 提交密码
     */
    public void setupLock(String password, String passwordRe, int queId, String queAns, String source, @NonNull OnGuardianListener listener) {
        // Sends the password and its repeat, the chosen question id and answer, and the source,
        // all encrypted to lock2LockCreate.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("password", password);
        dataMap.put("password_re", passwordRe);
        dataMap.put("que_id", queId);
        dataMap.put("que_ans", queAns);
        dataMap.put("source", source);
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);

        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2LockCreate)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                int status = getStatusOrMinusOne(response);
                if (status != 1) {
                    String msg = getErrorMsg(response);
                    listener.onLockCreateCallback(msg, null);
                    return;
                }
                // On success the lock state is stored under KEY_NAME_GUARDIAN the same way as in
                // createLock before the bean is handed over.
                String info = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(info)) {
                    String encodedInfo = Base64Util2.encode(info);
                    PreferenceStore.putString2(context, "KEY_NAME_GUARDIAN", encodedInfo);
                    LockStatusBean bean = JsonUtils.fromJson(info, LockStatusBean.class);
                    listener.onLockCreateCallback("", bean);
                } else {
                    String msg = getErrorMsg(response);
                    listener.onLockCreateCallback(msg, null);
                }
            }

        });
    }

    /**
     * Sends the lock type under status, encrypted, to lock2Save.
     */
    public void saveLockType(int lockType, @NonNull OnGuardianListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("status", lockType);

        Gson gson = new Gson();
        String data = gson.toJson(dataMap);

        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2Save)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug(ApiUrls.lock2Save + "：data = " + response);
                Logger2.debug("data = " + response);

                int status = getStatusOrMinusOne(response);
                if (status != 1) {
                    String msg = getErrorMsg(response);
                    listener.onLockSaveCallback(msg, false);
                    return;
                }
                // The success text depends on the type: 1 picks the fingerprint-lock-on message, 2
                // the face-lock-on message, and any other value, such as 0, the face-lock-off
                // message.
                listener.onLockSaveCallback(lockType == 1 ? "青少年守护指纹锁已开启" : lockType == 2 ? "青少年守护面容锁已开启" : "青少年守护面容锁已关闭", true);

            }
        });
    }

    public void getLockStatus(String source, @NonNull OnGuardianListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        // The timestamp is in whole seconds, so 1700000000123 ms becomes "1700000000"; it is sent
        // under the key spelled timestram.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        dataMap.put("timestram", timestamp);
        dataMap.put("source", source);
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);

        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2LockStatus)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                int status = getStatusOrMinusOne(response);
                // The listener can be null here because doLogin and loginByUnionId pass null after
                // login; every call to it is therefore guarded.
                if (status != 1) {
                    String msg = getErrorMsg(response);
                    if (listener != null)
                        listener.onLockStatusCallback(msg, null);
                    return;
                }
                String info;
                if (listener != null)
                    info = handleResponseWithData(response, listener);
                else {
                    info = getResponseData(response);
                }
                // Non-empty data is stored Base64-encoded under KEY_NAME_GUARDIAN and its
                // knowledge_analysis saved as showAnswerStatus, even when no listener is waiting.
                if (!TextUtils.isEmpty(info)) {
                    String encodedInfo = Base64Util2.encode(info);
                    PreferenceStore.putString2(context, "KEY_NAME_GUARDIAN", encodedInfo);
                    LockStatusBean bean = JsonUtils.fromJson(info, LockStatusBean.class);
                    if (bean != null) {
                        int showAnswerStatus = bean.getKnowledge_analysis();
                        PreferenceStore.putInt(getContext(), "showAnswerStatus", showAnswerStatus);
                    }
                    if (listener != null)
                        listener.onLockStatusCallback("", bean);
                } else {
                    String msg = getErrorMsg(response);
                    if (listener != null)
                        listener.onLockStatusCallback(msg, null);
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login(String nickName, String iconUrl, String unionId, String openId, String loginType, @NonNull OnLoginResultListener listener) {
        // Passes an empty phone, and turns on the pre-login registration check only when loginType
        // is "18".
        doLogin(nickName, iconUrl, unionId, openId, loginType, "", "18".equals(loginType), listener);
    }

    public void doLogin(final String nickName, final String iconurl, final String uid, final String openId, final String loginType, String phone, boolean isHarmonyAutoLogin, @NonNull OnLoginResultListener listener) {
        // With the flag set, login waits for checkHarmonyOs; a registered account re-enters
        // doLogin with the flag cleared, so the recursion ends after one step, and anything else
        // asks the caller to bind a phone.
        if (isHarmonyAutoLogin) {
            checkHarmonyOs(uid, new OnHarmonyOsCheckListener() {
                @Override
                public void onCheckResult(boolean isSuccess, String msg) {
                    if (isSuccess) {
                        doLogin(nickName, iconurl, uid, openId, loginType, "", false, listener);
                    } else {
                        listener.onNeedBindPhone();
                    }
                }
            });
            return;
        }
        LoginVerifyEntity entity = new LoginVerifyEntity();
        entity.setScreen_name(nickName);
        entity.setProfile_image_url(iconurl);
        entity.setUnionid(uid);
        entity.setSource(loginType);
        // clientid comes from getOrCreateDeviceId, and the phone is set only when non-empty, so
        // the default path sends no phone value.
        entity.setClientid(getOrCreateDeviceId());
        entity.setOpenid(openId);
        if (!TextUtils.isEmpty(phone)) {
            entity.setPhone(phone);
        }
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        Logger2.verbose("login toJson: " + json);
        String encData = CryptoUtils.encryptAes(context, json);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity bodyEntity = new RequestBodyEntity();
        bodyEntity.setData(encData);
        json = gson.toJson(bodyEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // loginType "18" selects harmonyLogin; every other type posts to loginVerify with the same
        // encrypted body.
        PostRequest postRequest = postTaggedRequest("18".equals(loginType) ? ApiUrls.harmonyLogin : ApiUrls.loginVerify).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    UserInfo userInfo = JsonUtils.fromJson(data, UserInfo.class);
                    // If the server's profile image URL contains a particular host string and the
                    // caller supplied an icon URL, the caller's URL replaces it before the user is
                    // stored.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getProfile_image_url()) && userInfo.getProfile_image_url().contains("fbsbx.com")) {
                        if (!TextUtils.isEmpty(iconurl)) {
                            userInfo.setProfile_image_url(iconurl);
                        }
                    }
                    // setUserInfo must come before the TOKEN write, because the token saved there
                    // is read back from UserManager rather than from data.
                    UserManager.getInstance().setUserInfo(userInfo);

                    // USER_INFO gets the raw data string, so any image URL replaced above exists
                    // only in UserManager until a later profile update re-serializes it.
                    PreferenceStore.putString2(getContext(), SPKey.USER_INFO.getKey(), data);
                    PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), UserManager.getInstance().getToken());

                    // After the listener is told, three follow-up requests fire without waiting:
                    // language sync, token refresh, and a lock-status fetch with no listener.
                    listener.onLoginSuccess(loginType);
                    syncLanguageType();
                    refreshYouZanToken(true);
                    getLockStatus("", null);
                } else {
                    listener.onLoginFailed();
                }
            }
        });

    }

    /**
     * Reports one event with its value (e.g. "connect_device" with the printer's SN); the reply is
     * only logged.
     */
    public void report(String event, String value) {
        // Posts to the "report" path from ApiUrls.getApiUrl with event and value as form params.
        PostRequest postRequest = postTaggedRequest(ApiUrls.getApiUrl("report"));
        postRequest.params("event", event).params("value", value);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.info("response = " + response);
            }
        });
    }

    public void reportLoginFailure(int loginType, int responseStatus, String responseMsg) {
        LoginFailEntity entity = new LoginFailEntity();
        entity.setSource(loginType);
        entity.setResponse_status(responseStatus);
        entity.setResponse_content(responseMsg);
        // Builds a device description from the platform's Build fields; for a device with
        // manufacturer M, model X and release 13, the template gets M, X and 13 in that order.
        entity.setPhone_sn(String.format("手机类型：%s，手机型号：%s %s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE));

        Gson gson = new Gson();
        String json = gson.toJson(entity);
        // The failure entity is encrypted inline with the same steps as buildEncryptedBody, and
        // the reply is only logged.
        String encData = CryptoUtils.encryptAes(context, json);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity bodyEntity = new RequestBodyEntity();
        bodyEntity.setData(encData);
        json = gson.toJson(bodyEntity);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        PostRequest postRequest = postTaggedRequest(ApiUrls.loginFail).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.info("response = " + response);
            }
        });
    }

    /**
     * Sends only the unionid, encrypted, to phoneLoginVerify; the success handling matches doLogin
     * without the image replacement.
     */
    public void loginByUnionId(String unionId, @NonNull OnLoginResultListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("unionid", unionId);
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        String encData = CryptoUtils.encryptAes(context, data);
        encData = encData.replaceAll("\\n", "");
        RequestBodyEntity entity = new RequestBodyEntity();
        entity.setData(encData);
        String json = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        PostRequest postRequest = postTaggedRequest(ApiUrls.phoneLoginVerify).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(data)) {
                    UserInfo userInfo = JsonUtils.fromJson(data, UserInfo.class);
                    UserManager.getInstance().setUserInfo(userInfo);

                    PreferenceStore.putString2(getContext(), SPKey.USER_INFO.getKey(), data);
                    PreferenceStore.putString2(getContext(), SPKey.TOKEN.getKey(getUserId()), UserManager.getInstance().getToken());

                    // The login type given to the listener is fixed at "6" for this path, whatever
                    // login started it.
                    listener.onLoginSuccess("6");
                    syncLanguageType();
                    refreshYouZanToken(true);
                    getLockStatus("", null);
                } else {
                    listener.onLoginFailed();
                }
            }
        });
    }

    /**
     * 添加好友
     */
    public void acceptFriend(String friendId, @NonNull OnResultListsner listener) {
        // Posts friend_id to friendAdopt; the listener receives only true or false.
        PostRequest postRequest = postTaggedRequest(ApiUrls.friendAdopt)
                .params("friend_id", friendId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isSuccessResponse(response)) {
                    listener.onResult(true);
                } else {
                    listener.onResult(false);
                }
            }

        });

    }

    /**
     * 获取问题题目列表
     */
    public void getQuestionList(String source, @NonNull OnGuardianListener listener) {
        Map<String, Object> dataMap = new HashMap<>();
        // Sends the current time in seconds under timestram with the source, as getLockStatus
        // does.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        dataMap.put("timestram", timestamp);
        dataMap.put("source", source);
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);
        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2QueList)
                .upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);
                // A status other than 1 reports the server message with a null list; empty data
                // does the same after a status of 1.
                int status = getStatusOrMinusOne(response);
                if (status != 1) {
                    String msg = getErrorMsg(response);
                    listener.onQueListCallback(msg, null);
                    return;
                }
                String info = handleResponseWithData(response, listener);
                if (!TextUtils.isEmpty(info)) {
                    // toList may return null for malformed data, and it is passed on with an empty
                    // message.
                    List<QueListBean> list = JsonUtils.toList(info, QueListBean.class);
                    listener.onQueListCallback("", list);
                } else {
                    String msg = getErrorMsg(response);
                    listener.onQueListCallback(msg, null);
                }
            }
        });
    }

    public void logEvent(OnResultListsner listener) {
        // Posts to memberEventLog with no params, and the reply is only logged.
        PostRequest postRequest = postTaggedRequest(ApiUrls.memberEventLog);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);

            }
        });
    }

    /**
     * 忘记密码（重置密码）
     */
    public void resetPassword(String password, String passwordRe, int queId, String queAns, String queCode, String source, @NonNull OnGuardianListener listener) {
        // Sends the new password and its repeat with the question id, answer, que_code and source,
        // encrypted, to lock2ResetPassword.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("password", password);
        dataMap.put("password_re", passwordRe);
        dataMap.put("que_id", queId);
        dataMap.put("que_ans", queAns);
        dataMap.put("que_code", queCode);
        dataMap.put("source", source);
        Gson gson = new Gson();
        String data = gson.toJson(dataMap);

        RequestBody body = buildEncryptedBody(data);
        PostRequest postRequest = postTaggedRequest(ApiUrls.lock2ResetPassword).upRequestBody(body);
        postRequest.execute(new ResponseCallback2() {
            @Override
            public void onResponse(Response<String> response) {
                Logger2.debug("data = " + response);

                // The raw status and message go to the listener on every path, so the caller
                // decides whether a status of 1 means the reset succeeded.
                int status = getStatusOrMinusOne(response);
                String msg = getErrorMsg(response);
                listener.onResetPasswordCallback(status, msg);
            }
        });
    }

}
