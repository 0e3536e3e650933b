package com.cysania.customer.data.jsonresult;

/**
 * The user's latest result of each health assessment (diabetes, hypertension, sub-health,
 * coronary heart disease, hyperlipidaemia, pre-pregnancy); null where none was taken.
 */
public class HealthComment {
    private String dm;
    private String hypertension;
    private String subhealthy;
    private String coronary;
    private String hyperlipoidemia;
    private String pregnancyTest;

    /** The results in the order above. */
    public String[] getResults() {
        return new String[]{dm, hypertension, subhealthy, coronary, hyperlipoidemia, pregnancyTest};
    }
}
