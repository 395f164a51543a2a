/*
 * Shared values: notification IDs, keys for intents and preferences, and mutable flags that live
 * for the whole process.
 */
package com.garlerel.garlerel.utilities;

public class Constant {

    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    public static final String VIDEO_PATH = "video_path";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String SHARED_PREF = "ah_firebase";

    /**
     * These String keys are not final, so any code can reassign them. EMAIL and USER_EMAIL hold
     * the same text, so both name the same key.
     */
    public static String USER_PROFILE_IMG = "USER_IMAGE";
    public static String VIDEO_URL = "VIDEO_URL";
    public static String SESSION_TOKEN = "SESSION_TOKEN";
    public static String PROFILE_IMAGE = "PROFILE_IMAGE";
    public static String TOKEN = "token";
    public static String USER_NAME = "Username";
    public static String USER_MOBILE = "MobileNo";
    public static String EMAIL = "Email";
    public static String USER_EMAIL = "Email";
    /**
     * Plain static booleans: they start false when the class loads, and every caller in the
     * process reads and writes the same copy.
     */
    public static boolean isLoginSuccesfull = false;
    public static boolean isRegisterSuccessfull = false;
    public static boolean isFacebookLoginSucessfull = false;
    public static boolean isGuestLogin = false;
    public static boolean isRunTimePermissionSet = false;
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_APP_VERSION = "appVersion";
}
