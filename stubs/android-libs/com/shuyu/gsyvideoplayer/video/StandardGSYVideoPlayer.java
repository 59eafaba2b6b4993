/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer, written for this app from its callers.
 * A layout view built in code: a SurfaceView for the picture, a top bar with a back button and the
 * title, and a full-screen button in the bottom corner. startPlayLogic plays the URL given by
 * GSYVideoOptionBuilder through MediaPlayer, starting once it is prepared.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final String TAG = "StandardGSYVideoPlayer";

    // The surface once it exists; the player draws on it from then on.
    private SurfaceHolder surfaceHolder;
    private TextView titleView;
    private ImageView backButton;
    private ImageView fullscreenButton;

    private String url;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    // Set while the host screen is paused; a player prepared meanwhile waits for resume.
    private boolean paused;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageDrawable(new IconDrawable(true));
        topBar.addView(backButton, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        topBar.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageDrawable(new IconDrawable(false));
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Takes the URL and title collected by GSYVideoOptionBuilder.build. */
    public void setUp(String url, String title) {
        this.url = url;
        titleView.setText(title);
    }

    /** Opens the URL in a new MediaPlayer and starts playing once it is prepared. */
    public void startPlayLogic() {
        release();
        paused = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (!paused) {
                    mp.start();
                }
            }
        });
        GSYVideoManager.register(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A URL that cannot be opened leaves the screen showing without playback.
            Log.e(TAG, "cannot play " + url, e);
        }
    }

    /** Pauses playback (or keeps a player still preparing from starting). */
    public void pause() {
        paused = true;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Continues playback after pause. */
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    /** Releases the MediaPlayer; startPlayLogic makes a new one. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** A white outline icon: a back chevron, or a square for the full-screen button. */
    private static class IconDrawable extends Drawable {
        private final boolean back;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IconDrawable(boolean back) {
            this.back = back;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            if (back) {
                Path path = new Path();
                path.moveTo(b.left + w * 0.6f, b.top + h * 0.25f);
                path.lineTo(b.left + w * 0.35f, b.top + h * 0.5f);
                path.lineTo(b.left + w * 0.6f, b.top + h * 0.75f);
                canvas.drawPath(path, paint);
            } else {
                canvas.drawRect(b.left + w * 0.25f, b.top + h * 0.25f,
                        b.left + w * 0.75f, b.top + h * 0.75f, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
