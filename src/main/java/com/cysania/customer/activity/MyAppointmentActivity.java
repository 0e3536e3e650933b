/*
 * Lists the signed-in user's appointment orders, each row showing the doctor's name and
 * appointment time with the hospital below. The orders are fetched once, on creation, with the id
 * in ApplicationXpClient.userInfoResult. Success refills the shared orders list and shows
 * tv_no_data with no_appointment only when it is empty; failure shows the server message or
 * internet_error there. Tapping a row hands that order to AppointDetailsActivity under the
 * doctorAppointmentOrderItemDoctor extra.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.AppointDetailsActivity;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.DoctorAppointmentOrderItemDoctor;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/** The user's appointment orders; a tapped one opens its details. */
public class MyAppointmentActivity extends ActivityBase {
    /**
     * Backing list of the adapter and the source for row taps; it is refilled in place, so the
     * adapter and the click handler read the same object.
     */
    private final List<DoctorAppointmentOrderItemDoctor> orders = new ArrayList<>();
    private ArrayAdapter<DoctorAppointmentOrderItemDoctor> adapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment);
        initActionBar(getString(R.string.my_appointment));
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ListView lvAppointment = (ListView) findViewById(R.id.lv_appointment);
        // The layout id 0 passed here goes unused by rows, since getView below inflates
        // item_doctor itself.
        adapter = new ArrayAdapter<DoctorAppointmentOrderItemDoctor>(this, 0, orders) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is and only its texts are reset, so every field
                // written here has to be written for every position.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_doctor, parent, false);
                DoctorAppointmentOrderItemDoctor order = getItem(position);
                ((TextView) view.findViewById(R.id.tv_doctor_name)).setText(order.getRealname() + "  "
                        + DateUtils.getYMDHm(order.getAppointmentDate()));
                ((TextView) view.findViewById(R.id.tv_doctor_hospital)).setText(order.getAppointmentHospital());
                return view;
            }
        };
        lvAppointment.setAdapter(adapter);
        lvAppointment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyAppointmentActivity.this, AppointDetailsActivity.class);
                // The row position indexes orders directly, the same list the adapter draws from.
                intent.putExtra("doctorAppointmentOrderItemDoctor", orders.get(position));
                startActivity(intent);
            }
        });
        HttpUtils.getInstantce().getAppointmentOrder(ApplicationXpClient.userInfoResult.getId(),
                new HttpConstant.SampleJsonResultListener<Feedback<List<DoctorAppointmentOrderItemDoctor>>>() {
                    @Override
                    public void onSuccess(Feedback<List<DoctorAppointmentOrderItemDoctor>> feedback) {
                        orders.clear();
                        // A null data field is treated as no orders, so the empty-state text still
                        // appears.
                        if (feedback.getData() != null) {
                            orders.addAll(feedback.getData());
                        }
                        adapter.notifyDataSetChanged();
                        tvNoData.setText(R.string.no_appointment);
                        tvNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Feedback<List<DoctorAppointmentOrderItemDoctor>> feedback) {
                        // A null feedback means no server answer came, so internet_error is shown;
                        // otherwise the server's own message is.
                        tvNoData.setText(feedback == null ? getString(R.string.internet_error) : feedback.getMsg());
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                });
    }
}
