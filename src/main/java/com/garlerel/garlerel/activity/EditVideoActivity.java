/*
 * Edits or deletes one of the user's videos, identified by the VideoID intent extra. onCreate
 * starts two independent requests, the video detail and the friend list, whose replies can arrive
 * in either order. Each reply fills part of the shared tag state: friendsSelectedIdArray comes
 * from the detail, and friendArray, friendsIdArray and checkedFriends come from the friend list.
 * Each reply then calls checkTagged, so the already tagged friends show as checked once both are
 * in. Pressing OK in the tag dialog turns the picks in selList into the comma-joined id string
 * friendsID, which onSaveChange sends with the title, description and Type. Delete and back both
 * finish with result code 111.
 */
package com.garlerel.garlerel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.AddVideoCallBack;
import com.garlerel.garlerel.apiCallBack.DetailCallBack;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.apiCallBack.MyFriendsCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditVideoActivity extends FooterController {


    ///////////////////////-----------ToolBar Items-----------/////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.spinner_typeEdit)
    Spinner spinner_typeEdit;
    @BindView(R.id.et_titleEdit)
    EditText et_titleEdit;
    @BindView(R.id.et_descriptionEdit)
    EditText et_descriptionEdit;
    @BindView(R.id.tv_frindsListEdit)
    TextView tv_frindsListEdit;
    @BindView(R.id.rl_friendsListEdit)
    RelativeLayout rl_friendsListEdit;
    /**
     * Progress dialog shared by all three requests. Each new request overwrites it, and every
     * callback dismisses whatever dialog this field holds when that reply comes in.
     */
    Dialog dialog;
    ArrayAdapter<String> dataAdapter;

    /**
     * Visibility value sent on save. It stays empty until the spinner reports a selection, then
     * holds the label of the chosen item.
     */
    String Type = "";
    /**
     * Read from preferences in onCreate and sent with every request.
     */
    String Session_ID = "";
    String VideoID = "";
    String selectedNames="";
    /**
     * friendArray and friendsIdArray are parallel: index i in both is the same friend, and that
     * index is what the dialog reports and selList stores.
     */
    public String[] friendArray = new String[0];
    public int[] friendsIdArray = new int[0];
    /**
     * Ids of the friends already tagged on the video, taken from the detail reply.
     */
    public int[] friendsSelectedIdArray = new int[0];
    /**
     * Stays null until the friend list loads; checkTagged treats null as not ready yet.
     */
    boolean[] checkedFriends;
    /**
     * Indexes into friendArray, in the order they were checked.
     */
    ArrayList<Integer> selList = new ArrayList<>();
    ArrayList<MyFriendsDatum> myFriendsDatumArrayList = new ArrayList<>();
    /**
     * Comma-joined friend ids, e.g. "7,3", built when the dialog's OK is pressed; it stays empty
     * until then.
     */
    private String friendsID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garlerel.garlerel.R.layout.activity_edit_video);
        // Must follow setContentView, so the bound views exist; until this call the view fields
        // are null.
        ButterKnife.bind(this);
        Functions.setupUI(findViewById(com.garlerel.garlerel.R.id.activity_edit_video),this);
        Session_ID = Functions.getPrefData("SessionID", EditVideoActivity.this);
        VideoID = getIntent().getStringExtra("VideoID");
        // Both requests are asynchronous, and the order of their replies is not fixed.
        apiVideoDetail(Session_ID, VideoID);
        apiFriendList(Session_ID);
        if (et_titleEdit.isActivated())
            hideSoftKeyboard();
        Log.d("TAG", "onCreate: " + VideoID);
        tv_extrasToolbar.setVisibility(View.GONE);
        tv_titleToolbar.setText("Edit Video");
        ib_profileFooter.setImageResource(R.drawable.active_profile);

        ArrayList<String> categories = new ArrayList<>();
        categories.add("public");
        categories.add("friends");
        categories.add("private");

        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner_typeEdit.setAdapter(dataAdapter);
        // Every selection, including the setSelection calls from the detail reply and from delete,
        // copies the chosen label into Type.
        spinner_typeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Type = spinner_typeEdit.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rl_friendsListEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditVideoActivity.this);
                // The dialog writes check changes into checkedFriends, so reopening it shows
                // earlier picks, matching selList.
                builder.setMultiChoiceItems(friendArray,
                        checkedFriends, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Checking an item appends its index; unchecking removes it.
                                if (isChecked) {
                                    selList.add(which);
                                } else if (selList.contains(which)) {
                                    // Boxing selects remove(Object). remove(int) would delete by
                                    // position instead, e.g. the element at index 2 rather than
                                    // the value 2.
                                    selList.remove(Integer.valueOf(which));
                                }
                            }
                        });
                // The dialog can be closed only through its buttons; taps outside it and the back
                // key do nothing.
                builder.setCancelable(false);
                builder.setTitle("Tags Your Friends");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: with friendArray {"a","b","c"} and selList [2, 0], selectedNames
                        // becomes "c, a". The order follows the click order, not the list order.
                        selectedNames="";
                        for (int i = 0; i < selList.size(); i++) {
                            // The last name gets no trailing separator.
                            if (selList.size() - 1 == i) {
                                selectedNames = selectedNames + friendArray[selList.get(i)];
                            } else {
                                selectedNames = selectedNames + friendArray[selList.get(i)] + ", ";
                            }
                        }
                        tv_frindsListEdit.setText(selectedNames);
                        Log.d("selected", "onClick: Selected Friends : "+selectedNames);
                        friendsID = "";
                        // Map the selected user names back to their ids
                        String[] friendsNameArray=tv_frindsListEdit.getText().toString().split(", ");
                        String[] friendsIdArray=new String[friendsNameArray.length];
                        for(int i=0;i<myFriendsDatumArrayList.size();i++){
                            for(int j=0;j<friendsNameArray.length;j++){
                                if(friendsNameArray[j].equals(myFriendsDatumArrayList.get(i).getUsername())){
                                    friendsIdArray[j]=myFriendsDatumArrayList.get(i).getId().toString();
                                    Log.d("TAG", "onSubmit: Match FName : "+friendsNameArray[j]);
                                    Log.d("TAG", "onSubmit: Match UName : "+myFriendsDatumArrayList.get(i).getUsername());
                                    Log.d("TAG", "onSubmit: Match Id : "+myFriendsDatumArrayList.get(i).getId());
                                }
                            }
                        }
                        // Ids are joined with a bare comma, unlike the ", " used between names.
                        for(int i=0;i<friendsIdArray.length;i++){
                            if(friendsIdArray.length-1==i){
                                friendsID=friendsID+friendsIdArray[i];
                            }else {
                                friendsID=friendsID+friendsIdArray[i]+",";
                            }
                        }
                        Log.d("selected", "onClick: Selected friends Id : "+friendsID);
                    }
                });
                // Cancel does not undo checks made while the dialog was open, because they are
                // already in checkedFriends and selList. friendsID and the label keep their old
                // values until OK is pressed.
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Checks the friends already tagged on the video in the tag dialog, so that OK keeps them
     * unless they are unchecked. It does its work once both the friend list and the detail are in.
     */
    void checkTagged() {
        // If the friend list has not arrived yet, nothing happens here; the friend list callback
        // calls this method again later.
        if (checkedFriends == null) {
            return;
        }
        // Example: friendsIdArray {5, 9, 12} and tagged ids {12, 5} check indexes 0 and 2, and
        // selList gains 0 and then 2, in friend-list order. The !checkedFriends guard stops an
        // index from being added twice if this method runs again.
        for (int i = 0; i < friendsIdArray.length; i++) {
            for (int id : friendsSelectedIdArray) {
                if (friendsIdArray[i] == id && !checkedFriends[i]) {
                    checkedFriends[i] = true;
                    selList.add(i);
                }
            }
        }
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token, so there is nothing to hide.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Loads the user's friends for the tag dialog. Nothing happens when offline or when the
     * request fails; an error status is shown.
     */
    public void apiFriendList(String SessionID) {
        if (Functions.isNetworkAvailabale(EditVideoActivity.this)) {
            API api = App.retrofit.create(API.class);
            Call<MyFriendsCallBack> myFriendsCallBackCall = api.myfriends(SessionID);
            myFriendsCallBackCall.enqueue(new Callback<MyFriendsCallBack>() {
                @Override
                public void onResponse(Call<MyFriendsCallBack> call, Response<MyFriendsCallBack> response) {
                    if (Functions.isErrorReply(EditVideoActivity.this, response)) {
                        return;
                    }
                    // This check does not return, so the result check below still runs.
                    if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(EditVideoActivity.this, response.body().getMessage());
                    }
                    if(response.body().getResult()==1){
                        myFriendsDatumArrayList=new ArrayList<>();
                        myFriendsDatumArrayList=(ArrayList<MyFriendsDatum>) response.body().getData();
                        Log.d("TAG", "onResponse: "+myFriendsDatumArrayList.size());
                        // Both arrays are rebuilt to the list's size, so index i in each matches
                        // row i of the reply.
                        friendArray=new String[myFriendsDatumArrayList.size()];
                        friendsIdArray=new int[myFriendsDatumArrayList.size()];
                        for(int i=0;i<myFriendsDatumArrayList.size();i++){
                            friendArray[i]=myFriendsDatumArrayList.get(i).getUsername().toString();
                            friendsIdArray[i]=myFriendsDatumArrayList.get(i).getId();
                        }
                        // Created fresh, so after each load only the friends already tagged
                        // are checked.
                        checkedFriends = new boolean[friendArray.length];
                        checkTagged();
                    }
                }

                @Override
                public void onFailure(Call<MyFriendsCallBack> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sends the current form. friendsID reflects only the last OK pressed in the tag dialog. On
     * result 1 a toast is shown and the screen stays open.
     */
    @OnClick(R.id.btn_saveEdit)
    public void onSaveChange() {
        Log.d("selected", "onSaveChange: Api call Selected id : "+friendsID);
        if (Functions.isNetworkAvailabale(EditVideoActivity.this)) {
            dialog = ProgressDialog.show(EditVideoActivity.this, "", "Saving...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            // Title and description are read at click time; Type is whatever the spinner last
            // reported.
            Call<AddVideoCallBack> saveChangeCallBackCall = api.saveChangeVideo(Session_ID, et_descriptionEdit.getText().toString(), friendsID, VideoID, Type, et_titleEdit.getText().toString());
            saveChangeCallBackCall.enqueue(new Callback<AddVideoCallBack>() {
                @Override
                public void onResponse(Call<AddVideoCallBack> call, Response<AddVideoCallBack> response) {
                    // The dialog is dismissed before any check, so it closes even when the reply
                    // is an error.
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    if (Functions.isErrorReply(EditVideoActivity.this, response)) {
                        return;
                    }
                    if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(EditVideoActivity.this, response.body().getMessage());
                    }
                    if(response.body().getResult()==1){
                        Toast.makeText(EditVideoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AddVideoCallBack> call, Throwable t) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    // Prefixing "" turns a null message into the text "null".
                    Toast.makeText(EditVideoActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Deletes the video on the server. Only result 1 clears the form and returns to the video list.
     */
    @OnClick(R.id.btn_deleteEdit)
    public void onDelete() {
        if (Functions.isNetworkAvailabale(EditVideoActivity.this)) {
            dialog = ProgressDialog.show(EditVideoActivity.this, "", "Deleting...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            Call<LikeUnlikeCallBack> deleteVideoCallBackCall = api.deleteVideo(Session_ID, VideoID);
            deleteVideoCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    if (Functions.isErrorReply(EditVideoActivity.this, response)) {
                        return;
                    }
                    // Any other result leaves the screen unchanged, with no message shown here.
                    if (response.body().getResult() == 1) {
                        Toast.makeText(EditVideoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        et_titleEdit.setText("");
                        et_descriptionEdit.setText("");
                        tv_frindsListEdit.setText("");
                        // The spinner is reset to "public", which also updates Type through the
                        // selection listener.
                        spinner_typeEdit.setSelection(dataAdapter.getPosition("public"));
                        // Back to the caller, MyVideoActivity, which reloads its list on 111.
                        setResult(111, new Intent());
                        finish();
                        // Zero animation ids switch screens without a transition.
                        overridePendingTransition(0, 0);
                    }
                }

                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    Toast.makeText(EditVideoActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fills the title, description, tag label, tagged ids and spinner type from the video's
     * detail.
     */
    public void apiVideoDetail(String SessionID, String VideoID) {
        if (Functions.isNetworkAvailabale(EditVideoActivity.this)) {
            dialog = ProgressDialog.show(EditVideoActivity.this, "", "Please Wait...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            Call<DetailCallBack> detailCallBackCall = api.detail(SessionID, VideoID);
            detailCallBackCall.enqueue(new Callback<DetailCallBack>() {
                @Override
                public void onResponse(Call<DetailCallBack> call, Response<DetailCallBack> response) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    if (Functions.isErrorReply(EditVideoActivity.this, response)) {
                        return;
                    }
                    if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(EditVideoActivity.this, response.body().getMessage());
                    }
                    Log.d("TAG", "onResponse: " + response.body().getResult());
                    if (response.body().getResult() == 1) {
                        et_titleEdit.setText(response.body().getData().getTitle());
                        et_descriptionEdit.setText(response.body().getData().getDescription());
                        String friendsName = "";
                        // Usernames are joined with ", ", the same format the tag dialog writes,
                        // e.g. users a and b give "a, b".
                        for (int i = 0; i < response.body().getData().getUser().size(); i++) {
                            if (response.body().getData().getUser().size() - 1 == i) {
                                friendsName += response.body().getData().getUser().get(i).getUsername();
                            } else {
                                friendsName += response.body().getData().getUser().get(i).getUsername() + ", ";
                            }
                        }
                        // The ids must be stored before checkTagged runs, because that method
                        // reads them.
                        friendsSelectedIdArray = new int[response.body().getData().getUser().size()];
                        for (int j = 0; j < response.body().getData().getUser().size(); j++) {
                            friendsSelectedIdArray[j] = response.body().getData().getUser().get(j).getId();
                        }
                        checkTagged();
                        tv_frindsListEdit.setText(friendsName);
                        // getPosition compares with equals, so the server's type must exactly
                        // match one of the three labels.
                        spinner_typeEdit.setSelection(dataAdapter.getPosition(response.body().getData().getType().toString()));
                    }
                }

                @Override
                public void onFailure(Call<DetailCallBack> call, Throwable t) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    Toast.makeText(EditVideoActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //////////////////////////////////////////ToolBar Items Methods//////////////////////////////////////////////////////
    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        // The back image and the back layout both end up in onBackPressed.
        onBackClick();
    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // The result is set before the activity finishes, so the caller receives 111.
        setResult(111,new Intent());
        onSupportNavigateUp();
        super.onBackPressed();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports that up navigation was handled.
        finish();
        return true;
    }
}
