package com.talralio.apartmentsabc.views.chinese;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.SearchWordEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.JsonUtils;

/** Job 90: a character's stroke-order pictures (SVG, drawn through Glide's SVG decoder) show on its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ChineseDetailActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void strokePictureShows() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        File svg = dir.newFile("stroke-90.svg");
        Files.write(svg.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"40\"><rect width=\"40\" height=\"40\"/></svg>".getBytes());
        ChineseDetailActivity activity = Robolectric.buildActivity(ChineseDetailActivity.class).setup().get();
        SearchWordEntity word = JsonUtils.fromJson("{\"word\":\"山\",\"stroke_count\":3,\"mean\":[],\"stroke_img\":\"\",\"stroke_order_img\":[\"" + svg.getPath() + "\"]}", SearchWordEntity.class); // as cnword/search answers
        activity.onWordClick(word);
        settle(300);
        ImageView stroke = ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.ivStroke);
        for (int i = 0; i < 50 && !(stroke.getDrawable() instanceof PictureDrawable); i++) {
            settle(100);
        }
        assertTrue(stroke.getDrawable() instanceof PictureDrawable);
    }
}
