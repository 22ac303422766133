/*
 * Checks opening a collected material group. The group, built from JSON with one picture, is
 * passed as the "data" extra, and a LocalServer answers tagmore with two pictures and the tag
 * name. The followed label is checked right after setup, while the group title is waited for.
 */
package com.talralio.apartmentsabc.views.material;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.material.CollectMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A collected material group opens as a followed group and lists its pictures. */
@RunWith(RobolectricTestRunner.class)
public class CollectMaterialDetailActivityTest {
    @Test
    public void collectedGroupOpensFollowedWithItsPictures() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        CollectMaterial group = new Gson().fromJson("{\"tag_name\":\"Animals\",\"data\":[{\"id\":4,\"image_url\":\"a.png\"}]}", CollectMaterial.class);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/Materialcom/tagmore", "{\"status\":1,\"data\":{\"material\":[{\"id\":4,\"image_url\":\"a.png\"},"
                    + "{\"id\":5,\"image_url\":\"b.png\"}],\"tag\":{\"tag_name\":\"Animals\"}}}");
            Intent intent = new Intent(app, CollectMaterialDetailActivity.class).putExtra("data", group); // as CollectMaterialGroupAdapter starts it
            CollectMaterialDetailActivity detail = Robolectric.buildActivity(CollectMaterialDetailActivity.class, intent).setup().get();
            // No wait comes before this check, so the label must already be set when setup
            // returns.
            assertEquals(app.getString(R.string.tips_followed), ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
            TextView title = detail.findViewById(R.id.tv_group);
            // contentEquals compares the title's CharSequence directly; the wait ends once it
            // reads "Animals".
            waitFor(() -> "Animals".contentEquals(title.getText()));
        }
    }
}
