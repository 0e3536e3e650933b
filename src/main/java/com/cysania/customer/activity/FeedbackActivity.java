/*
 * Reads the typed advice when the submit button is tapped, trims it and, if anything is left,
 * hands it to HttpUtils.getInstantce().submitAdvice; a successful answer clears the box and passes
 * the send_success text to changeRightSweetDialog.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

/**
 * Feedback: a text box whose advice is sent to the server; an empty text is refused.
 */
public class FeedbackActivity extends ActivityBase {
    private EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initActionBar(getString(R.string.feedback));
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming first means text made only of spaces or line breaks counts as empty and is
        // refused like a blank box: feedback_empty goes to T.showShort and no request is made.
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShort(getString(R.string.feedback_empty));
            return;
        }
        HttpUtils.getInstantce().submitAdvice(content, new HttpConstant.SampleJsonResultListener<Feedback<String>>() {
            @Override
            public void onSuccess(Feedback<String> result) {
                // The box is cleared only after the server accepts the advice, so a failed send
                // keeps the text for another try.
                etFeedback.setText("");
                HttpUtils.getInstantce().changeRightSweetDialog(getString(R.string.send_success));
            }

            @Override
            public void onFailure(Feedback<String> result) {
                // submitAdvice shows the failure in its dialog
            }
        });
    }
}
