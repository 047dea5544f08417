/*
 * Shows a static about screen with a fixed title and the app's version label. Views are bound in
 * onCreate. The version text is rewritten in onResume. The back arrow and the system back key both
 * leave through finishSlideOutRight.
 */
package com.welraria.yanqing.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.utils.Tools;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_vision)
    TextView tv_vision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        tv_title.setText("关于我们");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so the label is refreshed whenever
        // the screen comes back to the front.
        tv_vision.setText("版本: V" + Tools.getVersionName(this));
    }

    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // The switch has one case because ib_back is the only id routed here by the
                // binding.
                finishSlideOutRight();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so both back paths end in the same slide-out exit.
        finishSlideOutRight();
    }
}
