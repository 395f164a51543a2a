/*
 * Turns a list of AppVideo clips into consecutive millisecond ranges on one shared timeline and
 * hands them to a TimeConverterCallBack. callService resets the shared fields and starts an
 * AsyncTask, which shows a progress dialog, builds the ranges off the main thread, then dismisses
 * the dialog and calls complete on the main thread. At the same time callService sends a
 * view-count request that runs apart from the task. The outer fields are shared with the inner
 * task, so calling callService again before complete fires overwrites the list and counters the
 * first task is still using.
 */
package com.garlerel.garlerel.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.AppVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class StartTimeConverter {
    FFmpegMediaMetadataRetriever mFFmpegMediaMetadataRetriever;
    List<AppVideo> appVideoArrayList;
    /**
     * endTime starts at -1 so that the first clip's startTime, endTime + 1, comes out as 0.
     */
    int total = 0;
    int startTime = 0;
    int endTime = -1;
    private ProgressDialog pd;
    TimeConverterCallBack callback;
    private String name;
    private String url;
    private Activity activity;
    private String videoId;

    public StartTimeConverter(TimeConverterCallBack callback) {
        this.callback = callback;
    }

    ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList;

    /**
     * Must run on the main thread: AsyncTask.execute requires it, and onPreExecute shows a dialog
     * on the given activity. The counters are reset first because one instance can be reused for
     * several videos.
     */
    public void callService(List<AppVideo> appVideoArrayList, Activity activity, String name, String url, String videoId) {
        videoStartEndModelArrayList = new ArrayList<>();
        total = 0;
        startTime = 0;
        endTime = -1;
        this.appVideoArrayList = appVideoArrayList;
        this.activity = activity;
        this.name = name;
        this.url = url;
        this.videoId = videoId;
        MyServiceTask task = new MyServiceTask();
        task.execute();
        Log.d("video_counter", "callService: Api called.");
        // The view-count call is not awaited, and its result never reaches the callback.
        videoCounterApi(activity, videoId);
    }

    public void videoCounterApi(Context context, String ID) {
        // The session token comes from the "SessionID" preference through Functions.getPrefData.
        String SessionID = Functions.getPrefData("SessionID", context);
        Log.d("token", "videoCounterApi: Session Token present : " + (SessionID != null));
        Call<LikeUnlikeCallBack> callBackCallback;
        API api = App.retrofit.create(API.class);

        callBackCallback = api.viewVideoCount(SessionID, ID);

        // Only this exact message triggers session expiry. Other replies, error statuses (which have
        // no body) and network failures are ignored.
        callBackCallback.enqueue(new Callback<LikeUnlikeCallBack>() {
            @Override
            public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                if (response.body() != null && response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                    Functions.sessionExpire(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {

            }
        });


    }

    /**
     * Inner (non-static) class, so it reads and writes the outer fields directly instead of taking
     * parameters.
     */
    class MyServiceTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(activity, null, "Please wait..");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // For a null or empty list no ranges are added; complete still fires with an empty
            // list.
            if (appVideoArrayList != null && appVideoArrayList.size() > 0) {
                for (int i = 0; i < appVideoArrayList.size(); i++) {
                    Log.d("mTimeInMils::::::", "" + appVideoArrayList.get(i).getDuration());
                    // getDuration() is multiplied by 1000 and truncated to long; for example 2.5
                    // becomes 2500.
                    long duration = (long) (appVideoArrayList.get(i).getDuration() * 1000.0);
                    Log.d("mTimeInMils::::::", "" + duration);


                    // each clip's range begins right after the previous clip's end
                    startTime = endTime + 1;
                    // Worked example for durations 2.5 and 1.2: the first clip gives start 0,
                    // total 2500, end 2500; the second gives start 2501, total 3700, end 3700.
                    // Each end is the running total, and the next start is one past it.
                    total += (int) duration;
                    endTime = total;

                    Log.d("TAG", "setStartEndTimeList: " + i + "......ST" + startTime + "....ET" + endTime + "...duration" + appVideoArrayList.get(i).getDuration());
                    HashMap<String, Integer> videoStartEndModel = new HashMap<>();
                    videoStartEndModel.put("startTime", startTime);
                    videoStartEndModel.put("endTime", endTime);
                    videoStartEndModelArrayList.add(videoStartEndModel);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is checked before dismissing so that a dialog already closed, for example
            // together with its activity, is left alone.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // Runs on the main thread after the dialog closes, passing back the name and url
            // exactly as callService received them.
            callback.complete(videoStartEndModelArrayList, name, url);
        }
    }
}
