/*
 * Builds one text tab per InformationType in the type_list extra, then clicks the first tab so a
 * kind is loaded at once. Selecting a tab greys the old one, colours the new one blue and asks the
 * server for page 1 of that kind, PAGE_SIZE items long. A successful answer replaces the contents
 * of informations, the list the InfoAdapter reads, and tells the adapter to redraw; a failed
 * request leaves the previous kind's titles in place.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.adapter.InfoAdapter;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.Information;
import com.cysania.customer.data.jsonresult.InformationType;
import com.cysania.customer.data.jsonresult.UserCollectionInformation;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/** Health articles by kind: a tab a kind ("type_list"), the first page of the chosen kind's titles. */
public class InfoActivity extends ActivityBase {
    /**
     * Only page 1 is requested, with this many items asked for.
     */
    private static final int PAGE_SIZE = 20;

    private LinearLayout llTypes;
    /**
     * The tab shown as chosen; it is null until the first select, which is why select checks it
     * before greying it.
     */
    private TextView selectedTab;
    /**
     * Shared with mAdapter: it is filled in place rather than replaced, so the adapter keeps
     * seeing the same list object.
     */
    private final List<Information> informations = new ArrayList<Information>();
    private InfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        initActionBar(getString(R.string.health_information));
        llTypes = (LinearLayout) findViewById(R.id.ll_info_types);
        mAdapter = new InfoAdapter(informations, this);
        ((ListView) findViewById(R.id.lv_info)).setAdapter(mAdapter);

        @SuppressWarnings("unchecked")
        List<InformationType> types = (List<InformationType>) getIntent().getSerializableExtra("type_list");
        for (final InformationType type : types) {
            final TextView tab = new TextView(this);
            tab.setText(type.getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab, type);
                }
            });
            llTypes.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // With an empty type_list no tab exists, so nothing is selected and no request is sent.
        if (!types.isEmpty()) {
            llTypes.getChildAt(0).performClick();
        }
    }

    private void select(TextView tab, InformationType type) {
        if (selectedTab != null) {
            selectedTab.setTextColor(getResources().getColor(R.color.text_grey));
        }
        selectedTab = tab;
        tab.setTextColor(getResources().getColor(R.color.blue));
        HttpUtils.getInstantce().getInformation(1, PAGE_SIZE, type.getId(),
                new HttpConstant.SampleJsonResultListener<Feedback<UserCollectionInformation>>() {
                    @Override
                    public void onSuccess(Feedback<UserCollectionInformation> result) {
                        // Clearing first drops the previous kind's titles, so the list shows only
                        // the newly chosen kind.
                        informations.clear();
                        informations.addAll(result.getData().getInfomationList());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Feedback<UserCollectionInformation> result) {
                    }
                });
    }
}
