// Stand-in for ParticleView: dots gather on the centre line, then the listener hears the end.
package me.wangyuwei.particleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ParticleView extends View {
    private static final int COUNT = 30;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ParticleAnimListener mListener;
    private float mProgress;

    /**
     * The XML attributes are ignored here, while the library reads its texts, colours and
     * animation times from them; this stub always runs 1.5 s of grey dots.
     */
    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
    }

    public void setOnParticleAnimListener(ParticleAnimListener listener) {
        mListener = listener;
    }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListener.onAnimationEnd();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = 3 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            // each dot starts at a scattered point and ends evenly spaced on the middle line
            float x = w * (i * 37 % 100) / 100f, y = h * (i * 61 % 100) / 100f;
            float endX = w * (i + 0.5f) / COUNT;
            canvas.drawCircle(x + (endX - x) * mProgress, y + (h / 2 - y) * mProgress, r, mPaint);
        }
    }

    public interface ParticleAnimListener {
        void onAnimationEnd();
    }
}
