/*
 * Builds the app's home screen: an auto-scrolling image banner with a row of dots under it, a list
 * of health information titles, and a grid of entry tiles that each open another screen.
 * onCreateView finds the views, sizes the banner, requests the banner data and then wires the
 * click and page listeners. The banner reply fills the banner pages, stores the information types
 * and sets the carousel going. A single Handler drives the carousel, with message 0 for advancing
 * the page every 3 seconds and message 1 for rebuilding the dots, and onDestroyView clears it. The
 * titles are fetched again on every resume.
 */
package com.cysania.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.EchartsActivity;
import com.cysania.customer.R;
import com.cysania.customer.activity.CalendarActivity;
import com.cysania.customer.activity.DoctorStarActivity;
import com.cysania.customer.activity.ExpertDocotorActivity;
import com.cysania.customer.activity.HealthAssessmentChooseActivity;
import com.cysania.customer.activity.InfoActivity;
import com.cysania.customer.activity.MallContentActivity;
import com.cysania.customer.activity.MyHealthDataActivity;
import com.cysania.customer.adapter.CarouselAdapter;
import com.cysania.customer.adapter.InfoAdapter;
import com.cysania.customer.data.jsonresult.AllInformation;
import com.cysania.customer.data.jsonresult.IndexBannerMall;
import com.cysania.customer.data.jsonresult.Information;
import com.cysania.customer.data.jsonresult.InformationType;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment {

    private static final String LOG_TAG = "HomePageFragment";
    private View rootView;
    private Context mContext;
    private CarouselAdapter carouselAdapter;
    /**
     * One dot per banner image. It is rebuilt by initDots and read by onPageSelected to mark the
     * current page.
     */
    private List<ImageView> pointList;

    /**
     * 健康资讯轮播图
     */
    private ViewPager viewPager_banner;
    private ViewGroup.LayoutParams layoutParams;
    private LinearLayout ll_point;
    /**
     * Banner pages in server order. The index of each image matches the index in
     * informationIdList.
     */
    private List<ImageView> list_imageViews;

    /**
     * 健康资讯标题列表
     */
    private ListView lv_information;
    private ImageView iv_more_info;
    /**
     * Backing list shared with mAdapter, so it is changed in place and never replaced.
     */
    private List<Information> list_informations;
    private InfoAdapter mAdapter;

    /**
     * 点击事件
     */
    private MyClickListener mClick;
    private LinearLayout ll_my_health;//我的健康
    private LinearLayout ll_health_chart;//体康数据
    private LinearLayout ll_health_calendar;//健康日历
    private LinearLayout ll_today_clinic;//今日会诊
    private LinearLayout ll_family_doctor;//家庭医生
    private LinearLayout ll_health_mistress;//健康管家
    private LinearLayout ll_sales_promotion;//商城-热卖商品
    private LinearLayout ll_new_arrival;//商城-新品上架
    private LinearLayout ll_exchange;//商城-积分兑换
    private LinearLayout ll_doctor_star;//名医之星
    private LinearLayout ll_health_analysis;//在线评估

    /**
     * Starts empty and is replaced by the banner reply. A tap on the more-info icon before that
     * reply passes the empty list.
     */
    private List<InformationType> typeList = new ArrayList<>();
    /**
     * Information id for each banner image, at the same index as its ImageView.
     */
    private List<Integer> informationIdList = new ArrayList<>();
    private boolean isResumeInfo= false;

    /**
     * Runs on the main thread, so both cases may touch views. Message 0 advances the banner one
     * page and queues the next message 0, so one startRool call keeps the loop going until
     * onDestroyView removes the messages.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // For example, if page 4 is showing, page 5 is requested and the next step is
                    // queued 3 seconds later.
                    int index = viewPager_banner.getCurrentItem();
                    viewPager_banner.setCurrentItem(++index);
                    startRool();
                    break;
                case 1:
                    initDots();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and here that does
            // nothing.
            return false;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page, null);
        // mContext is taken here because initData and the network callbacks need a Context before
        // any view exists. The three init calls must run in this order, since each uses fields the
        // one before it sets.
        mContext = getActivity();
        initView();
        initData();
        initListener();
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        viewPager_banner = (ViewPager) rootView.findViewById(R.id.viewpager_banner);
        ll_point = (LinearLayout) rootView.findViewById(R.id.ll_point_group);
        lv_information = (ListView) rootView.findViewById(R.id.lv_information);
        iv_more_info = (ImageView) rootView.findViewById(R.id.iv_more_info);
        ll_my_health = (LinearLayout) rootView.findViewById(R.id.ll_my_health);
        ll_health_chart = (LinearLayout) rootView.findViewById(R.id.ll_health_chart);
        ll_health_calendar = (LinearLayout) rootView.findViewById(R.id.ll_health_calendar);
        ll_today_clinic = (LinearLayout) rootView.findViewById(R.id.ll_today_clinic);
        ll_family_doctor = (LinearLayout) rootView.findViewById(R.id.ll_family_doctor);
        ll_health_mistress = (LinearLayout) rootView.findViewById(R.id.ll_health_mistress);
        ll_new_arrival = (LinearLayout) rootView.findViewById(R.id.ll_new_arrival);
        ll_sales_promotion = (LinearLayout) rootView.findViewById(R.id.ll_sales_promotion);
        ll_exchange = (LinearLayout) rootView.findViewById(R.id.ll_exchange);
        ll_doctor_star = (LinearLayout) rootView.findViewById(R.id.ll_doctor_star);
        ll_health_analysis = (LinearLayout) rootView.findViewById(R.id.ll_health_analysis);
    }

    private void initData() {
        list_imageViews = new ArrayList<>();
        list_informations = new ArrayList<>();
        mClick = new MyClickListener();
        // The adapter gets the same list object that getInformation later clears and refills, so
        // notifyDataSetChanged is enough to show new titles.
        mAdapter = new InfoAdapter(list_informations, mContext);
        lv_information.setAdapter(mAdapter);

        layoutParams = viewPager_banner.getLayoutParams();
        // Sets the banner to a 2:1 ratio. A 1080 px wide screen gives a 540 px tall banner.
        layoutParams.height = getActivity().getResources()
                .getDisplayMetrics().widthPixels / 2;
        viewPager_banner.setLayoutParams(layoutParams);

        // Only the banner is requested here. The titles come from onResume, which runs after the
        // view is created.
        getBanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One shared listener that routes by view id. Each case opens one screen, and some add an int
     * extra that picks what that screen shows.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_more_info:
                    Intent intent = new Intent(HomePageFragment.this.getActivity(),InfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is sent inside the Intent, so it must be Serializable. An ArrayList
                    // is.
                    bundle.putSerializable("type_list", (Serializable) typeList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.ll_my_health:
                    //我的健康
                    startActivity(new Intent(mContext, MyHealthDataActivity.class));
                    break;
                case R.id.ll_health_chart:
                    //体康数据
                    startActivity(new Intent (mContext, EchartsActivity.class));
                    break;
                case R.id.ll_health_calendar:
                    //健康日历
                    startActivity(new Intent (mContext, CalendarActivity.class));
                    break;
                case R.id.ll_today_clinic:
                    //今日会诊
                    Intent intent0 = new Intent(mContext, ExpertDocotorActivity.class);
                    // The same activity serves three tiles, and only the DoctorType extra tells
                    // them apart (3, 1 or 2 here and below).
                    intent0.putExtra("DoctorType",3);//今日专家
                    startActivity(intent0);
                    break;
                case R.id.ll_family_doctor:
                    //家庭医生
                    Intent intent1 = new Intent(mContext, ExpertDocotorActivity.class);
                    intent1.putExtra("DoctorType",1);//家庭医生
                    startActivity(intent1);
                    break;
                case R.id.ll_health_mistress:
                    //健康管家
                    Intent intent2 = new Intent(mContext, ExpertDocotorActivity.class);
                    intent2.putExtra("DoctorType",2);//健康管家
                    startActivity(intent2);
                    break;
                case R.id.ll_sales_promotion:
                    //热卖商品
                    Intent intent3 = new Intent(new Intent(HomePageFragment.this.getActivity(), MallContentActivity.class));
                    // The three mall tiles share one activity and differ only in the type extra: 2
                    // here, 1 and 3 below.
                    intent3.putExtra("type",2);
                    startActivity(intent3);
                    break;
                case R.id.ll_new_arrival:
                    //新品上架
                    Intent intent4 = new Intent(new Intent(HomePageFragment.this.getActivity(), MallContentActivity.class));
                    intent4.putExtra("type",1);
                    startActivity(intent4);
                    break;
                case R.id.ll_exchange:
                    //积分兑换
                    Intent intent5 = new Intent(new Intent(HomePageFragment.this.getActivity(), MallContentActivity.class));
                    intent5.putExtra("type",3);
                    startActivity(intent5);
                    break;
                case R.id.ll_doctor_star:
                    //名医之星
                    startActivity(new Intent(mContext, DoctorStarActivity.class));
                    break;
                case R.id.ll_health_analysis:
                    //健康评估
                    startActivity(new Intent(mContext, HealthAssessmentChooseActivity.class));
                    break;
            }
        }
    }

    /**
     * 获取banner数据
     */
    private void getBanner() {
        HttpUtils.getInstantce().postNoHead("http://203.0.113.10/cysania/users/getIndexBannerMallNew.json", new HttpCallBack<AllInformation>() {

            @Override
            public void onSuccess(HttpResult result) {
                // A reply after onDestroyView has no view to fill and starts no carousel.
                if (getView() == null) {
                    return;
                }
                AllInformation allInformation = (AllInformation) result.getData();

                // Overwrites the initial empty list, so later taps on the more-info icon pass the
                // server's types.
                typeList = allInformation.getInformationTypeList();
                List<IndexBannerMall> indexBannerMalls = allInformation.getIndexBannerMallList();
                // Cleared because each banner reply rebuilds the ids from index 0, keeping them
                // aligned with the new image views.
                informationIdList.clear();
                for (int i=0, j=indexBannerMalls.size(); i<j; i++) {
                    ImageView image = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);//width, height
                    image.setLayoutParams(params);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    Log.d(LOG_TAG, indexBannerMalls.get(i).getImgUrl());
                    // The image path is added to a fixed base URL. The placeholder drawable shows
                    // until the load finishes.
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8090/cysania/" + indexBannerMalls.get(i).getImgUrl(), image, ApplicationXpClient.getmOptions(R.mipmap.move_occupied));
                    list_imageViews.add(image);
                    informationIdList.add(indexBannerMalls.get(i).getInformationId());
                }
                // The adapter gets both the views and the banner records, so page i pairs image i
                // with record i.
                carouselAdapter = new CarouselAdapter(mContext, list_imageViews, indexBannerMalls);
                viewPager_banner.setAdapter(carouselAdapter);
                // The dots are built through the Handler, so they appear when the queued message
                // runs. startRool then sets the first page change 3 seconds out.
                mHandler.sendEmptyMessage(1);
                startRool();
            }

            @Override
            public void onFail(String errorNo) {

            }
        });
    }

    /**
     * 采用Handler定时循环
     */
    private void startRool() {
        // The only place that queues message 0. It is called once per banner reply and again by
        // each message 0 it causes.
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 获取健康资讯  标题
     */
    private void getInformation() {
        HttpUtils.getInstantce().postNoHead("http://203.0.113.10/cysania/users/findInformation.json", new HttpCallBack<List<Information>>() {
            @Override
            public void onSuccess(HttpResult result) {
                // The raw result is cast to the list type, so the reply's data must be a List of
                // Information.
                List<Information> informations = (List<Information>) result.getData();

                // Each resume loads the titles again, so they replace those shown.
                list_informations.clear();
                list_informations.addAll(informations);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorNo) {

            }
        });
    }

    private void initListener() {
        iv_more_info.setOnClickListener(mClick);
        ll_my_health.setOnClickListener(mClick);
        ll_health_chart.setOnClickListener(mClick);
        ll_health_calendar.setOnClickListener(mClick);
        ll_today_clinic.setOnClickListener(mClick);
        ll_family_doctor.setOnClickListener(mClick);
        ll_health_mistress.setOnClickListener(mClick);
        ll_sales_promotion.setOnClickListener(mClick);
        ll_new_arrival.setOnClickListener(mClick);
        ll_exchange.setOnClickListener(mClick);
        ll_doctor_star.setOnClickListener(mClick);
        ll_health_analysis.setOnClickListener(mClick);
        // Each page change rebuilds the dots and then highlights the one for the new page.
        viewPager_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                // Rebuilding first makes pointList match the current number of images before it is
                // indexed.
                initDots();//重新设置底点
                try {
                    for (int j=0; j<list_imageViews.size(); j++) {
                        // The page number is reduced modulo the image count. With 3 images, page 7
                        // lights dot 1. With no images the loop body never runs, so no division by
                        // zero occurs.
                        if (j == i%list_imageViews.size()) {
                            pointList.get(j).setImageDrawable(getResources().getDrawable(R.mipmap.radio_selected));
                        } else {
                            pointList.get(j).setImageDrawable(getResources().getDrawable(R.mipmap.radio_normal));
                        }
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, not just the first, so the title list stays
        // current.
        getInformation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化底点
     */
    private void initDots() {
        // A fresh list replaces the old one each time, and removeAllViews clears the old dots from
        // the layout so they are not stacked twice.
        pointList = new ArrayList<>();
        pointList.clear();
        ll_point.removeAllViews();
        for (int i=0; i<list_imageViews.size(); i++) {
            ImageView point = new ImageView(mContext);
            // Dot 0 starts selected. onPageSelected moves the highlight afterwards.
            if (i == 0) {
                point.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.radio_selected));
            } else {
                point.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.radio_normal));
            }
            // The dots are 8 dp square with 5 dp on each side, turned into pixels for this
            // screen's density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(mContext, 8), dip2px(mContext, 8));
            params.setMargins(dip2px(mContext, 5),0,dip2px(mContext, 5),0);
            ll_point.addView(point,params);
            pointList.add(point);
        }
    }

    /**
     * Turns dp into px by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds positive values to the nearest pixel. At density 2.0, 8 dp gives 16.5, which
     * becomes 16.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending message, which ends the carousel loop and any queued
        // dot rebuild, so nothing touches the old banner after its view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes the binary digits of the input and prints them as a decimal-looking number. For 5 the
     * remainders 1, 0, 1 build 1 + 0 + 100, which prints 101.
     */
    public void binaryToDecimal(int binaryNumber){
        int decimalNumber=0,i=0,remainder;

        while(binaryNumber!=0)
        {
            remainder=binaryNumber%2;
            binaryNumber/=2;
            // Each remainder becomes one decimal digit, placed at power i of 10, so the lowest bit
            // ends up in the units place.
            decimalNumber+=(int)(remainder*Math.pow(10,i));
            ++i;
        }
        // The result is only printed to standard output and not returned.
        System.out.println(decimalNumber);
    }
}
