/*
 * Routes at startup. onCreate at once sends a signed-in user (Data.eto set, with an id above zero)
 * to MainActivity and anyone else to LoginForWebActivity. It then finishes, so the splash screen
 * is closed.
 */
package com.calnedex.fuzhu.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;

import me.wangyuwei.particleview.ParticleView;

public class SplashActivity extends BaseActivity {
    private ParticleView mParticleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        direct();

    }

    /**
     * Runs direct once the particle animation on pv_splash ends.
     */
    public void initUI() {
        mParticleView = (ParticleView) findViewById(R.id.pv_splash);
        mParticleView.startAnim();
        mParticleView.setOnParticleAnimListener(new ParticleView.ParticleAnimListener() {
            @Override
            public void onAnimationEnd() {
                direct();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * imgUrl must be non-null; paths not starting with http get a fixed storage host put in front.
     */
    public String changeImgUrl(String imgUrl) {
        if (!imgUrl.startsWith("http")) {
            return "http://oss-bucket.example/" + imgUrl;
        }
        return imgUrl;
    }

    public void direct() {
        Intent intent;
        if (Data.eto != null && Data.eto.getId() > 0) {
            intent = new Intent(this,MainActivity.class);
        } else {
            intent = new Intent(this, LoginForWebActivity.class);
        }
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
