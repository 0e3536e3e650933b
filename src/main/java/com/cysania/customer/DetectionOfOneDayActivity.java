/*
 * Shows every health detection recorded on one day as a single list, with the day taken from the
 * year, month and day intent extras. onCreate binds the views, reads the date, posts it to the
 * server and attaches the adapter. The success callback replaces the empty per-type lists with the
 * ones returned, decodes and parses each urine entry, then refreshes the list. The adapter and the
 * click listener both treat the six lists as one sequence in the fixed order heart rate,
 * ovulation, weight, pregnancy, body composition, urine, so a row position maps to a list by
 * subtracting the sizes of the lists before it. resetView keeps at most one of the list, loading,
 * failure and no-data views visible.
 */
package com.cysania.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cysania.customer.activity.HeartResultActivity;
import com.cysania.customer.activity.UrineResultActivity;
import com.cysania.customer.data.jsonresult.AllDetectionData;
import com.cysania.customer.data.jsonresult.DetectionBody;
import com.cysania.customer.data.jsonresult.DetectionHeartrate;
import com.cysania.customer.data.jsonresult.DetectionOvulation;
import com.cysania.customer.data.jsonresult.DetectionPregnant;
import com.cysania.customer.data.jsonresult.DetectionUrine;
import com.cysania.customer.data.jsonresult.DetectionWeight;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.Des;
import com.cysania.customer.view.LoadingView.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：某天的检测列表<br>
 */
public class DetectionOfOneDayActivity extends ActivityBase {
    private static final String LOG_TAG = "DetectionOfOneDayActivity";
    private ListView lv;
    private MyAdapter myAdapter;
    private LoadingView mLoadingView;
    private TextView tv_loading_fail;
    private TextView tv_no_data;
    /**
     * Requested day; each part is -1 when the intent lacks that extra, and then getDetectionData
     * sends no request.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Last server response; when the date is incomplete it is an empty instance that nothing
     * reads.
     */
    private AllDetectionData allDetectionData;
    /**
     * Per-type lists start empty and are replaced only by non-null lists from the response, so the
     * adapter's size sums never hit null.
     */
    private List<DetectionBody> detectionBody;
    private List<DetectionHeartrate> detectionHeartrate;
    private List<DetectionOvulation> detectionOvulation;
    private List<DetectionPregnant> detectionPregnant;
    private List<DetectionWeight> detectionWeight;

