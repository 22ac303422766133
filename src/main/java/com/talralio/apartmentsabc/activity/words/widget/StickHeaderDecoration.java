/*
 * Draws grouped section headers, with a header that sticks to the top, for a vertical RecyclerView
 * whose adapter is one of a fixed list of adapter classes, each offering getData, isItemHeader and
 * getGroupName. getItemOffsets runs during layout and opens a header-height gap above each row the
 * adapter marks as a group start, and a smaller spacer above other rows. onDraw then paints a band
 * with the group name into each such gap before the rows are drawn. onDrawOver paints, after the
 * rows, a bar at the list's top that names the first visible row's group and slides upward when
 * the next row starts a new group. All three callbacks pick their branch by the adapter's class
 * and share the paints, the text rectangle and the pixel sizes that initPaint builds from dp
 * values.
 */
package com.talralio.apartmentsabc.activity.words.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.activity.words.adapter.GlossaryRcyAdapter;
import com.talralio.apartmentsabc.activity.words.adapter.GlossarySelectRcyAdapter;
import com.talralio.apartmentsabc.ai.adapter.LearnInfoAdapter;
import com.talralio.apartmentsabc.ai.adapter.PracticeOrganRecordsAdapter;
import com.talralio.apartmentsabc.ai.adapter.PracticePersonRecordsAdapter;
import com.talralio.apartmentsabc.ai.adapter.SubjectWrongQuestionAdapter;
import com.talralio.apartmentsabc.ai.adapter.SubjectWrongQuestionManageAdapter;
import com.talralio.apartmentsabc.ai.adapter.VolumeRecordAdapter;
import com.talralio.apartmentsabc.ai.adapter.WorkRecordPaperAdapter;
import com.talralio.apartmentsabc.ai.adapter.WorkRegisterRecordsAdapter;
import com.talralio.apartmentsabc.ai.adapter.WrongPracticeRecordAdapter;
import com.talralio.apartmentsabc.integral.adapter.GradeAdapter;
import com.talralio.apartmentsabc.integral.adapter.GradeNewAdapter;
import com.baidu.ocr.ui.R;

