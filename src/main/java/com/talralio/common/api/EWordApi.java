package com.talralio.common.api;

import android.content.Context;

/**
 * The word-card client under its other name; the same requests as VocabularyCardApi.
 */
public class EWordApi extends VocabularyCardApi {

    public EWordApi(Context context) {
        super(context);
    }
}
