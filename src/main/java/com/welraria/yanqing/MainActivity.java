/*
 * The app's entry screen. onCreate first checks the login state and, when no user is logged in,
 * starts LoginActivity and finishes before any layout is set. Otherwise it registers with
 * FinishActivityManager, builds the five tabs lazily as their radio buttons are checked, and asks
 * the VersionPresenter to check for an update. The answer comes back through onCallbackCheckApp.
 * Each tab fragment is created once, and later switches only hide and show fragments.
 */
package com.welraria.yanqing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.welraria.yanqing.contract.VersionView;
import com.welraria.yanqing.entity.VersionBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.VersionPresenter;
import com.welraria.yanqing.service.ApkUpdater;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.culture.CultureFragment;
import com.welraria.yanqing.ui.customized.CustomizedFragment;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.ui.market.fragment.MarketFragment;
import com.welraria.yanqing.ui.personal.fragment.PersonalFragment;
import com.welraria.yanqing.ui.workshop.WorkShopFragment;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;

/**
 * The launcher. Without a logged-in user it opens the login screen and finishes; otherwise it
 * hosts the five tabs, switched by show/hide so that each keeps its state, and checks for an update.
 */
@RequiresPresenter(VersionPresenter.class)
public class MainActivity extends AbstractMvpActivitiy<VersionView, VersionPresenter> implements VersionView {
    /**
     * Cache of the tab fragments, indexed by the checked button's position in the RadioGroup (0 to
     * 4); a slot stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Starts at -1, which matches no tab index, so the first showTab call is never skipped.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the stored isLogin flag and a stored user are needed; either one missing sends the
        // user to the login screen.
        if (!SPUtils.getInstance("login").getBoolean("isLogin") || UserManager.getInstance().getUser(this) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        FinishActivityManager.getManager().addActivity(this);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab index is the checked button's position among the group's children, so
                // the order of the buttons in the layout decides which fragment each one opens.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Checking a button fires the listener above, so a tab is already on screen before the
        // update check starts.
        tabs.check(R.id.rb_culture);
        // The result arrives later in onCallbackCheckApp.
        getMvpPresenter().checkApp();
    }

    /** A newer build on the server is downloaded; ApkUpdater installs it once it is there. */
    @Override
    public void onCallbackCheckApp(VersionBean versionBean) {
        // Only a strictly higher server code triggers a download: for example 12 against an
        // installed 11 downloads, while 11 against 11 does nothing.
        if (versionBean.getVersion_code() > Tools.getVersionCode(this)) {
            ApkUpdater.downloadAndInstall(this, versionBean.getUrl(), getString(R.string.app_name), "yanqing");
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already shown returns here, so no transaction is built or
        // committed.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every tab is hidden, those that a recreated screen got back from its saved state too.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            transaction.hide(f);
        }
        if (fragments[index] == null) {
            // A fragment restored under the tag "tab" plus the index (for example "tab2") is
            // reused, so a recreated screen does not add a second copy.
            fragments[index] = getSupportFragmentManager().findFragmentByTag("tab" + index);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // thread.
        transaction.commit();
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new CultureFragment();
            case 1:
                return new MarketFragment();
            case 2:
                return new CustomizedFragment();
            case 3:
                return new WorkShopFragment();
            // Index 4, and any index not matched above, gives the personal tab.
            default:
                return new PersonalFragment();
        }
    }
}
