package com.calnedex.fuzhu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.server.ApiServer;
import com.calnedex.fuzhu.ui.BaseActivity;
import com.calnedex.fuzhu.ui.fragment.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the API server stand-in runs in-process on loopback, with the app's
 * setting pointed at it before HttpKit loads; each test starts from its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final ApiServer server = ApiServer.start(0);

    static {
        System.setProperty("fuzhu.api", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Puts back the statics that the app keeps between screens, as a new process would have them. */
    @After
    public void resetStatics() {
        Data.eto = new EtoModel();
        Data.imageItem = null;
        Data.showPrice = true;
        Data.remember = true;
        BaseFragment.userId = 0;
        BaseActivity.userId = 0;
    }

    /** Signs the stand-in's user in as a saved session would. */
    protected static void signIn(int id) {
        Data.eto = JSON.parseObject(user(id).toJSONString(), EtoModel.class);
    }

    protected static JSONObject user(int id) {
        return server.table("user").get(id - 1);
    }

    /** Runs the main looper until the app has sent no request and posted no work for a while. */
    protected static void settle() {
        int last = -1;
        for (int quiet = 0, i = 0; quiet < 6 && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int sent = server.requests().size();
            quiet = sent == last ? quiet + 1 : 0;
            last = sent;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle();
        return activity;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the adapter position, as a finger would: a down and an up on its middle. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextClass(Activity activity) {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
