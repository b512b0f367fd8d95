package com.adobe.adms.mediameasurement;

/**
 * Stand-in for Adobe's older ADMS media measurement library (not served): the shared instance
 * and its milestone settings.
 */
public class ADMS_MediaMeasurement {

    private static final ADMS_MediaMeasurement instance = new ADMS_MediaMeasurement();

    public String trackMilestones;
    public boolean segmentByMilestones;

    public static ADMS_MediaMeasurement sharedInstance() {
        return instance;
    }
}
