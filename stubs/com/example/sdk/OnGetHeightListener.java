// Stand-in for the label-printer SDK's OnGetHeightListener (the SDK's other classes are in the
// project): result of learning the label height.
package com.example.sdk;

public interface OnGetHeightListener {
    void ongetLabelSuccess(int height);

    void ongetLabelFail();
}
