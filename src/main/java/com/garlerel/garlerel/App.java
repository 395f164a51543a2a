package com.garlerel.garlerel;

import android.app.Application;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    // The API's base address; the system property garlerel.api points it at another server.
    public static final String BASE_URL = "https://app-backend.example/admin/public/api/";

    public static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("garlerel.api", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
