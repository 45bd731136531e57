/*
 * Shows one order fetched from the server by the id passed in the launching intent, fills text
 * views and a QR image from it, and offers actions that depend on its status. The order is loaded
 * asynchronously by detail. Its callback stores the order in the order field, which setValue,
 * reFresh and the click handlers read; reFresh and the copy and confirm handlers check it for null
 * first. The confirm button either asks to give up the order or to file a complaint. Tapping the
 * QR image of an order whose pay status is 1 starts a chain: image picker, upload of the chosen
 * file, then a pay request with the returned path. A successful give-up, complaint or pay request
 * closes the screen.
 */
package com.calnedex.fuzhu.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.imageloader.GlideImageLoader;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoOrderModel;
import com.calnedex.fuzhu.model.ImagePathPara;
import com.calnedex.fuzhu.model.OrderDetail;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.OrderTimeCount;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Request code that setImg passes to startActivityForResult and that onActivityResult checks
     * to recognise the picker's reply.
     */
    public static final int IMAGE_PICKER = 100;
    private TextView tvOrderNumber;
    private TextView tvTotalPrice;
    private TextView tvBeginTime;
    private TextView tvFinishTime;
    /**
     * Read from the intent extra "orderId", defaulting to 0; used for the detail request and for
     * pay, apart from the id carried inside the loaded order.
     */
    private int orderId;
    private LinearLayout llOrderNumb;
    private Button btnSubmit;
    /**
     * Null until the detail request succeeds with status 0, then replaced on each such response.
     */
    private EtoOrderModel order;
    /**
     * Countdown created by setValue; kept so a later one can cancel it first and onDestroy can
     * stop it.
     */
    private OrderTimeCount timeCount;
    private ImageView ivQrcode;
    private String bank = "";
    /**
     * Server file path from the last successful upload; it is the image argument sent to pay.
     */
    private String portri = "";
    private String showUrl = "";
    /**
     * Last bitmap produced by zxing.
     */
    private Bitmap bit;
    /**
     * Pixel size of the QR bitmap; zxing uses width and height both for encoding and for sizing
     * the pixel buffer.
     */
    private int width = 300;
    private int height = 300;
    private CircleImageView circleImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getIntExtra("orderId", 0);
        setBackButton(true);
        setTitle("订单详情");
        // detail only starts the request; the response is handled later and writes into the views
        // that initUI looks up.
        detail(Data.eto.getId(), orderId);
        initUI();
    }

    public void initUI() {
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvBeginTime = (TextView) findViewById(R.id.tv_order_time);
        tvFinishTime = (TextView) findViewById(R.id.tv_finish_time);
        llOrderNumb = (LinearLayout) findViewById(R.id.ll_order_num);
        llOrderNumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the detail response arrives are ignored, because there is no order
                // number to copy yet.
                if (order == null) {
                    return;
                }
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器：
                clip.setText(order.getOrderNum()); // 复制
                Toast.makeText(OrderDetailActivity.this, "订单编号复制成功", Toast.LENGTH_LONG).show();
            }
        });
        btnSubmit = (Button) findViewById(R.id.btn_confirm);
        // The three clickable views are routed to onClick below, which switches on the view id.
        btnSubmit.setOnClickListener(this);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        ivQrcode.setOnClickListener(this);
        circleImageView = (CircleImageView) findViewById(R.id.civ_mine_head);
        circleImageView.setOnClickListener(this);
    }

    /**
     * Renders s as a QR code into ivQrcode and keeps the bitmap in bit. An empty string, or an
     * encoding failure (printed), leaves the current image as it is.
     */
    private void zxing(String s) {
        if (s.isEmpty()) {
            return;
        }
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        // Makes the encoder turn non-ASCII text into UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = writer.encode(s, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }
        // Each matrix cell becomes one pixel stored row-major at index width*y+x: opaque black for
        // a set module, opaque white otherwise; at 300x300 the buffer holds 90000 ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[width * y + x] = 0xff000000;
                } else {
                    pixels[width * y + x] = 0xffffffff;
                }
            }
        }
        bit = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        ivQrcode.setImageBitmap(bit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the button state each time the screen returns to the foreground; before the
        // first response order is null and the button keeps its layout state.
        reFresh();
    }

    /**
     * Sets the single button from the order: status 2 shows the give-up label, status 4 with
     * complain 0 shows the complaint label, any other case hides it. onClick repeats these same
     * tests, so the label and the action only stay matched if both are changed together.
     */
    public void reFresh() {
        if (order != null) {
            if (order.getOrderStatus() == 2) {
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("放弃订单");
            } else if (order.getOrderStatus() == 4 && order.getComplain()==0) {
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText("投诉订单");
            } else {
                btnSubmit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the order for this user and order id. A parse failure or null result shows a dialog;
     * status 0 stores the order and fills the screen; 500 and other statuses toast the server
     * message with different type codes; transport failures log the body and show the
     * loading-error toast.
     */
    private void detail(int userId, int orderId) {
        CanYouAPI.orderDetail(userId, orderId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("odetail=============", responseString);
                Result<EtoOrderModel> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<EtoOrderModel>>() {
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
                    order = result.getData();
                    setValue(order);
                    reFresh();

                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 4);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                CanYouLog.e(responseString);
                AlertToast(R.string.loading_error, 3);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown was given tvTotalPrice and the context, so it is cancelled here when the
        // activity goes away.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Give-up confirmation; it can't be dismissed by back or outside taps, so only OK (which calls
     * giveUp with the passed id) or Cancel closes it.
     */
    private void dialog(final int orderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要放弃该订单吗，放弃次数过多可能会被平台判为恶意抢单哦");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                giveUp(orderId);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Same confirmation pattern for a complaint; OK sends feedbackOrder with the current user's id
     * and the passed order id.
     */
    private void complainDialog(final int orderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("请确保您确实已经辅助成功了，但是商家误判了再申诉，恶意申诉存在封号的风险。");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                feedbackOrder(Data.eto.getId(),orderId);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Writes order fields into the four text views and the QR image; the attachment string is both
     * shown and encoded, so an empty attachment leaves the previous QR image.
     */
    public void setValue(EtoOrderModel order) {
        tvOrderNumber.setText(order.getOrderNum());
        tvTotalPrice.setText(order.getCreatedOn() + "");
        tvBeginTime.setText(order.getAttachment());
        tvFinishTime.setText(order.getModifiedBy());
        zxing(order.getAttachment());
        if (order.getEndTime() != null) {
            // Example: endTime 120 gives (300 - 120) * 1000 = 180000, passed as the countdown
            // length with a 1000 tick; endTime 300 or more gives zero or less and no countdown
            // starts.
            Long leftTime = (300L - order.getEndTime()) * 1000;
            if (leftTime > 0) {

                // Cancelling first keeps a repeated detail response from leaving two countdowns
                // running on the same view.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                timeCount = new OrderTimeCount(leftTime, 1000, tvTotalPrice, context);
                timeCount.start();
            }
        }
        reFresh();

    }


    /**
     * Configures the shared ImagePicker singleton for one image, with camera button and no
     * cropping, then opens the grid; the choice comes back to onActivityResult under IMAGE_PICKER.
     */
    public void setImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (order != null) {
                    if (order.getOrderStatus() == 2) {
                        dialog(order.getId());
                    } else if (order.getOrderStatus() == 4 && order.getComplain()==0) {
                        complainDialog(order.getId());
                    }
                }
                break;
            case R.id.iv_qrcode:
                // Only pay status 1 opens the picker; any other value ignores the tap.
                if (order.getPayStatus() == 1) {
                    setImg();
                }
                break;
            case R.id.civ_mine_head:
                // Opens AnotherActivity with the order's negotiant id under the extra "id".
                Intent intent = new Intent(context, AnotherActivity.class);
                intent.putExtra("id", order.getNegotiantId());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored silently; the toast below covers missing data, a
        // different request code, or no network.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER && checkNetworkState()) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first picked item is used; it is also kept in the shared static
                // Data.imageItem.
                Data.imageItem = images.get(0);
                uploadFile(images.get(0).path);
            } else {
                Toast.makeText(this, getString(R.string.loading_null), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Uploads the file with a HUD shown at start and closed on finish and on failure. A success
     * with a non-empty file path stores it and the show URL, then sends pay right away with the
     * intent's orderId; an empty path stops there. Exceptions thrown while starting the request
     * are only logged.
     */
    public void uploadFile(String filePath) {
        try {
            CanYouAPI.upLoadFile(this, filePath, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    showHUD("正在上传");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    CanYouLog.e(responseString);
                    closeHUD();
                    AlertToast(R.string.loading_error, 3);
                }

                @Override
                public void onSuccess(int statusCode,
                                      Header[] headers, String responseString) {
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
                        String msg;
                        msg = result.getData().getFilePath();
                        if (!TextUtils.isEmpty(msg)) {
                            portri = msg;
                            showUrl = result.getData().getShowUrl();
                            pay(Data.eto.getId(), orderId, portri);
                        }
                    } else if (result.getStatus() == 500) {
                        AlertToast("error 500" + result.getMsg(), 3);
                    } else {
                        AlertDialog(result.getMsg());
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeHUD();
                }
            });
        } catch (Exception e) {
            CanYouLog.e(e.toString());
        }
    }

    /**
     * Sends the complaint; success toasts the message and closes the screen, other statuses toast,
     * and a transport failure is only logged.
     */
    private void feedbackOrder(int id, int orderId) {
        CanYouAPI.feedbackOrder(id, orderId, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showHUD(getString(R.string.registering));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeHUD();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("buyEto=================", responseString);

                Result<OrderDetail> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<OrderDetail>>() {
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
                    AlertToast(result.getMsg(), 1);
                    finish();

                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 4);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                CanYouLog.e(responseString);
            }
        });
    }

    /**
     * Submits the uploaded image path for this order; success closes the screen, 500 and other
     * statuses toast, transport failures are only logged. No HUD is shown for this request.
     */
    private void pay(int id, int orderId, String img) {
        CanYouAPI.pay(id, orderId, img, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("buyEto=================", responseString);

                Result<Boolean> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {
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
                    AlertToast(result.getMsg(), 1);
                    finish();

                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                } else {
                    AlertToast(result.getMsg(), 4);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                CanYouLog.e(responseString);
            }
        });
    }

    /**
     * Gives up the order by id; status 0 toasts and closes the screen, 500 toasts, and any other
     * status shows nothing.
     */
    private void giveUp(int id) {
        CanYouAPI.giveUp(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showHUD(getString(R.string.registering));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeHUD();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("buyEto=================", responseString);
                Result<Boolean> result;
                try {
                    result = JSON.parseObject(responseString, new TypeReference<Result<Boolean>>() {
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
                    AlertToast(result.getMsg(), 1);
                    finish();

                } else if (result.getStatus() == 500) {
                    AlertToast("error 500" + result.getMsg(), 3);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                CanYouLog.e(responseString);
            }
        });
    }

    /**
     * Maps null to the empty string and returns any other value unchanged.
     */
    public String returnNull(String str) {
        return str == null ? "" : str;
    }
}
