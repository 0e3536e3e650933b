package com.cysania.customer.utils.alipay;

/**
 * A payment's outcome as handed back by the payment page; HttpUtils.checkAliResult sends it to
 * the server as JSON.
 */
public class PayResult {
}
