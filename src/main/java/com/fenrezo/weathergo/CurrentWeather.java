package com.fenrezo.weathergo;

/**
 * The current conditions and the place they belong to. As in HourlyWeather, all state is static,
 * so every CurrentWeather instance and the static getters share one set of values.
 */
class CurrentWeather {
    private static Integer mTemperature;
    private static String mSummery;
    private static double mHumidity;
    private static String mTime;
    private static double mPrecipChance;
    private static String mZone;
    private static String mCon;

    public static Integer getTemperature() {
        return mTemperature;
    }

    public static String getSummery() {
        return mSummery;
    }

    public static double getHumidity() {
        return mHumidity;
    }

    public static String getTime() {
        return mTime;
    }

    public static double getPrecipChance() {
        return mPrecipChance;
    }

    public static String getZone() {
        return mZone;
    }

    public static String getCon() {
        return mCon;
    }

    public void setTemperature(Integer aTemperature) {
        mTemperature = aTemperature;
    }

    public void setSummery(String aSummery) {
        mSummery = aSummery;
    }

    public void setHumidity(double aHumidity) {
        mHumidity = aHumidity;
    }

    public void setTime(String aTime) {
        mTime = aTime;
    }

    public void setPrecipChance(double aPrecipChance) {
        mPrecipChance = aPrecipChance;
    }

    public void setZone(String aZone) {
        mZone = aZone;
    }

    public void setCon(String aCon) {
        mCon = aCon;
    }
}
