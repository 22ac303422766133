/*
 * Wraps the OCR SDK: it sets up the access token, runs text recognition on an image file, and maps
 * error codes to strings from a string-array resource. Recognition tries the accurate endpoint
 * first and, on failure, the general one. Both paths report to the same OnOCRResultListener, with
 * 1 or 2 as the first argument telling which path answered. The recognition calls use the shared
 * OCR instance, whose token init starts to set up.
 */
package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

public class OCRUtils {
    /**
     * 获取错误信息
     */
    public static String getErrorMessage(int code, String message) {
        return findErrorMessage(code, message);
    }

    /**
     * Looks up code in a fixed 40-entry table and returns the string at the same index of
     * R.array.string_array, so the two lists must stay in the same order; the first match wins. If
     * the code is absent, or its index is past the end of the resource array, the passed-in
     * message is kept. If that message is null or empty, the last resource entry is returned.
     * Example: code 4 sits at index 3, so errorMessages[3] is returned; an unknown code with
     * message "" gets the final entry.
     */
    public static String findErrorMessage(int code, String message) {
        int[] errorCodes = new int[]{1, 2, 3, 4, 6, 14, 17, 18, 19, 100, 110, 111, 216100, 216101,
                216102, 216103, 216110, 216200, 216201, 216202, 216630, 216631, 216633, 216634,
                282000, 282003, 282005, 282006, 282102, 282103, 282110, 282111, 282112, 282113,
                282114, 282808, 282809, 282810, -1000, 283504};
        Context context = MyApplication.getAppInstance();
        String[] errorMessages = context.getResources().getStringArray(R.array.string_array);

        try {

            for(int i = 0; i < 40; ++i) {
                if(errorCodes[i] == code && errorMessages.length > i) {
                    message = errorMessages[i];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 未匹配到或内容为空时使用最后一条默认信息
        return TextUtils.isEmpty(message) ? errorMessages[errorMessages.length - 1] : message;
    }



    /**
     * 用明文ak，sk初始化
     */
    public static void initAccessToken(Activity activity) {

        // Does nothing for a null activity. Success is ignored and failures are only printed, so
        // callers get no signal that the token is ready.
        if (activity != null) {
            OCR.getInstance(activity).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken accessToken) {
                }

                @Override
                public void onError(OCRError error) {
                    error.printStackTrace();
                }
            }, activity.getApplicationContext(), "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");
        }
    }

    /**
     * Runs accurate recognition with direction detection, vertex locations and small granularity,
     * and reports with code 1. The text has each word followed by a newline, so words "A" and "B"
     * give "A\nB\n". An empty result reports the message for -1000 with empty text. Any non-null
     * error passes the same arguments to recognizeGeneral, so the listener then hears code 2
     * instead.
     */
    public static void recognizeAccurate(final Context context, final String languageType, String filePath, final OnOCRResultListener listener) {
        GeneralParams params = new GeneralParams();
        params.setLanguageType(languageType);
        //检测方向
        params.setDetectDirection(true);
        params.setVertexesLocation(true);
        params.setRecognizeGranularity("small");
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeAccurateBasic(params, new OnResultListener<GeneralResult>() {
            public void onResult(GeneralResult result) {
                String code;
                StringBuilder builder = new StringBuilder();

                for (WordSimple word : result.getWordList()) {
                    builder.append(word.getWords());
                    builder.append("\n");
                }

                code = builder.toString();
                if (TextUtils.isEmpty(code)) {
                    listener.onOCRResult(1, OCRUtils.getErrorMessage(-1000, ""), code);
                } else {
                    listener.onOCRResult(1, "", code);
                }

            }

            public void onError(OCRError error) {
                if (error != null) {
                    // 高精度识别失败时改用通用识别
                    OCRUtils.recognizeGeneral(context, languageType, filePath, listener);
                }

            }
        });
    }

    /**
     * Uses the same word joining and empty-result handling as recognizeAccurate but reports code
     * 2. On error it maps the SDK's code and message through getErrorMessage and passes null as
     * the text.
     */
    public static void recognizeGeneral(Context context, String languageType, String filePath, final OnOCRResultListener listener) {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setLanguageType(languageType);
        params.setDetectDirection(true);
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            public void onResult(GeneralResult result) {
                String code;
                StringBuilder builder = new StringBuilder();

                for (WordSimple word : result.getWordList()) {
                    builder.append(word.getWords());
                    builder.append("\n");
                }

                code = builder.toString();
                if (TextUtils.isEmpty(code)) {
                    listener.onOCRResult(2, OCRUtils.getErrorMessage(-1000, ""), code);
                } else {
                    listener.onOCRResult(2, "", code);
                }

            }

            public void onError(OCRError error) {
                if (error != null) {
                    listener.onOCRResult(2,OCRUtils.getErrorMessage(error.getErrorCode(), error.getMessage()),null);
                }
            }
        });
    }

    public interface OnOCRResultListener {
        void onOCRResult(int code, String reason, String result);
    }

    public static void init(Activity activity) {
        initAccessToken(activity);
    }
}
