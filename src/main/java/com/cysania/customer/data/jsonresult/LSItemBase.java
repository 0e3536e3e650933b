package com.cysania.customer.data.jsonresult;

import java.io.Serializable;

/**
 * The results of the tests taken on the toilet, as they are saved: urine (NJ), pregnancy (YJ),
 * ovulation (PL) and heart rate (XD).
 */
public class LSItemBase implements Serializable {

    public static class NJLSItem extends LSItemBase {
    }

    public static class YJLSItem extends LSItemBase {
    }

    public static class PLItem extends LSItemBase {
    }

    public static class XDLSItem extends LSItemBase {
    }
}
