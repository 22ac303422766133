/*
 * Draws a vertical, wrapping text picker: the centered row shows the selected string, and
 * neighbouring rows fade with distance. Dragging does not move the selected index. Instead it
 * rotates the data list by one item each time the drag passes half a row pitch, so selectedIndex
 * stays at the middle position set by setData. When the finger lifts, a Timer posts ticks every 10
 * ms to a Handler. The Handler eases the leftover offset back to zero and then reports the
 * centered entry to a listener.
 */
package com.talralio.apartmentsabc.ai.widget.addresssSlector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talralio.apartmentsabc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Logger2;

public class PickerView extends View{
    public static interface onSelectListener{
        public void onSelect(String text);
    }

    public static interface onSelectGradeListener{
        public void onSelect(String text);
    }

    /**
     * Runs on the Timer thread and only posts an empty message, so offset changes and invalidate
     * happen on the handler's thread.
     */
    public class ScrollTask extends TimerTask {
        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler=handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public Timer timer;
    public ScrollTask scrollTask;
    /**
     * Created without a Looper, so it runs on the thread that built the view. Each tick moves
     * scrollOffset 2 px toward zero, because the offset divided by its magnitude is its sign. An
     * offset of 7 becomes 5, 3, then 1; anything under 2 snaps to 0, the task is cancelled and the
     * selection is dispatched once.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(Math.abs(scrollOffset)<2) {
                scrollOffset = 0;
                if(scrollTask!=null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    dispatchSelect();
                }
            }else {
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset)*2;
            }
            invalidate();
        }
    };

    public onSelectListener selectListener;
    public onSelectGradeListener gradeSelectListener;

    public float itemHeight = 40;
    public float halfItemHeight = 30;
    /**
     * Alpha range for text: full at the center, falling to minAlpha as a row reaches one quarter
     * of the view height from it.
     */
    public float maxAlpha = 255;
    public float minAlpha = 120;
    public int textColor = 0;
    public float scrollOffset = 0;

    public List<String> data;
    /**
     * setData places this at the middle of the list, and scrolling never changes it; scrolling
     * rotates data instead.
     */
    public int selectedIndex;

    public Paint paint;
    public float baselineY;
    public float centerBaseline; //基准线
    public float lastTouchY;

    public boolean firstDraw = true;

    public int selectedTextSize = 32;
    public int otherTextSize = 28;

    public int viewWidth;
    public int viewHeight;

    public boolean measured = false;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public final void initPaint() {
        timer = new Timer();
        data = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
    }

    public void setOnSelectListener(onSelectListener listener){
        selectListener=listener;
    }

    public void setOnSelectGradeListener(onSelectGradeListener listener){
        gradeSelectListener=listener;
    }

    public void setmSelectTextSize(int textSize){
        selectedTextSize = textSize;
    }

    public void setmOtherTextSize(int textSize){
        otherTextSize = textSize;
    }

    /**
     * With selectListener set, only the first run of digits is reported, so "12 floor" gives "12".
     * Each string must therefore contain a digit, or group() throws IllegalStateException.
     * Otherwise the grade listener gets the full text.
     */
    public final void dispatchSelect(){
        String text = data.get(selectedIndex);
        if(selectListener!=null) {
            Pattern p = Pattern.compile("\\d+");//正则表达式，取数字
            Matcher m = p.matcher(text);
            m.find();
            selectListener.onSelect(m.group());
        }else if(gradeSelectListener!=null){
            gradeSelectListener.onSelect(text);
        }
    }

    /**
     * Keeps the caller's list itself, which scrolling then reorders in place; five items put the
     * selection at index 2.
     */
    public void setData(List<String> lstData){
        data = lstData;
        selectedIndex=lstData.size()/2;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!measured)
            return ;

        drawSelected(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight=getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // The row pitch used throughout is halfItemHeight * 2.8. A 400 px tall view gives
        // itemHeight 100, halfItemHeight 50 and a pitch of 140.
        itemHeight = viewHeight/4f;
        halfItemHeight = itemHeight/2;
        measured = true;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule again, so a new one is created after a detach.
        if(timer==null)
            timer = new Timer();
    }

    @Override
    public void onDetachedFromWindow() {
        if(scrollTask!=null){
            scrollTask.cancel();
            scrollTask=null;
        }
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleUp(event);
                break;
        }
        return true;
    }

