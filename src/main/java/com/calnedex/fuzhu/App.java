/*
 * Application subclass that, at process start, asks Sophix to query and load a patch, resets the
 * shared Data holders to fresh User and EtoModel objects with isChanged false, keeps itself in
 * static fields, then starts the X5 environment.
 */
package com.calnedex.fuzhu;

import android.app.Application;
import android.content.Context;

import com.taobao.sophix.SophixManager;
import com.tencent.smtt.sdk.QbSdk;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.User;

public class App extends Application {

    private static App instance;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();



        SophixManager.getInstance().queryAndLoadNewPatch();

        Data.user=new User();
        Data.eto=new EtoModel();
        Data.editUser=new User();
        Data.isChanged=false;
        instance = this;
        // Must be set before anything touches Config, whose static URL fields read string
        // resources through this context during class initialization.
        mContext = this;

        QbSdk.initX5Environment(mContext, null);

    }


    public static App getInstance() {
        return instance;
    }
}
