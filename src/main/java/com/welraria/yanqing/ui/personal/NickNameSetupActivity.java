/*
 * Lets the user edit their nickname, prefilled from the "nickname" extra. Leaving the screen saves
 * the value. The toolbar back button and the hardware back key both send the uid and the trimmed
 * text to the presenter's updateNickName behind a progress dialog, and the screen closes only from
 * the callbacks. onSuccess with code 0 stores the nickname locally and returns it to the caller.
 * Any other code or a failure shows a dialog and closes without setting a result.
 */
package com.welraria.yanqing.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.StringResultView;
import com.welraria.yanqing.dialog.LoadingDialog;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.personal.NickNamePresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.utils.JsonTools;
import com.welraria.yanqing.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
@RequiresPresenter(NickNamePresenter.class)
public class NickNameSetupActivity extends AbstractMvpActivitiy<StringResultView,NickNamePresenter> implements StringResultView {
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    private Intent launchIntent = null;
    /**
     * Captured when the request is sent, so setResultAndFinish returns and stores the text that
     * was submitted, even if the field changes while the request runs.
     */
    private String inputNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_nickname_setup);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The title text is set empty.
        tv_title.setText("");
        launchIntent = getIntent();
        String nickName=launchIntent.getStringExtra("nickname");
        et_nickname.setText(nickName);
    }
    @OnClick
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ib_back:
               // The back button submits the trimmed text even when it is unchanged or empty.
               // Nothing is checked before the request.
               inputNickname= et_nickname.getText().toString().trim();
                int uid=UserManager.getInstance().getUserId(YQApp.getContext());
                Map<String,Object> map=new HashMap<>();
                map.put("uid",uid);
                map.put("nickname",inputNickname);
               showProgressDialog("loading");
                getMvpPresenter().updateNickName(map);

                break;
            case R.id.iv_delete:
                // The field is cleared only when Tools.isNull says the trimmed text has content.
                if (!Tools.isNull(et_nickname.getText().toString().trim())){
                    et_nickname.getText().clear();
                }
                break;
        }
    }

    private void setResultAndFinish(){
        Intent intent = new Intent();
        intent.putExtra("nickname", inputNickname);
        // SetupActivity reads the "nickname" extra when its request code 2 returns. It does not
        // check this result code 2.
        setResult(2, intent);
        //更新本地持久化存储的nickname
        UserManager.getInstance().updateNickname(YQApp.getContext(),inputNickname);
        finishSlideOutRight();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open until onSuccess or
        // onFailed closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            inputNickname= et_nickname.getText().toString().trim();
            int uid=UserManager.getInstance().getUserId(YQApp.getContext());
            Map<String,Object> map=new HashMap<>();
            map.put("uid",uid);
            map.put("nickname",inputNickname);
            showProgressDialog("loading");
            getMvpPresenter().updateNickName(map);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSuccess(String response) {
        dismissProgressDialog();
        // JsonTools.jsonArrayToCode extracts the status code from the response, and only 0 counts
        // as success.
        int code = JsonTools.jsonArrayToCode(response);
        if(code ==0 ){
            setResultAndFinish();
        }else{
            // The dialog is shown and the activity finishes at once. No result is set, so the
            // caller keeps its old nickname label.
            LoadingDialog.getInstance(this).setMessage("").show();
            finishSlideOutRight();
        }
    }

    @Override
    public void onFailed(String message) {
        // On failure the message is shown and logged, and the screen closes without a result or
        // any local update.
        dismissProgressDialog();
        LoadingDialog.getInstance(this).setMessage(message).show();
        Log.i("NickNameSetupActivity",message);
        finishSlideOutRight();
    }
}
