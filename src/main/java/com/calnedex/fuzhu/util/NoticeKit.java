/*
 * Shows a bottom popup with the shared pending message from Data.message, plus a seller contact
 * card when the message's custom content type is 1. Each popup call inflates a fresh content view
 * and fills in the message text. It then either creates the one static PopupWindow or dismisses it
 * and swaps in the new content, and shows it with a pixel offset from the bottom. The close icon
 * dismisses the window and clears Data.message, so later calls return early until a new message is
 * set. setSeller fills only the card fields whose seller values are non-empty.
 */
package com.calnedex.fuzhu.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.Seller;

/**
 * 推送PopwidnwManager
 */
public class NoticeKit {
    /**
     * Static and reused across calls and contexts, so this class only ever holds one notice
     * window.
     */
    public static PopupWindow mPopupWindow;

    public static void popup(final Context context, View view, Seller seller) {
        // 公用变量显示
        if(Data.message==null){
            // Returns before inflating anything or touching the window, so an existing popup is
            // left as it is.
            CanYouLog.e("公共变量Data.message为空啦:(");
            return;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_message, null);
        ImageView cancelView = contentView.findViewById(R.id.civ_cancel);
        TextView messageTv = contentView.findViewById(R.id.tv_message);
        messageTv.setText(Data.message.getContent());
        RelativeLayout sellerLayout = contentView.findViewById(R.id.layout_seller);
        // Only custom content type 1 shows the seller card; any other type hides the layout with
        // GONE, so it takes no space.
        if (Data.message.getCustomContent().getType() == 1) {
            setSeller(context, sellerLayout, seller);
        } else {
            sellerLayout.setVisibility(View.GONE);
        }

        if (mPopupWindow == null) {
            // The window is full width, wraps its content's height, and is focusable (the fourth
            // argument is true).
            mPopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                    .LayoutParams.WRAP_CONTENT, true);
        } else {
            // setContentView does nothing while the window is showing.
            mPopupWindow.dismiss();
            mPopupWindow.setContentView(contentView);
        }
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the static field rather than a captured local, so it dismisses whichever
                // window currently holds this content.
                mPopupWindow.dismiss();
                Data.message = null;
            }
        });
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // A dimension resource converted to pixels; with Gravity.BOTTOM it raises the popup this
        // far above the bottom edge.
        int height = context.getResources().getDimensionPixelSize(R.dimen.pop_window_height);
        CanYouLog.d("弹出层高度："+height);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, height);
        // 200 out of 255 leaves the background about 78% opaque; it is applied to the freshly
        // inflated view's own background.
        contentView.getBackground().setAlpha(200);
    }

    private static void setSeller(Context context, RelativeLayout relativeLayout, Seller seller) {
        ImageView headView = relativeLayout.findViewById(R.id.civ_head);
        TextView nameText = relativeLayout.findViewById(R.id.tv_name);
        TextView telText = relativeLayout.findViewById(R.id.tv_tel_number);
        TextView workText = relativeLayout.findViewById(R.id.tv_work_number);
        // With a null seller, the card keeps the layout's default texts and image.
        if (seller != null) {
            if (!TextUtils.isEmpty(seller.getNickName()))
                nameText.setText(context.getString(R.string.counselor_name, seller.getNickName()));
            if (!TextUtils.isEmpty(seller.getPhoneNumber()))
                telText.setText(context.getString(R.string.counselor_tel, seller.getPhoneNumber()));
            if (!TextUtils.isEmpty(seller.getSellerNumber()))
                workText.setText(context.getString(R.string.counselor_worknumber, seller.getSellerNumber()));
            if (!TextUtils.isEmpty(seller.getPhoto())) {
                String photoUrl = seller.getPhoto();
                // relative photo paths are resolved against the image host
                if (!TextUtils.isEmpty(photoUrl) && !photoUrl.startsWith("http")) {
                    photoUrl = "http://media-bucket.example/" + photoUrl;
                }
                Glide.with(context).load(photoUrl).apply(Config.options).into(headView);
            }
        }
    }
}
