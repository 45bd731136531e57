package com.calnedex.fuzhu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the team, form and web job tests: signing in, reading rows, answering dialogs. */
public abstract class JobTest extends AppTest {

    /** Types into the latest XPopup dialog's input (if given) and taps its confirm. */
    static void confirm(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.et_input)).setText(input);
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    /** Picks the day in the latest date picker. */
    static void pick(LocalDate day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps the row of the latest dialog that shows this text. */
    static void tapText(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        settle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        settle();
    }

    /** Whether a request went to the path with all these key=value pairs, in any order. */
    static boolean sent(String path, String... params) {
        for (String r : server.requests()) {
            try {
                r = URLDecoder.decode(r, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            List<String> got = Arrays.asList((r + "?").split("[?&]"));
            if (got.get(0).equals(path) && got.containsAll(Arrays.asList(params))) return true;
        }
        return false;
    }

}
