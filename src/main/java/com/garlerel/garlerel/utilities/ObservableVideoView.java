/*
 * Subclasses the platform video view so that each pause, start and seek is passed to one optional
 * listener, after the view itself has acted. The listener sits in a single field that each set
 * call replaces, and while it is null the overrides only do the base work.
 */
package com.garlerel.garlerel.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its listener when it is paused, started and seeked.
 */
public class ObservableVideoView extends VideoView {
    private IVideoViewActionListener mVideoViewListener;

    public ObservableVideoView(Context context) {
        super(context);
    }

    public ObservableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoViewListener(IVideoViewActionListener listener) {
        mVideoViewListener = listener;
    }

    @Override
    public void pause() {
        super.pause();
        if (mVideoViewListener != null) mVideoViewListener.onPause();
    }

    @Override
    public void start() {
        super.start();
        // Every start is reported as onResume, whether the video is starting for the first time or
        // resuming.
        if (mVideoViewListener != null) mVideoViewListener.onResume();
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
        // The requested position in milliseconds is passed on as given.
        if (mVideoViewListener != null) mVideoViewListener.onTimeBarSeekChanged(msec);
    }

    public interface IVideoViewActionListener {
        void onPause();

        void onResume();

        void onTimeBarSeekChanged(int position);
    }
}
