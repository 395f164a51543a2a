/*
 * Adds no fields; parses as MyVideoCallBack's Result, Message and MyVideoDatum list.
 */
package com.garlerel.garlerel.apiCallBack;

public class InvitationCallBack extends MyVideoCallBack {
}