    public final void handleDown(MotionEvent event){
        if(scrollTask!=null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    public final void handleMove(MotionEvent event){
        // Crossing half a pitch rotates the list one step and shifts the offset by a full pitch,
        // so the drawing stays continuous. With a pitch of 140, an offset of 75 exceeds 70: the
        // last item moves to the front and the offset becomes -65.
        scrollOffset+=event.getY()-lastTouchY;
        if(scrollOffset > halfItemHeight*2.8f/2){ //元素上滑
            scrollBackward();
            scrollOffset-=halfItemHeight*2.8f;
        }else if(scrollOffset < -halfItemHeight*2.8f/2){ //元素下滑
            scrollForward();
            scrollOffset+=halfItemHeight*2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    public final void handleUp(MotionEvent event){
        // A release with no leftover offset needs no easing and dispatches no selection.
        if(Math.abs(scrollOffset)<0.0001) {
            scrollOffset = 0;
            return ;
        }
        if(scrollTask!=null){
            scrollTask.cancel();
            scrollTask=null;
        }
        scrollTask = new ScrollTask(scrollHandler);
        // Starts at once and repeats every 10 ms until the handler cancels the task.
        timer.schedule(scrollTask, 0, 10);
    }

    public final void drawSelected(Canvas canvas) {
        float ratio = calcAlphaFactor(viewHeight/4f,scrollOffset);
        paint.setTextSize(selectedTextSize);
        paint.setAlpha((int)(ratio*(maxAlpha-minAlpha)+minAlpha));
        float x = (float) (viewWidth/2.0);
        float y = (float) (viewHeight/2.0+scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom centers the text vertically on y.
        baselineY = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // Captured only on the first draw, so the divider lines stay still while rows scroll.
        if(firstDraw){
            centerBaseline = baselineY; //控制线条距离
            firstDraw=false;
        }

        canvas.drawText(data.get(selectedIndex), x, baselineY, paint);

        // The loop bounds let the neighbour index run one past each end, to -1 and data.size(),
        // and drawOther wraps those values. With five items and index 2, each side draws three
        // rows.
        for(int i=1;(selectedIndex-i)>=-1;++i)
            drawOther(canvas, i, -1);
        for(int i=1;(selectedIndex+i)<=data.size();++i)
            drawOther(canvas, i, 1);

        Paint paintA = new Paint();
        paintA.setColor(getResources().getColor(R.color.color_eee));
        Logger2.log("wwwww"+centerBaseline);
        // The dividers sit a quarter of centerBaseline below the first baseline, and
        // selectedTextSize plus that quarter above it.
        canvas.drawLine(0,centerBaseline+centerBaseline/4,viewWidth,centerBaseline+centerBaseline/4,paintA);
        canvas.drawLine(0,centerBaseline-(selectedTextSize+centerBaseline/4),viewWidth,centerBaseline-(selectedTextSize+centerBaseline/4),paintA);
    }

    public final void    drawOther(Canvas canvas, int position, int type){
        // Distance of this row from the center, along the drag direction. With a pitch of 140,
        // position 1 above (type -1) and scrollOffset 20, offset is 120 and y lands 120 px above
        // the center.
        float offset = halfItemHeight*2.8f*position+type*scrollOffset;
        float ratio = calcAlphaFactor(viewHeight/4f,offset);
        paint.setTextSize(otherTextSize);
        paint.setAlpha((int)(ratio*(maxAlpha-minAlpha)+minAlpha));
        float y = (float) (viewHeight/2.0+type*offset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int d = selectedIndex+type*position;
        // The callers' bounds limit out-of-range indices to -1 and data.size(); these wrap to the
        // last and first items.
        if(d<0)
            d=data.size()-1;
        else if(d>data.size()-1)
            d=0;


        canvas.drawText(data.get(d), (float) (viewWidth/2.0), baseline, paint);

    }

    /**
     * Rotates the list forward so the next item reaches the fixed selected index.
     */
    public final void scrollForward(){
        String sel = data.get(0);
        data.remove(0);
        data.add(sel);
    }

    public final void scrollBackward(){
        String sel = data.get(data.size()-1);
        data.remove(data.size()-1);
        data.add(0,sel);
    }


    public final float calcAlphaFactor(float radius,float x) {
        // Quadratic falloff clamped at zero. An x of half the radius gives 0.75, which maps to
        // alpha 221 in the 120 to 255 range; at or beyond the radius, alpha is minAlpha.
        float alpha = (float) (1-Math.pow(x/radius,2));

        if(alpha<0f)
            alpha=0;

        return alpha;
    }
}
