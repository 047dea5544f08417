/*
 * Shows a message screen whose only behavior is a title and a way out. Both the back button and
 * the system back key end the activity with a slide-out-right transition. initWindow runs before
 * setContentView, and the title is set only after ButterKnife.bind has filled tv_title.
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

public class MessageActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        tv_title.setText("消息");

    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSlideOutRight();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
