/*
 * Walks the user through two instruction images for a urine, pregnancy or ovulation test, chosen
 * by the "type" extra (1, 2 or 3), then starts the matching animation screen. The first tap on the
 * next button shows the second image, sets result code 2 for the caller and writes a register
 * value through the shared BluetoothService. The second tap launches the next activity and
 * finishes this one. The step field carries this two-tap state.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.service.BluetoothService;

public class DetectionStepActivity extends ActivityBase{

	private static final String LOG_TAG = DetectionStepActivity.class
            .getSimpleName();

    /**
     * Starts at 1 and becomes 2 on the first tap; only these two values are used.
     */
    private int step;
    private int type;

    private ImageView iv_step;

    private Button bt_next;

    private Context mContext;

    private BluetoothService bcs;

    private MyClickListener mClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urine_step_one_activity);
        mContext = this;
        initView();
        initData();
        initListener();
	}

	private void initView(){

        iv_step = (ImageView) findViewById(R.id.iv_step);
        bt_next = (Button) findViewById(R.id.bt_step_next);

    }

    private void initData(){

        // Taken from the application singleton, so the service must exist there before this screen
        // opens; it is only used on the first tap.
        bcs = ApplicationXpClient.getInstance().getBluetoothService();

        mClick = new MyClickListener();

        step = 1;

        type = getIntent().getIntExtra("type", 0);

        // Types other than 1 to 3 get no title or image, and the next button then does nothing.
        switch (type) {
            case 1:
                initActionBar("尿检");
                iv_step.setImageResource(R.mipmap.urine_step_one);
                break;
            case 2:
                initActionBar("孕检");
                iv_step.setImageResource(R.mipmap.pregnancy_step_one);
                break;
            case 3:
                initActionBar("排卵");
                iv_step.setImageResource(R.mipmap.ovulation_step_one);
                break;
        }

    }

    private void initListener(){
        bt_next.setOnClickListener(mClick);
    }

    private class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v){

            switch (v.getId()){
                case R.id.bt_step_next:
                    switch (type){
                        case 1:
                            // Urine passes 1 as the last register argument while pregnancy and
                            // ovulation pass 3; the calls are otherwise the same.
                            if (step == 1){
                                iv_step.setImageResource(R.mipmap.urine_step_two);
                                step = 2;

                                //蓝牙注册
                                bcs.setRegisterValue(1, 0, 1);
                                // The caller sees result code 2 once the second step is reached,
                                // even if the user leaves before the animation starts.
                                setResult(2);

                            }else {
                                // Urine goes to its own animation screen and passes no type extra.
                                Intent intent = new Intent(mContext,UrineAnimationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case 2:
                            if (step == 1){
                                iv_step.setImageResource(R.mipmap.pregnancy_step_two);
                                step = 2;
                                setResult(2);
                                //蓝牙注册
                                bcs.setRegisterValue(1, 0, 3);
                            }else {
                                Intent intent = new Intent(mContext,DetectionAnimationActivity.class);
                                // The pregnancy test is renumbered here: 1 is passed on, the same
                                // number as TYPE_PREGNANCY in DetectionResultActivity, rather than
                                // this screen's own 2.
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case 3:
                            if (step == 1){
                                iv_step.setImageResource(R.mipmap.ovulation_step_two);
                                step = 2;
                                setResult(2);
                                //蓝牙注册
                                bcs.setRegisterValue(1, 0, 3);
                            }else {
                                Intent intent = new Intent(mContext,DetectionAnimationActivity.class);
                                // Likewise ovulation is passed on as 2, the same number as
                                // TYPE_OVULATION, rather than 3.
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                finish();
                            }
                            break;
                    }
                    break;
            }

        }
    }

}
