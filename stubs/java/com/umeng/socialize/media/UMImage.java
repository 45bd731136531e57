// Stand-in for Umeng's share image (a thumbnail address; the text share sheet sends no picture).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
