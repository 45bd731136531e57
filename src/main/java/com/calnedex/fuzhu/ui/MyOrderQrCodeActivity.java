/*
 * Shows the signed-in user's order QR code. onCreate builds a link that contains the id from
 * Data.eto, and zxing encodes it into a 300 by 300 QR matrix. zxing then turns that matrix into
 * black and white pixels and places the resulting bitmap in the ImageView.
 */
package com.calnedex.fuzhu.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;

import java.util.HashMap;
import java.util.Map;

public class MyOrderQrCodeActivity extends BaseActivity {

    private ImageView ivQrcode;
    private int width = 300;
    private int height = 300;
    private Bitmap bit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButton(true);
        setTitle("专属接单码");
        setContentView(R.layout.activity_my_order_qr_code);
        // ivQrcode must be looked up before zxing runs, because zxing ends by setting the bitmap
        // on it.
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        zxing("http://qrcode.example:7000/share/my_qrcode?userId="+Data.eto.getId());
    }

    /**
     * 利用zxing生成二维码
     *
     * @param str
     *            需要变成二维码的字符串
     */
    private void zxing(String str){
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = null;
        // 支持 数字[0-9] 英文[A-z] 汉子等等
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        // The UTF-8 character set lets non-ASCII text in the string be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e1) {
            e1.printStackTrace();
        }
        // 生成二维码的像素集
        int[] pixel = new int[width * height];
        // Bitmap pixels are stored row by row, so module (i, j) goes to index width*j+i; for
        // example, column 2 of row 1 is index 302. Set modules become opaque black and the rest
        // become opaque white.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (matrix.get(i, j)) {
                    pixel[width * j + i] = 0xff000000;
                } else {
                    pixel[width * j + i] = 0xffffffff;
                }
            }
        }
        //设置为像素集
        bit = Bitmap.createBitmap(pixel, width, height, Bitmap.Config.RGB_565);
        ivQrcode.setImageBitmap(bit);
    }
}
