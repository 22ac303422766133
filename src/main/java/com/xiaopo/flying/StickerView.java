/*
 * Keeps an ordered list of stickers, draws them over the FrameLayout's children, and lets touches
 * select, drag, scale or rotate one sticker, either directly or through corner icons.
 * onInterceptTouchEvent takes a gesture only when the down point hits an icon or a sticker.
 * onTouchEvent then sends down, move and up events to onTouchDown, handleCurrentMode or
 * zoomCurrentSticker, and onTouchUp, and these report to OnStickerOperationListener. The current
 * sticker, mode, down point, downMatrix, midPoint and the baseline distance and rotation are set
 * on down and read on later moves. isSelect and isSelectLast decide whether a move changes
 * anything. The add methods wait for the first layout, and drawStickers places the icons on the
 * selected sticker's mapped corners and fills the corner list passed to drag callbacks.
 */
package com.xiaopo.flying;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.form.TableView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.TableSticker;
import unnamed.ToastUtils;

/**
 * 贴纸（操作模板编辑）
 */
public class StickerView extends FrameLayout {

  /**
   * Window in milliseconds used twice in onTouchUp: an up within 200 ms of its down selects the
   * sticker, and two ups within 200 ms of each other count as a double tap.
   */
  private static final int DEFAULT_MIN_CLICK_DELAY_TIME = 200;

  /**
   * Bit flags for flip(); they can be OR-ed, so 3 mirrors both axes.
   */
  public static final int FLIP_HORIZONTALLY = 1;
  public static final int FLIP_VERTICALLY = 2;

  //当前多操作模式
  @IntDef({
      ActionMode.NONE,
      ActionMode.DRAG,
      ActionMode.ZOOM_WITH_TWO_FINGER,
      ActionMode.ICON,
      ActionMode.CLICK})
  @Retention(RetentionPolicy.SOURCE)
  public @interface ActionMode {
    // NONE is idle, DRAG is set on every accepted down, ZOOM_WITH_TWO_FINGER is set while two
    // fingers spread, ICON is set when the down hits a corner icon, and CLICK exists only briefly
    // inside onTouchUp for a tap.
    int NONE = 0;
    int DRAG = 1;
    int ZOOM_WITH_TWO_FINGER = 2;
    int ICON = 3;
    int CLICK = 4;
  }

  /**
   * flag = true marks these values as combinable with |, which matches the bit tests in flip().
   */
  @IntDef(flag = true,
      value = {
          FLIP_HORIZONTALLY,
          FLIP_VERTICALLY
      })
  @Retention(RetentionPolicy.SOURCE)
  public @interface Flip {
  }


  //贴纸列表
  private final ArrayList<Sticker> stickers = new ArrayList<>();
  //功能图标列表
  private List<BitmapStickerIcon> icons = new ArrayList<>();
  /**
   * Paint for the four outline lines of the selected sticker; in one host activity its alpha is
   * changed on every draw to show the locked state.
   */
  private final Paint borderPaint = new Paint();
  /**
   * Reads the same borderColor attribute as the border, but falls back to transparent when it is
   * absent.
   */
  private final Paint iconPaint = new Paint();
  /**
   * Holds the last layout bounds that onLayout reported in parent coordinates.
   */
  private final RectF stickerRect = new RectF();
  private final Matrix sizeMatrix = new Matrix();
  /**
   * downMatrix is the sticker's matrix at gesture start, and moveMatrix is rebuilt from it on each
   * move so transforms do not pile up event after event.
   */
  private final Matrix downMatrix = new Matrix();
  private final Matrix moveMatrix = new Matrix();

  /**
   * Receives the four mapped corners of the selected sticker as x,y pairs (eight floats) for the
   * outline and the icons.
   */
  private final float[] bitmapPoints = new float[8];
  /**
   * Scratch array for the unmapped corners that feed getMappedPoints.
   */
  private final float[] bounds = new float[8];
  /**
   * point and tmp are reused scratch arrays for center mapping and hit tests, so no arrays are
   * allocated during a touch.
   */
  private final float[] point = new float[2];
  /**
   * Receives the sticker's mapped center in constrainSticker.
   */
  private final PointF currentCenterPoint = new PointF();
  private final float[] tmp = new float[2];
  /**
   * isSelect shows the outline and allows icon hits, and isSelectLast records that the previous
   * gesture left a sticker selected; ACTION_MOVE needs both before it moves anything.
   */
  private boolean isSelect = false;
  private boolean isSelectLast = false;

  /**
   * Read from an attribute that defaults to true; when set, onTouchDown moves the touched sticker
   * to the end of the list so it draws on top.
   */
  private final boolean bringToFrontCurrentSticker;
  /**
   * Platform distance in pixels; a finger that moves less than this between down and up is treated
   * as a tap.
   */
  private final int touchSlop;

  //现在的中点
  private PointF midPoint = new PointF();
  /**
   * Baselines from the gesture start: the finger spread, or the distance and angle from the
   * sticker center to the finger.
   */
  private float oldDistance = 0f;
  private float oldRotation = 0f;

  /**
   * Holds one ActionMode value; it is reset to NONE on every up and on every second-finger up.
   */
  private int currentMode = ActionMode.NONE;
  /**
   * Down point in view coordinates; a second finger going down overwrites it, and the icon and
   * sticker hit tests read it.
   */
  private float downX;
  private float downY;

  /**
   * When true the view ignores sticker gestures and FrameLayout's default touch handling applies.
   */
  private boolean locked = false;
  /**
   * When true, dragging pulls the sticker's center back inside the view.
   */
  private boolean constrained = true;

  //当前操作的贴纸
  private Sticker handlingSticker;
  //当前操作的图标
  @Nullable
  private BitmapStickerIcon currentIcon;

  // 上次点击的时间
  private long lastClickTime = 0;

  /**
   * May be null; some call sites check for null first.
   */
  private OnStickerOperationListener onStickerOperationListener;

  /**
   * Turns on the table-cell tap handling in ACTION_UP.
   */
  private boolean clickForm;//点击表格
  private OnStickerViewTouchListener touchListener;

  /**
   * downTime is uptime at down and is used for tap timing; touchDownTime and thisTime are
   * wall-clock stamps of down and up.
   */
  private long downTime = 0;
  private long touchDownTime;
  private long thisTime;
  /**
   * Dirty flag: most edits set it to true, and adding a sticker as a table or draft sets it to
   * false.
   */
  private boolean needSave = false;


  public boolean isNeedSave() {
    return needSave;
  }

  public void setNeedSave(boolean needSave) {
    this.needSave = needSave;
  }

  //点击表格
  public boolean isClickForm() {
    return clickForm;
  }

  public void setClickForm(boolean clickForm) {
    this.clickForm = clickForm;
  }

  public StickerView(Context context) {
    // The shorter constructors chain into the three-argument one with null attributes and style 0.
    this(context, null);
  }

  public StickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    TypedArray a = null;
    try {
      // Styled attributes must be recycled, so the finally block below releases them even when a
      // read throws.
      a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);

