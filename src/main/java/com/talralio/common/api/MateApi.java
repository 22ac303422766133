/*
 * Fetches math formula pages and their detail sections from the server. Both calls post form
 * fields, decrypt the data string with DecryptUtil, parse it with JsonUtils into lists, and report
 * null to the listener when the decrypted text is empty.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.system.AlgorithmInfo;
import com.talralio.common.listener.oral.OnGetMateIndexListener;
import com.talralio.common.listener.oral.OnGetMateOptionListener;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.ResponseCallback;
import unnamed.DecryptUtil;

public class MateApi extends ApiClient {

    public MateApi(final Context context) {
        super(context);
    }

    /**
     * 获取数学公式页
     */
    public void getMateIndex(int grade, int page,
                             @NonNull final OnGetMateIndexListener listener) {
        ((PostRequest) ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.dataMathIndex)
                .params("grade", grade)).params("page", page)).params("number", 20)).
                execute(new ResponseCallback() {
                    // grade and page come from the caller, while the page size is fixed at 20;
                    // handleResponseWithData also receives the listener before its data is
                    // decrypted.
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            final List<AlgorithmInfo> infos =
                                    JsonUtils.fromJsonList(responseData, AlgorithmInfo.class);
                            listener.OnGetMateIndex(infos);
                        } else {
                            listener.OnGetMateIndex(null);
                        }
                    }
                });
    }


    /**
     * 数学，获取公式详情 章节
     */
    public void getMateOption(int number, int question_id,
                              @NonNull final OnGetMateOptionListener listener) {
        ((PostRequest) ((PostRequest) postTaggedRequest(ApiUrls.dataMathOption)
                .params("number", number)).params("question_id", question_id)).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike getMateIndex, number here comes from the caller and is sent with
                        // question_id; the result is a list of AlgorithmDetailInfo, or null when
                        // the decrypted text is empty.
                        String responseData = DecryptUtil.decrypt(handleResponseWithData(response, listener));
                        if (!TextUtils.isEmpty(responseData)) {
                            final List<AlgorithmDetailInfo> infos =
                                    JsonUtils.fromJsonList(responseData, AlgorithmDetailInfo.class);
                            listener.OnGetMateOption(infos);
                        } else {
                            listener.OnGetMateOption(null);
                        }
                    }
                });
    }

}
