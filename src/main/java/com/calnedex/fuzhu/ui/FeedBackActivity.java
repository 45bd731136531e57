/*
 * Collects a feedback text of at most 100 characters, a contact phone number and up to four
 * images, then submits them to the server. Each picked image is uploaded at once, and only after
 * the server returns a stored path is it added both to selImageList, which the grid adapter shows,
 * and to imagePath, which holds server paths, so the two lists grow in step. Returning from the
 * preview, where images can be deleted, prunes imagePath to match the kept images. On submit the
 * server paths are joined with "|" and sent with the text and phone through CanYouAPI.feedback,
 * and a status of 0 closes the screen.
 */
package com.calnedex.fuzhu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.adapter.ImagePickerAdapter;
import com.calnedex.fuzhu.imageloader.GlideImageLoader;
import com.calnedex.fuzhu.model.ImagePathPara;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.CanyouTools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈和建议
 *
 */
public class FeedBackActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {

    /**
     * Position that onItemClick treats as a tap on the add cell; any other position opens the
     * preview at that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Request codes passed to startActivityForResult and checked in onActivityResult to tell a
     * pick from a preview return.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Length limit enforced by the TextWatcher; the counter label writes "/100" directly, so the
     * two must change together.
     */
    private int num = 100;
    private TextView tvContentSize;
    private EditText edtFeedback, edtTel;
    private Button btnFeedback;
    private TextView tvImageNumber;
    private ImagePickerAdapter adapter;
    private ImageItem currentItem;
    /**
     * Besides sizing the adapter, this sets the per-pick limit as the remaining count; the counter
     * labels write "/4" directly.
     */
    private int maxImgCount = 4;               //允许选择图片最大数
    private RecyclerView recyclerView;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Server-side paths of uploaded images, index-aligned with selImageList because uploadFile
     * appends to both together and onActivityResult removes from both together.
     */
    private List<String> imagePath = new ArrayList<>();
    /**
     * Rebuilt from imagePath on each submit.
     */
    private String imgString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initUI();
    }

    /**
     * 初始化UI
     */
    public void initUI() {
        setBackButton(true);
        setTitle(R.string.feed_back);
        initImagePicker();
        initWidget();
        edtTel = (EditText) findViewById(R.id.edt_tel);
        // The phone field is prefilled only when a logged-in user with a non-empty number exists;
        // otherwise it starts empty.
        if (loginUser != null && !TextUtils.isEmpty(loginUser.getPhoneNumber())) {
            edtTel.setText(loginUser.getPhoneNumber());
        }
        edtFeedback = (EditText) findViewById(R.id.edt_feedback);
        btnFeedback = (Button) findViewById(R.id.btn_feedback);
        tvImageNumber = (TextView) findViewById(R.id.tv_iv_number);
        tvContentSize = (TextView) findViewById(R.id.tv_content_size);
        btnFeedback.setOnClickListener(this);
        edtFeedback.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the changed text so afterTextChanged can measure it against num.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is set before trimming, so an over-limit pass briefly writes e.g.
                // "103/100" until the re-run from setText writes "100/100".
                tvContentSize.setText(s.length() + "/100");
                selectionStart = edtFeedback.getSelectionStart();
                selectionEnd = edtFeedback.getSelectionEnd();

                // Over the limit, delete as many characters before the cursor as were too many,
                // which are normally the ones just typed or pasted. setText runs this watcher
                // again, and the second pass is within the limit, so it stops there.
                if (temp.length() > num) {
                    // With 103 characters and the cursor at 50 after a paste, the range from 47 to
                    // 50 is removed, leaving exactly 100.
                    s.delete(selectionStart - (temp.length() - num), selectionEnd);
                    edtFeedback.setText(s);
                }
                // The cursor moves to the end after every change, including ordinary edits in the
                // middle of the text.
                edtFeedback.setSelection(s.length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                // Submission needs both CanyouTools checks to pass, content first and then phone;
                // the second is skipped when the first fails.
                if (CanyouTools.edtContentIsValid(context, edtFeedback.getText().toString()) && CanyouTools.edtUserIsValid(context, edtTel.getText().toString()))
                    feedback();
                break;
        }
    }

    /**
     * 提交反馈意见
     */
    public void feedback() {
        // Shows a prompt and sends nothing when the text is empty.
        if (TextUtils.isEmpty(edtFeedback.getText().toString())) {
            AlertToast("请输入反馈内容", 4);
            return;
        }
        // Reset before joining so repeated submits do not accumulate paths; paths "a" and "b" give
        // "a|b|", with a trailing separator.
        imgString = "";
        if (imagePath != null && imagePath.size() > 0) {
            for (int i = 0; i < imagePath.size(); i++) {
                imgString += imagePath.get(i) + "|";
            }
        }
        CanYouAPI.feedback(edtFeedback.getText().toString(), edtTel.getText().toString(), imgString, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String resultString) {
                Result<Boolean> result;
                try {
                    result = JSON.parseObject(resultString, new TypeReference<Result<Boolean>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (result == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                // Status 0 shows the server message and closes the screen, 500 prefixes "error
                // 500" to the message, and any other status shows the message alone.
                if (result.getStatus() == 0) {
                    AlertToast(result.getMsg(), 1);
                    finish();
                } else if (result.getStatus() == 500) {
                    AlertToast("error " + result.getStatus() + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 4);
                }
            }
        });
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // ImagePicker is used through its shared instance, so these settings stay in place for any
        // other screen using it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // Single mode makes each pick return one image, which is why onActivityResult reads only
        // the first item and uploads it.
        imagePicker.setMultiMode(false);                      //是否多张模式
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪
    }

    private void initWidget() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The adapter is built over selImageList and maxImgCount so it can show up to four images
        // plus the add cell.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Picking allows only the remaining slots: with one image already selected, the limit
        // becomes 3.
        if (position != IMAGE_ITEM_ADD) {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and returns the kept images under the
            // same extra key.
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            //打开选择,本次允许选择的数量
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Both lists are walked from the end: the preview only deletes, so kept images
                    // keep their order, and any selected image not matching the current tail of
                    // images was deleted and loses its server path at the same index. For selected
                    // A, B, C with A, C kept: C matches, B does not so imagePath index 1 is
                    // removed, and A matches. Walking backward keeps lower indices valid after
                    // each removal.
                    for (int i = selImageList.size() - 1, j = images.size() - 1; i >= 0; i--) {
                        if (j >= 0 && selImageList.get(i).path.equals(images.get(j).path)) j--; else imagePath.remove(i);
                    }
                    // After pruning, the displayed list is replaced by the returned one, and the
                    // counter is updated.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    tvImageNumber.setText(selImageList.size() + "/4");
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //选择图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null){
                    // The picked image is held in currentItem and shown only once its upload
                    // succeeds.
                    currentItem = images.get(0);
                    uploadFile(currentItem.path);
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param filePath 本地图片路径
     */
    public void uploadFile(String filePath) {
        try {
            CanYouAPI.upLoadFile(context, filePath, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    CanYouLog.e(responseString);
                    // The HUD is closed here and again in onFinish.
                    closeHUD();
                    AlertToast(R.string.loading_error, 3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Result<ImagePathPara> result;
                    try {
                        result = JSON.parseObject(responseString, new TypeReference<Result<ImagePathPara>>() {
                        });
                    } catch (JSONException e) {
                        AlertDialog("网络数据异常:(");
                        return;
                    }
                    if (result == null) {
                        AlertDialog("服务异常:(");
                        return;
                    }
                    if (result.getStatus() == 0) {
                        // The image is added only when the server returns a non-empty path;
                        // otherwise nothing is shown and no message appears.
                        String path = result.getData().getFilePath();
                        if (!TextUtils.isEmpty(path)) {
                            imagePath.add(path);
                            selImageList.add(currentItem);
                            adapter.setImages(selImageList);
                            tvImageNumber.setText(selImageList.size() + "/4");
                        }
                    } else if (result.getStatus() == 500) {
                        AlertToast("error " + result.getStatus() + result.getMsg(), 3);
                    } else {
                        AlertDialog(result.getMsg());
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The progress HUD covers the upload from onStart until onFinish.
                    showHUD("正在上传");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeHUD();
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the upload is only logged, so the user sees no
            // message.
            CanYouLog.e(e.toString());
        }
    }

}
