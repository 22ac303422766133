package com.talralio.apartmentsabc.ar.listener;

public interface OnRecoderListener {

    void onComplete(long p0, int p1);

    void onProgress(long p0);

    void onFinish(String p0);
}
