// Stand-in for the Facebook SDK's GraphRequest: no network; a "me" request answers the stand-in account's id, name and email (or the "fields" asked for).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Unlike the SDK, the access token is ignored and the callback gets an empty GraphResponse with no
 * error, whatever was asked.
 */
public class GraphRequest {
    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        Properties account = StandInAccount.load();
        String fields = parameters == null ? null : parameters.getString("fields");
        List<String> asked = fields == null ? Arrays.asList("id", "name", "email") : Arrays.asList(fields.replace(" ", "").split(","));
        final JSONObject me = new JSONObject();
        try {
            for (String key : asked) {
                if (account.getProperty(key) != null) me.put(key, account.getProperty(key));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
