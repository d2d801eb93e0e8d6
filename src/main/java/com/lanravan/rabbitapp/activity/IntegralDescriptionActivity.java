/*
 * Opens the points rules in the base web screen by putting a "url" and a "title" extra on its own
 * intent before the base setup runs.
 */
package com.lanravan.rabbitapp.activity;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;

/**
 * 积分说明: the points rules, the server's H5 page of type "13".
 */
public class IntegralDescriptionActivity extends BaseWebActivity {

    @Override
    public void setViews() {
        String time = DateUtil.getCurrentTime();
        // The param and sign parts are built from the same timestamp and page type "13", so they
        // describe one request.
        getIntent().putExtra("url", getString(R.string.server_url) + "api/tool/h5?param="
                + NetUtils.getInstance().MapToJsonH5(time, "13") + "&sign=" + NetUtils.getInstance().MapToJsonSignH5(time, "13"));
        getIntent().putExtra("title", "积分说明");
        // Called last, so the base setup runs only after both extras are in place.
        super.setViews();
    }
}
