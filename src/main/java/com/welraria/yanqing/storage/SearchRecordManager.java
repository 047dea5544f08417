/*
 * Keeps the search history in the SearchRecordBean table through the shared session from
 * DatabaseManager. addSearchRecord inserts each query string as a new row, getSearchRecords lists
 * every row, and clearSearchRecords deletes them all.
 */
package com.welraria.yanqing.storage;

import android.content.Context;

import com.welraria.yanqing.entity.SearchRecordBean;
import com.welraria.yanqing.entity.SearchRecordBeanDao;

import java.util.List;

public class SearchRecordManager {
    private static SearchRecordManager instance;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static SearchRecordManager getInstance() {
        if (instance == null) {
            instance = new SearchRecordManager();
        }
        return instance;
    }

    public List<SearchRecordBean> getSearchRecords(Context context) {
        return DatabaseManager.getInstance()
            .getDaoSession(context)
            .getSearchRecordBeanDao()
            .queryBuilder().list();
    }

    public void addSearchRecord(Context context, String record) {
        SearchRecordBeanDao searchRecordBeanDao = DatabaseManager.getInstance().getDaoSession(context).getSearchRecordBeanDao();
        SearchRecordBean recordBean = new SearchRecordBean();
        // No check for an equal earlier record is made before inserting.
        recordBean.setRecord(record);
        searchRecordBeanDao.insert(recordBean);
    }

    public void clearSearchRecords(Context context) {
        DatabaseManager.getInstance().getDaoSession(context).getSearchRecordBeanDao().deleteAll();
    }
}