      bringToFrontCurrentSticker =
          a.getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, true);

      //选中单个贴纸边框颜色
      borderPaint.setAntiAlias(true);
      // Without a borderColor attribute the border uses the colorYellow resource.
      borderPaint.setColor(
          a.getColor(R.styleable.StickerView_borderColor, getResources().getColor(R.color.colorYellow)));

      //图标画笔
      iconPaint.setAntiAlias(true);
      iconPaint.setColor(a.getColor(R.styleable.StickerView_borderColor, Color.TRANSPARENT));

    } finally {
      // a is still null if obtainStyledAttributes threw, so it is not recycled in that case.
      if (a != null) {
        a.recycle();
      }
    }

  }

  /**
   * 计算两个点之间的距离
   * Calculate the distance between the two points
   *
   * @param x 第一个点的X位置 the first point X position
   * @param y 第一个点的Y位置 the first point Y position
   * @param x1 第二点的X位置 the second point X position
   * @param y1 第二点的Y位置 the second point Y position
   * @return distance 两点之间的距离 the distance from x,y to x1.y1
   */
  public float calculateDistance(float x, float y, float x1, float y1) {
    // Euclidean distance computed in double; for example (0,0) to (3,4) gives 5.
    double dx = x - x1;
    double dy = y - y1;
    return (float) Math.sqrt(dx * dx + dy * dy);
  }

  /**
   * Calculate the distance between the two points.
   *
   * @param event 点事件MotionEvent Motion event
   * @return 在两点之间的距离 distance between point1 and point1
   */
  public float calculateDistance(@Nullable MotionEvent event) {
    // Distance between the first two pointers, for example (100,100) and (160,180) gives 100; with
    // fewer than two pointers it returns 0.
    if (event != null && event.getPointerCount() >= 2) {
      float x = event.getX(0);
      float y = event.getY(0);
      float x1 = event.getX(1);
      float y1 = event.getY(1);
      return this.calculateDistance(x, y, x1, y1);
    } else {
      return 0.0f;
    }
  }

  /**
   * 计算两个触点形成的旋转角度
   * Calculate the degree to be rotated by.
   *
   * @param event {@link MotionEvent}
   * @return Degrees
   */
  public float calculateRotation(@Nullable MotionEvent event) {
    // Angle of the line between pointer 0 and pointer 1, or 0 with a single pointer.
    if (event != null && event.getPointerCount() >= 2) {
      float x = event.getX(0);
      float y = event.getY(0);
      float x1 = event.getX(1);
      float y1 = event.getY(1);
      return this.calculateRotation(x, y, x1, y1);
    } else {
      return 0.0f;
    }
  }

  /**
   * Calculate the degree to be rotated by.
   *
   * @param x 第一个点的X位置 first point X position
   * @param y 第一个点的Y位置 first point Y position
   * @param x1 第二个点的X位置 second point X position
   * @param y1 第二个点的Y位置 first point Y position
   * @return 旋转角度 Degrees
   */
  public float calculateRotation(float x, float y, float x1, float y1) {
    double deltaY = (double) (y - y1);
    double deltaX = (double) (x - x1);
    // atan2 of the first point minus the second gives -180..180 degrees; for example (0,0) against
    // (10,10) gives atan2(-10,-10), which is -135.
    double radians = Math.atan2(deltaY, deltaX);
    return (float) Math.toDegrees(radians);
  }

  /**
   * Calculate the center point between event points.
   *
   * @param event {@link MotionEvent}
   * @return PointF
   */
  @NonNull
  public PointF calculateMidPoint(@Nullable MotionEvent event) {
    // Writes into the shared midPoint field and returns it, so every caller gets the same
    // instance; pointers at (100,100) and (200,300) give (150,200).
    if (event != null && event.getPointerCount() >= 2) {
      float x = (event.getX(0) + event.getX(1)) / 2.0f;
      float y = (event.getY(0) + event.getY(1)) / 2.0f;
      midPoint.set(x, y);
      return midPoint;
    } else {
      // With fewer than two pointers the point is reset to the origin.
      midPoint.set(0.0f, 0.0f);
      return midPoint;
    }
  }


  //获取当前贴纸的中心点
  @NonNull
  public PointF calculateMidPoint() {
    // With no current sticker the origin is returned.
    if (handlingSticker == null) {
      midPoint.set(0.0f, 0.0f);
      return midPoint;
    } else {
      // The sticker maps its center through its matrix into midPoint, using point and tmp as
      // scratch.
      handlingSticker.getMappedCenterPoint(midPoint, point, tmp);
      return midPoint;
    }
  }

  //默认放在最后一个贴纸的下方
  @NonNull
  public StickerView addSticker(@NonNull Sticker sticker) {
    // Position 16 sets bit 16, which setStickerPosition reads as "place below the lowest existing
    // sticker".
    return addSticker(sticker, 16);
  }

  /**
   * 添加贴纸
   */
  @NonNull
  public StickerView addSticker(@NonNull Sticker sticker, int position) {
    // Before the first layout getWidth() and getHeight() are 0, so placement is posted to the
    // message queue and runs after layout.
    if (ViewCompat.isLaidOut(this)) {
      this.addStickerImmediately(sticker, position);
    } else {
      this.post(new Runnable() {
        public void run() {
          StickerView.this.addStickerImmediately(sticker, position);
        }
      });
    }

    // Returns this so calls can be chained.
    return this;
  }

  /**
   * Passes table=false, so the sticker is positioned against the given height and marked as
   * needing a save.
   */
  @NonNull
  public StickerView addStickerWithHeight(@NonNull Sticker sticker, float height) {
    if (ViewCompat.isLaidOut(this)) {
      this.addStickerImmediatelyWithHeight(sticker, height, false);
    } else {
      this.post(new Runnable() {
        public void run() {
          StickerView.this.addStickerImmediatelyWithHeight(sticker, height, false);
        }
      });
    }

    return this;
  }

  /**
   * isFromDraft is passed as the table flag: true keeps the sticker's matrix as it is and clears
   * needSave.
   */
  @NonNull
  public StickerView addStickerWithHeight(@NonNull Sticker sticker, float height, boolean isFromDraft) {
    if (ViewCompat.isLaidOut(this)) {
      this.addStickerImmediatelyWithHeight(sticker, height, isFromDraft);
    } else {
      this.post(new Runnable() {
        public void run() {
          StickerView.this.addStickerImmediatelyWithHeight(sticker, height, isFromDraft);
        }
      });
    }

    return this;
  }

  /**
   * Goes through the five-argument immediate method, which adds the sticker with its current
   * matrix and sets needSave to the opposite of isFromDraft.
   */
  @NonNull
  public StickerView addStickerWithHeight(@NonNull Sticker sticker, float height, float dx, float dy, boolean isFromDraft) {
    Logger2.d("addStickerWithHeight：isLaidOut = " + ViewCompat.isLaidOut(this));
    if (ViewCompat.isLaidOut(this)) {
      this.addStickerImmediatelyWithHeight(sticker, height, dx, dy, isFromDraft);
    } else {
      this.post(new Runnable() {
        public void run() {
          StickerView.this.addStickerImmediatelyWithHeight(sticker, height, dx, dy, isFromDraft);
        }
      });
    }

    return this;
  }

  /**
   * 拷贝 模板
   *
   * @param sticker
   * @param height
   * @return
   */
  @NonNull
  public StickerView copyStickerWithHeight(@NonNull Sticker sticker, float height) {
    // The copy is shifted 20 px right and down before it is added and selected.
    if (ViewCompat.isLaidOut(this)) {
      this.copyStickerImmediatelyWithHeight(sticker, height);
    } else {
      this.post(new Runnable() {
        public void run() {
          StickerView.this.copyStickerImmediatelyWithHeight(sticker, height);
        }
      });
    }

    return this;
  }

  //重做 模板
  @NonNull
  public StickerView redoStickerWithHeight(@NonNull Sticker sticker, float viewHeight) {
    // A redone sticker is centered only when it has no matrix yet.
    if (ViewCompat.isLaidOut(this)) {
      this.redoStickerImmediatelyWithHeight(sticker, viewHeight);
    } else {
      this.post(() -> redoStickerImmediatelyWithHeight(sticker, viewHeight));
    }

    return this;
  }

  /**
   * Stores the icon's center as (x,y), then builds its matrix: rotate about the icon's own center,
   * then translate so that center lands on (x,y). A 40x40 icon at corner (200,100) is translated
   * by (180,80).
   */
  public void configIconMatrix(@NonNull BitmapStickerIcon icon, float x, float y,
                               float rotation) {

    icon.setX(x);
    icon.setY(y);
    icon.getMatrix().reset();
    icon.getMatrix().postRotate(rotation, (float) (icon.getWidth() / 2), (float) (icon.getHeight() / 2));
    icon.getMatrix().postTranslate(x - (float) (icon.getWidth() / 2), y - (float) (icon.getHeight() / 2));

  }

  /**
   * A null sticker gives all zeros; otherwise the unmapped bound corners go through the sticker's
   * matrix into dst, which must hold eight floats.
   */
  public void getStickerPoints(@Nullable Sticker sticker, @NonNull float[] dst) {
    if (sticker == null) {
      Arrays.fill(dst, 0.0F);
    } else {
      sticker.getBoundPoints(this.bounds);
      sticker.getMappedPoints(dst, this.bounds);
    }

  }

  /**
   * Compares the down point with each icon center stored by configIconMatrix during the last draw,
   * using squared distances. The hit radius is twice getIconRadius(), so a radius of 30 accepts
   * touches within 60 px, and the first matching icon wins.
   */
  @Nullable
  public BitmapStickerIcon findCurrentIconTouched() {
    if (icons != null) {
      for (BitmapStickerIcon icon : icons) {
        float x = icon.getX() - this.downX;
        float y = icon.getY() - this.downY;
        if (x * x + y * y <= Math.pow(icon.getIconRadius() + icon.getIconRadius(), 2.0D)) {
          return icon;
        }
      }
    }
    return null;
  }

  //从最上层的贴纸开始查找
  @Nullable
  public Sticker findHandlingSticker() {
    // Searches from the end of the list because later stickers are drawn on top, so the first hit
    // is the topmost sticker.
    for (int i = stickers.size() - 1; i >= 0; i--) {
      if (isInStickerArea(stickers.get(i), downX, downY)) {
        return stickers.get(i);
      }
    }
    return null;
  }

  /**
   * Point x y 是否有区域中在贴纸
   * Judging from the sticker is have point x, y area in the
   */

  public boolean isInStickerArea(@NonNull Sticker sticker, float downX, float downY) {
    // Packs the point into the reused tmp array for the sticker's own contains test.
    tmp[0] = downX;
    tmp[1] = downY;

    return sticker.contains(tmp);
  }

  /**
   * 处理当前模式
   */

  public void handleCurrentMode(@NonNull MotionEvent event) {
    // Runs before the zoom and drag checks on each ACTION_MOVE; NONE and CLICK change nothing.
    switch (currentMode) {
      case ActionMode.NONE:
      case ActionMode.CLICK:
        break;
      case ActionMode.DRAG:
        if (handlingSticker != null) {
          // The drag is the finger offset since down applied to downMatrix; a down at (100,100)
          // and a move to (130,90) translate the starting matrix by (30,-10).
          moveMatrix.set(downMatrix);
          moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
          handlingSticker.setMatrix(this.moveMatrix);
          // Only the center is clamped, so up to half the sticker can leave the view.
          if (constrained) {
            constrainSticker(handlingSticker);
          }
        }
        break;

      case ActionMode.ZOOM_WITH_TWO_FINGER:
        if (handlingSticker != null) {
          float newDistance = calculateDistance(event);
          Logger2.d("handleCurrentMode：newDistance = " + newDistance);
          // zoomSticker reset moveMatrix to downMatrix on the previous move, so this applies the
          // current spread over the spread at second-finger down; 150 over 100 scales by 1.5 about
          // the fingers' midpoint.
          moveMatrix.postScale(newDistance / this.oldDistance, newDistance / this.oldDistance, midPoint.x, midPoint.y);
          handlingSticker.setMatrix(this.moveMatrix);
        }
        break;
      case ActionMode.ICON:
        if (handlingSticker != null && currentIcon != null) {
          // The icon's event does the actual move work, and the listener is then told to update.
          currentIcon.onActionMove(this, event);
          onStickerOperationListener.update();
        }
    }

  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The stored rectangle is refreshed only when the bounds actually changed.
    if (changed) {
      stickerRect.left = (float) left;
      stickerRect.top = (float) top;
      stickerRect.right = (float) right;
      stickerRect.bottom = (float) bottom;
    }

  }

  /**
   * Cascade offset for stickers placed in the FreePieceImagePrintActivity host; it grows by 5 on
   * each add, so the first sticker lands at (15,15), and removeAllStickers sets it back to 0.
   */
  private float mOffsetX = 10;
  private float mOffsetY = 10;

  // 按原有矩阵直接添加，不重新排版
  public void addStickerImmediatelyWithHeight(@NonNull Sticker sticker, float viewHeight, float offsetTranslateX, float offsetTranslateY, boolean table) {
    // Adds the sticker with its current matrix, without any repositioning; the offset arguments
    // are not read here.
    setNeedSave(!table);

    handlingSticker = sticker;
    stickers.add(sticker);

    if (onStickerOperationListener != null) {
      onStickerOperationListener.onStickerAdded(sticker);
    }

    // Selecting the sticker and setting isSelectLast lets the next move drag it at once without
    // another tap.
    setSelect(true);
    isSelectLast = true;
    invalidate();
  }

  @Override
  public void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);

  }

  //按位置标志排版贴纸
  public void setStickerPosition(@NonNull Sticker sticker, int position) {

    // Free horizontal space uses the matrix scale values[0], but the vertical space uses the raw
    // height.
    float width = (float) this.getWidth();
    float height = (float) this.getHeight();
    float[] values = new float[9];
    sticker.getMatrix().getValues(values);
    float tmpX = width - sticker.getWidth() * values[0];
    float tmpY = height - sticker.getHeight();

    float offsetY;
    // Vertical placement: bit 2 puts the sticker a quarter down the free space, bit 16 puts it 20
    // px below the lowest stored locationY (never less than 100), and otherwise it is centered. A
    // view 1000 wide with a 200-wide sticker at scale 1 and position 16 gets offsetX 400.
    if ((position & 2) > 0) {
      offsetY = tmpY / 4.0F;
    } else if ((position & 16) > 0) {
      float locationY = getLastLocationY(100);
      offsetY = locationY + 20;
    } else {
      offsetY = tmpY / 2.0F;
    }

    float offsetX;
    // Horizontal placement: bit 4 is a quarter across, bit 8 is three quarters across, and
    // otherwise the sticker is centered.
    if ((position & 4) > 0) {
      offsetX = tmpX / 4.0F;
    } else if ((position & 8) > 0) {
      offsetX = tmpX * 3.0F / 4.0F;
    } else {
      offsetX = tmpX / 2.0F;
    }

    // postTranslate adds to whatever translation the matrix already has.
    sticker.getMatrix().postTranslate(offsetX, offsetY);
  }

  //重置Y轴获取最后贴纸添加排序后的位置
  public float getLastLocationY(int locationY) {
    // Returns the largest sticker locationY, cut to an int, or the passed floor when no sticker is
    // lower.
    for (Sticker sticker : stickers) {
      if (locationY < sticker.getLocationY()) {
        locationY = (int) sticker.getLocationY();
      }
    }
    return locationY;
  }

  //按给定高度排版贴纸
  public void setStickerPositionWithHeight(@NonNull Sticker sticker, float viewHeight) {

    // Same idea as setStickerPosition, but the free space is measured against the given height and
    // both axes use the matrix scale.
    float width = (float) this.getWidth();
    float[] values = new float[9];
    sticker.getMatrix().getValues(values);
    float tmpX = width - sticker.getWidth() * values[0];
    float tmpY = viewHeight - sticker.getHeight() * values[0];

    float offsetY;
    float offsetX;
    // Each sticker added in this host sits 5 px further down and right than the last. The offset
    // is clamped to the free space, to no less than 0, and to at most 20 px inside the right and
    // bottom edges, with the last clamp winning. For example, 800 width, a 300 sticker and offset
    // 10 give (15,15).
    if (getContext() instanceof FreePieceImagePrintActivity) {
      mOffsetX = mOffsetX + 5;
      mOffsetY = mOffsetY + 5;
      if (mOffsetX > tmpX) {
        mOffsetX = tmpX;
      }
      if (mOffsetY > tmpY) {
        mOffsetY = tmpY;
      }
      mOffsetX = Math.max(0, mOffsetX);
      mOffsetY = Math.max(0, mOffsetY);
      mOffsetX = Math.min(width - 20, mOffsetX);
      mOffsetY = Math.min(viewHeight - 20, mOffsetY);
      offsetX = mOffsetX;
      offsetY = mOffsetY;
    } else {
      // Elsewhere the sticker is centered, and negative free space is treated as 0, so an
      // oversized sticker starts at the top left.
      offsetY = Math.max(0f, tmpY) / 2.0f;
      offsetX = Math.max(0f, tmpX) / 2.0f;
    }

    Logger2.d("offsetX = " + offsetX + "，offsetY = " + offsetY);
    sticker.getMatrix().postTranslate(offsetX, offsetY);
  }

  //对齐贴纸
  public void alignStickerPosition(@NonNull Sticker sticker, int align) {
    float[] values = new float[9];
    Matrix matrix = sticker.getMatrix();
    matrix.getValues(values);

    float translateX = 0;
    float translateY = 0;

    // The angle is compared exactly with 90, 180 and 270; any other angle uses the unrotated
    // branch.
    float anglformatrix = sticker.getMatrixAngle4NewLabel(matrix);
    float width = (float) this.getWidth();
    // The usable height is reduced by AppHelper.pxToDpInt(getContext(), 4) before bottom and
    // center alignment.
    int topOffset = AppHelper.pxToDpInt(getContext(), 4);
    float height = (float) (this.getHeight() - topOffset);

    //旋转90度
    if (anglformatrix == 90) {
      float l_x = 0;
      float l_y = 0;

      if (align == 1) {
        // At 90 degrees the scaled size shows up in MSKEW_X and the origin sits on the sticker's
        // right edge, so left alignment puts the origin at scale times height.
        l_x = Math.abs(values[Matrix.MSKEW_X]) * sticker.getHeight();
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 2) {
        l_x = (width - values[Matrix.MSKEW_X] * sticker.getHeight()) / 2;
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 3) {
        l_x = width;
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 4) {
        l_x = values[Matrix.MTRANS_X];
      } else if (align == 5) {
        l_x = values[Matrix.MTRANS_X];
        l_y = (height - Math.abs(values[Matrix.MSKEW_X]) * sticker.getWidth()) / 2;
      } else if (align == 6) {
        l_x = values[Matrix.MTRANS_X];
        l_y = height - Math.abs(values[Matrix.MSKEW_X]) * sticker.getWidth();
      } else {
        l_x = (width - values[Matrix.MSKEW_X] * sticker.getHeight()) / 2;
        l_y = (height - Math.abs(values[Matrix.MSKEW_X]) * sticker.getWidth()) / 2;
      }
      translateX = l_x - values[Matrix.MTRANS_X];
      translateY = l_y - values[Matrix.MTRANS_Y];

      //旋转180度
    } else if (anglformatrix == 180) {
      float l_x = 0;
      float l_y = 0;
      if (align == 1) {
        l_x = Math.abs(values[Matrix.MSCALE_X]) * sticker.getWidth();
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 2) {
        l_x = (width - values[Matrix.MSCALE_X] * sticker.getWidth()) / 2;
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 3) {
        l_x = width;
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 4) {
        l_x = values[Matrix.MTRANS_X];
        l_y = Math.abs(values[Matrix.MSCALE_X]) * sticker.getHeight();
      } else if (align == 5) {
        l_x = values[Matrix.MTRANS_X];
        l_y = (height - values[Matrix.MSCALE_X] * sticker.getHeight()) / 2;
      } else if (align == 6) {
        l_x = values[Matrix.MTRANS_X];
        l_y = height;
      } else {
        l_x = (width - values[Matrix.MSCALE_X] * sticker.getWidth()) / 2;
        l_y = (height - values[Matrix.MSCALE_X] * sticker.getHeight()) / 2;
      }

      translateX = l_x - values[Matrix.MTRANS_X];
      translateY = l_y - values[Matrix.MTRANS_Y];

      //旋转270度
    } else if (anglformatrix == 270) {

      float l_x = 0;
      float l_y = 0;

      if (align == 1) {
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 2) {
        l_x = (width - values[Matrix.MSKEW_X] * sticker.getHeight()) / 2;
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 3) {
        l_x = width - values[Matrix.MSKEW_X] * sticker.getHeight();
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 4) {
        l_x = values[Matrix.MTRANS_X];
        l_y = values[Matrix.MSKEW_X] * sticker.getWidth();
      } else if (align == 5) {
        l_x = values[Matrix.MTRANS_X];
        l_y = (height + values[Matrix.MSKEW_X] * sticker.getWidth()) / 2;
      } else if (align == 6) {
        l_x = values[Matrix.MTRANS_X];
        l_y = height;
      } else {
        l_x = (width - values[Matrix.MSKEW_X] * sticker.getHeight()) / 2;
        l_y = (height + values[Matrix.MSKEW_X] * sticker.getWidth()) / 2;
      }
      translateX = l_x - values[Matrix.MTRANS_X];
      translateY = l_y - values[Matrix.MTRANS_Y];


    } else {
      float l_x = 0;
      float l_y = 0;

      // Unrotated case: the origin is the top-left corner. For example, view width 1080 with a
      // 200-wide sticker at scale 1.5 aligned right gives target x 780.
      if (align == 1) {
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 2) {
        l_x = (width - values[Matrix.MSCALE_X] * sticker.getWidth()) / 2;
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 3) {
        l_x = width - values[Matrix.MSCALE_X] * sticker.getWidth();
        l_y = values[Matrix.MTRANS_Y];
      } else if (align == 4) {
        l_x = values[Matrix.MTRANS_X];
        l_y = 0;
      } else if (align == 5) {
        l_x = values[Matrix.MTRANS_X];
        l_y = (height - values[Matrix.MSCALE_X] * sticker.getHeight()) / 2;
      } else if (align == 6) {
        l_x = values[Matrix.MTRANS_X];
        l_y = height - values[Matrix.MSCALE_X] * sticker.getHeight();
      } else {
        l_x = (width - values[Matrix.MSCALE_X] * sticker.getWidth()) / 2;
        l_y = (height - values[Matrix.MSCALE_X] * sticker.getHeight()) / 2;
      }
      translateX = l_x - values[Matrix.MTRANS_X];
      translateY = l_y - values[Matrix.MTRANS_Y];
    }

    // A single postTranslate keeps the sticker's scale and rotation unchanged.
    matrix.postTranslate(translateX, translateY);
  }

  /**
   * Also marks the view as needing a save, because it runs on every constrained drag step.
   */
  public void constrainSticker(@NonNull Sticker sticker) {
    setNeedSave(true);
    int width = getWidth();
    int height = getHeight();
    sticker.getMappedCenterPoint(this.currentCenterPoint, this.point, this.tmp);
    float moveX = 0.0f;
    float moveY = 0.0f;
    float realWidth = width;
    float realHeight = height;

    // Only the overshoot is corrected; a center at x 1050 in a 1000-wide view moves by -50.
    if (currentCenterPoint.x > realWidth) {
      moveX = realWidth - this.currentCenterPoint.x;
    } else if (this.currentCenterPoint.x < 0.0f) {
      moveX = -this.currentCenterPoint.x;
    }

    if (this.currentCenterPoint.y > realHeight) {
      moveY = realHeight - this.currentCenterPoint.y;
    } else if (this.currentCenterPoint.y < 0.0F) {
      moveY = -this.currentCenterPoint.y;
    }

    sticker.getMatrix().postTranslate(moveX, moveY);
  }

  //复制并拷贝 模版
  public void copyStickerImmediatelyWithHeight(@NonNull Sticker sticker, float viewHeight) {
    // Unlike the add methods, copy and redo do not call onStickerAdded.
    setNeedSave(true);
    copyStickerPositionWithHeight(sticker, viewHeight);//默认排版
    handlingSticker = sticker;
    stickers.add(sticker);
    setSelect(true);
    isSelectLast = true;
    invalidate();
  }

  //重做 模版
  public void redoStickerImmediatelyWithHeight(@NonNull Sticker sticker, float viewHeight) {
    setNeedSave(true);
    redoStickerPositionWithHeight(sticker, viewHeight);
    handlingSticker = sticker;
    stickers.add(sticker);
    setSelect(true);
    isSelectLast = true;
    invalidate();
  }

  //复制贴纸，相对当前贴纸偏移放置
  public void copyStickerPositionWithHeight(@NonNull Sticker sticker, float viewHeight) {
    // Shifts the new sticker's own matrix by 20 px each way; handlingSticker must be non-null here
    // because its matrix is read.
    getWidth();
    float[] values = new float[9];
    handlingSticker.getMatrix().getValues(values);

    sticker.getMatrix().postTranslate(20, 20);
  }

  //矩阵为空时新建矩阵并居中放置
  public void redoStickerPositionWithHeight(@NonNull Sticker sticker, float viewHeight) {
    float width = (float) this.getWidth();
    float[] values = new float[9];
    // Positioning happens only when the sticker has no matrix; a fresh identity matrix has
    // values[0] of 1, so the raw size is centered in the view width and viewHeight.
    if (sticker.getMatrix() == null) {
      sticker.setMatrix(new Matrix());
      sticker.getMatrix().getValues(values);
      float tmpX = width - sticker.getWidth() * values[0];
      float tmpY = viewHeight - sticker.getHeight() * values[0];
      sticker.getMatrix().postTranslate(tmpX / 2, tmpY / 2);
    }
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
    // Deselecting clears the current sticker except for a TableSticker, which stays current with
    // its outline hidden.
    if (!isSelect && !(handlingSticker instanceof TableSticker)) {
      handlingSticker = null;
    }
  }


  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Locked views keep FrameLayout's default interception.
    if (locked) {
      return super.onInterceptTouchEvent(ev);
    } else {

      int action = ev.getAction();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          // The down point is stored here so both hit tests below see this touch.
          downX = ev.getX();
          downY = ev.getY();

          // A previous selection that this down misses, on both the sticker and its icons, is
          // cancelled and the event goes to the children.
          if (isSelectLast) {
            //上次选中过贴纸，这次DOWN事件不在贴纸上也不在功能图标上，直接不拦截事件
            if (!(handlingSticker != null && isInStickerArea(handlingSticker, downX, downY))
                && findCurrentIconTouched() == null) {
              isSelect = false;
              isSelectLast = false;
              if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerCancel();
              }
              invalidate();
              return super.onInterceptTouchEvent(ev);
            }
          }

          //触摸到图标或贴纸时拦截事件
          boolean inter = !(findCurrentIconTouched() == null && findHandlingSticker() == null);
          if (!inter) isSelectLast = false;
          invalidate();
          return inter;

        default:
          // Only ACTION_DOWN is examined; other actions use the default behavior.
          return super.onInterceptTouchEvent(ev);
      }
    }
  }


  //【重要】【触摸move或者也允许贴纸移动】
  @SuppressLint("RestrictedApi")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (locked) {
      return super.onTouchEvent(event);
    } else {
      float x = event.getRawX();
      float y = event.getRawY();

      // The masked action separates second-finger down and up from the first finger's events.
      int action = MotionEventCompat.getActionMasked(event);

      switch (action) {
        case MotionEvent.ACTION_DOWN:
          // Kept apart from downX/downY because a second finger overwrites those; the table-cell
          // tap test in ACTION_UP uses these.
          downXX = event.getX();
          downYY = event.getY();
          touchDownTime = System.currentTimeMillis();
          downTime = SystemClock.uptimeMillis();
          // Returning false when no sticker is hit means this view receives no further events of
          // the gesture.
          if (!onTouchDown(event)) return false;
          break;
        case MotionEventCompat.ACTION_POINTER_DOWN:
          // A second finger resets the baselines to the spread and angle between the two fingers
          // and their midpoint, and snapshots the sticker matrix as the start of the zoom.
          oldDistance = calculateDistance(event);
          oldRotation = calculateRotation(event);
          midPoint = calculateMidPoint(event);
          if (handlingSticker != null) {
            downMatrix.set(handlingSticker.getMatrix());
            downX = event.getX();
            downY = event.getY();
          }
          break;
        case MotionEvent.ACTION_MOVE:
          // In this host a locked sticker rejects moves with a toast; otherwise the same steps as
          // the general path below run.
          if (getContext() instanceof FreePieceImagePrintActivity) {
            if (handlingSticker != null) {
              if (handlingSticker.isLocked()) {
                ToastUtils.show("请先解锁被锁定的内容");
                break;
              }
              if (isSelect && isSelectLast) {
                handleCurrentMode(event);
                invalidate();

                if (calculateDistance(event) > 10f) {
                  currentMode = ActionMode.ZOOM_WITH_TWO_FINGER;

                  zoomCurrentSticker(event);
                } else {
                  onTouchMove(event);
                }
              }
            }
            break;
          }
          // Moves change nothing unless a sticker is selected now and was selected by the previous
          // gesture.
          if (!isSelect || !isSelectLast) {
            break;
          }

          handleCurrentMode(event);
          invalidate();

          // One pointer gives distance 0, so single-finger moves always reach onTouchMove; two
          // fingers more than 10 px apart switch to zoom, and zoomSticker then resets moveMatrix
          // for the next event.
          float distance = calculateDistance(event);
          Logger2.d("onTouchEvent：newDistance = " + distance);
          if (distance > 10f) {
            currentMode = ActionMode.ZOOM_WITH_TWO_FINGER;

            zoomCurrentSticker(event);
          } else {
            onTouchMove(event);
          }


          break;
        case MotionEventCompat.ACTION_POINTER_UP:

          // Lifting one of two fingers ends the zoom; the mode goes to NONE, so the remaining
          // finger moves nothing until a new down.
          if (currentMode == ActionMode.ZOOM_WITH_TWO_FINGER
              && handlingSticker != null
              && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
          }

          currentMode = ActionMode.NONE;
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          if (currentIcon != null) {
            BitmapStickerIcon icon = (BitmapStickerIcon) currentIcon;
            if (icon.getIconEvent() instanceof RotateIconEvent) {
            }
          }
          thisTime = System.currentTimeMillis();

          // Ending an icon gesture on a TextSticker tells it the scaling has finished.
          if (currentMode == ActionMode.ICON
              && handlingSticker != null && handlingSticker instanceof TextSticker ) {
            ((TextSticker) handlingSticker).scaleFinish();
          }

          // 点击表格单元格
          if (currentIcon == null && clickForm && handlingSticker != null
              && Math.abs(event.getX() - downXX) < 10f && Math.abs(event.getY() - downYY) < 10f) {
            if (handlingSticker instanceof TableSticker) {
              TableView tableView = ((TableSticker) handlingSticker).getBinding().tableView;
              // The cell rectangles are recomputed from the sticker's current location before the
              // hit test, and the first cell that contains the up point is used.
              tableView.calculateRects(handlingSticker.getLocationLeftX(), handlingSticker.getLocationRightX(),
                  handlingSticker.getTop(), handlingSticker.getLocationY(), midPoint.x,
                  tableView.getDirection());
              List<Rect> rects = tableView.getRects();
              for (int i = 0; i < rects.size(); i++) {
                if (rects.get(i).contains((int) event.getX(), (int) event.getY())) {
                  // Background and selection change only when a single-click listener is set.
                  if (tableView.getSingleClickListener() != null) {
                    tableView.getSingleClickListener().onSingleClick(i);
                    tableView.setRecBackground(i);
                    tableView.setSelected(true);
                  }
                  break;
                }
              }
            }
          }
          // onTouchUp runs after the cell handling, and then the drag callbacks report the final
          // corners.
          onTouchUp(event);
          invalidate();

          if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDrag(handlingSticker);
            onStickerOperationListener.onStickerDrag(this, event, floats);
          }

          break;
      }

      // Returning true keeps the rest of the gesture coming to this view.
      return true;
    }
  }

  public void onTouchMove(@NonNull MotionEvent event) {
    // Drag progress is reported only in DRAG mode, not during a zoom or an icon action.
    if (currentMode == ActionMode.DRAG && handlingSticker != null && onStickerOperationListener != null) {
      onStickerOperationListener.onStickerDrag(handlingSticker);
      onStickerOperationListener.onStickerDrag(this, event, floats);
    }

  }

  private float downXX = 0f;
  private float downYY = 0f;
  /**
   * Filled by drawStickers with the selected sticker's x1, x2, y1 and y4, cut to ints, and passed
   * to onStickerDrag; the same list is reused on each draw.
   */
  private List<Integer> floats;

  public boolean onTouchDown(@NonNull MotionEvent event) {
    // Every down starts in DRAG. The baselines are measured from the current sticker's mapped
    // center to the finger, which icon scaling and rotation compare against later.
    currentMode = ActionMode.DRAG;
    downX = event.getX();
    downY = event.getY();
    midPoint = calculateMidPoint();
    oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
    oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
    // With a selection, an icon hit enters ICON mode, except a TableSticker's position-1 icon,
    // which stays current without entering ICON mode. A miss picks whatever sticker lies under the
    // finger, possibly none.
    if (isSelect) {
      if ((currentIcon = findCurrentIconTouched()) != null) {
        if (!(handlingSticker instanceof TableSticker)) {
          currentMode = ActionMode.ICON;
          currentIcon.onActionDown(this, event);
        } else {
          if (currentIcon.getPosition() != 1) {
            currentMode = ActionMode.ICON;
            currentIcon.onActionDown(this, event);
          }
        }

      } else {
        handlingSticker = findHandlingSticker();
      }

    } else if ((handlingSticker = findHandlingSticker()) == null) {
      if ((currentIcon = findCurrentIconTouched()) != null) {
        currentMode = ActionMode.ICON;
        currentIcon.onActionDown(this, event);
      }
    }

    if (handlingSticker != null) {

      onStickerOperationListener.onStickerTouchedDown(handlingSticker);
      // Snapshot for drag and icon transforms; when bringing to front, remove then add puts the
      // sticker last, which is drawn on top and searched first.
      downMatrix.set(handlingSticker.getMatrix());

      if (bringToFrontCurrentSticker) {
        stickers.remove(handlingSticker);
        stickers.add(handlingSticker);
      }
    }

    invalidate();

    // The touch listener is told even when no sticker was hit, and then receives null.
    if (touchListener != null) {
      touchListener.onStickerViewTouch(handlingSticker);
    }

    if (handlingSticker != null) {
      if (onStickerOperationListener != null) {
        onStickerOperationListener.onStickerDrag(handlingSticker);
        onStickerOperationListener.onStickerDrag(this, event, floats);
      }
    }

    // This result decides whether onTouchEvent keeps the gesture.
    return handlingSticker != null;
  }

  //【重要】【触摸UP事件】
  public void onTouchUp(@NonNull MotionEvent event) {
    long currentTime = SystemClock.uptimeMillis();
    // Icon gestures end with the icon's own up handler.
    if (currentMode == ActionMode.ICON) {
      if (currentIcon != null && handlingSticker != null) {
        currentIcon.onActionUp(this, event);
      }
    }

    // 点击
    if (currentMode == ActionMode.DRAG
        && Math.abs(event.getX() - downX) < touchSlop
        && Math.abs(event.getY() - downY) < touchSlop && handlingSticker != null) {
      currentMode = ActionMode.CLICK;

      //点击事件在等待时间内，判定为选中
      if (currentTime - downTime < DEFAULT_MIN_CLICK_DELAY_TIME) {
        isSelect = true;
        isSelectLast = true;
      }

      // 双击编辑
      if (currentTime - lastClickTime < DEFAULT_MIN_CLICK_DELAY_TIME) {
        if (getContext() instanceof FreePieceImagePrintActivity) {
          if (handlingSticker != null) {
            if (handlingSticker.isLocked()) {
              ToastUtils.show("请先解锁被锁定的内容");
            } else {
              if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
              }
            }
          }
        } else {
          if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
          }
        }

      }
      // 单击选择贴纸
      else {
        // A single tap reports whether the sticker is now selected.
        if (onStickerOperationListener != null) {
          onStickerOperationListener.onStickerClicked(isSelect, handlingSticker);
        }
      }
    }

    // 拖动完毕
    if (currentMode == ActionMode.DRAG && handlingSticker != null) {

      if (getContext() instanceof FreePieceImagePrintActivity) {
        if (handlingSticker != null) {
          if (handlingSticker.isLocked()) {
            ToastUtils.show("请先解锁被锁定的内容");
          } else {
            if (onStickerOperationListener != null) {
              onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
          }
        }
      } else {
        if (onStickerOperationListener != null) {
          onStickerOperationListener.onStickerDragFinished(handlingSticker);
        }
      }
    }

    // The general touch-up callback runs on every up, except in this host when there is no sticker
    // or it is locked.
    if (getContext() instanceof FreePieceImagePrintActivity) {
      if (handlingSticker != null) {
        if (handlingSticker.isLocked()) {
          ToastUtils.show("请先解锁被锁定的内容");
        } else {
          if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchUp();
          }
        }
      }
    } else {
      if (onStickerOperationListener != null) {
        onStickerOperationListener.onStickerTouchUp();
      }
    }
    // The mode is reset and the time kept for the next double-tap check.
    currentMode = ActionMode.NONE;
    lastClickTime = currentTime;
  }

