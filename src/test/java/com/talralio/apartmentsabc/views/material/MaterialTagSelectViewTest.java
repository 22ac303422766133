/*
 * Checks that setTags replaces the tags shown instead of adding to them. Two tags are set, then
 * one, and the tag grid's adapter must report one item, not three.
 */
package com.talralio.apartmentsabc.views.material;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talralio.apartmentsabc.views.material.view.MaterialTagSelectView;
import com.talralio.common.bean.material.MateialTagBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialTagSelectViewTest {
    /**
     * Parses a JSON array into a list of tags; the TypeToken subclass keeps the generic element
     * type that a plain List.class would lose.
     */
    private static List<MateialTagBean.MateialTag> tags(String json) {
        return new Gson().fromJson(json, new TypeToken<List<MateialTagBean.MateialTag>>() {}.getType());
    }

    /** A second setTags with one tag leaves a grid of that one tag. */
    @Test
    public void secondSetTagsShowsTheNewTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialTagSelectView view = new MaterialTagSelectView(activity);
        view.setTags(tags("[{\"id\":1,\"title\":\"风景\"},{\"id\":2,\"title\":\"人物\"}]"));
        view.setTags(tags("[{\"id\":3,\"title\":\"动物\"}]"));
        assertEquals(1, view.tagRecycler.getAdapter().getItemCount());
    }
}
