/*
 * One list screen serves every kind of doctor: doctorType() picks the title and the request that
 * fills doctors, which are shown through an inline adapter. Tapping a doctor loads its detail. On
 * success, chosenDoctor and chosenConfigs are set together, and each service view is shown only if
 * a config of its type exists. openService then reads both fields to build the intent, so it
 * relies on a detail load having succeeded first; that is also the only path that makes llServices
 * visible.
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
import com.cysania.customer.ActivityChat;
import com.cysania.customer.AppointmentActivity;
import com.cysania.customer.FamilyMemberActivity;
import com.cysania.customer.PersonalDoctorActivity;
import com.cysania.customer.R;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.DoctorDetail;
import com.cysania.customer.data.jsonresult.DoctorServiceConfig;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The doctors of one kind ("DoctorType" 1 family doctor, 2 health steward, 3 today's experts).
 * A tapped doctor's detail is loaded, and its service configs decide which services are offered:
 * private doctor, family members, appointment and consultation.
 */
public class ExpertDocotorActivity extends ActivityBase {
    /** Service types of DoctorServiceConfig. */
    private static final int SERVICE_PRIVATE = 1, SERVICE_FAMILY = 2, SERVICE_APPOINTMENT = 3, SERVICE_CONSULT = 4;
    /** Price types of a plan: half a year or a year. */
    private static final int PRICE_HALF_YEAR = 1, PRICE_YEAR = 2;
    /**
     * Page size sent with the list and detail requests; only page 1 is ever requested.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Backs the adapter directly, so it is refilled in place and the adapter is then notified.
     */
    private final List<SimpleDoctorResult> doctors = new ArrayList<>();
    private ArrayAdapter<SimpleDoctorResult> adapter;
    private TextView tvNoData;
    private View llServices;
    /**
     * Both are set together on each successful detail load; if taps overlap, the last response to
     * arrive sets them.
     */
    private SimpleDoctorResult chosenDoctor;
    private List<DoctorServiceConfig> chosenConfigs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_doctor);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llServices = findViewById(R.id.ll_services);
        ListView lvDoctor = (ListView) findViewById(R.id.lv_doctor);
        // Resource 0 is never inflated by ArrayAdapter because getView is overridden; rows are
        // recycled through convertView.
        adapter = new ArrayAdapter<SimpleDoctorResult>(this, 0, doctors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_doctor, parent, false);
                SimpleDoctorResult doctor = getItem(position);
                ((TextView) view.findViewById(R.id.tv_doctor_name)).setText(doctor.getRealname() + "  " + title(doctor.getTitle()));
                ((TextView) view.findViewById(R.id.tv_doctor_hospital)).setText(doctor.getHospital() + "  " + doctor.getDepartment());
                return view;
            }
        };
        lvDoctor.setAdapter(adapter);
        lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadDetail(doctors.get(position));
            }
        });
        View.OnClickListener serviceClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openService(v.getId());
            }
        };
        // Only these four views get the listener, so openService only ever sees one of their ids.
        for (int id : new int[]{R.id.tv_service_private, R.id.tv_service_family, R.id.tv_service_appointment, R.id.tv_service_consult}) {
            findViewById(id).setOnClickListener(serviceClick);
        }
        initActionBar(getString(titleOf(doctorType())));
        loadDoctors();
    }

    /** The kind of doctors listed: 1, 2 or 3 from the intent (0 for the star doctors). */
    protected int doctorType() {
        // With no "DoctorType" extra the screen falls back to 3, today's experts.
        return getIntent().getIntExtra("DoctorType", 3);
    }

    private static int titleOf(int type) {
        // Any type outside 0 to 2 gets the today's-experts title, matching the default branch of
        // loadDoctors.
        switch (type) {
            case 0:
                return R.string.doctor_star;
            case 1:
                return R.string.family_doctor;
            case 2:
                return R.string.health_steward;
            default:
                return R.string.today_expert;
        }
    }

    private void loadDoctors() {
        HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> listener =
                new HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>>() {
                    @Override
                    public void onSuccess(Feedback<List<SimpleDoctorResult>> feedback) {
                        // Each success replaces the whole list; a null data list leaves it empty
                        // and shows the no-doctor text.
                        doctors.clear();
                        if (feedback.getData() != null) {
                            doctors.addAll(feedback.getData());
                        }
                        adapter.notifyDataSetChanged();
                        tvNoData.setText(R.string.no_doctor);
                        tvNoData.setVisibility(doctors.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Feedback<List<SimpleDoctorResult>> feedback) {
                        // A null feedback shows the network-error text, otherwise the server's
                        // message is shown; the earlier list stays in the adapter either way.
                        tvNoData.setText(feedback == null ? getString(R.string.internet_error) : feedback.getMsg());
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                };
        // Types 0 and 1 take no paging arguments; 2 and every other value request page 1 of 20.
        switch (doctorType()) {
            case 0:
                HttpUtils.getInstantce().getDoctorListStart(listener);
                break;
            case 1:
                HttpUtils.getInstantce().getMyDoctorList(listener);
                break;
            case 2:
                HttpUtils.getInstantce().getHealthHousekeeperlist(1, PAGE_SIZE, listener);
                break;
            default:
                HttpUtils.getInstantce().getExpertDoctorlist(HttpConstant.Url_getExpertDoctorlist, 1, PAGE_SIZE, listener);
        }
    }

    private void loadDetail(final SimpleDoctorResult doctor) {
        HttpUtils.getInstantce().getDoctorInfo(doctor.getDoctorId(), 1, PAGE_SIZE,
                new HttpConstant.SampleJsonResultListener<Feedback<DoctorDetail>>() {
                    @Override
                    public void onSuccess(Feedback<DoctorDetail> feedback) {
                        // The choice changes only here, on success, so a failed tap keeps the
                        // previous doctor and its services.
                        chosenDoctor = doctor;
                        chosenConfigs = feedback.getData().getDoctorServiceConfig();
                        // A null config list becomes empty, so config() can loop without a check
                        // and every service view is hidden.
                        if (chosenConfigs == null) {
                            chosenConfigs = new ArrayList<>();
                        }
                        ((TextView) findViewById(R.id.tv_chosen_doctor)).setText(doctor.getRealname());
                        showService(R.id.tv_service_private, SERVICE_PRIVATE);
                        showService(R.id.tv_service_family, SERVICE_FAMILY);
                        showService(R.id.tv_service_appointment, SERVICE_APPOINTMENT);
                        showService(R.id.tv_service_consult, SERVICE_CONSULT);
                        llServices.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Feedback<DoctorDetail> feedback) {
                        // Failure only shows a toast; the service panel stays as it was.
                        T.showShort(feedback == null ? getString(R.string.internet_error) : feedback.getMsg());
                    }
                });
    }

    private void showService(int viewId, int serviceType) {
        // Visibility depends on any config of the type, whatever its price type.
        findViewById(viewId).setVisibility(config(serviceType, null) != null ? View.VISIBLE : View.GONE);
    }

    /** The chosen doctor's config of the service type (and price type, when not null), or null. */
    private DoctorServiceConfig config(int serviceType, Integer priceType) {
        for (DoctorServiceConfig config : chosenConfigs) {
            // Configs with a null service type never match, and the first match in list order
            // wins. Example: with (service 1, price type 1) followed by (service 1, price type 2),
            // config(1, 2) returns the second and config(1, null) returns the first.
            if (config.getServiceType() != null && config.getServiceType() == serviceType
                    && (priceType == null || priceType.equals(config.getPriceType()))) {
                return config;
            }
        }
        return null;
    }

    private void openService(int viewId) {
        Intent intent;
        if (viewId == R.id.tv_service_private) {
            intent = new Intent(this, PersonalDoctorActivity.class);
            // A missing half-year or year plan is passed as price 0.
            intent.putExtra("priceOfHalfYear", price(config(SERVICE_PRIVATE, PRICE_HALF_YEAR)));
            intent.putExtra("priceOfYear", price(config(SERVICE_PRIVATE, PRICE_YEAR)));
            intent.putExtra("doctorInfo", chosenDoctor);
        } else if (viewId == R.id.tv_service_family) {
            // The family view is only made visible when such a config exists, so family is found
            // here when this view was tapped.
            DoctorServiceConfig family = config(SERVICE_FAMILY, null);
            Calendar end = Calendar.getInstance();
            // A price type of 2 gives an end date 365 days from today; 1, any other value or null
            // gives 180 days, so from 1 March the end date is 28 August.
            end.add(Calendar.DAY_OF_MONTH, Integer.valueOf(PRICE_YEAR).equals(family.getPriceType()) ? 365 : 180);
            intent = new Intent(this, FamilyMemberActivity.class);
            intent.putExtra("endTime_ymwhms", TimeUtils.DateToStringDatail(end.getTime()));
            intent.putExtra("endTime_ymw", TimeUtils.DateToString(end.getTime()));
            intent.putExtra("mustPay", price(family));
            // The id is unboxed to a plain int for this extra.
            intent.putExtra("doctorId", chosenDoctor.getDoctorId().intValue());
        } else if (viewId == R.id.tv_service_appointment) {
            intent = new Intent(this, AppointmentActivity.class);
            intent.putExtra("doctorInfo", chosenDoctor);
            // seeConfig is the first appointment config, whatever its price type.
            intent.putExtra("seeConfig", config(SERVICE_APPOINTMENT, null));
        } else {
            intent = new Intent(this, ActivityChat.class);
            // The chat partner id is the doctor id prefixed with "doctor_", so doctor id 42 gives
            // doctor_42.
            intent.putExtra("userId", "doctor_" + chosenDoctor.getDoctorId());
        }
        startActivity(intent);
    }

    private static int price(DoctorServiceConfig config) {
        // A missing config and a missing price both count as 0.
        return config == null || config.getPrice() == null ? 0 : config.getPrice();
    }

    private static String title(int title) {
        String[] titles = {"主任医师", "副主任医师", "主治医师", "住院医师"};
        // Title codes 0 to 3 map to the four ranks; any other code shows no rank.
        return title >= 0 && title < titles.length ? titles[title] : "";
    }
}
