/*
 * Lets the user paint opaque white over a photo to erase parts of it, then saves the result. A
 * launch overload puts the path, the paper-print flag and the type into the Intent. initData reads
 * them and decodes the file, binarizing it for some paper prints, or takes a cached bitmap when no
 * path was given. initEraserView builds the drawing view, converts the bitmap to an OpenCV Mat and
 * binarizes it on a background thread, then swaps the result into the view on the main thread. The
 * complete button calls save on the view, and onSaved writes the image to a path chosen by machine
 * type and print mode, posts ACTION_A4_PHOTO_ERASER with that path and finishes.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.view.ImageDrawView;
import com.talralio.apartmentsabc.activity.question.view.draw.IDoodleOnTouchGestureListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.listener.OnGetQuestionBitmapListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.ClickUtils;
import unnamed.DoodleTouchDetector;
import unnamed.Logger2;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;

/*图片修剪*/
public class A4PhotoEraserActivity extends BaseActivity implements ImageDrawView.OnEraserFinishListener {
    /**
     * Created in initDoolde only once a usable bitmap has loaded, so it stays null if loading
     * failed; the click handlers check for that.
     */
    private ImageDrawView drawView;

    @BindView( R.id.ll_container )
    LinearLayout llContainer;
    @BindView( R.id.tv_complete )
    TextView mTvComplete;
    @BindView( R.id.img_undo )
    ImageView mImgUndo;
    @BindView( R.id.img_redo )
    ImageView mImgRedo;
    @BindView( R.id.ll_content )
    LinearLayout ll_content;
    @BindView( R.id.img_erase_8 )
    ImageView mImgErase8;

    private Unbinder mUnbinder;
    private Mat srcMat;
    private String mPath;
    private Bitmap srcBitmap;
    /**
     * Read from the "is_aperprint" extra; it decides binarization at load time and whether onSaved
     * uses a box file keyed by the type.
     */
    boolean isPaperPrint;
    /**
     * Holds the long "type" extra, not a path: initData compares it with 2000, and onSaved passes
     * it to TempFileUtils.createBoxFile.
     */
    long mImgPath;
    private boolean isWrongPrint;
    /**
     * The default of 10 is replaced in initEraserView before the first binarization, while
     * blackSize keeps 45 and is passed unchanged.
     */
    private int thread = 10;
    private int blackSize = 45;
    /**
     * Ordered from the smallest eraser to the largest, so position i matches index i in
     * setEraseBg.
     */
    private ImageView[] ivEraserSizes;
    private Mat ganmaMat;

    /**
     * Sends no extras, so in initData mPath is null and the paper-print flag reads false.
     */
    public static void launch( Context context ) {
        Intent intent = new Intent( context, A4PhotoEraserActivity.class );
        context.startActivity( intent );
    }

    public static void launch( Context context, String path ) {
        Intent intent = new Intent( context, A4PhotoEraserActivity.class );
        intent.putExtra( "PHOTO_PRINT_PATH", path );
        context.startActivity( intent );
    }

    /**
     * The extra keys must match the ones initData reads; the type is only read when is_aperprint
     * is true.
     */
    public static void launch( Context context, String path, boolean is_aperprint, long type ) {
        Intent intent = new Intent( context, A4PhotoEraserActivity.class );
        intent.putExtra( "PHOTO_PRINT_PATH", path );
        intent.putExtra( "is_aperprint", is_aperprint );
        intent.putExtra( "type", type );
        context.startActivity( intent );
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_img_eraser;
    }

    @Override
    public void initView() {
        // Binding has to be done before initDoolde runs, because its performClick on mImgErase8
        // needs the bound field and its listener.
        mUnbinder = ButterKnife.bind( this );
        ImmersionBar.with( this )
                .statusBarColor( R.color.mainBlueColor )
                .statusBarDarkFont( false )
                .titleBar( llContainer )
                .fitsSystemWindows( false )
                .init();
        ivEraserSizes = new ImageView[]{
                findViewById( R.id.img_erase_1 ),
                findViewById( R.id.img_erase_3 ),
                findViewById( R.id.img_erase_8 ),
                findViewById( R.id.img_erase_15 ),
                findViewById( R.id.img_erase_20 )
        };
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isPaperPrint = intent.getBooleanExtra( "is_aperprint", false );
        mImgPath = intent.getLongExtra( "type", 0 );
        mPath = intent.getStringExtra( "PHOTO_PRINT_PATH" );
        if (!TextUtils.isEmpty( mPath )) {
            isWrongPrint = false;
            if (isPaperPrint) {
                // Only a type of exactly 2000 skips OpenCVUtils.adaptiveBinarizeDefault and uses the decoded file as is.
                if (mImgPath == 2000) {
                    srcBitmap = ImageUtils.decodeBitmapFromPath( mPath );
                } else {
                    srcBitmap = OpenCVUtils.adaptiveBinarizeDefault( ImageUtils.decodeBitmapFromPath( mPath ) );
                }
            } else {
                srcBitmap = ImageUtils.decodeBitmapFromPath( mPath );
            }
            initEraserView( srcBitmap );
        } else {
            // With no path, the bitmap comes from OpenCVUtils.copyCachedBitmap, and onSaved later takes the
            // wrong-print branch.
            isWrongPrint = true;
            srcBitmap = OpenCVUtils.copyCachedBitmap( false );
            initEraserView( srcBitmap );
        }

        // Drops any Mat still held by PieceManager; this screen works only from srcMat.
        PieceManager.getInstance().setMat( null );
    }

