/*
 * Activity that only inflates the video_recorder layout when created; it keeps no state and adds
 * no behaviour of its own beyond its superclass.
 */
package com.garlerel.garlerel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.garlerel.garlerel.R;

public class ActivityRecorder extends AppCompatActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_recorder);
    }
}
