/*
 * Shows a settings list of four rows built from two parallel arrays. Each row's type is its index,
 * and tapping a row opens the matching editing screen. The list is rebuilt on every resume and
 * also shows the app's version name and code. Logout asks for confirmation first, then clears the
 * session, opens the web login screen and closes this one. Static helpers can delete the app's
 * cache directory recursively.
 */
package com.calnedex.fuzhu.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.ListItemDecoration;
import com.calnedex.fuzhu.adapter.MySetGroup;
import com.calnedex.fuzhu.model.MyBasicInfoItem;
import com.calnedex.fuzhu.ui.view.MyInfoItemGroup;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.CanyouTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EtoSettingActivity extends BaseActivity {
    private List<MyInfoItemGroup> list = new ArrayList<>();
    private TextView tvVersion, tvLogout;
    /**
     * Set at the start of initUI; refresh and all listeners run after that.
     */
    private Context context;
    private RecyclerView rvSet;
    private MySetGroup adapter;

    /**
     * items and touxiang are parallel: index i gives the label, the icon and the row type i. The
     * switch in the item click handler maps those types to screens, so reordering either array
     * changes which screen a row opens.
     */
    final String items[] = {"昵称", "登录密码", "支付密码", "绑定支付宝"};
    final int touxiang[] = {R.drawable.img_set_nick,
            R.drawable.img_set_secret,
            R.drawable.img_set_pay,
            R.drawable.img_set_paure};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eto_setting);
        setBackButton(true);
        setTitle(R.string.title_setting);

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onResume always follows onCreate, so the adapter exists by the time this runs. Clearing
     * first keeps rows from doubling on each resume.
     */
    private void refresh() {
        list.clear();
        MyBasicInfoItem st;
        for (int i = 0; i < items.length; i++) {
            st = new MyBasicInfoItem(items[i], "", i, touxiang[i]);
            list.add(new MyInfoItemGroup(st));
        }
        // 保证UI更新
        adapter.notifyDataSetChanged();
    }

    private void initUI() {
        context = this;
        // For version name "1.0.3" and code 8, the text is the version label followed by
        // "1.0.3(8)".
        String _version = getString(R.string.version) + CanyouTools.getVersionName(context) + "(" + CanyouTools.getVersionCode(context) + ")";
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setText(_version);
        rvSet = (RecyclerView) findViewById(R.id.rv_set);
        rvSet.setLayoutManager(new LinearLayoutManager(context));
        rvSet.addItemDecoration(new ListItemDecoration(context, LinearLayoutManager.VERTICAL));
        // The adapter is given this same list object, which is why refresh can refill the list in
        // place and only notify.
        adapter = new MySetGroup(R.layout.list_item_setting, R.layout.mine_rv_item_head, list);
        rvSet.setAdapter(adapter);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoff();
            }
        });

        rvSet.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch goes by the row's stored type, not its position. Types come from the
                // index in refresh (0 to 3), and any other value is ignored.
                switch (list.get(position).t.getType()) {
                    case 0:
                        goActivity(UpdateNickActivity.class);
                        break;
                    case 1:
                        goActivity(UpdateSecretActivity.class);
                        break;
                    case 2:
                        goActivity(PaySecretActivity.class);
                        break;
                    case 3:
                        goActivity(UpdateAlipayActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 清除应用缓存目录
     *
     * @param context
     */

    public static void deleteCache(Context context) {
        // Removes the cache directory itself as well as its contents. The toast appears only when
        // the whole tree was deleted, and any exception is only logged.
        try {
            File dir = context.getCacheDir();
            if (deleteDir(dir)) {
                Toast.makeText(context, R.string.clear_cache_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            CanYouLog.e(e.toString());
        }
    }

    /**
     * Works depth-first: children go before their directory, because File.delete fails on a
     * non-empty directory. The first child that cannot be deleted stops the walk and returns
     * false, leaving the rest in place. Null input or a path that is neither file nor directory
     * also returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    // 退出
    private void logoff() {
        // Nothing is changed until the positive button is pressed. The order there is logout, open
        // LoginForWebActivity, then finish this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dlg_title);
        builder.setMessage(R.string.msg_log_out);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout();
                goActivity(LoginForWebActivity.class);
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
