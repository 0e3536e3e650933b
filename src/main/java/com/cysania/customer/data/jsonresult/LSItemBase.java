package com.cysania.customer.data.jsonresult;

import java.io.Serializable;

/**
 * The results of the tests taken on the toilet, as they are saved: urine (NJ), pregnancy (YJ),
 * ovulation (PL) and heart rate (XD). Field names are the names sent to the server.
 */
public class LSItemBase implements Serializable {

    /** A urine test: each item is the "r,g,b" colour its test pad took. */
    public static class NJLSItem extends LSItemBase {
        public String gluValue;
        public String bilValue;
        public String ketValue;
        public String vcValue;
        public String sgValue;
        public String bldValue;
        public String phValue;
        public String proValue;
        public String ubgValue;
        public String nitValue;
        public String leuValue;
        /** All 33 colour numbers, leu first and glu last. */
        public String sourceData;
    }

    /** A pregnancy test: 0 negative, 1 positive, 2 invalid. */
    public static class YJLSItem extends LSItemBase {
        public int pregnancyResult;
    }

    /** An ovulation test: 0 negative, 1 positive, 2 invalid. */
    public static class PLItem extends LSItemBase {
        public int ovulationResult;
    }

    /** An ECG test: the samples as pairs of 7-bit bytes, the average heart rate and the findings. */
    public static class XDLSItem extends LSItemBase {
        public byte[] cardiotach;
        public int averageCardiotach;
        public String result;
    }
}