    private void initEraserView( Bitmap sourceBitmap ) {
        // A failed decode or an empty cache leaves drawView and srcMat null, so no binarization is
        // started.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        initDoolde( sourceBitmap );
        // block size for the binarization follows the image's aspect ratio, capped at 20
        float imgWH = ((float) sourceBitmap.getWidth() / sourceBitmap.getHeight());
        // Example: 200x1000 gives 0.2, which is inside the narrow band, so 0.2/0.016 = 12.5
        // truncates to 12; 3000x4000 gives 0.75/0.04 = 18.75, which becomes 18; 4000x3000 gives
        // 33, which is then capped to 20.
        if (imgWH < 0.3f && imgWH > 0.1f) {
            thread = (int) (imgWH / 0.016f);
        } else {
            thread = (int) (imgWH / 0.04f);
        }
        thread = thread > 20 ? 20 : thread;
        // Built from the same bitmap that was given to the view and kept until onDestroy releases
        // it; setImgProcess reads it through getSrcMat.
        srcMat = OpenCVUtils.bitmapToMat( sourceBitmap );
        setImgProcess( thread, blackSize );
    }

    public void initDoolde( Bitmap sourceBitmap ) {
        // onSaved receives the edited bitmap after drawView.save() is called by the complete
        // button.
        drawView = new ImageDrawView( A4PhotoEraserActivity.this, sourceBitmap, new IDoodleListener() {
            @Override
            public void onReady( IDoodle doodle ) {
                // 36dp is the same size as index 2 in setEraseBg, which the performClick below
                // selects.
                drawView.setSize( getResources().getDimension( R.dimen._36dp ) );
            }

            @Override
            public void onSaved( IDoodle doodle, Bitmap savedBitmap, Runnable callback ) {
                if (savedBitmap != null) {
                    String path;
                    // Machine type 8 always gets a new box file named by timestamp; otherwise
                    // paper prints use a box file keyed by the type extra, and other photos
                    // overwrite the file they were loaded from.
                    if (AppHelper.getMachineType( A4PhotoEraserActivity.this ) == 8) {
                        path = TempFileUtils.createBoxFileForId( System.currentTimeMillis() ).getPath();
                    } else {
                        if (isPaperPrint) {
                            path = TempFileUtils.createBoxFile( mImgPath ).getPath();
                        } else {
                            path = getPhotoPath( A4PhotoEraserActivity.this );
                        }
                    }

                    // The three stores each get their own bitmap instance (two mutable copies plus
                    // the original); this branch finishes before reaching disLoading.
                    if (isWrongPrint) {
                        OpenCVUtils.setCachedBitmap( savedBitmap.copy( savedBitmap.getConfig(), true ) );
                        PrintBitmapManager.getInstance().setPrintBitmap( savedBitmap.copy( savedBitmap.getConfig(), true ), false );
                        PrintBitmapManager.getInstance().setSourceBitmap( savedBitmap, true );
                        IEventBus.post( new EventBusEntity( "ACTION_A4_PHOTO_ERASER", path ) );
                        finish();
                        return;
                    }

                    // If saving fails, no event is posted and the screen stays open; disLoading
                    // below runs in both cases.
                    if (ImageUtils.saveBitmapToPathRecycling(
                            savedBitmap,
                            path,
                            Bitmap.CompressFormat.JPEG,
                            true
                    )) {
                        IEventBus.post( new EventBusEntity( "ACTION_A4_PHOTO_ERASER", path ) );
                        finish();
                    }
                }
                disLoading();
            }
        } );

        // Both selection callbacks are empty, so selecting or creating items does nothing on this
        // screen.
        IDoodleOnTouchGestureListener touchGestureListener = new IDoodleOnTouchGestureListener( drawView, new IDoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem( IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected ) {

            }

            @Override
            public void onCreateSelectableItem( IDoodle doodle, float x, float y ) {

            }
        } );
        final DoodleTouchDetector detector = new DoodleTouchDetector( getApplicationContext(), touchGestureListener );
        drawView.setDefaultTouchDetector( detector );
        // onEraserFinish in this activity refreshes the undo and redo alpha whenever the view
        // reports that an erase has finished.
        drawView.setOnEraserFinishListener( this );

