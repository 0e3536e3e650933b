/*
 * On creation it requests the user's assessment results and, on success, pairs them by position
 * with the names in the health_assessments array to fill a two-line list, with the name on top and
 * the result or not_assessed beneath. A failed request passes the server's message, or
 * internet_error when no answer came back, to T.showShort and leaves the list empty.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.HealthComment;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The health assessments, each with the user's latest result. */
public class HealthAssessmentChooseActivity extends ActivityBase {
    private ListView lvAssessment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_assessment_choose);
        initActionBar(getString(R.string.health_assessment));
        lvAssessment = (ListView) findViewById(R.id.lv_assessment);
        HttpUtils.getInstantce().getHealthAssessmentResult(new HttpConstant.SampleJsonResultListener<Feedback<HealthComment>>() {
            @Override
            public void onSuccess(Feedback<HealthComment> result) {
                showResults(result.getData().getResults());
            }

            @Override
            public void onFailure(Feedback<HealthComment> result) {
                T.showShort(result != null ? result.getMsg() : getString(R.string.internet_error));
            }
        });
    }

    private void showResults(String[] results) {
        String[] names = getResources().getStringArray(R.array.health_assessments);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Rows follow the names array: entry i of results is shown under the i-th name, so the
        // server's order has to match the array's order.
        for (int i = 0; i < names.length; i++) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", names[i]);
            row.put("result", results[i] != null ? results[i] : getString(R.string.not_assessed));
            rows.add(row);
        }
        // The map keys name and result are bound to text1 and text2 of the platform's two-line row
        // layout.
        lvAssessment.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "result"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
