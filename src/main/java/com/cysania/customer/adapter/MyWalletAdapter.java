package com.cysania.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.UserAccount;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The wallet's records: the label of the record's type, when it happened and the amount.
 */
public class MyWalletAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserAccount> accounts;
    private final String[] types;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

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
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false);
        UserAccount account = accounts.get(position);
        ((TextView) view.findViewById(R.id.tv_wallet_type)).setText(types[account.getType()]);
        ((TextView) view.findViewById(R.id.tv_wallet_time)).setText(format.format(account.getCreateTime()));
        ((TextView) view.findViewById(R.id.tv_wallet_money)).setText(String.valueOf(account.getMoney()));
        return view;
    }
}
