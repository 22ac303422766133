/*
 * Plays an animated Movie decoded from a raw resource or a file, or set directly, shrunk to fit
 * and centred in the view. onMeasure derives movieScale and the scaled size, and onLayout turns
 * that size into centring offsets. onDraw picks the frame from uptime modulo the duration, draws
 * it and requests the next animation frame while the view is visible and not paused. The
 * visibility callbacks keep the visible flag current and restart the loop, and setPaused shifts
 * the start time so playback resumes on the frame it stopped at.
 */
package com.talralio.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.talralio.widget.R;

import java.io.File;
import java.io.InputStream;

import unnamed.IOUtils;

public class GifMovieView extends View {
    // 默认动画显示时间1秒
    private final static int DEFAULT_MOVIE_DURATION = 1000;
    // 实际的资源文件
    public int movieResId;
    // 显示的动画
    public Movie movie;
    /**
     * Uptime in ms that frame time 0 maps to; 0 means not started yet, and the next
     * updateMovieTime sets it.
     */
    public long movieStartTime;
    /**
     * Factor of at most 1 from onMeasure that shrinks the movie to fit the measure specs.
     */
    public float movieScale;
    public int movieWidth;

    public int movieHeight;

    public int movieTime = 0;
    public volatile boolean paused = false;
    public boolean visible = true;

    public float offsetX;
    public float offsetY;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        movie = decodeRawMovie(this.movieResId);
        // A new movie may have another size, so measuring and centring must run again.
        requestLayout();
    }

    private Movie decodeRawMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gifMoviewViewStyle);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public void setMovieResource(File file) {
        try {
            // If decoding throws, the exception is printed and the current movie is kept.
            movie = Movie.decodeFile(file.getPath());
            requestLayout();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public final void drawMovieFrame(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(movieScale, movieScale);
        // The canvas is scaled, so the offsets, which are view pixels, are divided by movieScale;
        // with scale 0.5 and offsetX 20 the frame is drawn at 40 scaled units, 20 px on screen.
        movie.draw(canvas, offsetX / movieScale, offsetY / movieScale);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    public final void scheduleNextFrame() {
        if (visible) {
            // Requests another onDraw on the next animation frame, which keeps the loop going;
            // once visible is false the loop stops until a visibility callback calls this again.
            postInvalidateOnAnimation();
        }
    }

    @SuppressLint("NewApi")
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GifMoviewView,
                defStyleAttr, R.style.Widget_GifMoviewView);

        movieResId = typedArray.getResourceId(R.styleable.GifMoviewView_gif, -1);
        paused = typedArray.getBoolean(R.styleable.GifMoviewView_paused, false);
        typedArray.recycle();

        if (movieResId != -1) {
            movie = decodeRawMovie(movieResId);
        }
    }

    public final void updateMovieTime() {
        long now = SystemClock.uptimeMillis();
        if (movieStartTime == 0) {
            movieStartTime = now;
        }
        int duration = movie.duration();
        // A zero duration would make the modulo below throw, so one second is used instead; e.g.
        // start 5000, now 7350 and duration 1000 give frame 350.
        if (duration == 0) {
            duration = DEFAULT_MOVIE_DURATION;
        }
        movieTime = (int) ((now - movieStartTime) % duration);
    }

    public Movie getMovie() {
        return movie;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {
            // While paused the stored frame is redrawn and nothing is scheduled, so the picture
            // stands still.
            if (!paused) {
                updateMovieTime();
                drawMovieFrame(canvas);
                scheduleNextFrame();
            }
            else {
                drawMovieFrame(canvas);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // e.g. a 300 px wide view and movieWidth 200 give offsetX 50.
        offsetX = (getWidth() - movieWidth) / 2.0f;
        offsetY = (getHeight() - movieHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widthScale = 1.0f;
        if (movie != null) {
            float heightScale = 1.0f;
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            int measureMode = MeasureSpec.getMode(widthMeasureSpec);
            // UNSPECIFIED places no limit on width.
            if (measureMode != MeasureSpec.UNSPECIFIED) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > width) {
                    widthScale = movieWidth / (float) width;
                }
            }
            measureMode = MeasureSpec.getMode(heightMeasureSpec);
            if (measureMode != MeasureSpec.UNSPECIFIED) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > height) {
                    heightScale = movieHeight / (float) height;
                }
            }
            // e.g. a 400x300 movie with AT_MOST 200 width and 600 height gives widthScale 2 and
            // heightScale 1, so movieScale 0.5 and a measured size of 200x150, even where a spec
            // asks for more.
            movieScale = 1.0f / Math.max(widthScale, heightScale);
            this.movieWidth = (int) (movieWidth * movieScale);
            this.movieHeight = (int) (movieHeight * movieScale);
            setMeasuredDimension(this.movieWidth, this.movieHeight);
        }
        else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == View.SCREEN_STATE_ON;
        scheduleNextFrame();
    }

    /**
     * 可见性变化时更新动画状态
     * @param changedView
     * @param visibility
     */
    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        scheduleNextFrame();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        scheduleNextFrame();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public void setMovieTime(int time) {
        // When not paused, the next onDraw recomputes movieTime from the clock, so this frame
        // holds only while paused.
        movieTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Backdates the start so updateMovieTime yields the same frame; paused at 350 and
            // resumed at uptime 9000 gives start 8650, and the frame is 350 again.
            movieStartTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }
}
