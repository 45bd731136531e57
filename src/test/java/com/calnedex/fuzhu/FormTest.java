/*
 * Drives the feedback, unblock and part-time application forms under Robolectric and checks what
 * each form writes to the fake server's tables and which toast it shows. pickOrPreview and answer
 * carry an image round trip. A tap on a grid cell starts either the picker or the delete preview.
 * That activity is built from the captured intent and made to act, and its result is delivered
 * back to the feedback screen by hand. The three tests that submit a form sign a user in first,
 * and one clears Data.eto to see the form refuse without a user.
 */
package com.calnedex.fuzhu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.ui.ApplyGroupPushActivity;
import com.calnedex.fuzhu.ui.FeedBackActivity;
import com.calnedex.fuzhu.ui.JieJinActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FormTest extends JobTest {

    /** Taps the grid cell, lets the started picker or preview act, and hands its result back. */
    static void pickOrPreview(FeedBackActivity feedback, RecyclerView grid, int cell, int position) {
        // Which screen starts depends on the cell. The test below shows that an empty cell leads
        // to the picker and a filled cell to the delete preview.
        row(grid, cell).performClick();
        Intent request = next(feedback);
        // The branch is chosen by the started component's class name, and any activity other than
        // ImageGridActivity is handled as the preview.
        if (request.getComponent().getClassName().equals(ImageGridActivity.class.getName())) {
            ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
            // The picker's file list is taken to be the first child of its content root.
            ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            // position serves as both the adapter position and the row id of the click, and the
            // clicked view is null.
            files.performItemClick(null, position, position);
            answer(feedback, request, shadowOf(picker));
        } else {
            // On this branch position is not used. The preview's first nested child is tapped as
            // its delete control.
            ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, request).setup().get();
            ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
            // Pressing back finishes the preview, so its result code and data are set before they
            // are read.
            preview.onBackPressed();
            answer(feedback, request, shadowOf(preview));
        }
    }

    /**
     * Robolectric neither runs a started activity nor routes its result, so the finished
     * activity's result is delivered to feedback against the original request.
     */
    static void answer(FeedBackActivity feedback, Intent request, ShadowActivity done) {
        shadowOf(feedback).receiveResult(request, done.getResultCode(), done.getResultIntent());
        // Settling lets work started by the result, such as the upload rows counted in the test,
        // run before the caller asserts.
        settle();
    }

    @Test
    public void feedbackSendsTextPhoneAndTheImagesLeft() throws IOException {
        // Five small PNGs are written to the public Pictures directory so the picker has files to
        // list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 1; i <= 5; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "p" + i + ".png"))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        signIn(1);
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // The phone field is prefilled from the signed-in user 1.
        assertEquals("13800000001", text(feedback, R.id.edt_tel));
        RecyclerView grid = feedback.findViewById(R.id.recyclerView);
        for (int i = 0; i < 4; i++) {
            // Cell i is the add cell after i images, so each tap opens the picker and four rounds
            // fill the grid.
            pickOrPreview(feedback, grid, i, i);
        }
        // Four images give 4/4, the grid then holds no add cell (4 items), and every pick was
        // uploaded (4 rows).
        assertEquals("4/4", text(feedback, R.id.tv_iv_number));
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(4, server.table("upload").size());

        // Cell 1 now holds an image, so this opens the preview and deletes the second image. The
        // position 0 is ignored on that branch.
        pickOrPreview(feedback, grid, 1, 0);
        assertEquals("3/4", text(feedback, R.id.tv_iv_number));
        // Three images plus the returned add cell keep the item count at 4.
        assertEquals(4, grid.getAdapter().getItemCount());

        click(feedback, R.id.btn_feedback);
        assertEquals("请输入反馈内容", toast());
        // With empty content the form stops at the toast and sends no feedback row.
        assertTrue(server.table("feedback").isEmpty());

        type(feedback, R.id.edt_feedback, "扫码后页面打不开");
        click(feedback, R.id.btn_feedback);
        JSONObject sent = server.table("feedback").get(0);
        assertEquals("扫码后页面打不开", sent.getString("content"));
        assertEquals("13800000001", sent.getString("phone"));
        // The second upload's path is gone after the delete. Each remaining path is followed by
        // '|', the last one included.
        assertEquals("upload/1.png|upload/3.png|upload/4.png|", sent.getString("attachment"));
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackTextStopsAtHundredCharacters() {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        StringBuilder s = new StringBuilder();
        // Exactly 100 characters, the limit under test.
        for (int i = 0; i < 100; i++) s.append('字');
        type(feedback, R.id.edt_feedback, s.toString());
        assertEquals("100/100", text(feedback, R.id.tv_content_size));
        ((EditText) feedback.findViewById(R.id.edt_feedback)).append("多");
        assertEquals(s.toString(), text(feedback, R.id.edt_feedback));
        assertEquals("100/100", text(feedback, R.id.tv_content_size));
    }

    @Test
    public void unblockApplicationIsSent() {
        signIn(1);
        JieJinActivity jiejin = start(JieJinActivity.class);
        type(jiejin, R.id.edt_num, "13800000001");
        type(jiejin, R.id.edt_reason, "误封");
        // Phone and reason are filled, but a missing name is refused before anything reaches the
        // jiejin table.
        click(jiejin, R.id.btn_modify);
        assertEquals("请输入姓名", toast());
        assertTrue(server.table("jiejin").isEmpty());

        // The surrounding spaces test that the name is stored trimmed.
        type(jiejin, R.id.edt_name, " 张三 ");
        click(jiejin, R.id.btn_modify);
        JSONObject sent = server.table("jiejin").get(0);
        // UserId comes from the signed-in user 1, not from the form.
        assertEquals(1, sent.getIntValue("UserId"));
        assertEquals("张三", sent.getString("name"));
        assertEquals("误封", sent.getString("reason"));
        assertEquals("解禁申请已提交", toast());
        assertTrue(jiejin.isFinishing());
    }

    @Test
    public void partTimeApplicationWithSmsCode() {
        signIn(1);
        ApplyGroupPushActivity apply = start(ApplyGroupPushActivity.class);
        assertEquals("13800000001", text(apply, R.id.edt_num));
        type(apply, R.id.edt_name, "张三");
        // The name is given but the reason is empty, so the reason check fires first.
        click(apply, R.id.btn_modify);
        assertEquals("请输入申请理由", toast());

        click(apply, R.id.btn_captcha);
        assertEquals("验证码已发送", toast());
        type(apply, R.id.edt_reason, "周末有空");
        // The fake server reports the code it sent to this number.
        String code = server.smsCode("13800000001");
        // Choosing the other of two fixed codes guarantees that the typed code differs from the
        // real one.
        type(apply, R.id.edt_captcha, code.equals("0000") ? "1111" : "0000");
        click(apply, R.id.btn_modify);
        assertEquals("验证码错误", toast());
        // A wrong code keeps the screen open so the user can retry.
        assertFalse(apply.isFinishing());

        type(apply, R.id.edt_captcha, code);
        click(apply, R.id.btn_modify);
        assertEquals("周末有空", server.table("apply").get(0).getString("reason"));
        assertEquals("申请已提交", toast());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void partTimeApplicationWithNoUserLoadedIsRefused() {
        // With no loaded user the submit must fail even though every field and the code are
        // correct.
        Data.eto = null;
        ApplyGroupPushActivity apply = start(ApplyGroupPushActivity.class);
        type(apply, R.id.edt_num, "13800000001");
        type(apply, R.id.edt_name, "张三");
        type(apply, R.id.edt_reason, "周末有空");
        click(apply, R.id.btn_captcha);
        type(apply, R.id.edt_captcha, server.smsCode("13800000001"));
        click(apply, R.id.btn_modify);
        assertEquals("用户不存在", toast());
        // The refusal stores no apply row and leaves the screen open.
        assertTrue(server.table("apply").isEmpty());
        assertFalse(apply.isFinishing());
    }
}
