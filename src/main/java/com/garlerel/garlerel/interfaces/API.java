/*
 * Retrofit service interface that lists the app's backend endpoints as POST calls, each returning
 * a Call typed to its response class. Callers build an implementation with
 * App.retrofit.create(API.class) and enqueue the Call, as StartTimeConverter does. Most methods
 * send form-urlencoded fields led by session_token, which identifies the signed-in user. login,
 * facebook_login and register send credentials and a device token instead, guestHome sends no
 * fields, and addVideo and appendVideo are multipart uploads. Several paths are shared by more
 * than one method, each sending a different set of fields: get_profile, get_all_videos,
 * update_profile, get_message and add_video_android.
 */
package com.garlerel.garlerel.interfaces;

import com.garlerel.garlerel.apiCallBack.AddCommentCallBack;
import com.garlerel.garlerel.apiCallBack.AddFriendCallBack;
import com.garlerel.garlerel.apiCallBack.AddVideoCallBack;
import com.garlerel.garlerel.apiCallBack.AllCommentCallBack;
import com.garlerel.garlerel.apiCallBack.ChatHistoryCallBack;
import com.garlerel.garlerel.apiCallBack.DetailCallBack;
import com.garlerel.garlerel.apiCallBack.FbCallBack;
import com.garlerel.garlerel.apiCallBack.FriendRequestCallBack;
import com.garlerel.garlerel.apiCallBack.GetMessageCallBack;
import com.garlerel.garlerel.apiCallBack.HomeCallBack;
import com.garlerel.garlerel.apiCallBack.InvitationCallBack;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.apiCallBack.LoginCallBack;
import com.garlerel.garlerel.apiCallBack.MyFriendsCallBack;
import com.garlerel.garlerel.apiCallBack.MyVideoCallBack;
import com.garlerel.garlerel.apiCallBack.NotMyFriendsCallBack;
import com.garlerel.garlerel.apiCallBack.NotificationCallBack;
import com.garlerel.garlerel.apiCallBack.NotificationClearCallBack;
import com.garlerel.garlerel.apiCallBack.ProfileCallBack;
import com.garlerel.garlerel.apiCallBack.RegisterCallBack;
import com.garlerel.garlerel.apiCallBack.ReportUserCallBack;
import com.garlerel.garlerel.apiCallBack.ReportVideoCallBack;
import com.garlerel.garlerel.apiCallBack.UpdateProfileCallBack;
import com.garlerel.garlerel.apiCallBack.VerificationCallBack;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface API {

    @FormUrlEncoded
    @POST("appusers/login")
    Call<LoginCallBack> login(@Field("email") String email,
                              @Field("password") String password,
                              @Field("adeviceToken") String deviceToken);


    @FormUrlEncoded
    @POST("appusers/facebook_login")
    Call<FbCallBack> facebook_login(@Field("name") String name,
                                    @Field("email") String email,
                                    @Field("facebookid") String facebookId,
                                    @Field("adeviceToken") String deviceToken
    );

    @FormUrlEncoded
    @POST("appusers/register")
    Call<RegisterCallBack> register(@Field("name") String name,
                                    @Field("email") String email,
                                    @Field("password") String password,
                                    @Field("username") String username,
                                    @Field("mobile") String mobile,
                                    @Field("adeviceToken") String deviceToken);

    /**
     * LikeUnlikeCallBack is the response type for many single-action endpoints here (logout,
     * delete, like, accept, remove, send, view count, read), and StartTimeConverter reads only its
     * getMessage().
     */
    @FormUrlEncoded
    @POST("appusers/forgot_password")
    Call<LikeUnlikeCallBack> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("appusers/my_friend_request")
    Call<FriendRequestCallBack> friendRequest(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("appusers/get_profile")
    Call<ProfileCallBack> myProfile(@Field("session_token") String session_token);

    /**
     * Same endpoint as myProfile; the only difference in the request is the extra id field.
     */
    @FormUrlEncoded
    @POST("appusers/get_profile")
    Call<ProfileCallBack> otherUserProfile(@Field("session_token") String session_token, @Field("id") String id);

    @FormUrlEncoded
    @POST("appusers/mobile_verify")
    Call<VerificationCallBack> varify(@Field("session_token") String session_token, @Field("code") String code);

    @FormUrlEncoded
    @POST("video/get_all_videos")
    Call<HomeCallBack> get_all_videos(@Field("session_token") String session_token);

    @POST("video/get_all_videos")
    Call<HomeCallBack> guestHome();

    @FormUrlEncoded
    @POST("video/my_video")
    Call<MyVideoCallBack> myvideo(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("appusers/logout")
    Call<LikeUnlikeCallBack> logout(@Field("session_token") String session_token);


    /**
     * Third method on get_all_videos; it adds a type field to the session_token that
     * get_all_videos sends.
     */
    @FormUrlEncoded
    @POST("video/get_all_videos")
    Call<HomeCallBack> allVideo(@Field("session_token") String session_token, @Field("type") String type);


    @FormUrlEncoded
    @POST("video/delete_video")
    Call<LikeUnlikeCallBack> deleteVideo(@Field("session_token") String session_token, @Field("id") String video_id);


    /**
     * Same path as the multipart addVideo, but form-encoded and with no files: it sends an id with
     * description, friends, type and title.
     */
    @FormUrlEncoded
    @POST("video/add_video_android")
    Call<AddVideoCallBack> saveChangeVideo(@Field("session_token") String session_token, @Field("description") String description
            , @Field("friends") String friends, @Field("id") String id, @Field("type") String type, @Field("title") String title);


    @FormUrlEncoded
    @POST("video/video_detail")
    Call<DetailCallBack> detail(@Field("session_token") String session_token, @Field("video_id") String video_id);


    @FormUrlEncoded
    @POST("appusers/add_like")
    Call<LikeUnlikeCallBack> likeUnlike(@Field("session_token") String session_token, @Field("video_id") String video_id);


    @FormUrlEncoded
    @POST("appusers/add_comment")
    Call<AddCommentCallBack> addComment(@Field("session_token") String session_token, @Field("video_id") String video_id
            , @Field("comment") String comment);


    @FormUrlEncoded
    @POST("appusers/get_comment")
    Call<AllCommentCallBack> allcomment(@Field("session_token") String session_token, @Field("video_id") String video_id);

    /**
     * editProfile, updateProfile and updatePassword all post to update_profile; each sends only
     * its own fields, and fields it does not take are absent from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("appusers/update_profile")
    Call<UpdateProfileCallBack> editProfile(@Field("session_token") String session_token, @Field("username") String username,
                                            @Field("name") String name, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("appusers/update_profile")
    Call<UpdateProfileCallBack> updateProfile(@Field("session_token") String session_token, @Field("username") String username);

    @FormUrlEncoded
    @POST("appusers/update_profile")
    Call<UpdateProfileCallBack> updatePassword(@Field("session_token") String session_token, @Field("password") String password);


    @FormUrlEncoded
    @POST("appusers/add_friend")
    Call<AddFriendCallBack> addFriend(@Field("session_token") String session_token, @Field("receiver") String receiver);


    @FormUrlEncoded
    @POST("appusers/my_friend_list")
    Call<MyFriendsCallBack> myfriends(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("appusers/friend_of_friend")
    Call<MyFriendsCallBack> friendOfFriends(@Field("session_token") String session_token,@Field("id") String id);

    /**
     * Posts sender and status to accept_friend; the status strings are chosen by callers.
     */
    @FormUrlEncoded
    @POST("appusers/accept_friend")
    Call<LikeUnlikeCallBack> request(@Field("session_token") String session_token, @Field("sender") String sender, @Field("status") String status);


    @FormUrlEncoded
    @POST("appusers/not_my_friend_list")
    Call<NotMyFriendsCallBack> notMyFriends(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("appusers/remove_friend")
    Call<LikeUnlikeCallBack> removeFriend(@Field("session_token") String session_token, @Field("id") String id);

    @FormUrlEncoded
    @POST("video/remove_invitation")
    Call<LikeUnlikeCallBack> removeInvitation(@Field("session_token") String session_token, @Field("id") String id);


    @FormUrlEncoded
    @POST("video/myinvitations")
    Call<InvitationCallBack> invitation(@Field("session_token") String session_token);


    @FormUrlEncoded
    @POST("appusers/report_user")
    Call<ReportUserCallBack> reportUser(@Field("session_token") String session_token, @Field("id") String id);

    @FormUrlEncoded
    @POST("video/report_video")
    Call<ReportVideoCallBack> reportVideo(@Field("session_token") String session_token, @Field("id") String id);

    /**
     * Shares ReportUserCallBack as its response type with reportUser.
     */
    @FormUrlEncoded
    @POST("appusers/block_unblock_user")
    Call<ReportUserCallBack> blockUser(@Field("session_token") String session_token, @Field("id") String id);


    @FormUrlEncoded
    @POST("appusers/message_history")
    Call<ChatHistoryCallBack> chatHistory(@Field("session_token") String session_token);


    @FormUrlEncoded
    @POST("appusers/get_message")
    Call<GetMessageCallBack> getMsg(@Field("session_token") String session_token, @Field("id") String receiver);

    /**
     * Like getMsg, plus last_msg_id; Retrofit writes the int into the form as its decimal text.
     */
    @FormUrlEncoded
    @POST("appusers/get_message")
    Call<GetMessageCallBack> getMsgById(@Field("session_token") String session_token, @Field("id") String receiver, @Field("last_msg_id") int last_msg_id);

    @FormUrlEncoded
    @POST("appusers/send_message")
    Call<LikeUnlikeCallBack> sendMsg(@Field("session_token") String session_token, @Field("receiver") String receiver, @Field("message") String msg);

    /**
     * Called by StartTimeConverter.videoCounterApi each time callService runs.
     */
    @FormUrlEncoded
    @POST("video/add_view_count")
    Call<LikeUnlikeCallBack> viewVideoCount(@Field("session_token") String session_token, @Field("video_id") String video_id);


    @FormUrlEncoded
    @POST("appusers/notification")
    Call<NotificationCallBack> notification(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("appusers/notification_clear")
    Call<NotificationClearCallBack> notification_clear(@Field("session_token") String session_token);

    @FormUrlEncoded
    @POST("appusers/notification_read")
    Call<LikeUnlikeCallBack> readNotification(@Field("session_token") String session_token, @Field("id") String id);


    /**
     * Each part is a RequestBody whose media type the caller sets. The image and video part names
     * close the name quote and add a filename, so the Content-Disposition header reads
     * name="image"; filename="image.jpg" (and likewise video.mp4), which lets the server treat
     * those parts as file uploads.
     */
    @Multipart
    @POST("video/add_video_android")
    Call<AddVideoCallBack> addVideo(@Part("session_token") RequestBody session_token,
                                    @Part("description") RequestBody description,
                                    @Part("friends") RequestBody friends,
                                    @Part("image\"; filename=\"image.jpg\" ") RequestBody thumbnail,
                                    @Part("video\"; filename=\"video.mp4\" ") RequestBody video_s,
                                    @Part("type") RequestBody type,
                                    @Part("title") RequestBody title,
                                    @Part("status") RequestBody status
    );


    /**
     * Uses the same filename-in-part-name form for the video part, and sends the id as a plain
     * part next to it.
     */
    @Multipart
    @POST("video/append_video_android")
    Call<AddVideoCallBack> appendVideo(@Part("session_token") RequestBody session_token,
                                       @Part("video\"; filename=\"video.mp4\" ") RequestBody video_s,
                                       @Part("id") RequestBody id
    );


}
