/*
 * Runs the three storage managers' singletons against Robolectric's application context. The user
 * row stored by the AppTest login is read and updated. Search terms are added and then cleared. A
 * browse record made from a goods item is listed and then deleted.
 */
package com.welraria.yanqing.storage;

import android.content.Context;

import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.entity.BrowseRecordBean;
import com.welraria.yanqing.entity.CommidityBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Issue 3 and X4: the greenDAO managers under Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** X4: the user a login saved is read back and updated; its id decodes to the server's id. */
    @Test
    public void userRowIsSavedReadAndUpdated() {
        login();
        UserManager users = UserManager.getInstance();
        assertEquals(1, users.getDecryptedUserId(context));
        // Both updates run before the reads below, so each read shows the row as changed, not as
        // login saved it.
        users.updateNickname(context, "新名");
        users.updateAvatar(context, "/tmp/head.jpg");
        assertEquals("新名", users.getNickname(context));
        assertEquals("/tmp/head.jpg", users.getUser(context).getAvatar());
    }

    @Test
    public void searchRecordsAreKeptAndCleared() {
        SearchRecordManager records = SearchRecordManager.getInstance();
        records.addSearchRecord(context, "湖笔");
        records.addSearchRecord(context, "宣纸");
        // Index 1 holds the second term added, so this also checks that the list comes back oldest
        // first.
        assertEquals("宣纸", records.getSearchRecords(context).get(1).getRecord());
        records.clearSearchRecords(context);
        assertEquals(0, records.getSearchRecords(context).size());
    }

    @Test
    public void browseRecordsAreKeptAndDeleted() {
        CommidityBean goods = new CommidityBean();
        goods.setId(7);
        goods.setName("羊毫笔");
        goods.setPrice(88.5);
        BrowseRecordManager records = BrowseRecordManager.getInstance();
        records.addBrowseRecord(context, goods);
        List<BrowseRecordBean> list = records.getBrowseRecords(context);
        assertEquals("羊毫笔", list.get(0).getName());
        // A zero delta asks for exact equality, which holds because 88.5 is exactly representable
        // as a double.
        assertEquals(88.5, list.get(0).getPrice(), 0);
        // The row to delete is identified by the bean read back from the manager, not by the goods
        // item.
        records.deleteBrowseRecord(context, list.get(0));
        assertEquals(0, records.getBrowseRecords(context).size());
    }
}
