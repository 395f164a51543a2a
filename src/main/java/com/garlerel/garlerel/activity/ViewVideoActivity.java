/*
 * Plays one video from the intent's URL in a VideoView with a media controller. It also treats
 * that stream as a chain of clips, with start and end offsets built by reading each listed clip's
 * duration through FFmpegMediaMetadataRetriever. Every touch goes to a GestureDetection before
 * normal dispatch, and its swipe callbacks move currentPosition along the clip list and seek to
 * that clip's start offset. Loading the video also reports a view to the API with the stored
 * session id. The playback position is saved in onSaveInstanceState and restored for the next seek
 * and prepare.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.AppVideo;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.models.VideoStartEndModel;
import com.garlerel.garlerel.utilities.Functions;
import com.garlerel.garlerel.utilities.GestureDetection;
import com.garlerel.garlerel.utilities.ObservableVideoView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ViewVideoActivity extends AppCompatActivity implements GestureDetection.SimpleGestureListener {
    @BindView(R.id.video_view)
    ObservableVideoView video_view;

    Dialog dialog;
    String SessionID = "", VideoURL = "", VideoID = "", ID = "";
    private ArrayList<AppVideo> appVideoArrayList;

    /**
     * Shared index into both appVideoArrayList and videoStartEndModelArrayList;
     * getStartEndTimeList adds exactly one entry per clip, so one index serves both lists.
     */
    int currentPosition;
    ArrayList<VideoStartEndModel> videoStartEndModelArrayList;
    GestureDetection detector;
    Uri videoUri;

    ArrayList<Datum> videoArrayList;

    /**
     * Offset that onPrepared seeks to before starting playback; it stays 0 on a fresh start and is
     * set from the saved bundle by onRestoreInstanceState.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // only required if Activity orientation changes and we want to continue to display fullscreen
        // (a window feature can only be requested before setContentView)
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_view_video);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        VideoURL = intent.getStringExtra("VideoURL");
        // The list only feeds the offsets and bounds the swipes; the URL alone decides what is
        // played.
        appVideoArrayList = (ArrayList<AppVideo>) intent.getSerializableExtra("VideoList");
        if (appVideoArrayList != null) Log.d("size", "onCreate: Size of video : " + appVideoArrayList.size());
        // Without a list there are no segments, and swipes do nothing.
        if (appVideoArrayList == null) appVideoArrayList = new ArrayList<>();
        // Reads metadata for every clip here in onCreate on the UI thread, before the player is
        // set up, so offsets exist before any swipe arrives.
        videoStartEndModelArrayList = getStartEndTimeList(appVideoArrayList);
        currentPosition = 0;
        SessionID = Functions.getPrefData("SessionID", ViewVideoActivity.this);
        ID = intent.getStringExtra("ID");
        // This activity is passed as the listener, so the detector's swipes come back to onSwipe.
        detector = new GestureDetection(this, this);

        // With no URL no player listeners are attached and no view is reported.
        if (VideoURL != null) {
            video_view.setVideoURI(Uri.parse(VideoURL));

            final MediaController mediaController = new MediaController(ViewVideoActivity.this);
            video_view.setMediaController(mediaController);
            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    video_view.requestFocus();
                    video_view.seekTo(position);
                    video_view.start();
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            // Blocks the UI thread for 200 ms after each completed seek, whether
                            // it came from onPrepared, a swipe or the controller, then resumes
                            // playback.
                            SystemClock.sleep(200);
                            video_view.start();
                        }
                    });
                    // re-anchor the controller whenever the video size changes
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            mediaController.setAnchorView(video_view);
                        }
                    });

                }
            });

            video_view.setVideoViewListener(mVideoViewListener);

            video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resetting to 0 means the next right swipe goes to the second clip and a left
                    // swipe stays on the first.
                    currentPosition = 0;
                }
            });

            API api = App.retrofit.create(API.class);
            // Sends the session id with the ID extra once per onCreate; a failure or a null body
            // is ignored.
            Call<LikeUnlikeCallBack> viewVideoCountCallBackCall = api.viewVideoCount(SessionID, ID);
            viewVideoCountCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    // Session expiry is recognised only by this exact message text, compared
                    // case-insensitively; any other message leaves the screen as it is.
                    if (response.body() != null && response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(ViewVideoActivity.this, response.body().getMessage());
                    }

                }

                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {

                }
            });

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Clears the opposite flag before setting one, so only one of fullscreen and
        // force-not-fullscreen is set at a time.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // The detector sees every touch before the views below consume it, so swipes over the
        // video still reach onSwipe; the normal dispatch result is returned unchanged.
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onSwipe(int direction) {
        double TotalDuration;
        switch (direction) {

            case GestureDetection.SWIPE_LEFT:
                // Steps back one clip but stops at the first; at index 0 the seek below goes back
                // to the first clip's start, 0.
                if (currentPosition > 0) {
                    currentPosition--;
                }
                // With an empty list this check fails for index 0, so no clip is read and no seek
                // happens.
                if (currentPosition >= 0 && currentPosition < appVideoArrayList.size()) {
                    TotalDuration = 0;
                    TotalDuration = TotalDuration + appVideoArrayList.get(currentPosition).getDuration();
                    Log.d("TAG", "onSwipe: left" + videoStartEndModelArrayList.get(currentPosition).getStartTime());
                    video_view.seekTo(videoStartEndModelArrayList.get(currentPosition).getStartTime());
                    Log.d("TAG", "onSwipe: left " + video_view.getDuration());
                }
                break;
            case GestureDetection.SWIPE_RIGHT:
                // Steps forward but stops at the last clip; on the last clip the seek goes back to
                // that clip's own start.
                if (currentPosition < (appVideoArrayList.size() - 1)) {
                    currentPosition++;
                }
                if (currentPosition < appVideoArrayList.size() && currentPosition >= 0) {
                    TotalDuration = 0;
                    TotalDuration = TotalDuration + appVideoArrayList.get(currentPosition).getDuration();
                    Log.d("TAG", "onSwipe: right" + videoStartEndModelArrayList.get(currentPosition).getStartTime());
                    video_view.seekTo(videoStartEndModelArrayList.get(currentPosition).getStartTime());
                    Log.d("TAG", "onSwipe: right " + video_view.getDuration());
                }

                break;

            default:
                break;
        }
    }

    /**
     * Chains clip durations into cumulative offsets: each start is the previous end plus one and
     * each end is the running total. For durations 5000 and 3000 this gives 0 to 5000 and then
     * 5001 to 8000. A null or empty list returns an empty list.
     */
    public ArrayList<VideoStartEndModel> getStartEndTimeList(ArrayList<AppVideo> appVideoArrayList) {
        ArrayList<VideoStartEndModel> videoStartEndModelArrayList = new ArrayList<>();
        int startTime, endTime = -1, totalDuration = 0;

        if (appVideoArrayList != null) {
            if (appVideoArrayList.size() > 0) {
                for (int i = 0; i < appVideoArrayList.size(); i++) {
                    // Each clip gets its own retriever, and its data source is the clip's getVideo
                    // value.
                    FFmpegMediaMetadataRetriever mFFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
                    mFFmpegMediaMetadataRetriever.setDataSource(appVideoArrayList.get(i).getVideo());
                    String mVideoDuration = mFFmpegMediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Long.parseLong throws if the duration key returns null or non-numeric text,
                    // and the exception ends onCreate.
                    long duration = Long.parseLong(mVideoDuration);

                    startTime = endTime + 1;//if first video then startTime will be zero, otherwise answer will be lastObj.endTime + 1;
                    // The running total is cast back to int after each addition.
                    totalDuration = (int) (totalDuration + duration); //answer will be object current duration + total current duration
                    endTime = totalDuration;
                    VideoStartEndModel videoStartEndModel = new VideoStartEndModel(startTime, endTime);
                    // The logged duration is the model's own getDuration value, not the duration
                    // just read from the file.
                    Log.d("TAG", "setStartEndTimeList: " + i + "......ST" + startTime + "....ET" + endTime + "...duration" + appVideoArrayList.get(i).getDuration());
                    videoStartEndModelArrayList.add(videoStartEndModel);
                }
            }

        }

        return videoStartEndModelArrayList;
    }

    // constructing the listener used
    private ObservableVideoView.IVideoViewActionListener mVideoViewListener = new ObservableVideoView.IVideoViewActionListener() {
        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onTimeBarSeekChanged(int position) {
        }
    };

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the player position under CurrentPosition and pauses playback.
        savedInstanceState.putInt("CurrentPosition", video_view.getCurrentPosition());
        video_view.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeping the value in position means a later onPrepared seeks to the same point.
        position = savedInstanceState.getInt("CurrentPosition");
        video_view.seekTo(position);
    }
}
