package com.welraria.yanqing.login;

import android.app.Activity;
import android.widget.RadioGroup;

import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.storage.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** A3: phone and password lead to the five tabs, with the user stored. */
    @Test
    public void passwordLoginOpensTheTabs() {
        Activity main = login();
        assertTrue(main instanceof MainActivity);
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getChildCount());
        assertEquals("13800000001", UserManager.getInstance().getUser(main).getName());
    }
}