    /**
     * Filled by decoding and parsing each urine string from the response; unlike the other lists
     * it is appended to, not replaced.
     */
    private List<DetectionUrine> detectionUrineList;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detectionofday);
        mContext = this;
        initActionBar("检测列表");
        initeView();
        // initeData sends the request before setAdapter creates myAdapter, and the success
        // callback calls myAdapter.notifyDataSetChanged, so the adapter must exist by the time
        // that callback runs.
        initeData();
        setAdapter();
        setListener();
    }

    private void initeView() {
        lv = (ListView) findViewById(R.id.lv);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        tv_loading_fail = (TextView) findViewById(R.id.tv_loading_fail);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
    }

    private void initeData() {

        // -1 is the default that marks a missing extra.
        year = getIntent().getIntExtra("year", -1);
        month = getIntent().getIntExtra("month", -1);
        day = getIntent().getIntExtra("day", -1);

        // The lists are created before the request so that getCount and the click listener can
        // read their sizes even when no data arrives.
        detectionBody = new ArrayList<DetectionBody>();
        detectionHeartrate = new ArrayList<DetectionHeartrate>();
        detectionPregnant = new ArrayList<DetectionPregnant>();
        detectionWeight = new ArrayList<DetectionWeight>();
        detectionOvulation = new ArrayList<DetectionOvulation>();
        detectionUrineList = new ArrayList<DetectionUrine>();
        getDetectionData();
    }

    private void getDetectionData() {
        // All three date parts must be present; otherwise no request is sent, the lists stay empty
        // and the list has no rows.
        if (year != -1 && month != -1 && day != -1) {
            // Only the loading view is visible while the request is pending.
            resetView(mLoadingView);
            Map<String, Object> params = new HashMap<>();
            params.put("year", year);
            params.put("month", month);
            params.put("day", day);
            HttpUtils.getInstantce().postWithHead(params, "http://203.0.113.10/service/users/allData/getAllData.json", new HttpCallBack<AllDetectionData>() {
                @Override
                public void onSuccess(HttpResult result) {
                    allDetectionData = (AllDetectionData) result.getData();
                    // The no-data view is shown only when all six types are null; if some lists
                    // are non-null but empty, the list view is shown and simply has no rows for
                    // them.
                    if(allDetectionData.getDetectionBody()==null && allDetectionData.getDetectionHeartrate()==null &&
                       allDetectionData.getDetectionOvulation()==null && allDetectionData.getDetectionPregnant()==null &&
                       allDetectionData.getDetectionUrine()==null && allDetectionData.getDetectionWeight()==null){
                        resetView(tv_no_data);//没有数据
                    }else {
                        resetView(lv);
                        if(allDetectionData.getDetectionBody() != null)
                            detectionBody = allDetectionData.getDetectionBody();
                        if(allDetectionData.getDetectionHeartrate() != null)
                            detectionHeartrate = allDetectionData.getDetectionHeartrate();
                        if(allDetectionData.getDetectionPregnant() != null)
                            detectionPregnant = allDetectionData.getDetectionPregnant();
                        if(allDetectionData.getDetectionOvulation() != null)
                            detectionOvulation = allDetectionData.getDetectionOvulation();
                        if(allDetectionData.getDetectionWeight() != null)
                            detectionWeight = allDetectionData.getDetectionWeight();
                        // Each urine entry arrives as an encoded string: Des.decode turns it into
                        // JSON, and Gson parses that into a DetectionUrine. An exception on any
                        // entry ends the loop, keeping the entries parsed before it.
                        if(allDetectionData.getDetectionUrine() != null){
                            try {
                                for(String urine:allDetectionData.getDetectionUrine()) {
                                    DetectionUrine detectionUrine = HttpUtils.getInstantce().gson.fromJson(Des.decode(urine), new TypeToken<DetectionUrine>() {
                                    }.getType());
                                    detectionUrineList.add(detectionUrine);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Redraws the rows from the updated lists; getCount recomputes the total
                        // from their sizes.
                        myAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(String result) {
                    // The failure view is clickable and reruns getDetectionData, which shows the
                    // loading view again.
                    resetView(tv_loading_fail);
                }
            });
        }else {
            // Without a full date no request is made, so this empty instance stands for the day's
            // data.
            allDetectionData = new AllDetectionData();
        }
    }

    private void setAdapter() {
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);
    }

    private void setListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row ranges follow the adapter's order. For example, with 2 heart rate, 1
                // ovulation and 3 weight items, position 4 fails the first two tests (4 ≥ 2, 4 ≥
                // 3) and falls in the weight range because 4 < 6.
                if(position < detectionHeartrate.size()){//点击的是心电数据
                    final DetectionHeartrate mDetectionHeartrate = detectionHeartrate.get(position);
                    Map<String, Object> params = new HashMap<String, Object>();
                    // Only the record's id is sent; the detail arrives as a String and is passed
                    // on unchanged.
                    params.put("id", mDetectionHeartrate.getId());
                    //得到心电数据详情
                    HttpUtils.getInstantce().showSweetDialog();
                    HttpUtils.getInstantce().postWithHead(params, "http://203.0.113.10/service/users/getHearDetectionData.json", new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(HttpResult result) {
                            HttpUtils.getInstantce().dismissSweetDialog();
                            String heartData = (String) result.getData();
                            Intent intent = new Intent(mContext, HeartResultActivity.class);
                            intent.putExtra("heartData", heartData);//具体的心电数据
                            intent.putExtra("result", mDetectionHeartrate.getChartUrl());//检测结果图片
                            // The heart rate is turned into text by concatenating it with an empty
                            // string.
                            intent.putExtra("detectionResult",mDetectionHeartrate.getHeartRate()+"");
                            startActivity(intent);
                        }

                        @Override
                        public void onFail(String result) {

                        }
                    });
                }else if(position < detectionHeartrate.size() + detectionOvulation.size()){//点击的是排卵数据
                }else if(position < detectionHeartrate.size() + detectionOvulation.size() + detectionWeight.size()){//点击的是体重数据
                }else if(position < detectionHeartrate.size() + detectionOvulation.size() + detectionWeight.size() + detectionPregnant.size()){//点击的是是否妊娠数据
                }else if(position < detectionHeartrate.size() + detectionOvulation.size() + detectionWeight.size() + detectionPregnant.size() + detectionBody.size()){//点击的是人体成分数据

                }else {//点击的是尿检数据
                    // Every position past the first five ranges is a urine row. Subtracting the
                    // five earlier sizes gives its index: with 2 heart rate, 0 ovulation, 1
                    // weight, 0 pregnancy and 1 body item, position 5 maps to detectionUrineList
                    // index 1.
                    Intent intent = new Intent(mContext, UrineResultActivity.class);
                    Bundle bundle = new Bundle();
                    // The parsed DetectionUrine object itself is put into the bundle as a
                    // Serializable under "result".
                    bundle.putSerializable("result", detectionUrineList.get(position - detectionHeartrate.size()- detectionOvulation.size() - detectionWeight.size() - detectionPregnant.size()-detectionBody.size()));
                    intent.putExtra("type",2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Tapping the failure text retries the whole day's request.
        tv_loading_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetectionData();
            }
        });
    }

    /**
     * Holds the three text views of one row and is stored as that row view's tag.
     */
    protected class ViewHolder {
        private TextView tv_type;
        private TextView tv_time;
        private TextView tv_info;
    }

    protected class MyAdapter extends BaseAdapter {
        /**
         * The inflater is bound to the enclosing activity when the adapter is created.
         */
        private LayoutInflater mInflater = LayoutInflater.from(DetectionOfOneDayActivity.this);

        private MyAdapter() {
        }

        @Override
        public int getCount() {
            // The total row count is the summed sizes of all six lists. The order of the sum does
            // not matter here, but getView and the click listener both rely on the sequence heart,
            // ovulation, weight, pregnancy, body, urine.
            return detectionHeartrate.size()+detectionBody.size()+detectionOvulation.size()+detectionPregnant.size()+detectionWeight.size()+detectionUrineList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every row; getView and the click listener resolve data from the
            // lists by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // A new row view is inflated on every call, so convertView is never reused and a fresh
            // holder is made each time.
            convertView = mInflater.inflate(R.layout.item_alldata, parent, false);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
            // Each branch first tests the running sum of the earlier list sizes, then indexes its
            // own list by subtracting those sizes from position.
            if(position < detectionHeartrate.size()){
                holder.tv_type.setText("心电");
                holder.tv_time.setText(DateUtils.getYMDHm(detectionHeartrate.get(position).getCreateTime()));
                holder.tv_info.setText(detectionHeartrate.get(position).getHeartRate()+"BPM");
            }else if(position < detectionHeartrate.size() + detectionOvulation.size()){
                holder.tv_type.setText("排卵");
                holder.tv_time.setText(DateUtils.getYMDHm(detectionOvulation.get(position - detectionHeartrate.size()).getCreateTime()));
                // getOvu values 0 and 1 each get their own label; any other value is shown as 无效.
                if(detectionOvulation.get(position - detectionHeartrate.size()).getOvu()==0){
                    holder.tv_info.setText("未排卵");
                }else if(detectionOvulation.get(position - detectionHeartrate.size()).getOvu()==1){
                    holder.tv_info.setText("已排卵");
                }else {
                    holder.tv_info.setText("无效");
                }
            }else if(position < detectionHeartrate.size() + detectionOvulation.size() + detectionWeight.size()){
                holder.tv_type.setText("体重");
                // The index into detectionWeight subtracts the heart rate and ovulation counts
                // that come before it.
                holder.tv_time.setText(DateUtils.getYMDHm(detectionWeight.get(position - detectionHeartrate.size()- detectionOvulation.size()).getCreateTime()));
                holder.tv_info.setText(detectionWeight.get(position - detectionHeartrate.size()- detectionOvulation.size()).getWeight()+"kg");
            }else if(position < detectionHeartrate.size() + detectionOvulation.size() + detectionWeight.size() + detectionPregnant.size()){
                holder.tv_type.setText("怀孕");
                holder.tv_time.setText(DateUtils.getYMDHm(detectionPregnant.get(position - detectionHeartrate.size()- detectionOvulation.size() - detectionWeight.size()).getCreateTime()));
                // getPre is read the same way as getOvu: 0 and 1 get their own labels, and
                // anything else shows 无效.
                if(detectionPregnant.get(position - detectionHeartrate.size()- detectionOvulation.size() - detectionWeight.size()).getPre()==0){
                    holder.tv_info.setText("未怀孕");
                }else if(detectionPregnant.get(position - detectionHeartrate.size()- detectionOvulation.size() - detectionWeight.size()).getPre()==1){
                    holder.tv_info.setText("已怀孕");
                }else {
                    holder.tv_info.setText("无效");
                }
            }else if(position < detectionHeartrate.size() + detectionOvulation.size() + detectionWeight.size() + detectionPregnant.size() + detectionBody.size()){
                holder.tv_type.setText("人体成分");
                holder.tv_time.setText(DateUtils.getYMDHm(detectionBody.get(position - detectionHeartrate.size()- detectionOvulation.size() - detectionWeight.size() - detectionPregnant.size()).getCreateTime()));
                // Body composition rows show only the type and time, with empty info text.
                holder.tv_info.setText("");
            }else {
                holder.tv_type.setText("尿检");
                holder.tv_time.setText(DateUtils.getYMDHm(detectionUrineList.get(position - detectionHeartrate.size() - detectionOvulation.size() - detectionWeight.size() - detectionPregnant.size() - detectionBody.size()).getCreateTime()));
                // Urine rows show a fixed label rather than any value taken from the record.
                holder.tv_info.setText("11项数据");
            }

            return convertView;
        }
    }

    /**
     * Hides all four state views, then shows the one whose id matches the given view; a view with
     * any other id leaves all four hidden.
     */
    private void resetView(View view) {
        lv.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        tv_loading_fail.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.lv:
                lv.setVisibility(View.VISIBLE);
                break;
            case R.id.loading_view:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_loading_fail:
                tv_loading_fail.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_no_data:
                tv_no_data.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
