/*
 * Adds no fields, so the reply parses as LikeUnlikeCallBack's Result and Message.
 */
package com.garlerel.garlerel.apiCallBack;

public class AddVideoCallBack extends LikeUnlikeCallBack {
}
