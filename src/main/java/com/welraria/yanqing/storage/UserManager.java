/*
 * Keeps the signed-in user as the only row of the UserBean table through the shared
 * DatabaseManager session. saveUser replaces any stored row, and every getter and updater reads
 * that row with unique(), so they expect saveUser to have run first. With no row, unique() returns
 * null and the next call on it throws.
 */
package com.welraria.yanqing.storage;

import android.content.Context;
import android.util.Log;

import com.welraria.yanqing.entity.DaoSession;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.entity.UserBeanDao;
import com.welraria.yanqing.utils.DecryptionUtil;

public class UserManager {
    private static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void saveUser(Context context, UserBean userBean) {
        DaoSession session = DatabaseManager.getInstance().getDaoSession(context);
        // Clearing the table first keeps it at one row, which unique() needs, since it throws when
        // two rows match.
        session.getUserBeanDao().deleteAll();
        session.insert(userBean);
    }

    /**
     * 更新用户昵称
     */
    public void updateNickname(Context context, String nickname) {
        UserBeanDao userBeanDao = DatabaseManager.getInstance().getDaoSession(context).getUserBeanDao();
        UserBean userBean = userBeanDao.queryBuilder().unique();
        // The row is read, changed in memory, then written back with update.
        userBean.setNickname(nickname);
        userBeanDao.update(userBean);
    }

    /**
     * 获取加密过的UserId
     */
    public int getUserId(Context context) {
        UserBean userBean = DatabaseManager.getInstance().getDaoSession(context).getUserBeanDao().queryBuilder().unique();
        // Returns the id exactly as stored, without decoding.
        return userBean.getId();
    }

    /**
     * 获取解密过的uid
     */
    public int getDecryptedUserId(Context context) {
        UserBean userBean = DatabaseManager.getInstance().getDaoSession(context).getUserBeanDao().queryBuilder().unique();
        // The stored id is run through DecryptionUtil.deCode, and both values are logged under the
        // tag DBUserUtil.
        int uid = DecryptionUtil.deCode(userBean.getId());
        Log.i("DBUserUtil", userBean.getId() + "解密过的uid:" + uid);
        return uid;
    }

    /**
     * 获取用户昵称
     */
    public String getNickname(Context context) {
        UserBean userBean = DatabaseManager.getInstance().getDaoSession(context).getUserBeanDao().queryBuilder().unique();
        return userBean.getNickname();
    }

    /**
     * 获取用户头像
     */
    public String getAvatar(Context context) {
        UserBean userBean = DatabaseManager.getInstance().getDaoSession(context).getUserBeanDao().queryBuilder().unique();
        return userBean.getAvatar();
    }

    /**
     * 更新用户头像
     */
    public void updateAvatar(Context context, String avatar) {
        UserBeanDao userBeanDao = DatabaseManager.getInstance().getDaoSession(context).getUserBeanDao();
        UserBean userBean = userBeanDao.queryBuilder().unique();
        userBean.setAvatar(avatar);
        userBeanDao.update(userBean);
    }

    /**
     * 获取当前用户
     */
    public UserBean getUser(Context context) {
        // Returns null when no user is stored.
        return DatabaseManager.getInstance().getDaoSession(context).getUserBeanDao().queryBuilder().unique();
    }
}
