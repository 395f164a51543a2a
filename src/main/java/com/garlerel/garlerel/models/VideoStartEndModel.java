package com.garlerel.garlerel.models;

/**
 * Holds a start and an end time as ints fixed at construction. Only startTime has a getter.
 */
public class VideoStartEndModel {

    private int startTime;
    private int endTime;

    public VideoStartEndModel(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

}
