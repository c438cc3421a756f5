/*
 * Keeps the signed-in user in memory and mirrors it into shared preferences, so a login survives
 * restarts. The private constructor rebuilds a User from the stored values when the login flag is
 * set, decrypting the name and auth token with RSAUtils. setUser writes those same keys,
 * encrypting the two values, and logout blanks them. The getters for thumb, token, id, name and
 * portrait return an empty string instead of null when no user is held.
 */
package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.model.User;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.torlebex.jiangwoo.core.utils.RSAUtils;

public class LoginUserManager extends DataManager {
    private static LoginUserManager instance;
    private User user;
    /**
     * This is read from preferences in the constructor, set true by setUser and set false by
     * clear.
     */
    private boolean isLogin = false;


    public String getThumb() {
        String thumb = "";
        if (user != null) {
            thumb = user.getUser().getThumb();
        }
        return thumb;
    }

    public void setThumb(String thumb) {
        user.getUser().setThumb(thumb);
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The manager is created on first use, and its constructor then loads the stored login state.
     */
    public static synchronized LoginUserManager getInstance() {
        if (instance == null) {
            synchronized (LoginUserManager.class) {
                if (instance == null) {
                    instance = new LoginUserManager();
                }
            }
        }
        return instance;
    }

    private LoginUserManager() {
        this.isLogin = SharedPreferenceUtils.getBooleanDate(applicationContext, SharedPreferenceValues.IS_LOGIN_ENCRYPT, false);
        if (isLogin) {
            // The older plain USER_NAME and AUTH_TOKEN keys are blanked each time a stored login
            // is restored.
            clearOldInfoInLocal();
            user = new User();
            user.setUser(new User.UserBean());
            user.getUser().setThumb(SharedPreferenceUtils.getStringDate(applicationContext, SharedPreferenceValues.USER_THUMB, ""));
            // The id is stored as a plain int and the thumb as plain text; only the name and token
            // pass through RSAUtils. A missing id comes back as 0.
            user.getUser().setId(SharedPreferenceUtils.getIntDate(applicationContext, SharedPreferenceValues.USER_ID, 0));
            user.getUser().setUsername(RSAUtils.decrypt(SharedPreferenceUtils.getStringDate(applicationContext, SharedPreferenceValues.USER_NAME_ENCRYPT, "")));
            user.getUser().setAuth_token(RSAUtils.decrypt(SharedPreferenceUtils.getStringDate(applicationContext, SharedPreferenceValues.AUTH_TOKEN_ENCRYPT, "")));
        } else {
            user = null;
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * This records the login in memory and in preferences in one step. The user and its inner
     * UserBean must be non-null, because their getters are called below.
     */
    public void setUser(User user) {
        this.user = user;
        isLogin = true;
        SharedPreferenceUtils.saveBooleanDate(applicationContext, SharedPreferenceValues.IS_LOGIN_ENCRYPT, true);
        SharedPreferenceUtils.saveIntDate(applicationContext, SharedPreferenceValues.USER_ID, user.getUser().getId());
        String userName = user.getUser().getUsername();
        userName = RSAUtils.encrypt(userName);
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.USER_NAME_ENCRYPT, userName);
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.AUTH_TOKEN_ENCRYPT, RSAUtils.encrypt(user.getUser().getAuth_token()));
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.USER_THUMB, user.getUser().getThumb());

        //清除老版本的资料
        clearOldInfoInLocal();
    }


    public String getAuthToken() {
        String authToken = "";
        if (user != null) {
            authToken = user.getUser().getAuth_token();
        }

        return authToken;
    }

    public void setUserName(String userName) {
        if (user != null) {
            user.getUser().setUsername(userName);
        }

        // The preference is written even when no user is held, so the stored name can change while
        // logged out.
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.USER_NAME_ENCRYPT, RSAUtils.encrypt(userName));
    }

    public void setUserPortrait(String thumb) {
        if (user != null) {
            user.getUser().setThumb(thumb);
        }

        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.USER_THUMB, thumb);
    }

    public String getUserPortrait() {
        String userPortrait = "";

        if (user != null) {
            userPortrait = user.getUser().getThumb();
        }

        return userPortrait;
    }

    @Override
    public void clear() {
        isLogin = false;
        user = null;
        // Dropping instance makes the next getInstance build a fresh manager, which re-reads
        // preferences. clear leaves preferences untouched, so after clear alone a new manager
        // would restore the stored login.
        instance = null;
    }

    public String getUserId() {
        String userId = "";
        if (user != null) {
            // An id of 0 becomes "0" rather than an empty string; only a missing user gives "".
            userId = "" + user.getUser().getId();
        }
        return userId;
    }

    public String getUserName() {
        String userName = "";
        if (user != null) {
            userName = user.getUser().getUsername();
        }
        return userName;
    }

    public void logout() {
        // clear runs first and the preferences are reset after it. A later getInstance therefore
        // sees IS_LOGIN_ENCRYPT as false and holds no user.
        clear();
        SharedPreferenceUtils.saveBooleanDate(applicationContext, SharedPreferenceValues.IS_LOGIN_ENCRYPT, false);
        SharedPreferenceUtils.saveIntDate(applicationContext, SharedPreferenceValues.USER_ID, 0);
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.USER_NAME_ENCRYPT, "");
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.AUTH_TOKEN_ENCRYPT, "");
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.USER_THUMB, "");
    }

    private void clearOldInfoInLocal() {
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.USER_NAME, "");
        SharedPreferenceUtils.saveStringDate(applicationContext, SharedPreferenceValues.AUTH_TOKEN, "");
    }
}
