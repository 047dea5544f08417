package com.welraria.yanqing.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.market.MarketBase;
import com.welraria.yanqing.ui.share.PlusImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1-S5: a user's share space, following its owner, deleting and publishing posts with photos. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

    /** My own space, loaded. */
    private static Activity mySpace() {
        Activity s = open(personal(login()), R.id.tv_share);
        idleUntil(() -> "墨香".equals(text(s, R.id.tv_nickname)), 10000);
        return s;
    }

    /** 砚田's space, opened from the users I follow, once its next-page ask is answered (each answer redraws the follow button). */
    private static Activity hisSpace() {
        Activity f = open(personal(login()), R.id.tv_follow);
        Activity s = openRow(list(page(f, "用户"), R.id.rv_list, 1), 0);
        idleUntil(() -> "砚田".equals(text(s, R.id.tv_nickname)), 10000);
        settle();
        return s;
    }

    private static List<?> posts(Activity s) {
        return data(s.findViewById(R.id.recycleview_share));
    }

    private static View post(Activity s, int i) {
        return row(s.findViewById(R.id.recycleview_share), i);
    }

    private static boolean following(int target) {
        return stored("follows", "uid", 1, "target", target) != null;
    }

    /** The publish screen, opened from my space. */
    private static Activity publish(Activity space) {
        return open(space, R.id.ib_right);
    }

    /** Picks `n` new pictures through the album (the system picker's answer); returns their files. */
    private static List<File> pickPhotos(Activity pub, int n) throws IOException {
        click(pub, R.id.iv_add_photo);
        popup().findViewById(R.id.tv_photo).performClick();
        Intent picker = shadowOf(pub).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        List<File> files = new ArrayList<>();
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = png(pub.getFilesDir(), 8, 8, 0xff000000 | (i * 40) << 8);
            files.add(f);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(pub).receiveResult(picker, Activity.RESULT_OK, answer);
        idle(100);
        return files;
    }

    private static int photos(Activity pub) {
        return ((GridView) pub.findViewById(R.id.gridview_photo)).getCount();
    }

    /** S1: my space lists my posts with delete buttons; another user's space lists his, with a follow button. */
    @Test
    public void showsMySpaceAndAnotherUsers() {
        Activity mine = mySpace();
        idleUntil(() -> posts(mine).size() == 2, 10000);
        assertEquals("2", text(mine, R.id.tv_share_num));
        assertEquals("这支笔很好用", text(post(mine, 0), R.id.tv_content));
        assertEquals("羊毫大楷笔", text(post(mine, 0), R.id.tv_name));
        assertEquals("今日临帖", text(post(mine, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, post(mine, 1).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ib_right).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_follow).getVisibility());

        Activity his = hisSpace();
        idleUntil(() -> posts(his).size() == 1, 10000);
        assertEquals("推荐一幅作品", text(post(his, 0), R.id.tv_content));
        assertEquals("[名画赏析]", text(post(his, 0), R.id.tv_type));
        assertEquals(View.GONE, post(his, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, his.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.GONE, his.findViewById(R.id.ib_right).getVisibility());
    }

    /** S1: a commenter's space opened from a goods page's comments is his, with the follow button, and not mine. */
    @Test
    public void commenterSpaceFromGoodsCommentsIsHis() {
        Activity info = MarketBase.goods(0);
        click(info, R.id.tv_comment);
        View comments = info.findViewById(R.id.rv_list);
        idleUntil(() -> "青衫客".equals(text(row(comments, 0), R.id.tv_nickname)), 10000);
        row(comments, 0).findViewById(R.id.civ_head_img).performClick();
        Activity his = awaitNext(info);
        idleUntil(() -> "青衫客".equals(text(his, R.id.tv_nickname)), 10000);
        settle();
        assertEquals(View.VISIBLE, his.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.GONE, his.findViewById(R.id.ib_right).getVisibility());
    }

    /** S2: the follow button of another user's space unfollows him, then follows him again, showing the state. */
    @Test
    public void followsAndUnfollowsTheOwner() {
        Activity his = hisSpace();
        assertTrue(following(2));
        assertEquals("取消关注", text(his, R.id.tv_follow));
        click(his, R.id.tv_follow);
        idleUntil(() -> !following(2) && text(his, R.id.tv_follow).equals("＋ 关注"), 10000);
        click(his, R.id.tv_follow);
        idleUntil(() -> following(2) && text(his, R.id.tv_follow).equals("取消关注"), 10000);
    }

    /** S3: the posts I tap, a text-only one first, deleted after confirming; the server no longer holds them. */
    @Test
    public void deletesMyPost() {
        Activity mine = mySpace();
        Activity pub = publish(mine);
        type(pub, R.id.et_conment, "只有字");
        click(pub, R.id.btn_push);
        idleUntil(pub::isFinishing, 10000);
        returnResult(pub, mine);
        idleUntil(() -> posts(mine).size() == 3, 10000);
        for (String info : new String[]{"只有字", "这支笔很好用"}) {
            assertEquals(info, text(post(mine, 0), R.id.tv_content));
            post(mine, 0).findViewById(R.id.iv_delete).performClick();
            dialog(OK);
            idleUntil(() -> stored("dynamics", "info", info) == null, 10000);
        }
        settle();
        assertEquals(1, posts(mine).size());
        assertEquals("今日临帖", text(post(mine, 0), R.id.tv_content));
        assertTrue(stored("dynamics", "info", "今日临帖") != null);
    }

    /** S4: text and two album photos uploaded; the server holds the files, my space lists the post first. */
    @Test
    public void publishesPostWithPhotos() throws IOException {
        Activity mine = mySpace();
        Activity pub = publish(mine);
        type(pub, R.id.et_conment, "新写的字");
        assertEquals("496", text(pub, R.id.tv_length));
        List<File> files = pickPhotos(pub, 2);
        assertEquals(2, photos(pub));
        click(pub, R.id.btn_push);
        idleUntil(pub::isFinishing, 10000);
        JsonObject d = stored("dynamics", "info", "新写的字");
        synchronized (server.state()) {
            for (int i = 0; i < 2; i++) {
                String url = d.getAsJsonArray("pic").get(i).getAsString();
                assertArrayEquals(Files.readAllBytes(files.get(i).toPath()), server.state().files.get(url.substring(url.lastIndexOf('/') + 1)));
            }
        }
        returnResult(pub, mine);
        idleUntil(() -> posts(mine).size() == 3, 10000);
        assertEquals("新写的字", text(post(mine, 0), R.id.tv_content));
        assertEquals("3", text(mine, R.id.tv_share_num));
    }

    /** S5: a chosen photo previewed and deleted there; the remaining ones come back to the post. */
    @Test
    public void previewsAndDeletesChosenPhotos() throws IOException {
        Activity pub = publish(mySpace());
        List<File> files = pickPhotos(pub, 3);
        ((GridView) pub.findViewById(R.id.gridview_photo)).performItemClick(row(pub.findViewById(R.id.gridview_photo), 1), 1, 1);
        // Android hands the preview a parcelled copy of the list, not the publish screen's own list.
        Parcel parcel = Parcel.obtain();
        shadowOf(pub).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity preview = start(PlusImageActivity.class, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        assertEquals("2/3", text(preview, R.id.position_tv));
        click(preview, R.id.delete_iv);
        assertEquals("2/2", text(preview, R.id.position_tv));
        click(preview, R.id.back_iv);
        returnResult(preview, pub);
        assertEquals(2, photos(pub));
        assertEquals(files.get(2).getPath(), ((GridView) pub.findViewById(R.id.gridview_photo)).getItemAtPosition(1));
        row(pub.findViewById(R.id.gridview_photo), 0).findViewById(R.id.ib_delete).performClick();
        assertEquals(1, photos(pub));
    }

    /** S4: the camera refused for good is not asked for again. */
    @Test
    public void cameraRefusedForGoodIsNotAskedAgain() {
        Activity pub = publish(mySpace());
        click(pub, R.id.iv_add_photo);
        popup().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(pub).getLastRequestedPermission();
        pub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(pub).getLastRequestedPermission());
    }

    /** S4: back from the publish screen with the network down, my space shows no row of the list it emptied. */
    @Test
    public void backFromPublishingOfflineLeavesNoOldRows() {
        Activity mine = mySpace();
        idleUntil(() -> posts(mine).size() == 2, 10000);
        Activity pub = publish(mine);
        click(pub, R.id.ib_back);
        offline(() -> returnResult(pub, mine));
        RecyclerView rv = mine.findViewById(R.id.recycleview_share);
        idleUntil(() -> rv.getChildCount() == 0, 5000);
    }

    /** S1: a next page of my posts that fails is asked for again by a tap on the footer. */
    @Test
    public void askAgainForAFailedPageOfPosts() {
        View me = personal(login());
        Activity mine;
        synchronized (server.state()) { // the first page is answered once the network is down
            server.state().config().addProperty("page_size", 1);
            mine = open(me, R.id.tv_share);
        }
        RecyclerView rv = mine.findViewById(R.id.recycleview_share);
        offline(() -> idleUntil(() -> posts(mine).size() == 1 && texts(row(rv, 1)).equals("加载失败|"), 10000));
        row(rv, 1).performClick();
        idleUntil(() -> posts(mine).size() == 2 && texts(row(rv, 2)).equals("没有更多了|"), 10000);
    }

    /** Rules: no post without text; at most 9 photos (the album gets the room left); a failure code shown as its message. */
    @Test
    public void refusesEmptyPostAndTenthPhotoAndShowsFailures() throws IOException {
        Activity mine = mySpace();
        idleUntil(() -> posts(mine).size() == 2, 10000);
        Activity pub = publish(mine);
        pickPhotos(pub, 8);
        click(pub, R.id.btn_push);
        assertFalse(pub.isFinishing());
        pickPhotos(pub, 3);
        assertEquals(9, photos(pub));
        assertEquals(View.GONE, pub.findViewById(R.id.iv_add_photo).getVisibility());
        synchronized (server.state()) {
            assertEquals(3, server.state().t("dynamics").size());
            server.state().t("dynamics").remove(stored("dynamics", "info", "今日临帖"));
        }
        post(mine, 1).findViewById(R.id.iv_delete).performClick();
        dialog(OK);
        idleUntil(() -> "传输关键值Id值错误".equals(toast()), 10000);
    }
}
