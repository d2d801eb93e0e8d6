package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.utils.SpUtil;

/**
 * 引导页, shown by WelComeActivity while "FirstUse" is unset. Entering clears it and goes on as
 * WelComeActivity does: to the ad when one is cached, else to the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getRootViewId() {
        return R.layout.guide_activity;
    }

    @Override
    public void setViews() {
        TextView startText = (TextView) findViewById(R.id.startText);
        startText.setText("立即体验");
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the guide as seen before leaving, so the flag is saved whichever screen
                // comes next.
                SpUtil.saveBooleanToSP(getApplicationContext(), "FirstUse", false);
                // An empty or absent "ADImage" value means no ad is cached, so the ad screen is
                // skipped.
                if (TextUtils.isEmpty(SpUtil.getStringSP(getApplicationContext(), "ADImage", ""))) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(GuideActivity.this, ADActivity.class));
                }
                // Finished so that Back from the next screen does not return to the guide.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