//  接口：贴纸操作事件监听器
//  Callback: OnStickerOperationListener

public interface OnStickerOperationListener {

  /**
   * Called from the add methods and the immediate add paths, but not from copy, redo or draft
   * loading.
   */
  void onStickerAdded(@NonNull Sticker sticker);

  /**
   * Called on a single tap; the flag is the current isSelect value.
   */
  void onStickerClicked(boolean isOnSticker, @NonNull Sticker sticker);

  /**
   * Called from remove after the sticker has left the list.
   */
  void onStickerDeleted(@NonNull Sticker sticker);

  /**
   * Called on an up that ends a drag beyond touchSlop.
   */
  void onStickerDragFinished(@NonNull Sticker sticker);

  /**
   * Called when a finger lifts during a two-finger zoom.
   */
  void onStickerZoomFinished(@NonNull Sticker sticker);

  /**
   * Called by flip after the mirroring is applied.
   */
  void onStickerFlipped(@NonNull Sticker sticker);

  /**
   * Called when two taps end within 200 ms.
   */
  void onStickerDoubleTapped(@NonNull Sticker sticker);

  /**
   * Called on every accepted down with the sticker that was hit.
   */
  void onStickerTouchedDown(@NonNull Sticker sticker);

  /**
   * Called on down, on each drag move and on up, together with the corner overload below.
   */
  void onStickerDrag(@NonNull Sticker sticker);

