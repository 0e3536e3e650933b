/*
 * Shows one doctor appointment order read from the Serializable extra
 * "doctorAppointmentOrderItemDoctor". onCreate swaps in the details layout, sets the title bar,
 * binds the text views and then fills them from the order.
 */
package com.cysania.customer;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cysania.customer.data.jsonresult.DoctorAppointmentOrderItemDoctor;
import com.cysania.customer.utils.DateUtils;

public class AppointDetailsActivity extends ActivityBase {
    private static final String LOG_TAG = "AppointDetailsActivity";
    private Context mContext;


    private DoctorAppointmentOrderItemDoctor doctorAppointmentOrderItemDoctor;
    private TextView tv_ordersn;
    private TextView tv_name;
    private TextView tv_type;
    private TextView tv_hospital;
    private TextView tv_department;
    private TextView tv_time;
    private TextView tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the layout set by ActivityBase, so appointdetails must contain iv_return and
        // tv_title for the initActionBar call below.
        setContentView(R.layout.appointdetails);
        mContext = this;
        initActionBar("预约详情");

        // Views must be bound before initeData runs, because it writes into them.
        initeView();                  //初始化控件
        initeData();
        setAdapter();
        setListener();
        doEvents();
    }

    private void initeData() {
        // The extra must be present; the order is used without a null check, so a missing extra
        // throws a NullPointerException on the next line.
        doctorAppointmentOrderItemDoctor = (DoctorAppointmentOrderItemDoctor) getIntent().getSerializableExtra("doctorAppointmentOrderItemDoctor");

        tv_ordersn.setText("订单编号：" + doctorAppointmentOrderItemDoctor.getOrderSn());
        tv_name.setText(doctorAppointmentOrderItemDoctor.getRealname());

        // Title codes 0 to 3 map to four doctor ranks; any other value leaves tv_type with
        // whatever text the layout gives it.
        switch (doctorAppointmentOrderItemDoctor.getTitle()) {
            case 0:
                tv_type.setText("主任医师");
                break;
            case 1:
                tv_type.setText("副主任医师");
                break;
            case 2:
                tv_type.setText("主治医师");
                break;
            case 3:
                tv_type.setText("住院医师");
                break;
        }

        tv_hospital.setText(doctorAppointmentOrderItemDoctor.getAppointmentHospital());
        tv_department.setText(doctorAppointmentOrderItemDoctor.getDepartment());
        tv_time.setText("预约时间：" + DateUtils.getYMDHm(doctorAppointmentOrderItemDoctor.getAppointmentDate()));
        tv_address.setText("预约地点：" + doctorAppointmentOrderItemDoctor.getAppointmentAddress());
    }

    private void initeView() {
        //绑定控件
        tv_ordersn = (TextView) findViewById(R.id.tv_ordersn);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
    }

    private void doEvents() {
    }

    private void setAdapter() {
    }

    private void setListener() {
    }
}
