/*
 * Robolectric test of the address screen's location path, where a shadow Geocoder answers every
 * coordinate with one fixed province and city and the test feeds one GPS fix after the screen is
 * running. The order of setup matters. The privacy flag and both location permissions come first.
 * The screen is then built from the intent that SetAddressActivity.launch starts from a plain
 * activity, so it carries the area list. Both providers are enabled on the screen's
 * LocationManager before setup so the screen finds them on. The fix arrives only after setup, so
 * the screen must already be listening for it.
 */
package com.talralio.apartmentsabc.views.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetAddressActivityTest.ShenzhenGeocoder.class)
public class SetAddressActivityTest {
    /** Every place is in Shenzhen. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for every test in the class, ignoring the coordinates
         * and maxResults, so the city shown never depends on the fix's values.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            return Collections.singletonList(address);
        }
    }

    /** The phone knows no last place, so the screen waits for a fix: the fix that comes shows its city. */
    @Test
    public void aLaterFixShowsItsCity() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The area list holds one province with one child city. Robolectric only records the
        // intent this starts, so the next line picks it up and builds the screen from it.
        SetAddressActivity.launch(profile, "[{\"id\":19,\"name\":\"广东\",\"child\":[{\"id\":200,\"name\":\"深圳\"}]}]");
        ActivityController<SetAddressActivity> controller = Robolectric.buildActivity(SetAddressActivity.class,
                shadowOf(profile).getNextStartedActivity());
        LocationManager locationManager = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
        // Enabled before controller.setup so the providers are already on when the screen starts.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SetAddressActivity activity = controller.setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        shadowOf(locationManager).simulateLocation(fix);
        // Drains the main-looper tasks posted by the simulated fix so the label is updated before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text joins the two names exactly as given in the area list, not the
        // geocoder's longer "广东省" and "深圳市".
        assertEquals("广东深圳", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }
}
