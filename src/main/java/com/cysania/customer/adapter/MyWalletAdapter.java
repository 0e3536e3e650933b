/*
 * Lists wallet records in the caller's list order. Each row shows a label looked up by the
 * record's type, the creation time in DateUtils.getYMDHm form and the amount as String.valueOf
 * prints it.
 */
package com.cysania.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.UserAccount;
import com.cysania.customer.utils.DateUtils;

import java.util.List;

/**
 * The wallet's records: the label of the record's type, when it happened and the amount.
 */
public class MyWalletAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserAccount> accounts;
    /**
     * Labels indexed by record type: type 2 shows types[2]. A type outside 0 to types.length-1
     * throws ArrayIndexOutOfBoundsException.
     */
    private final String[] types;

    public MyWalletAdapter(Context context, List<UserAccount> accounts, String[] types) {
        this.context = context;
        this.accounts = accounts;
        this.types = types;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and rebound; a new row is inflated only when none is offered.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false);
        UserAccount account = accounts.get(position);
        ((TextView) view.findViewById(R.id.tv_wallet_type)).setText(types[account.getType()]);
        ((TextView) view.findViewById(R.id.tv_wallet_time)).setText(DateUtils.getYMDHm(account.getCreateTime()));
        ((TextView) view.findViewById(R.id.tv_wallet_money)).setText(String.valueOf(account.getMoney()));
        return view;
    }
}
