/*
 * Callbacks for the outcome of a payment or an authorisation, each with its result, plus one for
 * bad input parameters.
 */
package com.talralio.apartmentsabc.pay.alipay.callback;

import com.talralio.apartmentsabc.pay.alipay.entity.AuthResult;
import com.talralio.apartmentsabc.pay.alipay.entity.PayResult;

public interface PayCallBack {

    void onPaySuccess(PayResult p0);

    void onPayError(PayResult p0);

    void onAuthSuccess(AuthResult p0);

    void onAuthError(AuthResult p0);

    void onParameterError(String p0);
}
