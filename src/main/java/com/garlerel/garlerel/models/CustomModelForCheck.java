/*
 * Plain mutable holder: the constructor sets both fields and each has a getter and setter. A list
 * of these can track which friends are selected without changing MyFriendsDatum itself.
 */
package com.garlerel.garlerel.models;

import com.garlerel.garlerel.models.MyFriendsDatum;

/**
 * Pairs one MyFriendsDatum with its checkbox state.
 */
public class CustomModelForCheck {
    private MyFriendsDatum myFriendsDatum;
    private boolean isChecked;

    public CustomModelForCheck(MyFriendsDatum myFriendsDatum, boolean isChecked) {
        this.myFriendsDatum = myFriendsDatum;
        this.isChecked = isChecked;
    }

    public MyFriendsDatum getMyFriendsDatum() {
        return myFriendsDatum;
    }

    public void setMyFriendsDatum(MyFriendsDatum myFriendsDatum) {
        this.myFriendsDatum = myFriendsDatum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
