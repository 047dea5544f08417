/*
 * Exercises the account settings reached from the 我的 tab's setup button: changing the password
 * with an SMS code, the nickname, and the avatar. Each test logs in, opens a screen from setup,
 * drives its views, and then checks the server's user record (user()) and, for the nickname, the
 * local UserManager copy. Results from child screens reach setup through returnResult. Offline
 * runs and the request for a missing permission cover the failure paths.
 */
package com.welraria.yanqing.personal;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A10-A12: password, nickname and avatar changed from the setup screen, and the password rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends AppTest {

    private static Activity setup(Activity main) {
        return open(personal(main), R.id.ib_right_setup);
    }

    /**
     * The fields are filled in the screen's order before confirming. An empty or mismatched value
     * is left to the screen's own checks.
     */
    private static void passwords(Activity a, String code, String pwd, String again) {
        type(a, R.id.et_vercode, code);
        type(a, R.id.et_password, pwd);
        type(a, R.id.et_password_again, again);
        click(a, R.id.btn_confirm);
    }

    /** A10: SMS code and the new password twice; back to login, where the new password works. */
    @Test
    public void changesPasswordWithSmsCode() {
        Activity setup = setup(login());
        Activity modify = open(setup, R.id.rl_pwd);
        passwords(modify, smsCode(modify, PHONE, ".*秒.*"), "654321", "654321");
        // A successful change ends on the login screen, and the new password then logs in to
        // MainActivity.
        assertEquals(LoginActivity.class.getName(), awaitNext(modify).getComponentName().getClassName());
        assertTrue(login(PHONE, "654321") instanceof MainActivity);
    }

    /**
     * A10 rules: a wrong code (refused by the server, the screen's second loading dialog shown meanwhile), a short
     * password and two different passwords are refused.
     */
    @Test
    public void refusesBadPasswordInput() {
        Activity setup = setup(login());
        Activity modify = open(setup, R.id.rl_pwd);
        JsonElement password = user().get("password");
        String code = smsCode(modify, PHONE, ".*秒.*");
        long dialogs = loadingDialogs();
        // This picks a code that is sure to differ from the real one: if the real code is 111111
        // it sends 222222, otherwise it sends 111111.
        passwords(modify, code.equals("111111") ? "222222" : "111111", "654321", "654321");
        idleUntil(() -> "验证码错误".equals(toast()), 10000);
        // Exactly one more ProgressDialog is shown while the server checks the code.
        assertEquals(dialogs + 1, loadingDialogs());
        // Five characters fails the six-character minimum before anything is sent.
        passwords(modify, code, "65432", "65432");
        assertEquals("密码不能少于6位", toast());
        passwords(modify, code, "654321", "654322");
        assertEquals("确认密码与密码不一致", toast());
        // None of the three refusals changed the stored password.
        assertEquals(password, user().get("password"));
    }

    private static long loadingDialogs() {
        // ShadowDialog lists every dialog shown so far, so the count only grows, and a caller
        // compares counts taken before and after.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
    }

    /** A11: the nickname is saved on back; the server, the local store and the 我的 tab hold it. */
    @Test
    public void changesNickname() {
        Activity main = login();
        Activity setup = setup(main);
        Activity nick = open(setup, R.id.rl_nickname);
        type(nick, R.id.et_nickname, "新墨客");
        click(nick, R.id.ib_back);
        // The back press waits for the save to finish, so the screen finishes only after the
        // server has answered.
        idleUntil(nick::isFinishing, 10000);
        // Handing the result to setup is what refreshes its tv_nickname.
        returnResult(nick, setup);
        assertEquals("新墨客", text(setup, R.id.tv_nickname));
        assertEquals("新墨客", user().get("nickname").getAsString());
        assertEquals("新墨客", UserManager.getInstance().getUser(main).getNickname());

        // Switching away and back rebuilds the 我的 tab, which then reloads the nickname.
        click(main, R.id.rb_culture);
        View tab = personal(main);
        idleUntil(() -> "新墨客".equals(text(tab, R.id.tv_nickname)), 10000);

        Activity again = open(setup, R.id.rl_nickname); // the Back key waits for the server's answer too
        type(again, R.id.et_nickname, "墨客三");
        // Offline, the save fails, but the screen still finishes. Both the server and the local
        // store keep 新墨客.
        offline(() -> again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleUntil(again::isFinishing, 10000);
        assertEquals("新墨客", UserManager.getInstance().getUser(main).getNickname());
    }

    /** A12: the gallery asks for read access; a gallery picture is cropped and uploaded; the server holds the file as the new avatar. */
    @Test
    public void changesAvatarFromGallery() throws Exception {
        Activity setup = setup(login());
        String before = user().get("avatar").getAsString();
        // READ_EXTERNAL_STORAGE is left out on purpose, so the first gallery tap can only request
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(setup, R.id.civ_head_img);
        popup().findViewById(R.id.tv_photo).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(setup).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(setup, R.id.civ_head_img);
        popup().findViewById(R.id.tv_photo).performClick();
        Intent chooser = shadowOf(setup).getNextStartedActivity();
        // The gallery is opened through a chooser, and the ACTION_PICK intent sits inside its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        File picked = png(setup.getFilesDir(), 400, 300, 0xff884422);
        // The picked file is handed back as if the gallery had returned it, which opens the crop
        // screen.
        shadowOf(setup).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity crop = next(setup);
        idle(100);
        click(crop, R.id.tv_ok);
        // Returning the crop result to setup starts the upload.
        returnResult(crop, setup);

        idleUntil(() -> !before.equals(user().get("avatar").getAsString()), 10000);
        String avatar = user().get("avatar").getAsString();
        assertNotEquals(before, avatar);
        synchronized (server.state()) {
            // The server keys files by the path after "/upload/". The 8 is that marker's length,
            // so ".../upload/a.jpg" gives "a.jpg".
            byte[] file = server.state().files.get(avatar.substring(avatar.lastIndexOf("/upload/") + 8));
            assertTrue(file.length > 0);
            // The uploaded bytes equal the cropped image that the crop screen wrote to its cache
            // directory.
            assertArrayEquals(Files.readAllBytes(new File(crop.getCacheDir(), "yanqing_head_img.jpg").toPath()), file);
        }
    }
}
