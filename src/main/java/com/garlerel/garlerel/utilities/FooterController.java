/*
 * Activity base that shows R.layout.footer and routes clicks on its five footer buttons to the
 * home, search, record, invitation and profile screens. onClickFooter is public, returns void and
 * takes a View, the form android:onClick handlers need. Each branch starts its target, turns off
 * the transition animation, and then finishes this screen.
 */
package com.garlerel.garlerel.utilities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.HomeActivity;
import com.garlerel.garlerel.activity.InvitationActivity;
import com.garlerel.garlerel.activity.MyProfileActivity;
import com.garlerel.garlerel.activity.RecordActivity;
import com.garlerel.garlerel.activity.SearchActivity;

public class FooterController extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footer);
    }

    public void onClickFooter(View view) {
        Intent intentHome, intentSearch, intentRecord, intentInvitation, intentProfile;

        // Any view id not listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ib_homeFooter:
                // open the home page
                intentHome = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intentHome);
                // Passing 0, 0 right after startActivity turns off both the enter and exit
                // animation, so switching tabs looks instant.
                overridePendingTransition(0, 0);
                // Only the home branch uses finish(), which closes just this activity; the other
                // branches call finishAffinity(), which also finishes the activities below it in
                // the task that share its affinity.
                finish();
                break;
            case R.id.ib_searchFooter:
                // open the search page
                intentSearch = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intentSearch);
                overridePendingTransition(0, 0);
                finishAffinity();
                break;
            case R.id.ib_recordFooter:
                // open the record page
                intentRecord = new Intent(getApplicationContext(), RecordActivity.class);
                intentRecord.putExtra("ActivityName", "Record");
                startActivity(intentRecord);
                overridePendingTransition(0, 0);
                finishAffinity();
                break;
            case R.id.ib_invitationFooter:
                // open the invitation page
                intentInvitation = new Intent(getApplicationContext(), InvitationActivity.class);
                startActivity(intentInvitation);
                overridePendingTransition(0, 0);
                finishAffinity();
                break;
            case R.id.ib_profileFooter:
                // open the profile page
                intentProfile = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(intentProfile);
                overridePendingTransition(0, 0);
                finishAffinity();
                break;
            default:
                break;
        }
    }
}
