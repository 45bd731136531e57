package com.calnedex.fuzhu.ui.fragment;

import com.calnedex.fuzhu.network.CanYouUrl;

/**
 * Home tab: the web home page, with the link routing, cookies and error page of its base.
 */
public class HomeFragment extends BaseNoTitleWebFragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private boolean loaded;

    /**
     * The first load waits for the base's resume, which sets userId for the cookies.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadUrl(CanYouUrl.WEB_URL);
        }
    }

    /**
     * Reloads the page shown, with fresh cookies.
     */
    public void Refresh() {
        refresh(false);
    }
}
