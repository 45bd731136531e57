package com.calnedex.fuzhu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calnedex.fuzhu.network.CanYouUrl;

/**
 * Home tab: the web home page, with the link routing, cookies and error page of its base.
 */
public class HomeFragment extends BaseNoTitleWebFragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUrl(CanYouUrl.WEB_URL);
    }

    /**
     * Reloads the page shown, with fresh cookies.
     */
    public void Refresh() {
        refresh(false);
    }
}
