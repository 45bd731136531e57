/*
 * Shows a private copy of the picked images through ImagePicker's shared image loader, and adds an
 * add cell while the count is below maxImgCount. Every bind installs a click handler that reports
 * the image's index, or -1 for the add cell, so the listener decides whether to preview or pick
 * more. getImages hands out the adapter's own list, not a copy, so edits made through it need
 * notifyDataSetChanged.
 */
package com.calnedex.fuzhu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.calnedex.fuzhu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images, followed by an "add" cell while fewer than the maximum are picked. The
 * add cell reports position -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private Activity mContext;
    private List<ImageItem> mData;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Activity mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copying keeps the caller's later edits to its list from changing the grid unseen; a null
        // list throws here.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9 and 3 images this gives 4 cells, the last being the add cell; with 9
        // images it gives 9 and the add cell is gone.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // Fixed per bind so the click handler can capture it: image cells pass their index and the
        // add cell passes -1.
        final int clickPosition;
        if (position < mData.size()) {
            ImagePicker.getInstance().getImageLoader().displayImage(mContext, mData.get(position).path, holder.ivImg, 0, 0);
            clickPosition = position;
        } else {
            holder.ivImg.setImageResource(android.R.drawable.ic_input_add);
            clickPosition = -1;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set, clicks do nothing.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        SelectedPicViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }
}
