/*
 * Stores, lists and deletes browsed-product records through the shared greenDAO session from
 * DatabaseManager. addBrowseRecord copies a product's fields into a new BrowseRecordBean, stamps
 * it with the current date string and inserts it. The other methods read or delete rows of that
 * table.
 */
package com.welraria.yanqing.storage;

import android.content.Context;

import com.welraria.yanqing.entity.BrowseRecordBean;
import com.welraria.yanqing.entity.BrowseRecordBeanDao;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.utils.Tools;

import java.util.List;

public class BrowseRecordManager {
    private static BrowseRecordManager instance;

    /**
     * Created on the first call and reused after that.
     */
    public static BrowseRecordManager getInstance() {
        if (instance == null) {
            instance = new BrowseRecordManager();
        }
        return instance;
    }

    public List<BrowseRecordBean> getBrowseRecords(Context context) {
        // Returns every stored record; no sort order is set on the query.
        return DatabaseManager.getInstance()
            .getDaoSession(context)
            .getBrowseRecordBeanDao()
            .queryBuilder().list();
    }

    public void addBrowseRecord(Context context, CommidityBean commidityBean) {
        BrowseRecordBeanDao browseRecordBeanDao = DatabaseManager.getInstance().getDaoSession(context).getBrowseRecordBeanDao();

        BrowseRecordBean bean = new BrowseRecordBean();
        // The record reuses the product's id, and its picture comes from the product's img field.
        bean.setId(commidityBean.getId());
        bean.setName(commidityBean.getName());
        bean.setShop_name(commidityBean.getShop_name());
        bean.setPic(commidityBean.getImg());
        bean.setPrice(commidityBean.getPrice());
        bean.setDate(Tools.getCurrenStrDate());
        browseRecordBeanDao.insert(bean);
    }

    public void deleteBrowseRecord(Context context, BrowseRecordBean browseRecordBean) {
        DatabaseManager.getInstance().getDaoSession(context).getBrowseRecordBeanDao().delete(browseRecordBean);
    }

    public void clearBrowseRecords(Context context) {
        DatabaseManager.getInstance().getDaoSession(context).getBrowseRecordBeanDao().deleteAll();
    }
}
