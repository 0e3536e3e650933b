/*
 * Shows the outcome of a pregnancy or ovulation test passed in through the launching Intent and
 * offers to save it to the server. onCreate binds the views and reads the "type" extra. initResult
 * then casts the "result" extra to the matching item, picks the three result images and queues a
 * delayed message. One second later the Handler calls savaData, which opens a confirm dialog and,
 * on confirm, posts the item as JSON. onDestroy drops the pending message so leaving early skips
 * the prompt, and the restart button relaunches the animation screen with the same type and closes
 * this one.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.DetectionOvulation;
import com.cysania.customer.data.jsonresult.DetectionPregnant;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class DetectionResultActivity extends ActivityBase {

    private static final String LOG_TAG = DetectionResultActivity.class.getSimpleName();

    private Context mContext;

    private ImageView iv_result_left,iv_result_center,iv_result_right;

    private Button bt_restart_detection;

    private TextView tv_source_data;

    /**
     * Values of the "type" extra; any other value leaves the screen with no title, no save prompt
     * and no restart action.
     */
    private static final int TYPE_PREGNANCY = 1;
    private static final int TYPE_OVULATION = 2;
    private int detection_type;

    /**
     * Only the item matching detection_type is filled; savaData serializes that one, so the other
     * stays null.
     */
    private LSItemBase.YJLSItem yjItemBase;
    private LSItemBase.PLItem plItemBase;

    private MyClickListener mClick;

    //1s后提示保存数据
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 is the only message acted on; initResult posts it and onDestroy removes
            // it.
            switch (msg.what){
                case 1:
                    savaData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_result);
        mContext = this;
        initView();
        initData();
        initListener();
    }

    private void initView(){

        iv_result_left = (ImageView) findViewById(R.id.iv_result_left);
        iv_result_center = (ImageView) findViewById(R.id.iv_result_center);
        iv_result_right = (ImageView) findViewById(R.id.iv_result_right);
        bt_restart_detection = (Button) findViewById(R.id.bt_restart_detection);

        tv_source_data = (TextView) findViewById(R.id.tv_source_data);

    }

    private void initData(){

        mClick = new MyClickListener();

        // Defaults to 0 when the extra is missing, which matches neither TYPE_PREGNANCY nor
        // TYPE_OVULATION.
        detection_type = getIntent().getIntExtra("type", 0);

        initResult();
    }

    private void initResult(){
        if (detection_type == TYPE_PREGNANCY){//孕检
            initActionBar("孕检");
            // The "result" extra must be present and of this type: another type fails the cast,
            // and a null item throws when its result code is read below.
            yjItemBase = (LSItemBase.YJLSItem)getIntent().getSerializableExtra("result");
            // Queued before the images are set, so the save prompt appears about one second after
            // the screen opens unless onDestroy removes it first.
            mHandler.sendEmptyMessageDelayed(1, 1000);
            // Code 0 puts the negative image in the centre with positive images at the sides, 1
            // the reverse, and 2 shows the invalid set; any other code leaves the layout's images
            // as they are.
            switch (yjItemBase.pregnancyResult){
                case 0:
                    iv_result_center.setImageResource(R.mipmap.un_pregnancy_big);
                    iv_result_left.setImageResource(R.mipmap.pregnancy_small);
                    iv_result_right.setImageResource(R.mipmap.pregnancy_small);
                    break;
                case 1:
                    iv_result_center.setImageResource(R.mipmap.pregnancy_big);
                    iv_result_left.setImageResource(R.mipmap.un_pregnancy_small);
                    iv_result_right.setImageResource(R.mipmap.un_pregnancy_small);
                    break;
                case 2:
                    iv_result_center.setImageResource(R.mipmap.invalid_big);
                    iv_result_left.setImageResource(R.mipmap.invalid_small);
                    iv_result_right.setImageResource(R.mipmap.invalid_small);
                    break;
                default:
                    break;
            }
        }else if (detection_type == TYPE_OVULATION){//排卵
            initActionBar("排卵检测");
            plItemBase = (LSItemBase.PLItem) getIntent().getSerializableExtra("result");
            mHandler.sendEmptyMessageDelayed(1, 1000);
            // Same mapping as the pregnancy branch, using the ovulation images.
            switch (plItemBase.ovulationResult){
                case 0:
                    iv_result_center.setImageResource(R.mipmap.un_ovulation_big);
                    iv_result_left.setImageResource(R.mipmap.ovulation_small);
                    iv_result_right.setImageResource(R.mipmap.ovulation_small);
                    break;
                case 1:
                    iv_result_center.setImageResource(R.mipmap.ovulation_big);
                    iv_result_left.setImageResource(R.mipmap.un_ovulation_small);
                    iv_result_right.setImageResource(R.mipmap.un_ovulation_small);
                    break;
                case 2:
                    iv_result_center.setImageResource(R.mipmap.invalid_big);
                    iv_result_left.setImageResource(R.mipmap.invalid_small);
                    iv_result_right.setImageResource(R.mipmap.invalid_small);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Runs on the main thread from the Handler; the dialog is built on mContext, which is this
     * activity.
     */
    private void savaData(){
        new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("结果保存")
                .setContentText("是否保存本次检测结果")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        if (detection_type == TYPE_PREGNANCY){
                            Map<String, Object> data = new HashMap<String, Object>();
                            // The whole item is serialized with the shared Gson instance and sent
                            // as one form value under "reqJsonDesStr".
                            data.put("reqJsonDesStr", HttpUtils.getInstantce().gson.toJson(yjItemBase));
                            HttpUtils.getInstantce().showSweetDialog();
                            // On success the progress dialog opened just above is switched to the
                            // saved message, and then the confirm dialog is closed.
                            HttpUtils.getInstantce().postWithHead(data, "http://203.0.113.10/service/users/savePregnancyData.json" ,new HttpCallBack<DetectionPregnant>(){
                                @Override
                                public void onSuccess(HttpResult t) {
                                    HttpUtils.getInstantce().changeRightSweetDialog(getString(R.string.save_success));
                                    sweetAlertDialog.dismiss();
                                }

                                @Override
                                public void onFail(String failMsg) {

                                }
                            });
                        } else if (detection_type == TYPE_OVULATION) {
                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("reqJsonDesStr", HttpUtils.getInstantce().gson.toJson(plItemBase));
                            // Unlike the pregnancy branch, the progress dialog here is given the
                            // saving text.
                            HttpUtils.getInstantce().showSweetDialog(getString(R.string.saveing));
                            HttpUtils.getInstantce().postWithHead(data, "http://203.0.113.10/service/users/saveOvulationData.json" ,new HttpCallBack<DetectionOvulation>(){
                                @Override
                                public void onSuccess(HttpResult t) {
                                    HttpUtils.getInstantce().changeRightSweetDialog(getString(R.string.save_success));
                                    sweetAlertDialog.dismiss();
                                }

                                @Override
                                public void onFail(String failMsg) {

                                }
                            });
                        }
                    }
                })
                .show();

    }

    private void initListener(){
        bt_restart_detection.setOnClickListener(mClick);
    }

    @Override
    protected void onDestroy() {
        // 未到 1s 就离开时不再提示保存
        mHandler.removeMessages(1);
        super.onDestroy();
    }

    private class MyClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bt_restart_detection:
                    // Restart follows the current type; with any other type the click does
                    // nothing. finish() removes this screen so that back does not return to the
                    // old result.
                    if (detection_type == TYPE_PREGNANCY){
                        Intent intent = new Intent(mContext,DetectionAnimationActivity.class);
                        intent.putExtra("type", TYPE_PREGNANCY);
                        startActivity(intent);
                        finish();
                    }else if (detection_type == TYPE_OVULATION) {
                        Intent intent = new Intent(mContext, DetectionAnimationActivity.class);
                        intent.putExtra("type", TYPE_OVULATION);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    }

}
