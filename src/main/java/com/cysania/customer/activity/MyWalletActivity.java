/*
 * Shows the user's wallet: the balance and a list of either expense or recharge records. onCreate
 * binds the views, creates the shared record list and click handler, and starts loading expense
 * history. It then attaches the adapter and listeners. Each history load posts a request for page
 * 1 with 10 records, and resetView switches among the loading, list, empty and failure views. A
 * successful result replaces the contents of the list shared with MyWalletAdapter, while the
 * balance is fetched separately in onResume. Tapping either tab recolors the tabs and reloads the
 * matching history, and the recharge button opens RechargeActivity.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.adapter.MyWalletAdapter;
import com.cysania.customer.data.jsonresult.UserAccount;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.LoadingView.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends ActivityBase {

    public static final String LOG_TAG = "MyWalletActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywallet);
        initActionBar("我的钱包");
        // initView must run first because initData starts a load that calls resetView on these
        // views; setAdapter runs after initData because it needs the mUserAccounts list that
        // initData creates.
        initView();
        initData();
        setAdapter();
        setListener();
    }

    private void setListener() {
        // bt_recharge and tv_recharge share one listener, but MyClick tells them apart by view id:
        // the button opens the recharge screen, while the text view loads recharge history.
        bt_recharge.setOnClickListener(mClick);
        tv_recharge.setOnClickListener(mClick);

        tv_expense.setOnClickListener(mClick);
    }

    private void setAdapter() {

        // The adapter receives the same list instance that the load callbacks later clear and
        // refill, together with the types label array.
        myAdapter = new MyWalletAdapter(mContext, mUserAccounts, types);

        listView.setAdapter(myAdapter);
    }

    private MyClick mClick;
    private List<UserAccount> mUserAccounts;

    // Labels for the account record types shown in the list
    private String[] types = new String[]{"退款", "充值", "预约", "咨询", "超急商店抵扣", "私人医生", "超急商店抵扣"};
    private MyWalletAdapter myAdapter;
    private Context mContext;
    private ListView listView;

    private Button bt_recharge;
    private TextView tv_recharge;
    private TextView tv_expense;
    private TextView tv_money;

    private LoadingView mLoadingView;
    private TextView tv_no_data;
    private TextView tv_loading_fail;


    private void initData() {
        mContext = MyWalletActivity.this;
        mClick = new MyClick();
        mUserAccounts = new ArrayList<UserAccount>();
        initExpenseHistory();
    }

    private void initExpenseHistory() {
        resetView(mLoadingView);
        // Only the first page of 10 records is requested, and no further pages are fetched in this
        // activity.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 10);
        HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/app/users/getExpenseHistoryList.json", new HttpCallBack<List<UserAccount>>() {
            @Override
            public void onSuccess(HttpResult result) {
                List<UserAccount> mList = (List<UserAccount>) result.getData();
                // An empty result shows the no-data message and leaves mUserAccounts untouched, so
                // rows from an earlier load stay in the hidden list.
                if (mList.size() == 0) {
                    resetView(tv_no_data);
                    tv_no_data.setText("暂无消费记录");
                } else {
                    resetView(listView);
                    // The list is cleared and refilled in place rather than replaced, because it
                    // is the instance handed to the adapter; notifyDataSetChanged then redraws the
                    // rows.
                    mUserAccounts.clear();
                    mUserAccounts.addAll(mList);
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure only the failure view is shown; the message text is not displayed.
                resetView(tv_loading_fail);
            }
        });
    }

    /**
     * Follows the same flow as initExpenseHistory, but against the recharge history endpoint and
     * with its own empty-state text.
     */
    private void initRechargeHistory() {
        resetView(mLoadingView);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 10);
        HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/app/users/getRechargeHistoryList.json", new HttpCallBack<List<UserAccount>>() {
            @Override
            public void onSuccess(HttpResult result) {
                List<UserAccount> mList = (List<UserAccount>) result.getData();
                if (mList.size() == 0) {
                    resetView(tv_no_data);
                    tv_no_data.setText("暂无充值记录");
                } else {
                    resetView(listView);
                    mUserAccounts.clear();
                    mUserAccounts.addAll(mList);
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                resetView(tv_loading_fail);
            }
        });
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv);
        bt_recharge = (Button) findViewById(R.id.bt_center_recharge);
        tv_expense = (TextView) findViewById(R.id.tv_expense);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        tv_money = (TextView) findViewById(R.id.tv_money);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        tv_loading_fail = (TextView) findViewById(R.id.tv_loading_fail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is reloaded both on first display and after
        // returning from RechargeActivity.
        HttpUtils.getInstantce().postNoHead("http://203.0.113.10/app/users/getUserData.json", new HttpCallBack<UserInfoResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                UserInfoResult mUserResult = (UserInfoResult) result.getData();
                // Appending an empty string turns whatever getBalance returns into text for the
                // label.
                tv_money.setText(mUserResult.getBalance() + "");
            }

            @Override
            public void onFail(String msg) {
                T.showShort(getString(R.string.internet_error));
            }
        });
    }

    /**
     * Hides the list, loading, failure and no-data views, then shows the one passed in, so with
     * any of those four as the argument exactly one state view is visible.
     */
    private void resetView(View view) {
        listView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        tv_loading_fail.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    private class MyClick implements View.OnClickListener {

        @Override
        @SuppressWarnings("deprecation")
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {

                case R.id.bt_center_recharge:
                    startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
                    break;

                case R.id.tv_expense:
                    // The selected tab gets black text (0,0,0) and the other gets dark gray
                    // (80,80,80); for example, tapping expense makes tv_expense black and
                    // tv_recharge gray before the reload.
                    tv_recharge.setTextColor(Color.rgb(80, 80, 80));
                    tv_expense.setTextColor(Color.rgb(0, 0, 0));
                    initExpenseHistory();
                    break;

                case R.id.tv_recharge:
                    tv_expense.setTextColor(Color.rgb(80, 80, 80));
                    tv_recharge.setTextColor(Color.rgb(0, 0, 0));
                    initRechargeHistory();
                    break;

                default:
                    break;
            }
        }
    }
}
