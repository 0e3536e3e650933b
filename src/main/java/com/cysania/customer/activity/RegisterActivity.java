/*
 * next collects the form and checks that every required field is filled, that the phone passes
 * EditTextUtils.isMobileNO and that the dates parse. It then builds a User and passes it with the
 * sex flag to RegisterActivityFour. Choosing the female button shows the menstruation fields and
 * adds their three inputs to the required set and to the extras; any other choice hides them.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cysania.customer.ActivityBaseWithoutHXListen;
import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.User;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.EditTextUtils;
import com.cysania.customer.utils.T;

import java.util.Date;

/**
 * Registration: the account and health fields, and for a woman her cycle; the illness history
 * follows in RegisterActivityFour.
 */
public class RegisterActivity extends ActivityBaseWithoutHXListen {
    private RadioGroup rgSex;
    private View llMenstruation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initActionBar("注册");
        llMenstruation = findViewById(R.id.ll_menstruation);
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                llMenstruation.setVisibility(checkedId == R.id.rb_female ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    /**
     * Returns the trimmed text of the EditText with this id, so a field holding only spaces counts
     * as empty.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void next() {
        // With no sex chosen the checked id is not rb_female, so the shorter required list is
        // used.
        boolean woman = rgSex.getCheckedRadioButtonId() == R.id.rb_female;
        int[] required = woman
                ? new int[]{R.id.et_login_name, R.id.et_password, R.id.et_nickname, R.id.et_phone, R.id.et_birthday,
                R.id.et_blood, R.id.et_height, R.id.et_weight, R.id.et_average_period, R.id.et_average_menstrual, R.id.et_menstrual_time}
                : new int[]{R.id.et_login_name, R.id.et_password, R.id.et_nickname, R.id.et_phone, R.id.et_birthday,
                R.id.et_blood, R.id.et_height, R.id.et_weight};
        // Fields are checked in array order, and the first empty one stops the step with a single
        // message before any format check runs.
        for (int id : required) {
            if (text(id).isEmpty()) {
                T.showShort("请输入完整的信息");
                return;
            }
        }
        if (!EditTextUtils.isMobileNO(text(R.id.et_phone))) {
            T.showShort("请输入正确格式的手机号");
            return;
        }
        long birthday = DateUtils.getTimeStampP(text(R.id.et_birthday));
        // A result of 0 from DateUtils.getTimeStampP is taken as a date that did not parse; the
        // last-period date is checked only for a woman.
        if (birthday == 0 || (woman && DateUtils.getTimeStampP(text(R.id.et_menstrual_time)) == 0)) {
            T.showShort("日期格式为 yyyy-MM-dd");
            return;
        }
        User user = new User();
        user.setLoginName(text(R.id.et_login_name));
        user.setPassword(text(R.id.et_password));
        user.setNickname(text(R.id.et_nickname));
        // The two sex codes differ: User's sex is 0 for a woman and 1 otherwise, while the
        // IndexofSex extra is 1 for a woman and 0 otherwise.
        user.setSex(woman ? 0 : 1);
        user.setPhone(text(R.id.et_phone));
        user.setBirthday(new Date(birthday));
        user.setBlood(text(R.id.et_blood));
        user.setHeight(Integer.valueOf(text(R.id.et_height)));
        user.setWeight(Integer.valueOf(text(R.id.et_weight)));
        Intent intent = new Intent(this, RegisterActivityFour.class);
        intent.putExtra("IndexofSex", woman ? 1 : 0);
        intent.putExtra("user", user);
        if (woman) {
            // The two cycle lengths travel as ints and the last-period date as the raw text, which
            // passed the parse check above.
            intent.putExtra("averageMenstrualPeriod", Integer.parseInt(text(R.id.et_average_period)));
            intent.putExtra("averageMenstrual", Integer.parseInt(text(R.id.et_average_menstrual)));
            intent.putExtra("menstrualTime", text(R.id.et_menstrual_time));
        }
        startActivity(intent);
    }
}
