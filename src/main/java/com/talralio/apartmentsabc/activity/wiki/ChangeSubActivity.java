/*
 * Lets the user switch the current textbook for a subject. It reads the outline list already
 * cached in CollectIdStore, links each second-level CourseBean to its first-level entry, and shows
 * them in a three-column grid where headers take a full row. After a delay the list is filled and
 * the group holding the current course's parent is expanded. Tapping a course stores it as
 * current, saves its JSON under a per-subject preference key, posts it as sticky event 10068 and
 * closes the screen. initData relies on lv_data having been set in initView.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.SubChangeNodeTreeAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.SubChangeSecondAdapter;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.CourseBean;
import com.talralio.common.bean.ai.SubjectOutlineEntity;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.CollectIdStore;
import unnamed.PreferenceStore;

public class ChangeSubActivity extends MyActivity implements SubChangeSecondAdapter.OnOutlineClickListener {

    private RecyclerView lv_data;
    /**
     * Subject id from the intent extra wiki_subject_id, -1 when absent; it keys both the saved
     * outline preference and the current-course lookup.
     */
    private int suject_id;

    /**
     * 适配器
     */
    private SubChangeNodeTreeAdapter mAdapter;
    /**
     * Index in the displayed list of the first-level group to expand; stays 0 when no group
     * matches the current course.
     */
    private int pos = 0;

    /**
     * 点击章节，返回课本信息
     */
    @Override
    public void onOutlineClick(CourseBean course) {
        // The course is set as current in memory and persisted as JSON under the subject-specific
        // key before the event is posted.
        CollectIdStore.getInstance().setCurrentCourse(course);
        String curOutLine = JsonUtils.toJson(course);
        PreferenceStore.putString(this, SPKey.SUB_CUR_OUTLINE_LIST.getKey(suject_id), curOutLine);
        // Posted sticky, so a receiver that registers after this screen finishes still gets the
        // chosen course under code 10068.
        IEventBus.postSticky(10068, course);
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_sub;
    }

    @Override
    public void initView() {
        HomeHeaderView head_view = findViewById(R.id.head_view);
        head_view.setTitle("切换课本");
        lv_data = findViewById(R.id.lv_data);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        // Rows have 3 spans; a course item gets a width-based span from CourseBean.getPoint, and
        // any other node, such as a first-level header, fills the whole row.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                BaseNode entity = mAdapter.getItem(position);

                if (entity instanceof CourseBean) {
                    //以五个字的宽度作为参照
                    String config = "五个字符啦";


                    // Both measured widths get the same 60 px padding, so a title measuring 90 px
                    // against a reference of 100 px is passed as 150 and 160.
                    int temp = 60;
                    float mTwoWidth = new TextView(ChangeSubActivity.this).getPaint().measureText(config) + temp;
                    float mOneWidth = new TextView(ChangeSubActivity.this).getPaint().measureText(((CourseBean) entity).getTitle().trim()) + temp;

                    int spanSize = ((CourseBean) entity).getPoint(mTwoWidth, mOneWidth);
                    return spanSize;
                }

                return 3;
            }
        });
        lv_data.setLayoutManager(mLayoutManager);

    }

    @Override
    public void initData() {


        showLoading(true);
        Intent intent = getIntent();


        suject_id = intent.getIntExtra("wiki_subject_id", -1);

        // Nothing is fetched here; a null or empty cached list only dismisses loading and leaves
        // the grid without an adapter.
        List<SubjectOutlineEntity> cur_Outline = CollectIdStore.getInstance().getOutlineList();

        if (cur_Outline != null && cur_Outline.size() > 0) {

            CourseBean newest_course = CollectIdStore.getInstance().getCurrentCourse(this, suject_id);

            List<SubjectOutlineEntity> newsList = new ArrayList<>();


            for (int i = 0; i < cur_Outline.size(); i++) {
                List<BaseNode> level2_list = new ArrayList<>();
                SubjectOutlineEntity first_level = cur_Outline.get(i);
                // Each child is cast to CourseBean, so every child of an outline entry must be
                // one.
                for (int j = 0; j < first_level.getChildren().size(); j++) {

                    CourseBean sec_level = (CourseBean) first_level.getChildren().get(j);
                    // Parent id and title are set before the match check, so the check effectively
                    // compares the outline entry's id with the current course's parent id.
                    // Example: if the entry at index 2 matches, pos becomes 2 because newsList
                    // holds two entries at that moment.
                    sec_level.setParent_id(first_level.getId());
                    sec_level.setParent_title(first_level.getTitle());
                    if (newest_course != null && sec_level.getParent_id() == newest_course.getParent_id()) {
                        pos = newsList.size();
                    }
                    level2_list.add(sec_level);
                }
                // The rebuilt children become the entry's child nodes, which the node tree adapter
                // shows under that header.
                first_level.setChildNode(level2_list);
                newsList.add(first_level);
            }

            // The current course is handed to the adapter and may be null when none is stored for
            // this subject.
            mAdapter = new SubChangeNodeTreeAdapter(newest_course);

            mAdapter.setOnOutlineClickListener(this);
            lv_data.setAdapter(mAdapter);

            // The list is filled after a 500 ms delay, and loading is dismissed in this
            // callback.
            lv_data.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // setList must run before setSubExpand, since pos is an index into the list
                    // just set.
                    mAdapter.setList(newsList);
                    mAdapter.setSubExpand(pos);
                    lv_data.setVisibility(View.VISIBLE);
                    disLoading();
                }
            }, 500);

        } else {
            disLoading();
        }


    }

    @Override
    public void initListener() {

    }
}
