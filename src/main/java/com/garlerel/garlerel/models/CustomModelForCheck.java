package com.garlerel.garlerel.models;

import com.garlerel.garlerel.models.MyFriendsDatum;

/**
 * Pairs one MyFriendsDatum with its checkbox state. The members named ...ArrayList hold a single
 * item.
 */
public class CustomModelForCheck {
    private MyFriendsDatum myFriendsDatumArrayList;
    private boolean isChecked;

    public CustomModelForCheck(MyFriendsDatum myFriendsDatumArrayList, boolean isChecked) {
        this.myFriendsDatumArrayList = myFriendsDatumArrayList;
        this.isChecked = isChecked;
    }

    public MyFriendsDatum getMyFriendsDatumArrayList() {
        return myFriendsDatumArrayList;
    }

    public void setMyFriendsDatumArrayList(MyFriendsDatum myFriendsDatumArrayList) {
        this.myFriendsDatumArrayList = myFriendsDatumArrayList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
