/*
 * Keeps the logged-in user as JSON under the key user in the FILENAME preferences file and caches
 * the parsed User in a static field. getUser fills that cache lazily, the updateUser overloads
 * write both the file and the cache, and the logOut variants clear the stored JSON. autoLogin and
 * loginValid branch on whether getUser finds a user. Each save also records the user's head image
 * path in a second file keyed by user name; logOut leaves that file alone, so queryUserHead still
 * answers for earlier users.
 */
package com.garrilix.newfarmer.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garrilix.newfarmer.MApplication;
import com.garrilix.newfarmer.entity.User;
import com.garrilix.newfarmer.ui.usr.LoginActivity;

public class UserUtils {

    public final static String FILENAME = "busteacher";

    public final static String USERTEMPFILE = "usertempfile";

    /**
     * Once non-null, getUser returns this without rereading the preferences, so changes to the
     * saved user must go through updateUser to stay in step.
     */
    private static User user = null;

    // --------------------------------此方法判断手机号

    /**
     * 此方法判断手机号
     */
    public static boolean isMobileNO(String mobiles)
    {
        // Eleven digits: 1, then 3, 5, 7 or 8, then nine more digits. String.matches needs the
        // whole string to fit, so a +86 prefix or a space gives false.
        String telRegex = "[1][3578]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * 获取本地保存的用户信息
     */
    public static User getUser(Context mcontext) {
        if (user == null) {
            SharedPreferences setting = mcontext.getSharedPreferences(UserUtils.FILENAME, mcontext.MODE_PRIVATE);
            // While the cache stays null, each call rereads and parses the file; JSON that fails
            // to parse leaves it null.
            String userJson = setting.getString("user", "");
            Gson gson = new Gson();
            try {
                user = gson.fromJson(userJson, new TypeToken<User>() {
                }.getType());
            } catch (JsonSyntaxException jse) {
                user = null;
            }
        }
        return user;
    }

    public static User updateUser(Context mcontext, String userJson) {
        SharedPreferences setting = mcontext.getSharedPreferences(UserUtils.FILENAME, mcontext.MODE_PRIVATE);

        SharedPreferences.Editor editor = setting.edit();
        editor.putString("user", userJson);
        // The cache is replaced only when commit reports success; otherwise the previously cached
        // user is returned.
        if(editor.commit()){
            Gson gson = new Gson();
            user = gson.fromJson(userJson, new TypeToken<User>() {
            }.getType());
        }
        if(user != null){
            // Keyed by user name, so saving a different account adds an entry instead of replacing
            // the earlier one.
            storeUserHeadImg(mcontext, user.getUserName(), user.getHeadImg());
        }
        return user;
    }

    public static User updateUser(Context mcontext, User mUser) {
        // The cache is set before saving, so it holds mUser even if serializing or committing
        // fails; such failures are only printed.
        user = mUser;
        try {
            Gson gson = new Gson();
            String userJson = gson.toJson(mUser);
            SharedPreferences setting = mcontext.getSharedPreferences(UserUtils.FILENAME, mcontext.MODE_PRIVATE);
            SharedPreferences.Editor editor = setting.edit();
            editor.putString("user", userJson);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (user != null) {
            storeUserHeadImg(mcontext, user.getUserName(), user.getHeadImg());
        }
        return user;
    }

    public static String logOut(Context context){
        String userName = "";
        // Loads the cache first so the logged-out user's name can be returned; the name is empty
        // when no user is saved.
        getUser(context);
        if(user != null){
            userName = user.getUserName();
        }
        // Replaces the saved JSON with an empty value and reparses it into the cache through
        // updateUser.
        updateUser(context,"");
        return userName;
    }

    public static String logOut(){
        String userName = "";
        getUser(MApplication.getContext());
        if(user != null){
            userName = user.getUserName();
        }
        updateUser(MApplication.getContext(), "");
        Intent it = new Intent(MApplication.getContext(), LoginActivity.class);
        // Needed because the login screen is started from the application context, not from an
        // Activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MApplication.getContext().startActivity(it);
        return userName;
    }

    /**
     * 自动登陆回调
     */
    public interface AutoLoginCallBack {

        public void autoLogin();

        public void withoutLoginData();
    }

    public static void autoLogin(Context context, AutoLoginCallBack autoLoginCallBack){
        UserUtils.getUser(context);
        // Exactly one callback runs, chosen by whether a saved user exists; with a null callback
        // only the cache is loaded.
        if(user == null){
            if(autoLoginCallBack != null){
                autoLoginCallBack.withoutLoginData();
            }
        }else {
            if(autoLoginCallBack != null){
                autoLoginCallBack.autoLogin();
            }
        }
    }

    private static void storeUserHeadImg(Context mcontext, String phoneNum, String headImgPath){
        SharedPreferences setting = mcontext.getSharedPreferences(UserUtils.USERTEMPFILE, mcontext.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(phoneNum, headImgPath);
        editor.commit();
    }

    public static String queryUserHead(Context mcontext, String phonenum){
        SharedPreferences setting = mcontext.getSharedPreferences(UserUtils.USERTEMPFILE, mcontext.MODE_PRIVATE);
        // Returns an empty string when no head image path was stored under that key.
        return setting.getString(phonenum, "");
    }

    public interface LoginValidListener {
        public void checker(boolean loginState);
    }

    public static boolean loginValid(LoginValidListener listener){
        // The listener must be non-null and is told false before the login screen opens; the
        // return value matches what the listener received.
        if (UserUtils.getUser(MApplication.getContext()) == null) {
            listener.checker(false);
            Intent intent = new Intent(MApplication.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MApplication.getContext().startActivity(intent);
            return false;
        } else {
            listener.checker(true);
        }
        return true;
    }
}
