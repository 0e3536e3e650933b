/*
 * Shows a dialog that cannot be cancelled, with two text links and cancel/confirm buttons.
 * onCreate inflates the layout and then binds views and attaches click handlers, so the views
 * exist only once the dialog has been shown. The links open UserNoticeAndPermissionActivity with 0
 * or 1 to pick the page. Cancel and confirm dismiss the dialog before handing it to whichever
 * optional listener the caller set beforehand.
 */
package com.cysania.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysania.customer.R;
import com.cysania.customer.activity.UserNoticeAndPermissionActivity;

public class UserPermissionDialog extends Dialog {
    /**
     * Kept so the link handlers can launch the notice activity; it is the context passed to the
     * constructor.
     */
    private Context mContext;
    private TextView mTvUserTip;
    private TextView mTvUserPermission;
    public UserPermissionDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_permission);
        // The back key and taps outside both do nothing, so the user must leave through cancel or
        // confirm.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
        initData();
        initListener();
    }

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnCustomizeClickListener confirmClickListener;
    private OnCustomizeClickListener cancelClickListener;

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvUserTip = (TextView) findViewById(R.id.tv_user_tip);
        mTvUserPermission = (TextView) findViewById(R.id.tv_user_permission);
    }

    private void initListener() {
        mTvUserTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNoticeAndPermissionActivity.startActivity(mContext, 0);
            }
        });
        mTvUserPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNoticeAndPermissionActivity.startActivity(mContext, 1);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so a listener sees an already-dismissed
                // dialog; with no listener set the tap only closes it.
                dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(UserPermissionDialog.this);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(UserPermissionDialog.this);
                }
            }
        });
    }

    private void initData() {


    }

    /**
     * Only one listener is held, so a later call replaces the earlier one; it must be set before
     * the user taps confirm.
     */
    public void setConfirmClickListener(OnCustomizeClickListener listener) {
        confirmClickListener = listener;
    }

    public void setCancelClickListener(OnCustomizeClickListener listener) {
        cancelClickListener = listener;
    }

    /**
     * Callback shared by both buttons; it receives the dialog that was clicked.
     */
    public interface OnCustomizeClickListener {
        void onClick(UserPermissionDialog dialog);
    }


}
