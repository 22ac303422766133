// Stand-in for Baidu OCR SDK's OCR: the recognition runs on this machine through tesseract.Tesseract (Debian's
// tesseract program) instead of Baidu's service, on a worker thread; the listener hears on the main thread, one
// WordSimple per line of text. Sign-in has no service to ask, so it hands out a token at once.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tesseract.Tesseract;

public class OCR {
    private static OCR instance;
    private final Context context;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ocr");
        t.setDaemon(true);
        return t;
    });

    private OCR(Context context) {
        this.context = context;
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        // The keys are not checked: the token "local" comes back at once and stays valid for 30
        // days, whereas the SDK signs in with Baidu's service and reports bad keys through
        // onError.
        listener.onResult(new AccessToken("local", System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    public void recognizeAccurateBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    private void recognize(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File image = params.getImageFile();
        worker.execute(() -> {
            if (image == null || !image.isFile() || image.length() == 0) {
                main.post(() -> listener.onError(new OCRError(216200, "empty image")));
                return;
            }
            try {
                List<WordSimple> words = new ArrayList<>();
                // detectDirection and the options of GeneralParams are never read, so no
                // orientation or word positions come back.
                for (Tesseract.Line line : Tesseract.read(image, Tesseract.langs(params.getLanguageType()))) {
                    WordSimple word = new WordSimple();
                    word.setWords(line.text());
                    words.add(word);
                }
                GeneralResult result = new GeneralResult();
                result.setWordList(words);
                main.post(() -> listener.onResult(result));
            } catch (IOException e) {
                main.post(() -> listener.onError(new OCRError(OCRError.SERVICE_UNAVAILABLE, e.getMessage(), e)));
            }
        });
    }
}
