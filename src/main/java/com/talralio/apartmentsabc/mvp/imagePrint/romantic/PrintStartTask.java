package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;

/** The state of one print start of ImageA4RomanticNewPresenter, shared by its print callbacks. */
public class PrintStartTask {
    public final ImageA4RomanticNewPresenter presenter;
    public final Context context;
    public final boolean isPhysicalPrint;

    public PrintStartTask(ImageA4RomanticNewPresenter presenter, Context context, boolean isPhysicalPrint) {
        this.presenter = presenter;
        this.context = context;
        this.isPhysicalPrint = isPhysicalPrint;
    }
}