/**
 * Every callback reads the adapter again from the parent and picks a branch with instanceof, so
 * one instance can decorate any list backed by a listed adapter class. Each instance keeps its own
 * paints and sizes; the setters change only that instance.
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Kept so that dp2px can run after construction, in getItemOffsets and in both setters, where
     * no Context is passed in.
     */
    private Context mContext;
    private Paint mLinePaint;
    /**
     * Draws every group name in onDraw and onDrawOver, and also measures each name with
     * getTextBounds just before it is drawn, so size and measurement always match.
     */
    private Paint mTextPaint;
    /**
     * Background for the header bands and the top bar in every branch except the two
     * SubjectWrongQuestion adapters, which use mItemPushHeaderPaint instead. The three-argument
     * constructor sets its colour from stickHeaderColor.
     */
    private Paint mItemHeaderPaint;

    /**
     * 头部悬停颜色
     */
    private Paint mItemPushHeaderPaint;
    /**
     * Scratch rectangle that getTextBounds fills just before each drawText. Its height centres the
     * text vertically in the band, and its width centres it horizontally for LearnInfoAdapter. It
     * is reused for every name, so its contents are valid only right after the measure.
     */
    private Rect mTextRect;
    /**
     * Header height in pixels, used in three places that must agree: the gap getItemOffsets opens
     * above group-start rows, the band onDraw paints in that gap, and the height of the top bar in
     * onDrawOver. It is 46 dp by default until setmItemHeaderHeight replaces it.
     */
    private int mItemHeaderHeight;
    /**
     * 文字left内边距
     */
    private int mTextPaddingLeft;

    /**
     * Multiplies by the display density and rounds half up, using +0.5 and then the int cast. For
     * example, 46 dp at density 2.75 gives 126.5 + 0.5 = 127.0, so 127 px, and 16 dp gives 44.0 +
     * 0.5 = 44.5, cut to 44 px. Negative inputs round toward zero instead, because the cast
     * truncates.
     */
    private int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Both background paints keep the default colours from initPaint.
     */
    public StickHeaderDecoration(Context context) {
        this.mContext = context;
        this.initPaint(context);
    }

    /**
     * Works like the one-argument form, then replaces the two background colours with the caller's
     * values.
     */
    public StickHeaderDecoration(Context context, int pushHeaderColor, int stickHeaderColor) {
        this.mContext = context;

        // initPaint must run before the colour calls below, because it creates new Paint objects,
        // and any colour set earlier would be lost with the old objects.
        this.initPaint(context);
        // pushHeaderColor ends up only in the band and bar backgrounds of the
        // SubjectWrongQuestionAdapter and SubjectWrongQuestionManageAdapter branches.
        mItemPushHeaderPaint.setColor(pushHeaderColor);
        // stickHeaderColor colours the bands and the top bar of every other adapter branch.
        mItemHeaderPaint.setColor(stickHeaderColor);
    }

    /**
     * Sets only outRect.top, so this decoration gives rows no side or bottom inset. The gap it
     * opens above a group-start row is exactly the space that onDraw paints the header band into;
     * without it, the band would be drawn over the previous row.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first matching instanceof wins. An adapter class not listed here gets no offset at
        // all, and the draw callbacks also draw nothing for it.
        if (parent.getAdapter() instanceof LearnInfoAdapter) {
            LearnInfoAdapter learnInfoAdapter = (LearnInfoAdapter) parent.getAdapter();
            // With an empty data list no offset is set. getData() is dereferenced directly, so the
            // adapter's list must not be null at this point.
            if (learnInfoAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            // According to RecyclerView this is the position the view holds in the current layout,
            // and it can be NO_POSITION for a view that is being removed. isItemHeader receives
            // whatever value comes back.
            int position = parent.getChildLayoutPosition(view);
            // isItemHeader must give the same answer here as in onDraw for the same position, or a
            // band would be painted where no gap was opened, or a gap left empty.
            if (learnInfoAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // Rows inside a group get a fixed 16 dp spacer in this list, for example 44 px at
                // density 2.75. The other fixed-size branches use 10 dp.
                topOffset = dp2px(mContext, 16);
            }
            // For example, with a 127 px header height a group-start row sits 127 px below the
            // previous row's bottom, and the band in onDraw fills exactly that span.
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof VolumeRecordAdapter) {
            // Same steps as the branch above, with a fixed 10 dp spacer between rows of one group.
            VolumeRecordAdapter volumeRecordAdapter = (VolumeRecordAdapter) parent.getAdapter();
            if (volumeRecordAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (volumeRecordAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // 10 dp at density 3.0 gives 30.5, cut to 30 px by the int cast in dp2px.
                topOffset = dp2px(mContext, 10);
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof GlossaryRcyAdapter) {
            // Same header-gap rule and 10 dp spacer as VolumeRecordAdapter.
            GlossaryRcyAdapter glossaryRcyAdapter = (GlossaryRcyAdapter) parent.getAdapter();
            if (glossaryRcyAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (glossaryRcyAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                topOffset = dp2px(mContext, 10);
            }
            outRect.top = topOffset;

        } else if (parent.getAdapter() instanceof GlossarySelectRcyAdapter) {
            // Same pattern as the branch above, used for the selectable glossary list.
            GlossarySelectRcyAdapter glossarySelectRcyAdapter = (GlossarySelectRcyAdapter) parent.getAdapter();
            if (glossarySelectRcyAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (glossarySelectRcyAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                topOffset = dp2px(mContext, 10);
            }
            outRect.top = topOffset;

        } else if (parent.getAdapter() instanceof PracticePersonRecordsAdapter) {
            // Same pattern: a header gap for group starts and 10 dp for other rows.
            PracticePersonRecordsAdapter practicePersonRecordsAdapter = (PracticePersonRecordsAdapter) parent.getAdapter();
            if (practicePersonRecordsAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (practicePersonRecordsAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                topOffset = dp2px(mContext, 10);
            }
            outRect.top = topOffset;

        } else if (parent.getAdapter() instanceof PracticeOrganRecordsAdapter) {
            // Same pattern: a header gap for group starts and 10 dp for other rows.
            PracticeOrganRecordsAdapter practiceOrganRecordsAdapter = (PracticeOrganRecordsAdapter) parent.getAdapter();
            if (practiceOrganRecordsAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (practiceOrganRecordsAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                topOffset = dp2px(mContext, 10);
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof WrongPracticeRecordAdapter) {
            // Same pattern: a header gap for group starts and 10 dp for other rows.
            WrongPracticeRecordAdapter wrongPracticeRecordAdapter = (WrongPracticeRecordAdapter) parent.getAdapter();
            if (wrongPracticeRecordAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (wrongPracticeRecordAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                topOffset = dp2px(mContext, 10);
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof WorkRegisterRecordsAdapter) {
            // Unlike the branches above, this branch and the ones below take the spacer size from
            // the adapter rather than a fixed constant.
            WorkRegisterRecordsAdapter workRegisterRecordsAdapter = (WorkRegisterRecordsAdapter) parent.getAdapter();
            if (workRegisterRecordsAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (workRegisterRecordsAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // getItemOffsets on the adapter supplies a dp value, which is converted here on
                // every layout pass, so the adapter can change the spacer. For example, 8 at
                // density 2.0 gives 16.5, cut to 16 px.
                topOffset = dp2px(mContext, workRegisterRecordsAdapter.getItemOffsets());
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof GradeAdapter) {
            // The local variable has the previous branch's name, but it holds the GradeAdapter.
            GradeAdapter workRegisterRecordsAdapter = (GradeAdapter) parent.getAdapter();
            if (workRegisterRecordsAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (workRegisterRecordsAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // The spacer comes from GradeAdapter.getItemOffsets, also in dp.
                topOffset = dp2px(mContext, workRegisterRecordsAdapter.getItemOffsets());
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof GradeNewAdapter) {
            // Same adapter-supplied spacer pattern as GradeAdapter.
            GradeNewAdapter gradeNewAdapter = (GradeNewAdapter) parent.getAdapter();
            if (gradeNewAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (gradeNewAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // The spacer is in dp and comes from the adapter, like the branches above.
                topOffset = dp2px(mContext, gradeNewAdapter.getItemOffsets());
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof WorkRecordPaperAdapter) {
            // Same adapter-supplied spacer pattern.
            WorkRecordPaperAdapter workRecordPaperAdapter = (WorkRecordPaperAdapter) parent.getAdapter();
            if (workRecordPaperAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (workRecordPaperAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // The spacer comes from WorkRecordPaperAdapter.getItemOffsets, converted from dp.
                topOffset = dp2px(mContext, workRecordPaperAdapter.getItemOffsets());
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof SubjectWrongQuestionAdapter) {
            // Same pattern, but the two SubjectWrongQuestion adapters name their accessor
            // getmItemOffsets.
            SubjectWrongQuestionAdapter subjectWrongQuestionAdapter = (SubjectWrongQuestionAdapter) parent.getAdapter();
            if (subjectWrongQuestionAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (subjectWrongQuestionAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // getmItemOffsets is read as dp and converted with the current density on every
                // call.
                topOffset = dp2px(mContext, subjectWrongQuestionAdapter.getmItemOffsets());
            }
            outRect.top = topOffset;
        } else if (parent.getAdapter() instanceof SubjectWrongQuestionManageAdapter) {
            // Same as the branch above, for the manage variant of the wrong-question list.
            SubjectWrongQuestionManageAdapter subjectWrongQuestionManageAdapter = (SubjectWrongQuestionManageAdapter) parent.getAdapter();
            if (subjectWrongQuestionManageAdapter.getData().size() == 0) {
                return;
            }
            int topOffset;
            int position = parent.getChildLayoutPosition(view);
            if (subjectWrongQuestionManageAdapter.isItemHeader(position)) {
                // 当该position所代表的item是一个分组，那么就为其预留出头部高度
                topOffset = mItemHeaderHeight;
            } else {
                // The spacer comes from getmItemOffsets, in dp.
                topOffset = dp2px(mContext, subjectWrongQuestionManageAdapter.getmItemOffsets());
            }
            outRect.top = topOffset;
        }
    }

    /**
     * Builds every paint and size from the given Context. It is public and creates new Paint
     * objects, so calling it again resets the header height, the text padding and both background
     * colours, discarding values set by the three-argument constructor or the setters.
     */
    public void initPaint(Context context) {
        //单位换算，将dp转换为px
        mItemHeaderHeight = dp2px(context, 46);
        // The left inset of group names in pixels, added to the list's left padding in every
        // branch except LearnInfoAdapter, which centres its text instead.
        mTextPaddingLeft = dp2px(context, 16);
        //矩形框，主要用于测量文本宽高
        mTextRect = new Rect();

        //分组粘滞之上背景的画笔
        mItemPushHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This colour is used only for the backgrounds in the SubjectWrongQuestion branches.
        mItemPushHeaderPaint.setColor(context.getResources().getColor(R.color.colorDatering));
        //分组粘滞之下背景的画笔
        mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This colour is used for the band and bar backgrounds in all other branches.
        mItemHeaderPaint.setColor(context.getResources().getColor(R.color.colorBack));
        //分组文字画笔
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // getDimension already returns scaled pixels, so the text size needs no dp2px.
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen._12sp));
        mTextPaint.setColor(context.getResources().getColor(R.color.colorGray));
        //线画笔
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.GRAY);
    }

    //在RecyclerView绘制子项之前绘制分组头部
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the views currently attached are visited, not the whole data set, so the work
        // scales with the visible rows. Each band lies in the gap above its row, so drawing it
        // before the rows keeps it under any row content that overlaps.
        if (parent.getAdapter() instanceof LearnInfoAdapter) {
            LearnInfoAdapter learnInfoAdapter = (LearnInfoAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            // With an empty data list nothing is drawn for this list.
            if (learnInfoAdapter.getData().size() == 0 || learnInfoAdapter.getData() == null) {
                return;
            }
            // Children are taken by index, and their order need not follow adapter order, so each
            // child's own layout position is looked up instead of counting.
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = learnInfoAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                // Only this branch centres its text. It uses half of the full list width, so
                // unequal left and right padding moves the text away from the band's centre.
                int centerX = parent.getWidth() / 2;
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // Keeps getGroupName within the data list. The return leaves onDraw
                    // completely, so any later children in this pass get no band, although this
                    // child's band background was already drawn.
                    if (learnInfoAdapter.getData().size() <= position) return;
                    //测量文本宽高，文本水平居中绘制在分组头部里
                    mTextPaint.getTextBounds(learnInfoAdapter.getGroupName(position)//text
                            , 0//start
                            , learnInfoAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The baseline is the band top plus half the band plus half the text height.
                    // For example, with view top 400, a 127 px band and 30 px text: 400 - 127 + 63
                    // + 15 = 351, inside the band from 273 to 400. The x position with a 1080 px
                    // width and 200 px text is 540 - 100 = 440.
                    c.drawText(learnInfoAdapter.getGroupName(position),
                            centerX - mTextRect.width() / 2,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }
            }
        }
        // A new if begins here rather than an else, so this test still runs after the
        // LearnInfoAdapter block has finished drawing.
        if (parent.getAdapter() instanceof VolumeRecordAdapter) {
            VolumeRecordAdapter volumeRecordAdapter = (VolumeRecordAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            // An empty list draws nothing, as in the branch above.
            if (volumeRecordAdapter.getData().size() == 0 || volumeRecordAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = volumeRecordAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // The same data-size guard. It also ends the whole call and skips the
                    // remaining children.
                    if (volumeRecordAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(volumeRecordAdapter.getGroupName(position)//text
                            , 0//start
                            , volumeRecordAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The text starts at the list's left padding plus mTextPaddingLeft, for
                    // example 0 + 44 px, and uses the same vertical centring as the centred
                    // branch.
                    c.drawText(volumeRecordAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }
            }
        }
        // A third chain begins here; from this point the tests are linked by else if, so at most
        // one of the remaining adapters draws.
        if (parent.getAdapter() instanceof GlossaryRcyAdapter) {
            GlossaryRcyAdapter glossaryRcyAdapter = (GlossaryRcyAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (glossaryRcyAdapter.getData().size() == 0 || glossaryRcyAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = glossaryRcyAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // The same guard against positions at or beyond getData().size(); it leaves
                    // onDraw entirely.
                    if (glossaryRcyAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(glossaryRcyAdapter.getGroupName(position)//text
                            , 0//start
                            , glossaryRcyAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset; the baseline is computed the
                    // same way as in the other branches.
                    c.drawText(glossaryRcyAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof GlossarySelectRcyAdapter) {
            // The same band drawing as the glossary branch, for the selectable glossary adapter.
            GlossarySelectRcyAdapter glossarySelectRcyAdapter = (GlossarySelectRcyAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (glossarySelectRcyAdapter.getData().size() == 0 || glossarySelectRcyAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = glossarySelectRcyAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass for this list.
                    if (glossarySelectRcyAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(glossarySelectRcyAdapter.getGroupName(position)//text
                            , 0//start
                            , glossarySelectRcyAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is measured just before drawing, so mTextRect holds this name's
                    // height.
                    c.drawText(glossarySelectRcyAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof PracticePersonRecordsAdapter) {
            // The same band drawing, with the default background paint.
            PracticePersonRecordsAdapter practicePersonRecordsAdapter = (PracticePersonRecordsAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (practicePersonRecordsAdapter.getData().size() == 0 || practicePersonRecordsAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = practicePersonRecordsAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (practicePersonRecordsAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(practicePersonRecordsAdapter.getGroupName(position)//text
                            , 0//start
                            , practicePersonRecordsAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The left inset comes from mTextPaddingLeft, which setTextPaddingLeftint can
                    // change between frames.
                    c.drawText(practicePersonRecordsAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof PracticeOrganRecordsAdapter) {
            // The same band drawing, with the default background paint.
            PracticeOrganRecordsAdapter practiceOrganRecordsAdapter = (PracticeOrganRecordsAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (practiceOrganRecordsAdapter.getData().size() == 0 || practiceOrganRecordsAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = practiceOrganRecordsAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (practiceOrganRecordsAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(practiceOrganRecordsAdapter.getGroupName(position)//text
                            , 0//start
                            , practiceOrganRecordsAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The baseline is vertically centred using the measured text height.
                    c.drawText(practiceOrganRecordsAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof WrongPracticeRecordAdapter) {
            // The same band drawing, with the default background paint.
            WrongPracticeRecordAdapter wrongPracticeRecordAdapter = (WrongPracticeRecordAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (wrongPracticeRecordAdapter.getData().size() == 0 || wrongPracticeRecordAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = wrongPracticeRecordAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (wrongPracticeRecordAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(wrongPracticeRecordAdapter.getGroupName(position)//text
                            , 0//start
                            , wrongPracticeRecordAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset.
                    c.drawText(wrongPracticeRecordAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof WorkRegisterRecordsAdapter) {
            // The same band drawing, even though getItemOffsets gives this adapter a spacer of its
            // own choosing; the band height is always mItemHeaderHeight.
            WorkRegisterRecordsAdapter workRegisterRecordsAdapter = (WorkRegisterRecordsAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (workRegisterRecordsAdapter.getData().size() == 0 || workRegisterRecordsAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = workRegisterRecordsAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (workRegisterRecordsAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(workRegisterRecordsAdapter.getGroupName(position)//text
                            , 0//start
                            , workRegisterRecordsAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset.
                    c.drawText(workRegisterRecordsAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof GradeAdapter) {
            // The local variable has another branch's name, but it holds the GradeAdapter.
            GradeAdapter workRegisterRecordsAdapter = (GradeAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (workRegisterRecordsAdapter.getData().size() == 0 || workRegisterRecordsAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = workRegisterRecordsAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (workRegisterRecordsAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(workRegisterRecordsAdapter.getGroupName(position)//text
                            , 0//start
                            , workRegisterRecordsAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset.
                    c.drawText(workRegisterRecordsAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof GradeNewAdapter) {
            // The same band drawing as GradeAdapter.
            GradeNewAdapter gradeNewAdapter = (GradeNewAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (gradeNewAdapter.getData().size() == 0 || gradeNewAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = gradeNewAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (gradeNewAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(gradeNewAdapter.getGroupName(position)//text
                            , 0//start
                            , gradeNewAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset.
                    c.drawText(gradeNewAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        } else if (parent.getAdapter() instanceof WorkRecordPaperAdapter) {
            // The same band drawing, with the default background paint.
            WorkRecordPaperAdapter workRecordPaperAdapter = (WorkRecordPaperAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (workRecordPaperAdapter.getData().size() == 0 || workRecordPaperAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = workRecordPaperAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (workRecordPaperAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(workRecordPaperAdapter.getGroupName(position)//text
                            , 0//start
                            , workRecordPaperAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset.
                    c.drawText(workRecordPaperAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        }else if (parent.getAdapter() instanceof SubjectWrongQuestionAdapter) {
            // Of the onDraw branches, only this one and the next paint bands with
            // mItemPushHeaderPaint.
            SubjectWrongQuestionAdapter subjectWrongQuestionAdapter = (SubjectWrongQuestionAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (subjectWrongQuestionAdapter.getData().size() == 0 || subjectWrongQuestionAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = subjectWrongQuestionAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // The band background here uses mItemPushHeaderPaint, the same paint this
                // adapter's top bar uses in onDrawOver, so the band and the bar share a colour.
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemPushHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (subjectWrongQuestionAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(subjectWrongQuestionAdapter.getGroupName(position)//text
                            , 0//start
                            , subjectWrongQuestionAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset; the text colour is the same
                    // as in the other branches.
                    c.drawText(subjectWrongQuestionAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        }else if (parent.getAdapter() instanceof SubjectWrongQuestionManageAdapter) {
            // Like the branch above, this one paints bands with mItemPushHeaderPaint.
            SubjectWrongQuestionManageAdapter subjectWrongQuestionManageAdapter = (SubjectWrongQuestionManageAdapter) parent.getAdapter();
            //RecyclerView的子View个数
            int childCount = parent.getChildCount();
            if (subjectWrongQuestionManageAdapter.getData().size() == 0 || subjectWrongQuestionManageAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = subjectWrongQuestionManageAdapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // The band background uses mItemPushHeaderPaint, matching this adapter's top bar.
                if (isHeader) {
                    //绘制分组头部背景
                    c.drawRect(left,//left
                            view.getTop() - mItemHeaderHeight,//top
                            right,//right
                            view.getTop(),//bottom
                            mItemPushHeaderPaint);
                    // A position past the data list ends the whole pass here too.
                    if (subjectWrongQuestionManageAdapter.getData().size() <= position) return;
                    //测量文本宽高
                    mTextPaint.getTextBounds(subjectWrongQuestionManageAdapter.getGroupName(position)//text
                            , 0//start
                            , subjectWrongQuestionManageAdapter.getGroupName(position).length()//end
                            , mTextRect);//bounds
                    // The name is left-aligned with the padded inset.
                    c.drawText(subjectWrongQuestionManageAdapter.getGroupName(position),
                            left + mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                }

            }
        }

    }


    /**
     * 在RecyclerView的上面绘制悬浮栏
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Runs after the rows, so the bar covers whatever row lies under the list's top. It is
        // drawn whenever data exists. At the very top of the list it lands on the first header's
        // own band, which is the same height. Every branch reads the first visible row, so
        // nothing is drawn while that row has no holder yet (data just set, frame before layout).
        if (parent.getLayoutManager() instanceof LinearLayoutManager && parent.findViewHolderForAdapterPosition(
                ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition()) == null) {
            // Without this return, the branches below would read itemView from a null holder.
            return;
        }
        // Each branch below draws exactly one bar, either pushed or full height. No branch checks
        // whether the first visible row is itself a header.
        if (parent.getAdapter() instanceof LearnInfoAdapter) {
            LearnInfoAdapter learnInfoAdapter = (LearnInfoAdapter) parent.getAdapter();
            // With empty data no bar is drawn.
            if (learnInfoAdapter.getData().size() == 0) {
                return;
            }
            // The cast requires the list to use a LinearLayoutManager or a subclass. The top and
            // bottom arithmetic below assumes rows stacked vertically.
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            // The holder for this same position was checked for null at the top of the method, so
            // itemView is available here.
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            // Looks one row ahead: true when the row after the first visible one starts a new
            // group, so that group's band is reaching the bar and the bar must move up.
            boolean flag = learnInfoAdapter.isItemHeader(position + 1);
            // The bar's top edge is the list's top padding, not zero, so it starts where the rows
            // start.
            int top = parent.getPaddingTop();
            // The bar text is centred the same way as this adapter's bands in onDraw.
            int centerX = parent.getWidth() / 2;
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // For example, with top padding 0 and a 127 px band, a first row spanning -70 to 50
            // gives bottom = min(127, 50) = 50. The rectangle runs from -197 to 50, so only 50 px
            // of bar shows. Once the row's bottom reaches 127 or more, the bar's bottom edge sits
            // at top + 127, the same as the full bar.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(learnInfoAdapter.getGroupName(position), 0, learnInfoAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up by as much as the bar shrank. With 30 px text, the full
                // baseline 0 + 63 + 15 = 78 moves up by 127 - 50 = 77, to 1, so the name slides
                // out together with its bar.
                canvas.drawText(learnInfoAdapter.getGroupName(position),
                        centerX - mTextRect.width() / 2,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(learnInfoAdapter.getGroupName(position), 0, learnInfoAdapter.getGroupName(position).length(), mTextRect);
                // With no next header close by, the bar fills top to top + mItemHeaderHeight and
                // the text baseline sits at its vertical centre.
                canvas.drawText(learnInfoAdapter.getGroupName(position),
                        centerX - mTextRect.width() / 2,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof VolumeRecordAdapter) {
            // The same bar logic as LearnInfoAdapter, but with left-aligned text.
            VolumeRecordAdapter volumeRecordAdapter = (VolumeRecordAdapter) parent.getAdapter();
            if (volumeRecordAdapter.getData().size() == 0) {
                return;
            }
            // The cast needs a LinearLayoutManager, as in the branch above.
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            // Checks whether the next row opens a new group, which is the condition for pushing
            // the bar up.
            boolean flag = volumeRecordAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The pushed height is min(mItemHeaderHeight, bottom of the first visible row). A row
            // bottom of 90 with a 127 px band leaves 90 px of bar visible.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(volumeRecordAdapter.getGroupName(position), 0, volumeRecordAdapter.getGroupName(position).length(), mTextRect);
                // The baseline moves up by mItemHeaderHeight - bottom, here 127 - 90 = 37 px.
                canvas.drawText(volumeRecordAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(volumeRecordAdapter.getGroupName(position), 0, volumeRecordAdapter.getGroupName(position).length(), mTextRect);
                // The full bar's name starts at left padding plus mTextPaddingLeft, at the bar's
                // vertical centre.
                canvas.drawText(volumeRecordAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof GlossaryRcyAdapter) {
            // The same sticky bar for the glossary list.
            GlossaryRcyAdapter glossaryRcyAdapter = (GlossaryRcyAdapter) parent.getAdapter();
            if (glossaryRcyAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = glossaryRcyAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push applies only while the next row is a group start; otherwise the bar is
            // drawn at full height below.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(glossaryRcyAdapter.getGroupName(position), 0, glossaryRcyAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up by the same amount as the bar's bottom edge.
                canvas.drawText(glossaryRcyAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(glossaryRcyAdapter.getGroupName(position), 0, glossaryRcyAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar shows the first visible row's group name.
                canvas.drawText(glossaryRcyAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof GlossarySelectRcyAdapter) {
            // The same sticky bar for the selectable glossary list.
            GlossarySelectRcyAdapter glossarySelectRcyAdapter = (GlossarySelectRcyAdapter) parent.getAdapter();
            if (glossarySelectRcyAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = glossarySelectRcyAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case, with the same min() on the first visible row's bottom.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(glossarySelectRcyAdapter.getGroupName(position), 0, glossarySelectRcyAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(glossarySelectRcyAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(glossarySelectRcyAdapter.getGroupName(position), 0, glossarySelectRcyAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(glossarySelectRcyAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof PracticePersonRecordsAdapter) {
            // The same sticky bar, with the default background paint.
            PracticePersonRecordsAdapter practicePersonRecordsAdapter = (PracticePersonRecordsAdapter) parent.getAdapter();
            if (practicePersonRecordsAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = practicePersonRecordsAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case: the bar shrinks to the first visible row's bottom, capped at the band
            // height.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(practicePersonRecordsAdapter.getGroupName(position), 0, practicePersonRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up by the amount the bar lost.
                canvas.drawText(practicePersonRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(practicePersonRecordsAdapter.getGroupName(position), 0, practicePersonRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(practicePersonRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof PracticeOrganRecordsAdapter) {
            // The same sticky bar, with the default background paint.
            PracticeOrganRecordsAdapter practiceOrganRecordsAdapter = (PracticeOrganRecordsAdapter) parent.getAdapter();
            if (practiceOrganRecordsAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = practiceOrganRecordsAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case, keyed on whether position + 1 is a header.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(practiceOrganRecordsAdapter.getGroupName(position), 0, practiceOrganRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(practiceOrganRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(practiceOrganRecordsAdapter.getGroupName(position), 0, practiceOrganRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(practiceOrganRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof WrongPracticeRecordAdapter) {
            // The same sticky bar, with the default background paint.
            WrongPracticeRecordAdapter wrongPracticeRecordAdapter = (WrongPracticeRecordAdapter) parent.getAdapter();
            if (wrongPracticeRecordAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = wrongPracticeRecordAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case: the bar's bottom edge follows the first visible row's bottom until it
            // reaches the band height.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(wrongPracticeRecordAdapter.getGroupName(position), 0, wrongPracticeRecordAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(wrongPracticeRecordAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(wrongPracticeRecordAdapter.getGroupName(position), 0, wrongPracticeRecordAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(wrongPracticeRecordAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof WorkRegisterRecordsAdapter) {
            // The same sticky bar. The bar height is mItemHeaderHeight, not the adapter's spacer
            // value.
            WorkRegisterRecordsAdapter workRegisterRecordsAdapter = (WorkRegisterRecordsAdapter) parent.getAdapter();
            if (workRegisterRecordsAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = workRegisterRecordsAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case, with the same min() rule.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(workRegisterRecordsAdapter.getGroupName(position), 0, workRegisterRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(workRegisterRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(workRegisterRecordsAdapter.getGroupName(position), 0, workRegisterRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(workRegisterRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof WorkRecordPaperAdapter) {
            // The local variable has another adapter's name, but it holds the
            // WorkRecordPaperAdapter.
            WorkRecordPaperAdapter workRegisterRecordsAdapter = (WorkRecordPaperAdapter) parent.getAdapter();
            if (workRegisterRecordsAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = workRegisterRecordsAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case, with the same min() rule.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(workRegisterRecordsAdapter.getGroupName(position), 0, workRegisterRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(workRegisterRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(workRegisterRecordsAdapter.getGroupName(position), 0, workRegisterRecordsAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(workRegisterRecordsAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        } else if (parent.getAdapter() instanceof GradeAdapter) {
            // The same sticky bar for GradeAdapter. In onDrawOver this test comes after
            // WorkRecordPaperAdapter, an order that differs from onDraw and getItemOffsets.
            GradeAdapter gradeAdapter = (GradeAdapter) parent.getAdapter();
            if (gradeAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = gradeAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case, with the same min() rule.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(gradeAdapter.getGroupName(position), 0, gradeAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(gradeAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(gradeAdapter.getGroupName(position), 0, gradeAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(gradeAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        }else if (parent.getAdapter() instanceof GradeNewAdapter) {
            // The same sticky bar for GradeNewAdapter.
            GradeNewAdapter gradeNewAdapter = (GradeNewAdapter) parent.getAdapter();
            if (gradeNewAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = gradeNewAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case, with the same min() rule.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(gradeNewAdapter.getGroupName(position), 0, gradeNewAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(gradeNewAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(gradeNewAdapter.getGroupName(position), 0, gradeNewAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case.
                canvas.drawText(gradeNewAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        }else if (parent.getAdapter() instanceof SubjectWrongQuestionAdapter) {
            // Of the onDrawOver branches, only this one and the next paint the bar with
            // mItemPushHeaderPaint, matching their bands in onDraw.
            SubjectWrongQuestionAdapter subjectWrongQuestionAdapter = (SubjectWrongQuestionAdapter) parent.getAdapter();
            if (subjectWrongQuestionAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = subjectWrongQuestionAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Both the pushed and the full bar use mItemPushHeaderPaint here.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemPushHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(subjectWrongQuestionAdapter.getGroupName(position), 0, subjectWrongQuestionAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(subjectWrongQuestionAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemPushHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(subjectWrongQuestionAdapter.getGroupName(position), 0, subjectWrongQuestionAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case, on the push-colour background.
                canvas.drawText(subjectWrongQuestionAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        }else if (parent.getAdapter() instanceof SubjectWrongQuestionManageAdapter) {
            // Same as the branch above, for the manage variant.
            SubjectWrongQuestionManageAdapter subjectWrongQuestionManageAdapter = (SubjectWrongQuestionManageAdapter) parent.getAdapter();
            if (subjectWrongQuestionManageAdapter.getData().size() == 0) {
                return;
            }
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            View view = parent.findViewHolderForAdapterPosition(position).itemView;
            boolean flag = subjectWrongQuestionManageAdapter.isItemHeader(position + 1);
            int top = parent.getPaddingTop();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The push case, on the push-colour background.
            if (flag) {
                //有悬停时，顶部粘滞栏开始被推动
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());

                //绘制悬停栏位移背景
                canvas.drawRect(left,//left
                        view.getTop() + top - mItemHeaderHeight,//top
                        right,//right
                        bottom + top,//bottom
                        mItemPushHeaderPaint);
                //绘制悬停栏位移文字
                mTextPaint.getTextBounds(subjectWrongQuestionManageAdapter.getGroupName(position), 0, subjectWrongQuestionManageAdapter.getGroupName(position).length(), mTextRect);
                // The text moves up together with the bar.
                canvas.drawText(subjectWrongQuestionManageAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                //绘制悬停栏背景
                canvas.drawRect(left,//left
                        top,//top
                        right,//right
                        top + mItemHeaderHeight,//bottom
                        mItemPushHeaderPaint);
                //绘制悬停栏文字
                mTextPaint.getTextBounds(subjectWrongQuestionManageAdapter.getGroupName(position), 0, subjectWrongQuestionManageAdapter.getGroupName(position).length(), mTextRect);
                // The full-height bar case, on the push-colour background.
                canvas.drawText(subjectWrongQuestionManageAdapter.getGroupName(position),
                        left + mTextPaddingLeft,
                        top + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                        mTextPaint);
            }
            //保存画布
            canvas.save();
        }
    }

    /**
     * Takes dp and stores pixels, for example 12 at density 2.0 gives 24 px. The draw callbacks
     * read the field on every frame, so the new inset appears at the next draw. The
     * LearnInfoAdapter branches centre their text and ignore it.
     */
    public void setTextPaddingLeftint(int textPaddingLeft) {
        mTextPaddingLeft = dp2px(mContext, textPaddingLeft);
    }

    /**
     * Takes dp and stores pixels; the parameter shadows the field, so this. selects the field. The
     * value feeds both the offsets and the drawing. Bands drawn before RecyclerView next asks for
     * offsets use the new height in gaps sized by the old one.
     */
    public void setmItemHeaderHeight(int mItemHeaderHeight) {
        this.mItemHeaderHeight = dp2px(mContext, mItemHeaderHeight);
    }
}
