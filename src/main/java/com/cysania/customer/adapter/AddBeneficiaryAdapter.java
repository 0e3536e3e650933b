/*
 * Lists the users who will benefit from a private doctor purchase. Each row shows the nickname
 * with the login name in full-width brackets, for example "Ann（ann01）". The delete button only
 * reports the row's position to the listener that was set, and the listener decides what to
 * remove.
 */
package com.cysania.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.UserInfoResult;

import java.util.List;

/**
 * The beneficiaries of a private doctor purchase: name and login name, and a delete button that
 * asks the listener.
 */
public class AddBeneficiaryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list itself, not a copy, so the rows follow it once the caller notifies the
     * adapter.
     */
    private final List<UserInfoResult> users;
    /**
     * May stay null; delete clicks are then ignored.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        /**
         * Gets the position of the row whose delete button was pressed.
         */
        void delete(int position);
    }

    public AddBeneficiaryAdapter(Context context, List<UserInfoResult> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and rebound; a new row is inflated only when none is offered.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_beneficiary, parent, false);
        UserInfoResult user = users.get(position);
        ((TextView) view.findViewById(R.id.tv_beneficiary_name)).setText(user.getNickname() + "（" + user.getLoginName() + "）");
        // A new click listener is set on every bind, so a recycled row reports its current
        // position rather than an old one.
        view.findViewById(R.id.tv_beneficiary_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    // The adapter removes nothing itself; the listener has to change the list and
                    // refresh.
                    onDeleteClickListener.delete(position);
                }
            }
        });
        return view;
    }
}
