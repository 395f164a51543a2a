/*
 * Adds no fields; parses as MyFriendsCallBack's Result, Message and MyFriendsDatum list.
 */
package com.garlerel.garlerel.apiCallBack;

public class NotMyFriendsCallBack extends MyFriendsCallBack {
}
