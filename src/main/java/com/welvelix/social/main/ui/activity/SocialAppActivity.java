/*
 * Shows two grids of web shortcuts: general sites from ShortcutSites and mail sites from
 * ShortcutController. Each grid has its own recycler view, layout manager and click callback. A
 * general site whose URL matches a mail site is left out of the first grid, so each URL appears
 * only once. openLiteApp opens a site in WebViewActivity and sets returningFromLiteApp, which
 * onResume uses to log a return event once.
 */
package com.welvelix.social.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.launcher.OnlineAppAdapter;

import presenter.PresenterActivity;

import callback.EmailAppCallback;
import callback.EmailLayoutManager;
import ui.callback.FourColumnLayoutManager;
import ui.callback.SocialAppCallback;
import ui.callback.SocialAppCloseListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.presenter.SocialAppPresenter;

import app.shortcut.ShortcutController;
import app.shortcut.ShortcutSites;

import app.usage.ShortcutInfo;

import registry.HandlesWith;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.fenvaria.messenger.R;

@HandlesWith(SocialAppPresenter.class)
public class SocialAppActivity extends PresenterActivity<SocialAppPresenter> {
    /**
     * Set by openLiteApp just before launching a site. onResume logs the return and clears it.
     */
    public boolean returningFromLiteApp;
    /**
     * Set to this in onCreate. openLiteApp launches through it, so it needs onCreate to have run
     * first.
     */
    public SocialAppActivity activity;



    /**
     * Passes the url and name as extras. The flag is set before starting, so the next onResume
     * knows the user came back from a lite app.
     */
    public  static void openLiteApp(SocialAppActivity activity, String webUrl, String webName){
        Intent intent = new Intent( activity.activity ,

                WebViewActivity.class);
        intent.putExtra("url",webUrl);
        intent.putExtra("name",webName);
        activity.returningFromLiteApp = true;

        activity.activity.startActivity(intent);
        Analytics.getInstance().sendEvent("open_lite_app",null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        prepareWindow();

        setContentView(xyz.fenvaria.messenger.R.layout.activity_social_app);
        activity = this;
        returningFromLiteApp = false;
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitleRes(TitleBar.TitleMode.View, R.string.text_lite_apps);
        configure.setBackButton(
                new SocialAppCloseListener(this));
        configure.update();


        ThinkRecyclerView socialMediaView = (ThinkRecyclerView) findViewById(R.id.rlv_social_media);
        ShortcutController shortcutController = ShortcutController.getInstance();


        // The three arrays are read by the same index and the loop runs over siteIcons, so
        // siteUrls and siteNames must be at least as long.
        List<Integer> siteIcons = Arrays.asList(ShortcutSites.siteIcons);
        List<String> siteUrls = Arrays.asList(ShortcutSites.siteUrls);
        List<String> siteNames = Arrays.asList(ShortcutSites.siteNames);

        ArrayList<ShortcutInfo> emailSites = ShortcutController.getMailSites();
        ArrayList<ShortcutInfo> siteItems = new ArrayList<>();

        // Skip sites that are already listed as mail sites
        for(int i=0; i< siteIcons.size(); i++) {
            ShortcutInfo item = new ShortcutInfo();
            item.iconRes = siteIcons.get(i);
            item.url = siteUrls.get(i);
            item.name = siteNames.get(i);
            boolean notSame = true;
            // Matching is by exact URL string. A mail site with the same URL as site 2 drops site
            // 2, but one that differs only by a trailing slash does not.
            for(ShortcutInfo siteItem :  emailSites){
                if(siteItem.url.equals(siteUrls.get(i)))
                    notSame = false;
            }
                if(notSame)
            siteItems.add(item);

        }


        OnlineAppAdapter onlineAppAdapter = new OnlineAppAdapter(siteItems);
        onlineAppAdapter.listener = new SocialAppCallback(this);

        FourColumnLayoutManager fourColumnLayoutManager = new FourColumnLayoutManager(this);
        socialMediaView.setLayoutManager(fourColumnLayoutManager);

        socialMediaView.setAdapter(onlineAppAdapter);

        ThinkRecyclerView emailView = (ThinkRecyclerView) findViewById(R.id.rlv_email);
        // The mail grid shows every mail site, without filtering.
        emailSites  = ShortcutController.getMailSites();



        OnlineAppAdapter emailApp = new OnlineAppAdapter(emailSites);
        emailApp.listener =  new EmailAppCallback(this);

        EmailLayoutManager emailLayoutManager = new EmailLayoutManager(this);
        emailView.setLayoutManager(emailLayoutManager);

        emailView.setAdapter(emailApp);
    }


    @Override
    public void onStart() {
        super.onStart();
    }





    @Override
    public void onResume() {

        super.onResume();
        // Only a return from a lite app sends the event. Clearing the flag keeps later resumes
        // from sending it again.
        if (returningFromLiteApp) {
            Analytics.getInstance().sendEvent("back_to_messenger", null);
            returningFromLiteApp = false;
        }

    }
}
