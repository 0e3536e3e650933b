/*
 * Shows the eleven urine test items as rows, either by judging a just-taken test or by replaying a
 * stored record. onCreate picks the path from the "type" extra. judge waits for the urine standard
 * to load, then turns each pad colour into a level and saves the test. showRecord shows the stored
 * texts as they are and reveals the detail button. Both paths add rows through addItem. The NAMES
 * order is the one order shared by the colour array, the record arrays and the standard's tables.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.UrineDetailActivity;
import com.cysania.customer.data.DetectionUrineStandard;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.DetectionUrine;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.utils.Color;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

/**
 * The 11 items of a urine test with their status and value. Type 1: a test just taken (an
 * NJLSItem of pad colours), judged against the urine standard by nearest colour and saved. Type 2:
 * a stored DetectionUrine record, with its detail page.
 */
public class UrineResultActivity extends ActivityBase {
    /** The items in the order of the standard's tables. */
    private static final int[] NAMES = {R.string.urine_leu, R.string.urine_nit, R.string.urine_ubg,
            R.string.urine_pro, R.string.urine_ph, R.string.urine_bld, R.string.urine_sg, R.string.urine_ket,
            R.string.urine_bil, R.string.urine_glu, R.string.urine_vc};

    /**
     * The container the rows are appended to; each row is added once, in the order addItem is
     * called.
     */
    private LinearLayout llItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urine_result);
        initActionBar(getString(R.string.urine_result));
        llItems = (LinearLayout) findViewById(R.id.ll_urine_items);
        // A missing "type" extra counts as 1, so a bare intent takes the judging path; any other
        // value takes the record path.
        if (getIntent().getIntExtra("type", 1) == 1) {
            // The extra must really be an NJLSItem on this path; a DetectionUrine here fails the
            // cast with a ClassCastException.
            judge((LSItemBase.NJLSItem) getIntent().getSerializableExtra("result"));
        } else {
            showRecord((DetectionUrine) getIntent().getSerializableExtra("result"));
        }
    }

    /** Judges each pad colour against its item's standard levels, shows the items and saves the test. */
    private void judge(final LSItemBase.NJLSItem item) {
        // Index i here must name the same item as NAMES[i] and as list i of the standard;
        // reordering one array alone would pair colours with the wrong item.
        final String[] colours = {item.leuValue, item.nitValue, item.ubgValue, item.proValue, item.phValue,
                item.bldValue, item.sgValue, item.ketValue, item.bilValue, item.gluValue, item.vcValue};
        final DetectionUrineStandard standard = new DetectionUrineStandard();
        // Rows are added and the test saved only inside finish, so the screen stays empty until
        // the standard has loaded.
        standard.initDate(new DetectionUrineStandard.DetectionStandardListener() {
            @Override
            public void finish() {
                for (int i = 0; i < NAMES.length; i++) {
                    // The level comes from the item's own colour list and is then used as the
                    // index into that item's status and value lists as well.
                    int level = Color.nearest(standard.getColorList().get(i), Color.parse(colours[i]));
                    addItem(NAMES[i], standard.getStatusList().get(i).get(level),
                            standard.getValuesList().get(i).get(level));
                }
                // The save starts only after all eleven rows are shown; both callbacks are empty,
                // so success or failure changes nothing on screen.
                HttpUtils.getInstantce().saveUrineResult(item,
                        new HttpConstant.SampleJsonResultListener<Feedback<DetectionUrine>>() {
                            @Override
                            public void onSuccess(Feedback<DetectionUrine> result) {
                            }

                            @Override
                            public void onFailure(Feedback<DetectionUrine> result) {
                            }
                        });
            }
        });
    }

    /**
     * Shows the record's stored status and value texts without judging them again, and opens the
     * detail page on request.
     */
    private void showRecord(final DetectionUrine record) {
        // Status texts in NAMES order, so statuses[i] belongs to NAMES[i].
        String[] statuses = {record.getLeuResult(), record.getNitResult(), record.getUbgResult(),
                record.getProResult(), record.getPhResult(), record.getBldResult(), record.getSgResult(),
                record.getKetResult(), record.getBilResult(), record.getGluResult(), record.getVcResult()};
        // Value texts in the same NAMES order as the statuses.
        String[] values = {record.getLeu(), record.getNit(), record.getUbg(), record.getPro(), record.getPh(),
                record.getBld(), record.getSg(), record.getKet(), record.getBil(), record.getGlu(), record.getVc()};
        for (int i = 0; i < NAMES.length; i++) {
            addItem(NAMES[i], statuses[i], values[i]);
        }
        // The detail button appears only on the record path; after judge it keeps its layout
        // visibility.
        View detail = findViewById(R.id.bt_urine_detail);
        detail.setVisibility(View.VISIBLE);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record's id, narrowed to an int, under the "urine_id" extra.
                startActivity(new Intent(UrineResultActivity.this, UrineDetailActivity.class)
                        .putExtra("urine_id", record.getId().intValue()));
            }
        });
    }

    /**
     * name is a string resource id, while status and value are plain text; rows appear in call
     * order.
     */
    private void addItem(int name, String status, String value) {
        // Inflating against llItems without attaching gives the row that parent's layout params;
        // the row is attached once, below.
        View row = LayoutInflater.from(this).inflate(R.layout.item_urine_result, llItems, false);
        ((TextView) row.findViewById(R.id.tv_item_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_item_status)).setText(status);
        ((TextView) row.findViewById(R.id.tv_item_value)).setText(value);
        llItems.addView(row);
    }
}
