package com.talralio.apartmentsabc.activity.common.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmDetailRcvAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.print.PrintConfig;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.MateApi;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.material.OnGetMaterialImageListener;
import com.talralio.common.listener.web.OnGetGushiDetailListener;
import com.talralio.common.sp.SPKey;
import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionHtml;
import unnamed.PageInfo;
import unnamed.PreferenceStore;

/**
 * Preview screen that picks what to render from editModel inside initData: algorithm grids (104,
 * 105), box files (9), formula images (100), poems (7), words (8), foreign text (102), translation
 * (103), dictionary entries (101), definitions (6), PDFs (16), material images (10001), template
 * files (4003) and the daily sentence (1001).
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {
    private GridLayoutManager mGridLayoutManager;
    private int wrongFontSize;//错题和算法打印字体
    private int a4FontSize;//默认字体A4纸

    /**
     * Only mA4Info has its column and row counts replaced from preferences, and only in modes 104
     * and 105. mInfo keeps these initial values.
     */
    private PageInfo mInfo = new PageInfo(1, 20, 2);//网格布局列行
    private PageInfo mA4Info = new PageInfo(1, 20, 2);//网格布局列行

    //拍题打印
    private String formulaImage;
    private ServerApi mApi;
    private String foreignQuery;
    private String foreignTrans;
    /**
     * 翻译软件
     */
    private String translateOrg;
    private String translateStr;
    private SearchWordEntity searchWordEntity;
    private String html;
    private YinJiYunApiClient boxApi;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(2131366613)
    TextView tvCollect;
    @BindView(2131365081)
    LinearLayout lvMaterialCollect;
    private String targetUserId;
    private int materialId;
    private MaterialApi mMaterialApi;

    @BindView(2131362767)
    FrameLayout fvImagePrintContent;
    @BindView(2131362768)
    FrameLayout fvPdfPrintContent;
    @BindView(2131366164)
    NestedScrollView svWebPrintContent;
    @BindView(2131365505)
    PrintToolsNewView printToolsNewView;
    @BindView(2131365871)
    RecyclerView rvAlgorithm;
    @BindView(2131364408)
    LinearLayout mLlQrCode;

    private boolean printLearnWebImage;
    BoxLearnWebEntity mEntity;
    private WebApi mWebApi;

    private DailySentenceNew mDailySentenceNew;

    private WordsInfoBean wordsInfoBean;//单个
    private ArrayList<WordsBean> mTodayWordsBeanList;//多个

    private boolean isA4Size;
    private String mLearnWebTitle;
    private String mCurrentName;
    private String mFileType;
    /**
     * 算法讲解
     */
    private MateApi mMathApi;//算法详情接口
    public int editModel;

    private List<AlgorithmDetailInfo> algorithmList;
    private List<AlgorithmDetailInfo> a4algorithmList;
    private View mAlgorithmHead;
    private AlgorithmDetailRcvAdapter mAlgorithmDetailRcvAdapter;
    private int mAlgorithmId;
    private String mAlgorithmTitle;
    private TextView tvHeadSubjectTitle;
    private TextView tvHeadSubjectNum;
    private int mCbpPdfPrintType;
    private int showIndex;
    private String mMbgcPdfPath;
    private TemplateProbeEntity templateProbe;
    private String mPdfPath;

    @BindView(R.id.tv_print_day)
    TextView mTvPrintDay;
    @BindView(R.id.tv_print_moth)
    TextView mTvPrintMoth;
    @BindView(R.id.tv_print_year)
    TextView mTvPrintYear;
    @BindView(R.id.tv_print_english)
    TextView mTvPrintEnglish;
    @BindView(R.id.tv_print_chinese)
    TextView mTvPrintChinese;
    @BindView(R.id.tv_not_bg_day)
    TextView mTvNotBgDay;
    @BindView(R.id.tv_not_bg_moth)
    TextView mTvNotBgMoth;
    @BindView(R.id.tv_not_bg_year)
    TextView mTvNotBgYear;
    @BindView(R.id.tv_not_bg_english)
    TextView mTvNotBgEnglish;
    @BindView(R.id.tv_not_bg_chinese)
    TextView mTvNotBgChinese;
    @BindView(R.id.tv_show_day)
    TextView mTvShowDay;
    @BindView(R.id.tv_show_moth)
    TextView mTvShowMoth;
    @BindView(R.id.tv_show_year)
    TextView mTvShowYear;
    @BindView(R.id.tv_show_english)
    TextView mTvShowEnglish;
    @BindView(R.id.tv_show_chinese)
    TextView mTvShowChinese;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.img_print_bg)
    ImageView mImgPrintBg;

    @Override
    public void initData() {
        mApi = new ServerApi(this);
        // When nothing is stored, the A4 font size defaults to the configured default print width.
        a4FontSize = PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM_A4_PRINT.getKey(), PrintConfig.getInstance().getDefaultPrintWidth(this));
        //错题、算法打印字体
        wrongFontSize = PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM_WRONG.getKey(), PrintConfig.getInstance().getPrintHeight(this));
        // Integer division turns the stored size into a level, so 60 and 79 both give level 3.
        printToolsNewView.setFontSizeLevel(wrongFontSize / 20);

        // Modes 104 and 105 share the grid setup. 105 takes its items from the intent, while 104
        // fetches them by id.
        if (editModel == 105 || editModel == 104) {
            printToolsNewView.setAlgorithSetVisibility(View.VISIBLE);

            mMathApi = new MateApi(this);
            // Defaults to 4 columns. The row default is mInfo's row count.
            int caloumn = PreferenceStore.getInt(this, "SP_KEY_ALGORITHM_PRINT_SUBJECT_COLUMN", 4);//列
            int row = PreferenceStore.getInt(this, "SP_KEY_ALGORITHM_PRINT_SUBJECT_NUM", mInfo.getRowCount());//行
            mA4Info.setColumnCount(caloumn);
            mA4Info.setRowCount(row);

            // The span count is fixed here; a later change to the rank needs setSpanCount on this
            // manager.
            mGridLayoutManager = new GridLayoutManager(this, getAlgorithRank().getColumnCount());
            rvAlgorithm.setLayoutManager(mGridLayoutManager);
            mAlgorithmDetailRcvAdapter = new AlgorithmDetailRcvAdapter(this, new ArrayList<>(), false);
            // Inflated with a null parent, so the root's layout_ attributes are not applied.
            mAlgorithmHead = getLayoutInflater().inflate(R.layout.item_rv_companylist_layout, null);
            //头部
            tvHeadSubjectTitle = mAlgorithmHead.findViewById(R.id.tv_head_subject_title);
            tvHeadSubjectNum = mAlgorithmHead.findViewById(R.id.tv_head_subject_num);
            mAlgorithmDetailRcvAdapter.setHeaderView(mAlgorithmHead);
            rvAlgorithm.setAdapter(mAlgorithmDetailRcvAdapter);

            printToolsNewView.setRankText(getAlgorithRank().getRowCount(), getAlgorithRank().getColumnCount());
            printToolsNewView.setRefreshAlgorithm(editModel == 105 ? 4 : 0);
            String algorithm_detail_title = getIntent().getStringExtra("algorithm_detail_title");
            int algorithm_detail_grade = getIntent().getIntExtra("algorithm_detail_grade", 0);
            String[] todoTitle = new String[]{"\u4e00\u5e74\u7ea7", "\u4e8c\u5e74\u7ea7", "\u4e09\u5e74\u7ea7", "\u56db\u5e74\u7ea7", "\u4e94\u5e74\u7ea7", "\u516d\u5e74\u7ea7"};
            // Grade 1 to 6 maps to index 0 to 5 and gives "gradeName-title". A missing extra
            // (default 0) or a grade above 6 falls back to the bare title.
            if (algorithm_detail_grade - 1 >= 0 && todoTitle.length > algorithm_detail_grade - 1) {
                mAlgorithmTitle = String.format("%s-%s", todoTitle[algorithm_detail_grade - 1], algorithm_detail_title);
            } else {
                mAlgorithmTitle = algorithm_detail_title;
            }
            // Mode 105 always replaces the grade-based title.
            if (editModel == 105) {
                mAlgorithmTitle = getString(R.string.ws_algorithm_detail_refresh_title);
            }
            tvHeadSubjectTitle.setText(mAlgorithmTitle);

            algorithmList = new ArrayList<>();
            a4algorithmList = new ArrayList<>();
            if (editModel == 105) {
                // The same extra fills two separate lists that share the element objects. Mode 105
                // needs EDIT_BEAN present, because ArrayList.addAll throws on null.
                algorithmList.addAll((List<AlgorithmDetailInfo>) getIntent().getSerializableExtra("EDIT_BEAN"));
                a4algorithmList.addAll((List<AlgorithmDetailInfo>) getIntent().getSerializableExtra("EDIT_BEAN"));
                setAlgorithmNumt(isA4Size ? a4algorithmList.size() : algorithmList.size());
                printToolsNewView.setRankText(getAlgorithRank().getRowCount(), getAlgorithRank().getColumnCount());
                showAlgorithm();
            } else {
                // A missing id arrives as 0 and is still requested.
                mAlgorithmId = getIntent().getIntExtra("algorithm_detail_id", 0);
                getAlgorithmDetail();
            }
        } else if (editModel == 9) {
            // Mode 9 hides all three containers first, then shows one only for a recognised type.
            printToolsNewView.setNotSupportWrongSize(false);
            boxApi = new YinJiYunApiClient(this);
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.GONE);
            mEntity = (BoxLearnWebEntity) getIntent().getSerializableExtra("EDIT_BOX_FILE");
            mLearnWebTitle = getIntent().getStringExtra("EDIT_TITLE");
            mCurrentName = mEntity.getName();
            mFileType = mEntity.getType();
            if (mEntity != null && mEntity.getUrl() != null) {
                String type = mEntity.getType();
                // Type matching ignores case and an optional leading dot. Any other type shows
                // nothing, and printLearnWebImage keeps its current value.
                if (".jpg".equalsIgnoreCase(type) || ".png".equalsIgnoreCase(type) ||
                        "jpg".equalsIgnoreCase(type) || "png".equalsIgnoreCase(type)) {
                    List<String> mString = new ArrayList<>();
                    mString.add(mEntity.getUrl());
                    showImageViewList(mString);
                    printLearnWebImage = true;
                } else if (".pdf".equalsIgnoreCase(type) || "pdf".equalsIgnoreCase(type)) {
                    showLearnBoxPdfView(mEntity.getUrl(), false);
                    fvPdfPrintContent.setVisibility(View.VISIBLE);
                    printLearnWebImage = false;
                }
            }
            // Runs whether or not a URL was present.
            getUsrPrintTimes();
        } else if (editModel == 100) {
            formulaImage = getIntent().getStringExtra("EDIT_IMAGE_FILE");
            // On A4 the image is wrapped in HTML for the web view; otherwise it goes to the image
            // list.
            if (isA4Size) {
                String content = QuestionHtml.buildImageHtml(formulaImage);
                initWebView(content);
            } else {
                List<String> mString = new ArrayList<>();
                mString.add(formulaImage);
                showImageViewList(mString);
            }
        } else if (editModel == 7) {
            mWebApi = new WebApi(this);
            String abb_id = getIntent().getStringExtra("EDIT_IMAGE_FILE");
            // No request is made for an empty or null id.
            if (!TextUtils.isEmpty(abb_id)) {
                mWebApi.getGushiDetailById(abb_id, new OnGetGushiDetailListener() {
                    @Override
                    public void onGetGushiDetail(GushiDetail gushiDetail) {
                        // The callback can arrive after the screen closes, so it renders only
                        // while the activity is alive.
                        if (gushiDetail != null && !isFinishing() && !isDestroyed()) {
                            setGushiDetail(CommonPrintPreviewActivity.this, gushiDetail);
                            callShowGushiDetail(CommonPrintPreviewActivity.this);
                        }
                    }
                });
            }
        } else if (editModel == 8) {
            // A missing EDIT_TYPE means a single word. Any other value reads EDIT_BEAN as a word
            // list.
            int EDIT_TYPE = getIntent().getIntExtra("EDIT_TYPE", 1);
            if (EDIT_TYPE == 1) {
                printToolsNewView.setSingleWord(true);
                wordsInfoBean = (WordsInfoBean) getIntent().getSerializableExtra("EDIT_BEAN");
                // The single-word page is built only for a non-null bean, while the list path runs
                // even when the list is null.
                if (wordsInfoBean != null) {
                    initWordWeb();
                }
            } else {
                printToolsNewView.setSingleWord(false);
                mTodayWordsBeanList = (ArrayList<WordsBean>) getIntent().getSerializableExtra("EDIT_BEAN");
                initWordsWeb();
            }
        } else if (editModel == 102) {
            foreignQuery = getIntent().getStringExtra("EDIT_CONTENT1");
            foreignTrans = getIntent().getStringExtra("EDIT_CONTENT2");
            showForeignPrintView();
        } else if (editModel == 103) {
            translateOrg = getIntent().getStringExtra("EDIT_CONTENT1");
            translateStr = getIntent().getStringExtra("EDIT_CONTENT2");

            showTranslatePrintView();
        } else if (editModel == 101) {
            searchWordEntity = (SearchWordEntity) getIntent().getSerializableExtra("EDIT_BEAN");
            showChinesePrintView();
        } else if (editModel == 6) {
            String word = getIntent().getStringExtra("EDIT_CONTENT1");
            String mean = getIntent().getStringExtra("EDIT_CONTENT2");
            html = QuestionHtml.buildDefinitionPage(mean);
            initWebView(html);
        } else if (editModel == 16) {
            mPdfPath = getIntent().getStringExtra("EDIT_PDF_FILE");
            // PDF type defaults to 1 when absent.
            mCbpPdfPrintType = getIntent().getIntExtra("EDIT_PDF_TYPE", 1);
            dealPdfFile(mPdfPath, false);
        } else if (editModel == 10001) {
            lvMaterialCollect.setVisibility(View.VISIBLE);
            mMaterialApi = new MaterialApi(this);
            // -1 marks a missing id, and then no request or loading indicator is started.
            materialId = getIntent().getIntExtra("wc_id", -1);
            targetUserId = getIntent().getStringExtra("target_user_id");
            showIndex = getIntent().getIntExtra("fragment_tab", 0);
            if (materialId != -1) {
                fvImagePrintContent.setVisibility(View.VISIBLE);
                svWebPrintContent.setVisibility(View.GONE);
                fvPdfPrintContent.setVisibility(View.GONE);
                // Loading is shown before the request. disLoading runs on every callback that
                // finds the activity alive, including empty results.
                showLoading(true);
                mMaterialApi.getMaterialImages(materialId, new OnGetMaterialImageListener() {
                    @Override
                    public void onGetImages(List<MaterialImage> mList) {
                        if (!isFinishing() && !isDestroyed()) {
                            setMaterialImageList(CommonPrintPreviewActivity.this, mList);
                            if (getMaterialImageList(CommonPrintPreviewActivity.this) != null
                                    && !getMaterialImageList(CommonPrintPreviewActivity.this).isEmpty()) {
                                List<String> mString = new ArrayList<>();
                                for (MaterialImage image : (List<MaterialImage>) getMaterialImageList(CommonPrintPreviewActivity.this)) {
                                    mString.add(image.getImage_uri());
                                }
                                if (!mString.isEmpty()) {
                                    callShowImageViewList(CommonPrintPreviewActivity.this, mString);
                                    // A favourite flag of 1 selects the icon and picks the
                                    // collected label. The show index must lie within the image
                                    // list.
                                    ivCollect.setSelected(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                                            .get(getShowIndex(CommonPrintPreviewActivity.this))).getImage_favorite() == 1);
                                    tvCollect.setText(((MaterialImage) getMaterialImageList(CommonPrintPreviewActivity.this)
                                            .get(getShowIndex(CommonPrintPreviewActivity.this))).getImage_favorite() == 1 ? "已收藏" : "收藏");
                                }
                            }
                            disLoading();
                        }
                    }
                });

            }
        } else if (editModel == 4003) {
            printToolsNewView.setNotSupportWrongSize(false);
            fvImagePrintContent.setVisibility(View.GONE);
            fvPdfPrintContent.setVisibility(View.GONE);
            svWebPrintContent.setVisibility(View.GONE);
            printLearnWebImage = false;
            templateProbe = (TemplateProbeEntity) getIntent().getSerializableExtra("EDIT_BEAN");
            // The assignment inside the condition only runs when templateProbe is non-null, so
            // mMbgcPdfPath keeps its old value otherwise.
            if (templateProbe != null && !TextUtils.isEmpty(mMbgcPdfPath = templateProbe.getImage_uri())) {
                // Takes the text after the last slash. With no slash, lastIndexOf gives -1 and the
                // whole string is kept, so "a/b/c.pdf" becomes "c.pdf".
                String tName = mMbgcPdfPath.substring(mMbgcPdfPath.lastIndexOf("/") + 1);
                // Takes the segment after the first dot, so "c.pdf" gives "pdf".
                String postFix = tName.split("\\.")[1];
                if (".jpg".equalsIgnoreCase(postFix) || ".png".equalsIgnoreCase(postFix) || "jpg".equalsIgnoreCase(postFix) || "png".equalsIgnoreCase(postFix)) {
                    List<String> mString = new ArrayList<>();
                    mString.add(mMbgcPdfPath);
                    showImageViewList(mString);
                    printLearnWebImage = true;
                } else if (".pdf".equalsIgnoreCase(postFix) || "pdf".equalsIgnoreCase(postFix)) {
                    fvPdfPrintContent.setVisibility(View.VISIBLE);
                    showLearnBoxPdfView(mMbgcPdfPath, false);
                    printLearnWebImage = false;
                }
            }
        } else if (editModel == 1001) {
            mWebApi = new WebApi(this);
            mDailySentenceNew = (DailySentenceNew) getIntent().getSerializableExtra("EDIT_BEAN");
            if (mDailySentenceNew != null) {
                // The first share image is used for both the on-screen and print backgrounds. With
                // no images, neither background is loaded.
                List<String> mFenxiangList = mDailySentenceNew.getFenxiang_list();
                String imageUrl = "";
                if (mFenxiangList != null && !mFenxiangList.isEmpty()) {
                    imageUrl = mFenxiangList.get(0);
                    ImageUtil.loadUrlImageForActivity(this, imageUrl, mImgBg);
                    ImageUtil.loadUrlImageForActivity(this, imageUrl, mImgPrintBg);
                }

                String dateline = mDailySentenceNew.getDateline();
                // The dateline is expected as three hyphen-separated parts: year, month number and
                // day. An exception leaves whichever fields were already set and skips the rest.
                if (!dateline.isEmpty()) {
                    try {
                        String[] mTemp = dateline.split("-");
                        // Each value goes to three views (shown, print and no-background) so the
                        // three layouts always match.
                        mTvShowYear.setText(mTemp[0]);
                        mTvPrintYear.setText(mTemp[0]);
                        mTvNotBgYear.setText(mTemp[0]);
                        String month = AppHelper.monthNumberToAbbr(mTemp[1]);
                        mTvShowMoth.setText(month);
                        mTvPrintMoth.setText(month);
                        mTvNotBgMoth.setText(month);
                        mTvShowDay.setText(mTemp[2]);
                        mTvPrintDay.setText(mTemp[2]);
                        mTvNotBgDay.setText(mTemp[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String content = mDailySentenceNew.getContent();
                mTvShowEnglish.setText(content);
                mTvPrintEnglish.setText(content);
                mTvNotBgEnglish.setText(content);

                String note = mDailySentenceNew.getNote();
                mTvShowChinese.setText(note);
                mTvPrintChinese.setText(note);
                mTvNotBgChinese.setText(note);
            }

            if (editModel != 9 &&
                    editModel != 1001 &&
                    PrintConfig.getInstance().isPrintHeaderEnabled()) {
                printToolsNewView.showUnsupportedHint();
            }
            // Mode 1001 always shows the QR code row and selects it in the print tools.
            mLlQrCode.setVisibility(View.VISIBLE);
            printToolsNewView.selectQrCode();
        }
    }


}
