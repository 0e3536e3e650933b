/*
 * Opens the wallet from the main screen's 我的钱包 entry and checks the balance, the expense and
 * recharge lists, the load-failure and empty states, and a top-up. firstRow() condenses the list's
 * first row and row count into one string for comparison. The top-up test checks that the server
 * keeps an order whose prepay id and timestamp go into the payment request, while the balance
 * stays 1000.
 */
package com.cysania.customer;

import static com.cysania.customer.SettingsTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.cysania.customer.activity.MyWalletActivity;
import com.cysania.customer.activity.RechargeActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

import java.util.concurrent.Callable;

/** The wallet from the main screen's 我的钱包 entry: balance, records and a WeChat top-up. */
public class WalletTest extends ServerTestBase {

    /** The first row of the list as its type label and amount. */
    private static String firstRow(MyWalletActivity wallet) {
        ListView list = (ListView) wallet.findViewById(R.id.lv);
        View row = list.getAdapter().getView(0, null, list);
        // The empty string makes the + a String concatenation, since getText() returns
        // CharSequence; the result looks like 咨询200/1.
        return ((TextView) row.findViewById(R.id.tv_wallet_type)).getText() + ""
                + ((TextView) row.findViewById(R.id.tv_wallet_money)).getText() + "/" + list.getAdapter().getCount();
    }

    @Test
    public void theWalletShowsTheBalanceAndBothHistories() throws Exception {
        final MyWalletActivity wallet = openFromMain(R.id.tv_wallet, MyWalletActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(wallet, R.id.tv_money).isEmpty();
            }
        });
        // The balance is read only after it is non-empty, so the check cannot see the blank text
        // shown before loading.
        assertEquals("1000", text(wallet, R.id.tv_money));
        waitFor(shows(wallet, R.id.lv));
        assertEquals("咨询200/1", firstRow(wallet));

        wallet.findViewById(R.id.tv_recharge).performClick();
        waitFor(shows(wallet, R.id.lv));
        assertEquals("充值1200/1", firstRow(wallet));

        // With sessions expired, the expense reload fails and the screen shows 加载失败 instead of the
        // list.
        server.expireSessions();
        wallet.findViewById(R.id.tv_expense).performClick();
        waitFor(shows(wallet, R.id.tv_loading_fail));
        assertEquals("加载失败", text(wallet, R.id.tv_loading_fail));
    }

    @Test
    public void noRecordsShowTheEmptyText() throws Exception {
        // Emptying the server's userAccounts list before the wallet opens makes the expense tab
        // show its empty text.
        server.list("userAccounts").asList().clear();
        MyWalletActivity wallet = openFromMain(R.id.tv_wallet, MyWalletActivity.class);
        waitFor(shows(wallet, R.id.tv_no_data));
        assertEquals("暂无消费记录", text(wallet, R.id.tv_no_data));
    }

    @Test
    public void aTopUpIsOrderedButStaysUnpaid() throws Exception {
        MyWalletActivity wallet = openFromMain(R.id.tv_wallet, MyWalletActivity.class);
        wallet.findViewById(R.id.bt_center_recharge).performClick();
        final RechargeActivity recharge = SettingsTest.next(wallet, RechargeActivity.class);
        recharge.findViewById(R.id.rb_amount_100).performClick();
        recharge.findViewById(R.id.bt_pay).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(recharge, R.id.tv_pay_result).isEmpty();
            }
        });
        // The payment request is sent but never completed, so the screen stays open with this
        // message.
        assertEquals("支付未完成，余额未变", text(recharge, R.id.tv_pay_result));
        assertFalse(recharge.isFinishing());
        JsonObject order = server.list("rechargeOrders").get(0).getAsJsonObject();
        assertEquals(100, order.get("price").getAsInt());
        PayReq sent = (PayReq) WXAPIFactory.getLastRequest();
        // The request sent to the payment SDK takes its prepay id and timestamp from the order the
        // server stored.
        assertEquals(order.get("prepay_id").getAsString(), sent.prepayId);
        assertEquals(order.get("dateTime").getAsString(), sent.timeStamp);
        assertEquals(1000, server.accounts().get(0).getAsJsonObject().get("balance").getAsInt());
    }
}
