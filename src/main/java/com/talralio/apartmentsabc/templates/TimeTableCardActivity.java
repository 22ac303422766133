/*
 * Lets the user fill a timetable grid by picking a subject from a tabbed list and tapping cells,
 * resize the grid, print it, or save it as a draft. Subjects come from string-array resources per
 * school level plus a user-defined list stored as JSON in preferences. The selected tab decides
 * which list the adapter shows, and copySubject carries the last picked subject into the grid's
 * cell-click handler. Saving is a chain: a worker thread renders the container to a cached image,
 * then the handler uploads it, then it saves a draft holding the cell data and the uploaded URI.
 * Each stage posts the next message code or ACTION_SAVE_ERROR, and a draft passed in the intent
 * restores the template id and cells.
 */
package com.talralio.apartmentsabc.templates;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.templates.adapter.TimeTableAdapter;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.templates.view.InputSubjectDialog;
import com.talralio.apartmentsabc.templates.view.timetablecard.TimeTableCardView;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.TemplatesApi;
import com.talralio.common.bean.system.UploadOSSInfo;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.common.listener.system.OnUploadOSSListener;
import com.talralio.common.listener.templates.OnSaveTemplatesDraftListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsTracker;
import unnamed.BitmapFileSaver;
import unnamed.BitmapMatHolder;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class TimeTableCardActivity extends MyActivity {

    /**
     * Message codes for the handler. Each save stage posts the next code, so the stages run one
     * after another on the handler's thread.
     */
    private static final int ACTION_SAVE_IMAGE = 10000;
    private static final int ACTION_SAVE_TEMPLATES = 10001;
    private static final int ACTION_SAVE_SUCCESS = 10002;
    private static final int ACTION_SAVE_ERROR = 10003;

    private List<String> mCustomizeList = new ArrayList<>(); // 自定义课程
    private List<String> mPrimarySchoolList = new ArrayList<>(); // 小学课程
    private List<String> mMiddleSchoolList = new ArrayList<>(); // 初中课程
    private List<String> mHighSchoolList = new ArrayList<>(); // 高中课程
    private List<String> mUniversityList = new ArrayList<>(); // 大学课程
    /**
     * Stays null until a subject in the list is clicked; the cell-click handler writes whatever it
     * holds into the grid.
     */
    private String copySubject; // 选中的课程

    private TimeTableCardView timeTableCardView; // 课程表
    private RecyclerView recyclerView; // 课程列表recycler
    private TimeTableAdapter adapter; // 课程列表适配器
    private TabLayout tabLayout; // 课程分类
    private LinearLayout llDefineTab; // 自定义课程tab
    private TextView tvTabEdit; // 自定义课程编辑按钮
    private LinearLayout llTabEdit; // 自定义课程编辑按钮layout
    private ImageView ivRowAdd, ivRowReduce; // 行数加减
    private ImageView ivColAdd, ivColReduce; // 列数加减
    private ImageView ivPrint, ivSave; // 打印保存
    private LinearLayout llTimetableLeft; // 左侧Layout
    private LinearLayout llTimetableRight; // 右侧Layout
    private LinearLayout llContainer; // 表格容器,包括课程表和左右Layout

    private InputSubjectDialog dialog; // 输入对话框
    private TemplatesApi api;

    /**
     * True while the custom list is in delete mode. onEditTag and setList write mCustomizeList to
     * preferences when that mode is left.
     */
    private boolean delete = false;
    /**
     * Overwritten by the intent's "id" extra and then by a draft's template id. It picks the side
     * image and is stored with the saved draft.
     */
    private int templateId = TemplatesBean.ID_TIMETABLE_CARD_1;

    /**
     * Built with the no-argument constructor as a field of the activity, so it binds to the looper
     * of the thread that creates the activity. The worker thread in save() can therefore hand
     * results back to the thread that owns the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_SAVE_IMAGE:
                    Logger2.debug("ACTION_SAVE_IMAGE: " + msg.obj);
                    saveImage(String.valueOf(msg.obj));
                    break;
                case ACTION_SAVE_TEMPLATES:
                    Logger2.debug("ACTION_SAVE_TEMPLATES: " + msg.obj);
                    // msg.obj is the uploaded image URI. The cell data is read now, when the
                    // upload has finished, not when save() was tapped.
                    TemplatesDraftBean<String[][]> data = new TemplatesDraftBean<>(
                            timeTableCardView.getGroupId(),
                            templateId,
                            timeTableCardView.getTimeTableData(),
                            (String) msg.obj);
                    saveTemplates(data);
                    break;
                case ACTION_SAVE_SUCCESS:
                    // Matches showLoading in save(); both final outcomes close the loading
                    // indicator.
                    disLoading();
                    showToast("已保存到草稿箱");
                    // Posted sticky so a subscriber that registers later still receives the latest
                    // draft-change event.
                    EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
                    break;
                case ACTION_SAVE_ERROR:
                    disLoading();
                    showToast("保存失败");
                    break;
            }
        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.activity_timetable_card;
    }

    @Override
    public void initView() {
        timeTableCardView = findViewById(R.id.timetable_card_view);
        recyclerView = findViewById(R.id.recyclerView);
        tabLayout = findViewById(R.id.tab_layout);
        llDefineTab = findViewById(R.id.ll_define_tab);
        tvTabEdit = findViewById(R.id.tv_tab_edit);
        llTabEdit = findViewById(R.id.ll_tab_edit);

        ivRowAdd = findViewById(R.id.iv_row_add);
        ivRowReduce = findViewById(R.id.iv_row_reduce);
        ivColAdd = findViewById(R.id.iv_col_add);
        ivColReduce = findViewById(R.id.iv_col_reduce);
        ivPrint = findViewById(R.id.iv_print);
        ivSave = findViewById(R.id.iv_save);
        llTimetableLeft = findViewById(R.id.ll_timetable_left);
        llTimetableRight = findViewById(R.id.ll_timetable_right);
        llContainer = findViewById(R.id.ll_container);
    }

    @Override
    public void initData() {
        api = new TemplatesApi(this);
        // Must run before the tabs are set up, because setList reads the subject lists it fills.
        initSubjectData();
        // 首行表头
        timeTableCardView.setFirstRowTableData("", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日");
        // 首列表头
        timeTableCardView.setFirstColTableData("", "第1节", "第2节", "第3节", "第4节", "第5节", "第6节", "第7节", "第8节", "第9节",
                "第10节", "第11节", "第12节");

        // A draft overrides the "id" extra. Its content is expected to be a JSON string of a
        // String[][] holding the cell texts.
        if (getIntent() != null) {
            templateId = getIntent().getIntExtra("id", TemplatesBean.ID_TIMETABLE_CARD_1);
            TemplatesDraftBean bean = (TemplatesDraftBean) getIntent().getSerializableExtra("draft");
            if (bean != null) {
                templateId = bean.getTemplate_id();
                String[][] s = JsonUtils.parseJson((String) bean.getContent(), String[][].class);
                timeTableCardView.setTimeTableData(s);
            }
        }

        // Template 2 adds an image on the left, aligned to the top. Template 3 adds one on the
        // right, aligned to the bottom. Any other id adds no side image.
        if (templateId == TemplatesBean.ID_TIMETABLE_CARD_2) {
            // 侧面
            addTimetableLeft(ImageUtils.loadBitmapResource(getResources(), R.drawable.img_timetable_card_left));
        } else if (templateId == TemplatesBean.ID_TIMETABLE_CARD_3) {
            addTimetableRight(ImageUtils.loadBitmapResource(getResources(), R.drawable.img_timetable_card_right));
        }

        // 初始化适配器
        adapter = new TimeTableAdapter();
        // Two rows scrolling horizontally, so subjects fill the list column by column, two per
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnSubjectClickListener(new TimeTableAdapter.OnSubjectClickListener() {
            @Override
            public void onClick(String data) {
                copySubject = data;
            }

            @Override
            public void onDelete(int position, String data) {
                // Removes by adapter position, so this list must stay in the same order as the
                // adapter's data. The change is persisted only when edit mode is left, in
                // onEditTag or on a tab switch.
                mCustomizeList.remove(position);
            }
        });

        // 设置数据
        tabLayout.addTab(tabLayout.newTab().setText("小学"));
        tabLayout.addTab(tabLayout.newTab().setText("初中"));
        tabLayout.addTab(tabLayout.newTab().setText("高中"));
        tabLayout.addTab(tabLayout.newTab().setText("大学"));
        tabLayout.addTab(tabLayout.newTab().setText("自定义"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout selects its first added tab automatically, before the listener exists.
        // Selecting it again only counts as a reselect, so setList(0) is called directly to load
        // the first list.
        tabLayout.getTabAt(0).select();
        setList(0);
        // Sets each resize button's icon by comparing the grid's current size with its bounds.
        initRowAndColOP();

        AnalyticsTracker.getInstance().trackPage(this, "kechengbiao", "工具-课程表");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        timeTableCardView.setOnItemClickListener(new TimeTableCardView.OnItemClickListener() {
            @Override
            public void onItemClick(int rowIndex, int colIndex, String data) {
                String result = copySubject;
                if (!TextUtils.isEmpty(data) && data.equals(copySubject)) {
                    result = "";
                }
                if (timeTableCardView.setCellText(rowIndex, colIndex, result)) {
                    timeTableCardView.invalidate();
                }
            }
        });

        ivPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 截取表格图片
                Bitmap bitmap = ImageUtils.getViewBitmap(llContainer);
                BitmapMatHolder.getInstance().loadBitmap(bitmap, true);
                // 打印
                Intent intent = new Intent(TimeTableCardActivity.this, TemplatesPrintActivity.class);
                intent.putExtra("id", TemplatesBean.ID_TIMETABLE_CARD_1);
                startActivity(intent);
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Clears earlier children first so repeated calls don't stack images. The bitmap is scaled so
     * its width matches the _86dp dimension: for example, 258 px target over a 516 px wide image
     * gives f = 0.5. A null or recycled bitmap leaves the side empty.
     */
    private void addTimetableLeft(Bitmap bitmap) {
        llTimetableLeft.removeAllViews();
        llTimetableLeft.setGravity(Gravity.TOP);
        if (bitmap != null && !bitmap.isRecycled()) {
            float f = getResources().getDimension(R.dimen._86dp) / (float) bitmap.getWidth();
            bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, f, f, true);
            ImageView imageView = new ImageView(this);
            int padding = (int) getResources().getDimension(R.dimen._8dp);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageBitmap(bitmap);
            llTimetableLeft.addView(imageView);
        }
    }

    /**
     * Same as addTimetableLeft, but scaled to the _126dp width and aligned to the bottom.
     */
    private void addTimetableRight(Bitmap bitmap) {
        llTimetableRight.removeAllViews();
        llTimetableRight.setGravity(Gravity.BOTTOM);
        if (bitmap != null && !bitmap.isRecycled()) {
            float f = getResources().getDimension(R.dimen._126dp) / (float) bitmap.getWidth();
            bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, f, f, true);
            ImageView imageView = new ImageView(this);
            int padding = (int) getResources().getDimension(R.dimen._8dp);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageBitmap(bitmap);
            llTimetableRight.addView(imageView);
        }
    }

    /**
     * A button shows its enabled icon only while the grid can still move that way. For example,
     * when rows equal getMaxRows(), the add-row icon is greyed out.
     */
    private void initRowAndColOP() {
        if (timeTableCardView.getRows() < timeTableCardView.getMaxRows()) {
            ivRowAdd.setImageResource(R.mipmap.ic_add_able);
        } else {
            ivRowAdd.setImageResource(R.mipmap.ic_add_ableno);
        }

        if (timeTableCardView.getRows() > timeTableCardView.getMinRows()) {
            ivRowReduce.setImageResource(R.mipmap.ic_reduce_able);
        } else {
            ivRowReduce.setImageResource(R.mipmap.ic_reduce_ableno);
        }

        if (timeTableCardView.getCols() < timeTableCardView.getMaxCols()) {
            ivColAdd.setImageResource(R.mipmap.ic_add_able);
        } else {
            ivColAdd.setImageResource(R.mipmap.ic_add_ableno);
        }

        if (timeTableCardView.getCols() > timeTableCardView.getMinCols()) {
            ivColReduce.setImageResource(R.mipmap.ic_reduce_able);
        } else {
            ivColReduce.setImageResource(R.mipmap.ic_reduce_ableno);
        }
    }

    /**
     * Arrays.asList wraps each resource array in a fixed-size list; none of these lists are
     * changed later. When no custom list has been stored (empty string), mCustomizeList stays the
     * empty ArrayList.
     */
    private void initSubjectData() {
        String[] primarySchool = getResources().getStringArray(R.array.primary_school);
        if (primarySchool != null && primarySchool.length > 0) {
            mPrimarySchoolList = Arrays.asList(primarySchool);
        }

        String[] middleSchool = getResources().getStringArray(R.array.middle_school);
        if (primarySchool != null && primarySchool.length > 0) {
            mMiddleSchoolList = Arrays.asList(middleSchool);
        }

        String[] highSchool = getResources().getStringArray(R.array.high_school);
        if (primarySchool != null && primarySchool.length > 0) {
            mHighSchoolList = Arrays.asList(highSchool);
        }

        String[] university = getResources().getStringArray(R.array.university);
        if (primarySchool != null && primarySchool.length > 0) {
            mUniversityList = Arrays.asList(university);
        }

        String data = PreferenceStore.getStringWithDefault(this,
                SPKey.CUSTOMIZE_SUBJECT.getKey(), "");
        if (!TextUtils.isEmpty(data)) {
            mCustomizeList = JsonUtils.fromJson(data, String.class);
        }
    }

    /**
     * The loading indicator is shown first and closed by the handler on success or error. The
     * render and the file write run off the main thread.
     */
    private void save() {
        showLoading(false);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

                final Bitmap bm = ImageUtils.createViewBitmap(llContainer, Bitmap.Config.ARGB_8888);
                if (bm != null && !bm.isRecycled()) {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    // Scales the render to the screen width minus 32dp. For example, a 1080 px
                    // screen with 32dp = 96 px gives 984 px; for a 1968 px wide render that is f =
                    // 0.5.
                    float f = (dm.widthPixels - getResources().getDimension(R.dimen._32dp)) / (float) bm.getWidth();
                    Bitmap bitmap = ImageUtils.scaleBitmapWithRecycle(bm, f, f, true);
                    final String path = BitmapFileSaver.saveToCache(bitmap, "temp");
                    // An empty path means the cache write failed, so the chain stops with
                    // ACTION_SAVE_ERROR.
                    if (TextUtils.isEmpty(path)) {
                        handler.sendEmptyMessage(ACTION_SAVE_ERROR);
                    } else {
                        handler.sendMessage(handler
                                .obtainMessage(ACTION_SAVE_IMAGE, path));
                    }

                    // Only the file path is passed on, so the scaled bitmap can be released once
                    // the file is written.
                    bitmap.recycle();
                } else {
                    handler.sendEmptyMessage(ACTION_SAVE_ERROR);
                }
            }
        });
    }

    /**
     * Uploads the cached image. A null result or an empty URI counts as failure; otherwise the URI
     * goes on to the draft stage. Progress reports are ignored.
     */
    private void saveImage(String filePath) {
        api.uploadFile(filePath, new OnUploadOSSListener() {
            @Override
            public void onSuccess(UploadOSSInfo uploadOSSInfo) {
                if (uploadOSSInfo == null || TextUtils.isEmpty(uploadOSSInfo.getUri())) {
                    handler.sendEmptyMessage(ACTION_SAVE_ERROR);
                } else {
                    handler.sendMessage(handler
                            .obtainMessage(ACTION_SAVE_TEMPLATES, uploadOSSInfo.getUri()));
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError() {
                handler.sendEmptyMessage(ACTION_SAVE_ERROR);
            }
        });
    }

    /**
     * Final stage. The server's response string is not used; only success or error is reported to
     * the handler.
     */
    private void saveTemplates(TemplatesDraftBean data) {
        api.saveTemplatesDraft(data, new OnSaveTemplatesDraftListener() {
            @Override
            public void onSuccess(String s) {
                handler.sendEmptyMessage(ACTION_SAVE_SUCCESS);
            }

            @Override
            public void onError() {
                handler.sendEmptyMessage(ACTION_SAVE_ERROR);
            }
        });
    }

    /**
     * Any tab switch first hides the custom-tab bar, saves the custom list if delete mode was on,
     * and clears the flag. Positions 0–3 follow the order the tabs were added; any other position
     * shows the custom list.
     */
    private void setList(int position) {
        llDefineTab.setVisibility(View.GONE);
        if (delete) {
            PreferenceStore.putString2(this,
                    SPKey.CUSTOMIZE_SUBJECT.getKey(),
                    JsonUtils.toJson(mCustomizeList));
        }
        delete = false;
        if (position == 0) {
            adapter.reset(position, mPrimarySchoolList);
        } else if (position == 1) {
            adapter.reset(position, mMiddleSchoolList);
        } else if (position == 2) {
            adapter.reset(position, mHighSchoolList);
        } else if (position == 3) {
            adapter.reset(position, mUniversityList);
        } else {
            adapter.reset(position, mCustomizeList);
            tvTabEdit.setText("修改");
            llDefineTab.setVisibility(View.VISIBLE);
            // The edit button appears only when there is something to edit. INVISIBLE keeps its
            // space in the layout, unlike GONE.
            if (mCustomizeList.size() > 0) {
                llTabEdit.setVisibility(View.VISIBLE);
            } else {
                llTabEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Updates only the icons this change can affect. After a successful add, the add icon is
     * greyed out once rows reach the maximum. The reduce icon is enabled whenever rows are above
     * the minimum.
     */
    public void onAddRow(View view) {
        if (timeTableCardView.addRow()) {
            if (timeTableCardView.getRows() >= timeTableCardView.getMaxRows()) {
                ivRowAdd.setImageResource(R.mipmap.ic_add_ableno);
            }
        }

        if (timeTableCardView.getRows() > timeTableCardView.getMinRows()) {
            ivRowReduce.setImageResource(R.mipmap.ic_reduce_able);
        }
    }

    /**
     * Mirror of onAddRow. After a successful removal, the reduce icon is greyed out at the
     * minimum, and the add icon is enabled whenever rows are below the maximum.
     */
    public void onReduceRow(View view) {
        if (timeTableCardView.removeRow()) {
            if (timeTableCardView.getRows() <= timeTableCardView.getMinRows()) {
                ivRowReduce.setImageResource(R.mipmap.ic_reduce_ableno);
            }
        }

        if (timeTableCardView.getRows() < timeTableCardView.getMaxRows()) {
            ivRowAdd.setImageResource(R.mipmap.ic_add_able);
        }
    }

    /**
     * Same logic as onAddRow, applied to columns.
     */
    public void onAddCol(View view) {
        if (timeTableCardView.addColumn()) {
            if (timeTableCardView.getCols() >= timeTableCardView.getMaxCols()) {
                ivColAdd.setImageResource(R.mipmap.ic_add_ableno);
            }
        }

        if (timeTableCardView.getCols() > timeTableCardView.getMinCols()) {
            ivColReduce.setImageResource(R.mipmap.ic_reduce_able);
        }
    }

    /**
     * Same logic as onReduceRow, applied to columns.
     */
    public void onReduceCol(View view) {
        if (timeTableCardView.removeColumn()) {
            if (timeTableCardView.getCols() <= timeTableCardView.getMinCols()) {
                ivColReduce.setImageResource(R.mipmap.ic_reduce_ableno);
            }
        }

        if (timeTableCardView.getCols() < timeTableCardView.getMaxCols()) {
            ivColAdd.setImageResource(R.mipmap.ic_add_able);
        }
    }

    /**
     * The dialog is created once and reused. Each entered subject is appended to mCustomizeList,
     * written to preferences at once and added to the adapter, so the list and the adapter stay in
     * the same order. Duplicates are not checked.
     */
    public void onAddTab(View view) {
        if (dialog == null) {
            dialog = new InputSubjectDialog(this);
        }
        dialog.show(new InputSubjectDialog.OnResultListener() {
            @Override
            public boolean onResult(String text) {
                // The list is now non-empty, so the edit button that setList may have hidden is
                // shown.
                llTabEdit.setVisibility(View.VISIBLE);
                mCustomizeList.add(text);
                PreferenceStore.putString2(TimeTableCardActivity.this,
                        SPKey.CUSTOMIZE_SUBJECT.getKey(),
                        JsonUtils.toJson(mCustomizeList));
                adapter.addData(text);
                return true;
            }

            @Override
            public boolean onEmpty() {
                return true;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Toggles delete mode on the adapter. Entering it changes the label to "保存". Leaving it writes
     * the list, including removals made through onDelete, to preferences and restores "修改".
     */
    public void onEditTag(View view) {
        delete = !delete;
        adapter.setDelete(delete);
        if (delete) {
            tvTabEdit.setText("保存");
        } else {
            PreferenceStore.putString2(this,
                    SPKey.CUSTOMIZE_SUBJECT.getKey(),
                    JsonUtils.toJson(mCustomizeList));
            tvTabEdit.setText("修改");
        }
    }
}
