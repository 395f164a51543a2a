package com.garlerel.garlerel.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.garlerel.garlerel.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Shared helpers: preferences in the Constant.SHARED_PREF file, network state, the logout on an
 * expired session, keyboard hiding, runtime permissions and picture files.
 */
public class Functions {
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Set once CAMERA and storage (and, from checkAndRequestPermissions, RECORD_AUDIO) are granted.
     */
    public static boolean isGranted = false;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constant.SHARED_PREF, Context.MODE_PRIVATE);
    }

    public static String getPrefData(String key, Context context) {
        return getPreferences(context).getString(key, "");
    }

    public static void setPrefData(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPrefData(String key, Context context) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBooleanPrefData(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isNetworkAvailabale(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The logout path for a session the server no longer accepts. Works from any Context, since it
     * uses the application context and starts MainActivity on a new, cleared task; a second call
     * only repeats the same steps.
     */
    public static void sessionExpire(Context context, String message) {
        if (context == null) return;
        Context appContext = context.getApplicationContext();
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
        setBooleanPrefData("IsLogin", false, appContext);
        setPrefData("SessionID", "", appContext);
        LoginManager.getInstance().logOut();
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appContext.startActivity(intent);
    }

    /**
     * A reply with an error status has no parsed body: it is shown as a failure, and true tells the
     * caller to read nothing from it.
     */
    public static boolean isErrorReply(Context context, Response<?> response) {
        if (response.body() != null) return false;
        Toast.makeText(context, "Server error " + response.code(), Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Makes a touch on any view of the tree that is not an EditText hide the soft keyboard.
     */
    public static void setupUI(View view, final Activity activity) {
        if (view == null || activity == null) return;
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    View focus = activity.getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    /**
     * Asks for what recording and picture uploads need: camera, microphone and storage.
     */
    public static boolean checkAndRequestPermissions(Activity activity) {
        return requestMissing(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for what taking or picking a profile picture needs: camera and storage.
     */
    public static boolean isCameraPermission(Activity activity) {
        return requestMissing(activity, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean requestMissing(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            isGranted = true;
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        return false;
    }

    /**
     * Saves the bitmap to the media store, or, where the store takes none, to a JPEG file in the
     * cache folder, and returns its Uri.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "profile_" + System.currentTimeMillis(), null);
        if (path != null) return Uri.parse(path);
        File file = new File(context.getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
