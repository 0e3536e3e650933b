/*
 * Shows a popup of toilet controls whose buttons toggle bits in device registers through the
 * shared BluetoothService, and mirrors those bits back into the buttons' selected state. After
 * construction, initPopupWindow must run before the popup is dismissed, because the dismiss
 * listener it installs restores the window alpha and cancels the polling timer that
 * showPopupWindow starts. That timer reads the registers every 100 ms on its own thread and posts
 * message codes to mHandler, which changes the views on the thread that built the popup. The
 * update button compares the device firmware version with one fetched over HTTP and opens an
 * update dialog when the server's is newer.
 */
package com.cysania.customer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.activity.ToiletUpdateActivity;
import com.cysania.customer.calendar.DateUtil;
import com.cysania.customer.data.jsonresult.DeviceProcedure;
import com.cysania.customer.dialog.ToiletUpdateDialog;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.PixelUtil;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ToiletSettingPopupWindow extends PopupWindow implements
        View.OnClickListener {
	
	private Activity mContext;
	private View contentView;
	/**
	 * Zero means wrap content; the overridden setWidth and setHeight keep these fields in step
	 * with the window.
	 */
	private int width = 0;
	private int height = 0;
	private Drawable background_drawable;
	private TextView tv_toilet_mute;
	private TextView tv_auto_flip;
	private TextView tv_auto_clean;
	private TextView tv_manual_clean;
	private TextView tv_open_tank;
	private TextView tv_close_tank;
	private TextView tv_synchronised_time;
	private TextView tv_check_update;
	private TextView tv_toilet_light;
	private BluetoothService bcs;
	private Timer mTimer;  
	private TimerTask mTask; 
	/**
	 * Set only by setCharm; makes checkToilet request type 0 instead of 1.
	 */
	private boolean istCharm=false;
	
    /**
     * Codes come in pairs per button, even selecting and odd deselecting: 0/1 mute, 2/3 flip, 4/5
     * auto clean, 6/7 manual clean, 8/9 light.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
				case 0:
					tv_toilet_mute.setSelected(true);
					break;
				case 1:
					tv_toilet_mute.setSelected(false);
					break;
                case 2:
                    tv_auto_flip.setSelected(true);
                    break;
                case 3:
                    tv_auto_flip.setSelected(false);
                    break;
				case 4:
					tv_auto_clean.setSelected(true);
					break;
				case 5:
					tv_auto_clean.setSelected(false);
					break;
				case 6:
					tv_manual_clean.setSelected(true);
					break;
				case 7:
					tv_manual_clean.setSelected(false);
					break;
				case 8:
					tv_toilet_light.setSelected(true);
					break;
				case 9:
					tv_toilet_light.setSelected(false);
					break;
            }
            return false;
        }
    });

	
	@SuppressLint("InflateParams") 
	public ToiletSettingPopupWindow(Activity context){
		mContext=context;
		contentView=((LayoutInflater)mContext.getSystemService(Context.
				LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window_control, null,false);
		contentView.setBackgroundResource(R.drawable.auto_clean_bg);
		setContentView(contentView);
		// Fetched once here; onClick fetches it again only in the update branch, and only when it
		// is null.
		bcs=ApplicationXpClient.getInstance().getBluetoothService();
		// initView must run first, since initListener attaches to the views it finds.
		initView();
		initListener();
	}

	private void initView(){
		tv_toilet_mute=(TextView) contentView.findViewById(R.id.tv_toilet_mute);
		tv_auto_flip=(TextView) contentView.findViewById(R.id.tv_auto_flip);
		tv_auto_clean=(TextView) contentView.findViewById(R.id.tv_auto_clean);
		tv_manual_clean=(TextView) contentView.findViewById(R.id.tv_manual_clean);
		tv_open_tank=(TextView) contentView.findViewById(R.id.tv_open_tank);
		tv_close_tank=(TextView) contentView.findViewById(R.id.tv_close_tank);
		tv_synchronised_time=(TextView) contentView.findViewById(R.id.tv_synchronised_time);
		tv_check_update=(TextView) contentView.findViewById(R.id.tv_check_update);
		tv_toilet_light=(TextView) contentView.findViewById(R.id.tv_toilet_light);
	}
	
	/**
	 * Lets a caller route all nine buttons to another listener instead of this popup's onClick.
	 */
	public void initListener(View.OnClickListener listener){
		tv_toilet_mute.setOnClickListener(listener);
		tv_auto_flip.setOnClickListener(listener);
		tv_auto_clean.setOnClickListener(listener);
		tv_manual_clean.setOnClickListener(listener);
		tv_open_tank.setOnClickListener(listener);
		tv_close_tank.setOnClickListener(listener);
		tv_synchronised_time.setOnClickListener(listener);
		tv_check_update.setOnClickListener(listener);
		tv_toilet_light.setOnClickListener(listener);
	}
	
	public void initListener(){
		tv_toilet_mute.setOnClickListener(this);
		tv_auto_flip.setOnClickListener(this);
		tv_auto_clean.setOnClickListener(this);
		tv_manual_clean.setOnClickListener(this);
		tv_open_tank.setOnClickListener(this);
		tv_close_tank.setOnClickListener(this);
		tv_synchronised_time.setOnClickListener(this);
		tv_check_update.setOnClickListener(this);
		tv_toilet_light.setOnClickListener(this);
	}
	
	

	
	/**
	 * Hides the flip and tank buttons, shows time sync and update, and changes the version query
	 * type.
	 */
	public void setCharm(){
		istCharm=true;
		tv_auto_flip.setVisibility(View.GONE);
		tv_open_tank.setVisibility(View.GONE);
		tv_close_tank.setVisibility(View.GONE);
		tv_synchronised_time.setVisibility(View.VISIBLE);
		tv_check_update.setVisibility(View.VISIBLE);
	}
	
	public void initPopupWindow(){
		if(background_drawable==null){
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}else{
			setBackgroundDrawable(background_drawable);
		}
		// Because setWidth is overridden, WRAP_CONTENT (-2) is stored in width here, so a later
		// showPopupWindow takes its nonzero-width branch.
		if(width==0){
			setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		}else{
			setWidth(width);
		}
		if(height==0){
			setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		}else{
			setHeight(height);
		}
		setOutsideTouchable(false);
		setFocusable(true);
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			// 在dismiss中恢复透明度
			public void onDismiss() {
				WindowManager.LayoutParams lp = mContext.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mContext.getWindow().setAttributes(lp);
				// Stops the polling started in showPopupWindow; without it the timer thread keeps
				// posting to mHandler after the popup closes.
				mTimer.cancel();  
			}
		});  
	}
	

	
	public void showPopupWindow(View parent){
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();  
		// Dims the activity window while the popup is open; onDismiss sets it back to 1.
		lp.alpha = 0.8f;  
		mContext.getWindow().setAttributes(lp);
		if(width!=0){
			// Offsets the popup left by its width less 40dp, e.g. width 300 px and 40dp = 80 px at
			// density 2 gives x = -220.
			this.showAsDropDown(parent, PixelUtil.dp2px(mContext, 40)-width, 0);
		}else{
			// measure(0,0) passes UNSPECIFIED both ways, giving the content's natural size.
			getContentView().measure(0,0); 
			float scale = mContext.getResources().getDisplayMetrics().density;
			int width = getContentView().getMeasuredWidth();
			// E.g. a measured width of 200 at density 2 gives x = 20 - 400 = -380 and y = 20.
			showAsDropDown(parent, 20-(int)(width*scale), 20);
		}
		// Each show builds a fresh Timer; the previous one is cancelled by the dismiss listener.
		mTimer=new Timer();
		mTask=new  TimerTask() {
			@Override
			public void run() {
				// Mute reads inverted: a set bit 15 of register 57 sends code 1, which deselects
				// the button, while the other bits select on 1.
				if(bcs.getRegisterBitValue(1, 57, 15)==1){
					mHandler.sendEmptyMessage(1);
				}else{
					mHandler.sendEmptyMessage(0);
				}
				if(bcs.getRegisterBitValue(1, 57, 14)==1){
					mHandler.sendEmptyMessage(2);
				}else {
					mHandler.sendEmptyMessage(3);
				}
				if(bcs.getRegisterBitValue(1, 50, 4)==1){
					mHandler.sendEmptyMessage(4);
				}else {
					mHandler.sendEmptyMessage(5);
				}
				if(bcs.getRegisterBitValue(1, 50, 7)==1){
					mHandler.sendEmptyMessage(6);
				}else {
					mHandler.sendEmptyMessage(7);
				}
				if(bcs.getRegisterBitValue(1, 57, 13)==1){
					mHandler.sendEmptyMessage(8);
				}else {
					mHandler.sendEmptyMessage(9);
				}
			}
		};
		// First poll after 100 ms, then every 100 ms on the timer thread; views are touched only
		// through mHandler.
		mTimer.schedule(mTask, 100, 100);
	}
	
	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(int width) {
		this.width = width;
		super.setWidth(width);
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void setHeight(int height) {
		this.height = height;
		super.setHeight(height);
	}


	public Drawable getBackground_drawable() {
		return background_drawable;
	}

	public void setBackground_drawable(Drawable background_drawable) {
		this.background_drawable = background_drawable;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_toilet_mute:
			if(bcs.getRegisterBitValue(1, 57, 15)==1){
				bcs.setRegisterBitValue(1, 57, 15, 0);
			}else{
				bcs.setRegisterBitValue(1, 57, 15, 1);
			}
			break;
		case R.id.tv_auto_flip:
			if(bcs.getRegisterBitValue(1, 57, 14)==1){
				bcs.setRegisterBitValue(1, 57, 14, 0);
			}else{
				bcs.setRegisterBitValue(1, 57, 14, 1);
			}
			break;
		case R.id.tv_auto_clean:
			if(bcs.getRegisterBitValue(1, 50, 4)==1){
				bcs.setRegisterBitValue(1, 50, 4, 0);
			}else{
				bcs.setRegisterBitValue(1, 50, 4, 1);
			}
			break;
		case R.id.tv_manual_clean:
			if(bcs.getRegisterBitValue(1, 50, 7)==1){
				bcs.setRegisterBitValue(1, 50, 7, 0);
			}else{
				bcs.setRegisterBitValue(1, 50, 7, 1);
			}
			break;
		case R.id.tv_open_tank:
			// Tank buttons write the whole register 0 of device 1, 1 to open and 2 to close, and
			// keep no selected state.
			bcs.setRegisterValue(1, 0, 1);
			break;
		case R.id.tv_close_tank:
			bcs.setRegisterValue(1, 0, 2);
			break;
		case R.id.tv_synchronised_time:
			setToiletTime();
			break;
		case R.id.tv_check_update:
			// The update check runs only while connected; otherwise a toast says the toilet isn't
			// connected.
			if(ApplicationXpClient.isConnect()){
				if(bcs==null){
					bcs=ApplicationXpClient.getInstance().getBluetoothService();
				}
				// When the service reports an update in progress, the update screen opens
				// directly.
				if(bcs.isUpdate()){
					mContext.startActivity(new Intent(mContext,ToiletUpdateActivity.class));
				}else{
					int version=bcs.getRegister4LowValue(1,78);
					int vdecimal=bcs.getRegister4LowValuebefore(1, 78);
					// The version is the low value plus the earlier value in tenths, e.g. 3 and 5
					// give 5/10.0 + 3 = 3.5.
					checkToilet(vdecimal/10.0+version);
				}
				// Dismissing here also cancels the polling timer.
				this.dismiss();
			}else{
				T.showShort(mContext.getString(R.string.toilet_not_connect));
			}
			break;
		case R.id.tv_toilet_light:
			if(bcs.getRegisterBitValue(1, 57, 13)==1){
				bcs.setRegisterBitValue(1, 57, 13, 0);
			}else{
				bcs.setRegisterBitValue(1, 57, 13, 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the type, shows a loading dialog, then compares the server's num, parsed as a double,
	 * with the device version; equal or lower shows the up-to-date text, higher swaps the loading
	 * dialog for an update dialog with instructions, URL and version code.
	 */
	private void checkToilet(final double version){
		int type=1;
		// Type 0 is sent after setCharm, 1 otherwise.
		if(istCharm){
			type=0;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		HttpUtils.getInstantce().showSweetDialog();
		HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/app/users/getDeviceProcedureVersion.json", new HttpCallBack<DeviceProcedure>() {
			@Override
			public void onSuccess(HttpResult<DeviceProcedure> result) {
				DeviceProcedure deviceProcedure=result.getData();
				// getNum must parse as a double, or Double.valueOf throws inside the callback.
				if(version==Double.valueOf(deviceProcedure.getNum())){
					HttpUtils.getInstantce().changeRightSweetDialog(mContext.getString(R.string.is_already_new_version));
				}else if(version<Double.valueOf(deviceProcedure.getNum())) {
					HttpUtils.getInstantce().dismissSweetDialog();
					ToiletUpdateDialog dialog=new ToiletUpdateDialog(mContext);
					dialog.initContext(mContext);
					dialog.show();
					dialog.setContent(deviceProcedure.getInstruction());
					dialog.setUrl(deviceProcedure.getUrl());
					dialog.setVersionCode(deviceProcedure.getNum());
				}else{
					HttpUtils.getInstantce().changeRightSweetDialog(mContext.getString(R.string.is_already_new_version));
					T.showShort("当前已是最新版本");
				}
			}

			@Override
			public void onFail(String error) {
			}
		});
		
	}

	/**
	 * Sends minute and second before the hour, using current values from DateUtil; does nothing if
	 * bcs is null.
	 */
	private void setToiletTime(){
		int hour=DateUtil.getHour();
		int minute=DateUtil.getMinute();
		int second=DateUtil.getSecond();
		if(bcs!=null){
			bcs.setToiletMinuteAndSecond(minute,second);
			bcs.setToiletHour(hour);
		}
	}
}
