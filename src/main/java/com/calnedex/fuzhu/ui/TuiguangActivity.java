/*
 * Shows the user's invite code and an invite link built from the id in Data.eto. The same link is
 * drawn as a QR code into ivQrCode. Tapping the link text or tvClick copies the link to the
 * clipboard. initUI builds the link string once, and both click listeners and zxing use that same
 * value.
 */
package com.calnedex.fuzhu.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;

import java.util.HashMap;
import java.util.Map;

public class TuiguangActivity extends BaseActivity {
    /**
     * Pixel size of the QR image, used for the encode call, the pixel array and createBitmap. The
     * loops below rely on width being equal to height.
     */
    private int width = 350;
    private int height = 350;
    private Bitmap bit;
    ImageView ivQrCode;
    TextView tvInviteLink;
    TextView tvInviteCode;
    TextView tvClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuiguang);
        setBackButton(true);
        setTitle("邀请好友");
        initUI();
    }

    protected void initUI() {
        tvInviteCode = findViewById(R.id.tv_inviteCode);
        tvInviteCode.setText(Data.eto.getNodeNum());
        ivQrCode = findViewById(R.id.iv_qrcode);
        tvClick = findViewById(R.id.tv_click);
        tvInviteLink = findViewById(R.id.tv_invite_link);
        // Captured by both listeners below, which is possible because it is never reassigned.
        String inviteLink = "http://invite.example:7000/share/register_form?userId=" + Data.eto.getId();
        tvInviteLink.setText(inviteLink);
        tvInviteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the link on the clipboard as plain text and confirms with a long toast.
                cm.setText(inviteLink);
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(inviteLink);
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        zxing(inviteLink);
    }

    private void zxing(String content) {
        // An empty string produces no image and leaves ivQrCode unchanged.
        if (content.isEmpty()) {
            return;
        }
        // Encode with a QR Code image
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, Object> hintMap = new HashMap<>();
        // Asks ZXing to encode the text as UTF-8.
        hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,
                    width, height, hintMap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Row-major buffer with index y * width + x. At 350 pixels, row 2 column 5 is index 705.
        int[] pixels = new int[width * height];

        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                if (bitMatrix.get(y, x)) {
                    // Set modules are opaque black and the rest are opaque white.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }
        // RGB_565 has no alpha channel, which is fine here since every pixel is fully opaque.
        bit = Bitmap.createBitmap(pixels, width, height,
                Bitmap.Config.RGB_565);
        ivQrCode.setImageBitmap(bit);
    }
}