  /**
   * floats holds x1, x2, y1 and y4 of the selected sticker from the last draw.
   */
  default void onStickerDrag(@NonNull StickerView v, @NonNull MotionEvent event, @NonNull List<Integer> floats) {

  }

  default void onStickerTouchUp() {
  }

  /**
   * Called before each zoom step.
   */
  default void onStickerScale() {
  }

  /**
   * Called when a down misses the previously selected sticker and its icons.
   */
  void onStickerCancel();

  /**
   * Called after each icon move in ICON mode.
   */
  void update();
}

  public void setOnStickerViewTouchListener(OnStickerViewTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @NonNull
  public StickerView setOnStickerOperationListener(@Nullable OnStickerOperationListener onStickerOperationListener) {
    // Returns this so calls can be chained; null removes the listener.
    this.onStickerOperationListener = onStickerOperationListener;
    return this;
  }

  @Nullable
  public OnStickerOperationListener getOnStickerOperationListener() {
    return onStickerOperationListener;
  }

  /**
   * 旋转贴纸
   * Rotate sticker
   *
   * @param event {@link MotionEvent}
   */
  public void rotateCurrentSticker(@NonNull MotionEvent event) {
    // Works on the current sticker; used by icon events during a move.
    rotateSticker(handlingSticker, event);
  }

  private void rotateSticker(@Nullable Sticker sticker, @NonNull MotionEvent event) {
    if (sticker != null) {
      setNeedSave(true);
      // The rotation is the current center-to-finger angle minus the baseline from down, applied
      // to downMatrix each time; a baseline of 0 and a finger at 30 degrees rotate the starting
      // matrix by 30.
      float newRotation = this.calculateRotation(midPoint.x, midPoint.y, event.getX(), event.getY());
      moveMatrix.set(downMatrix);
      moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
      handlingSticker.setMatrix(moveMatrix);
    }

  }

  /**
   * 按90度递进旋转贴纸
   */
  public void rotateSticker(@Nullable Sticker sticker) {
    if (sticker != null) {
      setNeedSave(true);
      moveMatrix.set(downMatrix);
      // Steps the stored angle to the next quarter and rotates downMatrix by that total about
      // midPoint. Starting below 90 gives 90, then 180 and 270, and from 270 it wraps to 0, which
      // restores downMatrix.
      float angle;
      if (oldRotation < 90) {
        angle = 90;
      } else if (oldRotation < 180) {
        angle = 180;
      } else if (oldRotation < 270) {
        angle = 270;
      } else {
        angle = 0;
      }
      oldRotation = angle;
      moveMatrix.postRotate(angle, midPoint.x, midPoint.y);
      handlingSticker.setMatrix(moveMatrix);
      invalidate();
    }
  }

  /**
   * 在0度与90度之间切换
   * Rotate sticker equal
   */

  public void rotateSticker4Form() {

    if (handlingSticker != null) {
      setNeedSave(true);
      Logger2.log("rotateSticker: x = " + midPoint.x + ", y = " + midPoint.y + "  getMatrix = " + handlingSticker.getMatrix());
      // Toggles the sticker between two states: at angle 0 it rotates downMatrix by 90, otherwise
      // it applies 0 and so restores downMatrix. postInvalidate allows the call from a non-UI
      // thread.
      float angle = handlingSticker.getCurrentAngle();
      moveMatrix.set(downMatrix);
      angle = angle == 0 ? 90 : 0;

      moveMatrix.postRotate(angle, midPoint.x, midPoint.y);
      handlingSticker.setMatrix(moveMatrix);
      postInvalidate();
    }
  }

  /**
   * 水平、垂直翻转
   * Flip Current Sticker
   *
   * @param direction DIRECTION_HORIZONTAL or DIRECTION_VERTICAL
   */
  public void flipCurrentSticker(int direction) {
    flip(handlingSticker, direction);
  }

  /**
   * Flip sticker
   *
   * @param direction DIRECTION_HORIZONTAL or DIRECTION_VERTICAL
   */
  public void flip(@Nullable Sticker sticker, int direction) {
    if (sticker != null) {
      sticker.getCenterPoint(this.midPoint);
      // preScale mirrors in the sticker's own space, before its existing transform, about its
      // center. The flag is toggled each time, so flipping twice restores the sticker.
      if ((direction & FLIP_HORIZONTALLY) > 0) {
        sticker.getMatrix().preScale(-1.0F, 1.0F, this.midPoint.x, this.midPoint.y);
        sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
      }

      if ((direction & FLIP_VERTICALLY) > 0) {
        sticker.getMatrix().preScale(1.0F, -1.0F, this.midPoint.x, this.midPoint.y);
        sticker.setFlippedVertically(!sticker.isFlippedVertically());
      }

      if (this.onStickerOperationListener != null) {
        this.onStickerOperationListener.onStickerFlipped(sticker);
      }

      this.invalidate();
    }

  }

  /**
   * 缩放贴纸
   * Zoom sticker
   *
   * @param event {@link MotionEvent}
   */
  public void zoomCurrentSticker(@NonNull MotionEvent event) {
    // The listener must be set, because it is called here without a null check.
    onStickerOperationListener.onStickerScale();
    zoomSticker(handlingSticker, event);
  }

  /**
   * Zoom sticker
   *
   * @param event {@link MotionEvent}
   */
  private void zoomSticker(@Nullable Sticker sticker, @NonNull MotionEvent event) {
    if (sticker != null) {
      setNeedSave(true);
      float newDistance;
      // In two-finger mode this only resets moveMatrix to downMatrix for the next move; the scale
      // itself was applied in handleCurrentMode.
      if (currentMode == ActionMode.ZOOM_WITH_TWO_FINGER) {
        Logger2.d("zoomSticker：ActionMode.ZOOM_WITH_TWO_FINGER");
        moveMatrix.set(downMatrix);
        return;
      } else {
        newDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
      }

      Logger2.d("zoomSticker：newDistance = " + newDistance);

      moveMatrix.set(downMatrix);
      // Icon scaling compares the center-to-finger distance with the baseline from down; 80 over
      // 100 gives 0.8, applied to downMatrix about the center.
      float scale = newDistance / oldDistance;
      // A TextSticker without a drawable changes its scale directly instead of its matrix.
      if (handlingSticker instanceof TextSticker) {
        Drawable drawable = ((TextSticker) handlingSticker).getDrawable();
        if (drawable != null) {
          moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
          handlingSticker.setMatrix(this.moveMatrix);
        } else {
          ((TextSticker) handlingSticker).setScale(scale);
        }
      } else {
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(this.moveMatrix);
      }
    }

  }

  /**
   * Replace current sticker with a new sticker
   *
   * @param sticker     new sticker
   * @param needMartix need transfer the Matrix to new Sticker
   * @return replace succeed
   */
  public boolean replace(@Nullable Sticker sticker, boolean needMartix) {
    if (handlingSticker != null && sticker != null) {
      setNeedSave(true);
      float width = (float) getWidth();
      float height = (float) getHeight();
      // With needMartix the new sticker takes the old matrix and flip flags. Otherwise it is
      // centered and scaled to half the view's shorter side, measured against the old sticker's
      // drawable: 1000x1600 with an intrinsic width of 500 gives scale 2, applied as 1.0.
      if (needMartix) {
        sticker.setMatrix(handlingSticker.getMatrix());
        sticker.setFlippedVertically(handlingSticker.isFlippedVertically());
        sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
      } else {
        sticker.getMatrix().reset();
        // reset scale, angle, and put it in center
        float offsetX = (width - sticker.getWidth()) / 2f;
        float offsetY = (height - sticker.getHeight()) / 2f;
        sticker.getMatrix().postTranslate(offsetX, offsetY);

        float scale;
        if (width < height) {
          scale = width / handlingSticker.getDrawable().getIntrinsicWidth();
        } else {
          scale =
              height / handlingSticker.getDrawable().getIntrinsicHeight();
        }
        sticker.getMatrix().postScale(scale / 2f, scale / 2f, width / 2f, height / 2f);
      }

      // The replacement takes the old sticker's index, so its drawing order is kept.
      int index = stickers.indexOf(handlingSticker);
      stickers.set(index, sticker);
      handlingSticker = sticker;

      invalidate();
      return true;
    } else {
      return false;
    }
  }

  /**
   * 删除
   * Remove current sticker from sticker view.
   */
  public boolean removeCurrentSticker() {
    return remove(handlingSticker);
  }

  /**
   * Remove the sticker from sticker view.
   *
   * @param sticker {@link Sticker}
   * @return remove succeed
   */
  public boolean remove(@Nullable Sticker sticker) {
    // Returns false for a sticker that is not in the list, including null; the current sticker is
    // cleared only when it is the one removed.
    if (stickers.contains(sticker)) {
      setNeedSave(true);
      stickers.remove(sticker);

      if (handlingSticker == sticker) {
        handlingSticker = null;
      }

      if (onStickerOperationListener != null) {
        onStickerOperationListener.onStickerDeleted(sticker);
      }

      invalidate();
      return true;
    } else {
      Logger2.log("remove: the sticker is not in this StickerView");
      return false;
    }
  }
  /**
   * Same as remove; it does not look at the current sticker.
   */
  public boolean removeCurrentSticker(Sticker sticker) {
    return remove(sticker);
  }

  /**
   * 删除所有贴纸
   * Remove all stickers from sticker view.
   */
  public void removeAllStickers() {
    setNeedSave(true);
    // Resetting the cascade offsets makes the next positioned sticker in the
    // FreePieceImagePrintActivity host start at (5,5).
    mOffsetX = 0;
    mOffsetY = 0;
    stickers.clear();
    if (handlingSticker != null) {
      // Only the current sticker is released; the others are just dropped from the list.
      handlingSticker.release();
      handlingSticker = null;
    }

    invalidate();
  }




  /**
   * 旋转贴纸
   */
  public void rotate(@Nullable Sticker sticker) {
    if (sticker != null) {
      this.moveMatrix.set(sticker.getMatrix());
      float angle = sticker.getCurrentAngle();
      // Snaps clockwise to the next quarter, with about 5 degrees of slack, about the existing
      // midPoint. An angle of 30 rotates by 60 to 90, 100 rotates by 80 to 180, -120 rotates by 30
      // to -90, and -50 rotates by 50 to 0.
      if (angle > -5.0F && angle <= 85.0F) {
        this.moveMatrix.postRotate(90.0F - angle, this.midPoint.x, this.midPoint.y);
      } else if (angle > 85.0F && angle <= 175.0F) {
        this.moveMatrix.postRotate(180.0F - angle, this.midPoint.x, this.midPoint.y);
      } else if (angle >= -180.0F && angle <= -95.0F || angle > 175.0F) {
        this.moveMatrix.postRotate(-90.0F - angle, this.midPoint.x, this.midPoint.y);
      } else if (angle > -95.0F && angle <= 0.0F) {
        this.moveMatrix.postRotate(0.0F - angle, this.midPoint.x, this.midPoint.y);
      }

      handlingSticker.setMatrix(this.moveMatrix);
      this.invalidate();
    }
  }

  /**
   * Rotate sticker
   * <p>
   * 菜单：顺时针旋转按纽调用
   *
   * @param sticker {@link Sticker}
   */
  public void rotate4Menu(@Nullable Sticker sticker) {
    if (sticker != null) {
      moveMatrix.set(sticker.getMatrix());
      // Same snapping as rotate, but the pivot is first recomputed from the current sticker's
      // center.
      midPoint = calculateMidPoint();
      float angle = sticker.getCurrentAngle();
      if (angle > -5 && angle <= 85) {
        moveMatrix.postRotate(90 - angle, midPoint.x, midPoint.y);
      } else if (angle > 85 && angle <= 175) {
        moveMatrix.postRotate(180 - angle, midPoint.x, midPoint.y);
      } else if ((angle >= -180 && angle <= -95) || (angle > 175)) {
        moveMatrix.postRotate(-90 - angle, midPoint.x, midPoint.y);
      } else if (angle > -95 && angle <= 0) {
        moveMatrix.postRotate(0 - angle, midPoint.x, midPoint.y);
      }
      handlingSticker.setMatrix(moveMatrix);
      invalidate();
    }
  }

  /**
   * 90度 部分旋转事件
   * Rotate sticker equal
   */
  public void rotateSticker4Build(int height) {

    if (handlingSticker != null) {
      setNeedSave(true);
      Logger2.log("rotateSticker: x = " + midPoint.x + ", y = " + midPoint.y + " direction:" + height + "  getMatrix = " + handlingSticker.getMatrix());
      // A direction of 0 rotates downMatrix by 90; any other value restores downMatrix.
      float angle = height == 0 ? 90 : 0;
      moveMatrix.set(downMatrix);
      moveMatrix.postRotate(angle, midPoint.x, midPoint.y);
      handlingSticker.setMatrix(moveMatrix);
      invalidate();
    }
  }

  /**
   * 生成当前画面的位图（不含选中状态）
   */
  @NonNull
  public Bitmap createBitmap() throws OutOfMemoryError {
    // Clearing the current sticker keeps the outline and icons out of the image; draw renders the
    // children and then the stickers through dispatchDraw.
    this.handlingSticker = null;
    Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    this.draw(canvas);
    return bitmap;
  }

  /**
   * Save current image to path
   * 保存当前图像到文件
   *
   * @param file the file to save bitmap保存bitmap文件
   */
  public void save(@NonNull File file) {
    try {
      // Exceptions are printed and not rethrown; catch Exception does not catch OutOfMemoryError,
      // because it is an Error.
      StickerUtils.saveImageToGallery(file, createBitmap());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Stickers are drawn after the children, so they always appear above them.
    super.dispatchDraw(canvas);
    drawStickers(canvas);
  }

  /**
   * 绘制贴纸，功能向量图
   *
   * @param canvas 显示画布
   */
  public void drawStickers(Canvas canvas) {

    if (canvas == null) return;

    // Drawn in list order, so later stickers cover earlier ones.
    for (int i = 0; i < stickers.size(); i++) {
      Sticker sticker = stickers.get(i);
      if (sticker != null) {
        sticker.draw(canvas);
      }
    }

    // The outline and icons appear only for a selected current sticker.
    if (handlingSticker == null || !this.isSelect) {
      return;
    }

    //handlingSticker 当前操作的贴纸
    getStickerPoints(handlingSticker, bitmapPoints);

    // The edges drawn below are 1-2, 1-3, 2-4 and 4-3, so corners 1, 2, 4 and 3 go around the
    // rectangle in that order.
    float x1 = bitmapPoints[0];
    float y1 = bitmapPoints[1];
    float x2 = bitmapPoints[2];
    float y2 = bitmapPoints[3];
    float x3 = bitmapPoints[4];
    float y3 = bitmapPoints[5];
    float x4 = bitmapPoints[6];
    float y4 = bitmapPoints[7];


    if (floats == null) {
      floats = new ArrayList<>();
    } else {
      floats.clear();
    }
    floats.add((int) x1);
    floats.add((int) x2);
    floats.add((int) y1);
    floats.add((int) y4);

    boolean locked = handlingSticker.isLocked();
    if (getContext() instanceof FreePieceImagePrintActivity) {
      if (locked) {
        borderPaint.setAlpha(128);
      } else {
        borderPaint.setAlpha(255);
      }
    }

    //画线
    canvas.drawLine(x1, y1, x2, y2, borderPaint);
    canvas.drawLine(x1, y1, x3, y3, borderPaint);
    canvas.drawLine(x2, y2, x4, y4, borderPaint);
    canvas.drawLine(x4, y4, x3, y3, borderPaint);

    //图标旋转角度
    float rotation = calculateRotation(x4, y4, x3, y3) ;

    // The icon list is replaced on each draw, and findCurrentIconTouched uses this list. An empty
    // list for a locked sticker therefore also makes its icons untouchable.
    icons = handlingSticker.getIcons();

    // 是否绘制功能图片
    if (locked) {
      icons = new ArrayList<>();
      return;
    }

    //绘制向量图，按图标位置放到对应的角上
    for (int i = 0; i < icons.size(); i++) {
      BitmapStickerIcon icon = icons.get(i);
      // Positions 0 to 3 pick a corner; any other value leaves the icon where it was last placed.
      switch (icon.getPosition()) {

        case 0:
          configIconMatrix(icon, x1, y1, rotation);
          break;
        case 1:
          configIconMatrix(icon, x2, y2, rotation);
          break;
        case 2:
          configIconMatrix(icon, x3, y3, rotation);
          break;
        case 3:
          configIconMatrix(icon, x4, y4, rotation);
          break;
      }

      // 绘制普通图片，不可以翻转水平方向
      if (!(handlingSticker instanceof TableSticker)) {
        if (icon.getIconEvent() instanceof FlipHorizontallyEvent) {
          if (handlingSticker instanceof DrawableSticker || handlingSticker instanceof ImageViewSticker) {
            icon.draw(canvas, iconPaint);
          }
        } else {
          icon.draw(canvas, iconPaint);
        }
      } else {//绘制表格不可以翻转垂直/水平方向
        if (i == 0 || i == 1 || i == 3) {
          icon.draw(canvas, iconPaint);
        }
      }

    }

  }

  /**
   * 取消选择贴纸
   */
  public void setHandlingSticker() {
    // Clears the current sticker without changing isSelect.
    handlingSticker = null;
  }

  public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
    // Copies into the existing list; drawStickers replaces the list again with the selected
    // sticker's icons.
    this.icons.clear();
    this.icons.addAll(icons);
    invalidate();
  }

  @Nullable
  public Sticker getCurrentSticker() {
    return handlingSticker;
  }

  public boolean isLocked() {
    return locked;
  }

  /**
   * Set Sticker Views are locked. When a sticker is locked, it can not be
   * edited.
   *
   * @param locked 锁定贴纸，锁定后不能进行编辑  status of locked
   */
  @NonNull
  public StickerView setLocked(boolean locked) {
    this.locked = locked;

    // In the FreePieceImagePrintActivity host, a lock change also drops the current selection.
    if (ActivityStack.getInstance().currentActivity() instanceof FreePieceImagePrintActivity) {
      handlingSticker = null;
      isSelect = false;
      isSelectLast = false;
    }

    invalidate();
    return this;
  }

  public boolean isConstrained() {
    return constrained;
  }

  /**
   * Sticker Views are constrained to the display frame
   *
   * @param constrained the status of constrained
   */
  @NonNull
  public StickerView setConstrained(boolean constrained) {
    this.constrained = constrained;
    postInvalidate();
    return this;
  }

  public int getStickerCount() {
    return stickers.size();
  }

  /**
   * Returns the live list, so changes made by callers affect drawing and hit tests.
   */
  public ArrayList<Sticker> getStickers() {
    return stickers;
  }

  public void addDraftSticker(Sticker sticker) {
    // Draft stickers keep their matrix and are neither selected nor reported; a TableSticker also
    // gets downMatrix set for later rotations.
    handlingSticker = sticker;
    if (sticker instanceof TableSticker) {
      downMatrix.set(handlingSticker.getMatrix());
    }
    stickers.add(sticker);
    invalidate();
  }

  public void addStickerImmediately(@NonNull Sticker sticker, int stickerGravity) {
    setNeedSave(true);
    setStickerPosition(sticker, stickerGravity);//默认排版
    handlingSticker = sticker;
    stickers.add(sticker);
    if (onStickerOperationListener != null) {
      onStickerOperationListener.onStickerAdded(sticker);
    }
    setSelect(true);
    isSelectLast = true;
    //旋转，缩放需要初时数据
    downMatrix.set(handlingSticker.getMatrix());
    if (sticker instanceof TableSticker) {
      midPoint = calculateMidPoint();
    }
    invalidate();
  }


  public void addStickerImmediatelyWithHeight(@NonNull Sticker sticker, float viewHeight, boolean table) {
    // Table stickers keep their matrix and leave needSave false; other stickers are positioned
    // against viewHeight.
    if (table) {
      setNeedSave(false);
    } else {
      setNeedSave(true);
      setStickerPositionWithHeight(sticker, viewHeight);//默认排版
    }

    handlingSticker = sticker;
    stickers.add(sticker);
    if (onStickerOperationListener != null) {
      onStickerOperationListener.onStickerAdded(sticker);
    }
    setSelect(true);
    isSelectLast = true;
    invalidate();
  }

  public void alignSticker(int align) {
    setNeedSave(true);
    // Aligns the current sticker, which must not be null.
    alignStickerPosition(handlingSticker, align);
    invalidate();
  }
}
