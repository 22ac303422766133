/*
 * Custom layout that shows one character's details: its English text, a list of pinyin readings
 * and a stroke image. Callers push an entity through setChineseInfo or setChineseInfo2, which
 * refill the list adapter and choose an image loader; tapping a reading streams its mp3 unless
 * printType is set. A MediaPlayer field is replaced on every play and freed by releasePlayer, and
 * the handler lets other code trigger playback of a cached voice file or display of a cached
 * stroke gif by message code.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.views.chinese.gif.GifImageView;
import com.talralio.apartmentsabc.views.material.view.MyListView;
import com.talralio.common.bean.SearchWordEntity;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.ToastUtils;

public class WordDetailView extends RelativeLayout implements AdapterView.OnItemClickListener {
    public MyListView listView;
    public GifImageView strokeImageView;

    /**
     * Built on the first non-null pinyin list and then reused; later entities only swap its list.
     */
    public PinyinListAdapter pinyinAdapter;
    public TextView englishView;
    public MediaPlayer mediaPlayer;
    public SearchWordEntity wordInfo;
    public List<SearchWordEntity.PinyinBean> pinyinList = new ArrayList<>();
    /**
     * Read on each click, but passed to the adapter only when the adapter is first created, so it
     * must be set before the first non-null pinyin list arrives for the adapter to see it.
     */
    public boolean printType = false;

    public WordDetailView(Context context) {
        super(context);
        initViews(context);
    }

    public WordDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WordDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The player is stopped only while it is playing, and always released. Pending messages 1
     * and 2 are removed so cached audio or gif work does not run afterwards.
     */
    public void releasePlayer( ) {
        if(mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    public final void initViews(Context context) {
        // Inflates into this view so the ids below resolve; this must run before any setter
        // touches the child views.
        LayoutInflater.from(context).inflate(R.layout.layout_word_detail, this);
        listView = findViewById(R.id.listView);
        strokeImageView = findViewById(R.id.iv_photo);
        englishView = findViewById(R.id.tv_english);
        listView.setOnItemClickListener(this);
    }

    // 1: play the cached voice file, 2: show the cached stroke gif
    public Handler handler = new Handler() {

        // Messages run on the Looper of the thread that built the view, since the no-argument
        // Handler binds to the current thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    playCachedAudio();
                    break;
                case 2:
                    // A missing gif file is skipped; read or decode errors are printed and leave
                    // the current image in place.
                    String path = ImageUtil.getWordGifDir(getContext());
                    File gifFile = new File(path);
                    if(gifFile.exists()) {
                        try {
                            byte[] bytes = FileUtils2.readBytes(gifFile);
                            strokeImageView.setBytes(bytes);
                            strokeImageView.startGif();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    public final void playCachedAudio() {
        final String path = ImageUtil.getNewVoiceDir(getContext());
        // Any current player is stopped and released so the cached clip replaces it.
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        File file = new File(path);
        // A missing or empty file means nothing plays and the field stays null.
        if (file.exists() && file.length() > 0) {
            try {
                mediaPlayer = new MediaPlayer();
                //设置为本地存在路径
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //准备（异步）
                mediaPlayer.prepareAsync();
                //设置回调
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void playFromUrl(String mp3Url) {
        try {
            // Unlike playCachedAudio, the old player is released without calling stop() first.
            if(mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mp3Url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if(audioManager != null) {
                int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Logger2.d("streamVolume = " + vol);
                // A music-stream volume below 5 only warns with a toast; e.g. at volume 3 the
                // toast shows and the mp3 still plays.
                if(vol < 5) {
                    ToastUtils.show("当前音量过小");
                }
            }
            //准备（异步）
            mediaPlayer.prepareAsync();
            //设置回调
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Starts the player handed to the callback, which is the one just prepared.
                    player.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // In print mode taps do nothing; an out-of-range position or a failing url ends in the
            // catch.
            if(!printType && pinyinList.get(position) != null) {
                String url = pinyinList.get(position).getMp3();
                playFromUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChineseInfo(SearchWordEntity wordEntity) {
        try {
            wordInfo = wordEntity;
            String stroke_img = wordEntity.getStroke_img();
            String english = wordEntity.getEnglish();
            englishView.setText(english);
            // The field takes the entity's list even when it is null; an existing adapter then
            // gets an empty list so no old rows stay visible.
            pinyinList = wordEntity.getPinyin();
            // A non-null list either builds the adapter once or replaces its rows.
            if(pinyinList != null) {
                if(pinyinAdapter == null) {
                    pinyinAdapter = new PinyinListAdapter(getContext(), pinyinList, printType);
                    listView.setAdapter(pinyinAdapter);
                } else {
                    pinyinAdapter.setPinyinList(pinyinList);
                }
            } else if(pinyinAdapter != null) {
                pinyinAdapter.setPinyinList(new ArrayList<SearchWordEntity.PinyinBean>());
            }

            // The suffix picks the loader: a url ending in gif is loaded as animation, svg goes to
            // the svg loader, anything else, e.g. png, as a plain image; a null url throws and is
            // caught after the text and list are already updated.
            if (stroke_img.endsWith("gif")) {
                ImageUtil.loadUrlGif(getContext(), stroke_img, strokeImageView);
            } else if (stroke_img.endsWith("svg")) {
                ImageUtil.loadSvgImage(getContext(), stroke_img, strokeImageView);
            } else {
                ImageUtil.loadUrlImage(getContext(), stroke_img, strokeImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChineseInfo2(SearchWordEntity wordInfo2) {
        try {
            wordInfo = wordInfo2;
            String stroke_img = wordInfo2.getStroke_img();
            String english = wordInfo2.getEnglish();
            englishView.setText(english);
            pinyinList = wordInfo2.getPinyin();
            // Unlike setChineseInfo, a null list here leaves the adapter's old rows in place.
            if(pinyinList != null) {
                if(pinyinAdapter == null) {
                    pinyinAdapter = new PinyinListAdapter(getContext(), pinyinList, printType);
                    listView.setAdapter(pinyinAdapter);
                } else {
                    pinyinAdapter.setPinyinList(pinyinList);
                }
            }

            List<String> stroke_order_img = wordInfo2.getStroke_order_img();
            // The last stroke-order image is shown, e.g. with three urls the one at index 2; an
            // empty list falls back to stroke_img.
            if(stroke_order_img.size() > 0) {
                ImageUtil.loadSvgImage(getContext(), stroke_order_img.get(stroke_order_img.size() - 1), strokeImageView);
            } else {
                ImageUtil.loadUrlImage(getContext(), stroke_img, strokeImageView);
                // Casts the current drawable to GifDrawable and stops it; any exception here is
                // caught below.
                GifDrawable g = (GifDrawable) strokeImageView.getDrawable();
                g.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPrintType(boolean b) {
        printType = b;
    }
}
