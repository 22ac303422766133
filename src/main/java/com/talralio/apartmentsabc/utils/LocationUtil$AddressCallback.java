/*
 * Callback that receives either a resolved Address or raw latitude and longitude.
 */
package com.talralio.apartmentsabc.utils;

import android.location.Address;

public interface LocationUtil$AddressCallback {
    void onGetAddress(Address address);

    void onGetLocation(double latitude,double longitude);
}