        // Free-hand brush strokes in opaque white cover the image, and that is how erasing works
        // here.
        drawView.setPen( DoodlePen.BRUSH );
        drawView.setShape( DoodleShape.HAND_WRITE );
        drawView.setColor( new DoodleColor( 0xFFFFFFFF ) );
        drawView.setEditMode(false);
        // Cleared first so that a repeated call leaves a single drawing view in the container.
        ll_content.removeAllViews();
        ll_content.addView( drawView );
        // Goes through the bound click listener to onClick, which selects index 2 and highlights
        // that button.
        mImgErase8.performClick();
    }

    private void setEraseBg( int eraseIndex ) {
        int[] erssizes = new int[]{
                R.dimen._20dp,
                R.dimen._29dp,
                R.dimen._36dp,
                R.dimen._44dp,
                R.dimen._52dp,
        };
        // An index of 5 or more leaves the size unchanged but still clears the selection on every
        // button.
        if (eraseIndex < 5) {
            drawView.setSize( getResources().getDimension( erssizes[ eraseIndex ] ) );
        }
        for (int i = 0; i < ivEraserSizes.length; i++) {
            ivEraserSizes[ i ].setSelected( i == eraseIndex );
        }
    }

    private void setImgProcess( int thread, int blackSize ) {
        if (srcMat != null) {
            // The loading indicator appears only when a Mat exists; the main-thread callback below
            // hides it.
            showLoading( true );
            Logger2.log( "getQuestionBinaryBitmap" );
            ThreadUtils.runInBackground( new Runnable() {
                @Override
                public void run() {
                    // srcMat is read when the background task runs, and the result is posted back
                    // to the main thread because Android views may only be changed there.
                    OpenCVUtils.adaptiveBinarizeAsync( getSrcMat( A4PhotoEraserActivity.this ), false, thread, blackSize, false, false, new OnGetQuestionBitmapListener() {
                        @Override
                        public void onGetBitmap( Bitmap bitmap ) {
                            ThreadUtils.runOnMainThread( new Runnable() {
                                @Override
                                public void run() {
                                    Logger2.log( "getQuestionBinaryBitmap ok" );
                                    if (bitmap != null) {
                                        applyImageBitmap( A4PhotoEraserActivity.this, bitmap );
                                        Logger2.log( "setImageBitmap ok" );
                                    }
                                    // Runs for a null result as well, so the indicator is hidden
                                    // either way.
                                    disLoading();
                                }
                            } );
                        }
                    } );
                }
            } );
        }
    }

    private void setImageBitmap( Bitmap bitmap ) {
        // Drawing a recycled bitmap throws, so such a bitmap is ignored here.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        drawView.setBitmap( bitmap );
    }

    @OnClick( { R.id.img_back, R.id.img_undo, R.id.img_redo, R.id.tv_complete } )
    public void onAntiShakeClick( View view ) {
        // Rapid repeats that ClickUtils.isFastClick reports are dropped here, before any save,
        // undo or redo runs.
        if (ClickUtils.isFastClick( view )) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_complete:
                // The indicator stays up until onSaved calls disLoading or finishes the screen.
                showLoading( true );
                if (drawView != null) {
                    drawView.save();
                }
                break;
            case R.id.img_undo:
                // Alpha is refreshed only after an undo or redo has actually happened.
                if (drawView != null && drawView.canUndo()) {
                    drawView.undo();
                    updateUndoStatus();
                }
                break;
            case R.id.img_redo:
                if (drawView != null && drawView.canRedo()) {
                    drawView.redo();
                    updateUndoStatus();
                }
                break;
        }
    }

    @OnClick( { R.id.img_erase_1, R.id.img_erase_3,
            R.id.img_erase_8, R.id.img_erase_15, R.id.img_erase_20 } )
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.img_erase_1:
                setEraseBg( 0 );
                break;
            case R.id.img_erase_3:
                setEraseBg( 1 );
                break;
            case R.id.img_erase_8:
                setEraseBg( 2 );
                break;
            case R.id.img_erase_15:
                setEraseBg( 3 );
                break;
            case R.id.img_erase_20:
                setEraseBg( 4 );
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (drawView != null) {
            // Frees the drawing view and the Mat's native memory; srcMat is set to null so that
            // getSrcMat returns null afterward.
            drawView.release();
        }
        if (srcMat != null) {
            srcMat.release();
            srcMat = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void updateUndoStatus() {
        // Full opacity when the action is available, 0.3 when it is not.
        mImgUndo.setAlpha( drawView.canUndo() ? 1f : 0.3f );
        mImgRedo.setAlpha( drawView.canRedo() ? 1f : 0.3f );
    }

    @Override
    public void onEraserBegin() {
    }

    @Override
    public void onEraserFinish() {
        updateUndoStatus();
    }

    /**
     * Static accessors that give the anonymous listeners above access to instance state; each
     * returns the field's value at the moment of the call.
     */
    public static String getPhotoPath( A4PhotoEraserActivity activity ) {
        return activity.mPath;
    }

    public static Mat getSrcMat( A4PhotoEraserActivity activity ) {
        return activity.srcMat;
    }

    public static void applyImageBitmap( A4PhotoEraserActivity activity, Bitmap bitmap ) {
        activity.setImageBitmap( bitmap );
    }

    public static boolean isWrongPrint( A4PhotoEraserActivity activity ) {
        return activity.isWrongPrint;
    }

    public static ImageDrawView getDrawView( A4PhotoEraserActivity activity ) {
        return activity.drawView;
    }

}
