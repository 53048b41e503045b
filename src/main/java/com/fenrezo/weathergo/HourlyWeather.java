/*
 * Holds one five-slot forecast in static fields: instance setters write a slot and static getters
 * read it, so every HourlyWeather instance shares the same data and the last write wins.
 * Temperatures arrive in Fahrenheit, are converted to Celsius and truncated to whole degrees when
 * stored, and are rounded again when read. Icon codes are stored as given, and the getIconId
 * methods translate them into drawable resource ids at read time. The getters return defaults
 * until the matching setter has run: null for text, 0 for numbers, and clear_day for icons.
 */
package com.fenrezo.weathergo;

/**
 * Package-private, and has no constructor beyond the default one; an instance is only needed to
 * call the setters, because the data belongs to the class.
 */
class HourlyWeather {
    /**
     * Celsius values already cut to whole degrees by the setters but kept as double; they stay 0.0
     * until set.
     */
    private static double mTemperature1;
    private static double mTemperature2;
    private static double mTemperature3;
    private static double mTemperature4;
    private static double mTemperature5;
    /**
     * Raw numeric condition codes, one per slot, stored unchecked; the default 0 matches no branch
     * in getIconId and so shows as clear_day.
     */
    private static int mIcon1;
    private static int mIcon2;
    private static int mIcon3;
    private static int mIcon4;
    private static int mIcon5;
    /**
     * Free-text summaries passed straight through, null until their setter is called.
     */
    private static String mSummery1;
    private static String mSummery2;
    private static String mSummery3;
    private static String mSummery4;
    private static String mSummery5;
    /**
     * Low temperatures, converted and truncated exactly like the mTemperature fields.
     */
    private static double mTemlow1;
    private static double mTemlow2;
    private static double mTemlow3;
    private static double mTemlow4;
    private static double mTemlow5;
    /**
     * Day labels stored and returned unchanged; nothing here formats or validates them.
     */
    private static String mDay1;
    private static String mDay2;
    private static String mDay3;
    private static String mDay4;
    private static String mDay5;

    /**
     * Returns null if setDay1 has not been called on any instance yet.
     */
    public static String getDay1() {
        return mDay1;
    }

    public static String getDay2() {
        return mDay2;
    }

    public static String getDay3() {
        return mDay3;
    }

    public static String getDay4() {
        return mDay4;
    }

    public static String getDay5() {
        return mDay5;
    }

    /**
     * Returns the raw code, not a drawable; use getIconId1 for the image.
     */
    public static int getIcon1() {
        return mIcon1;
    }

    public static int getIcon2() {
        return mIcon2;
    }

    public static int getIcon3() {
        return mIcon3;
    }

    public static int getIcon4() {
        return mIcon4;
    }

    public static int getIcon5() {
        return mIcon5;
    }

    // Maps the forecast icon code to a drawable; unknown codes fall back to clear_day
    public static int getIconId1() {
        // Starting from clear_day gives unmatched codes their fallback, and the code-34 branch
        // below keeps the same value.
        int iconId = R.drawable.clear_day;

        // Branches are tested in order and the first match wins; because no code appears in two
        // branches, reordering them would not change any result.
        if (mIcon1 == 34) {
            iconId = R.drawable.clear_day;
        }
        else if (mIcon1 == 31 || mIcon1 == 33) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon1 == 27 || mIcon1 == 28) {
            iconId = R.drawable.cloudy;
        }
        else if (mIcon1 == 29) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon1 == 20 || mIcon1 == 19 || mIcon1 == 22) {
            iconId = R.drawable.fog;
        }
        else if (mIcon1 == 30 || mIcon1 == 44) {
            iconId = R.drawable.partly_cloudy;
        }
        else if (mIcon1 == 35) {
            iconId = R.drawable.rain;
        }
        else if (mIcon1 == 13 || mIcon1 == 14 || mIcon1 == 15 || mIcon1 == 16
                || mIcon1 == 43 || mIcon1 == 42 || mIcon1 == 41 || mIcon1 == 46) {
            iconId = R.drawable.snow;
        }
        else if (mIcon1 == 36 || mIcon1 == 32) {
            iconId = R.drawable.sunny;
        }
        else if (mIcon1 == 23 || mIcon1 == 24) {
            iconId = R.drawable.wind;
        }
        else if (mIcon1 == 17 || mIcon1 == 18) {
            iconId = R.drawable.sleet;
        }
        // Always a valid drawable id, so callers can pass it to an image view without a null
        // check.
        return iconId;
    }

    /**
     * Same table as getIconId1, applied to mIcon2.
     */
    public static int getIconId2() {
        int iconId = R.drawable.clear_day;

        if (mIcon2 == 34) {
            iconId = R.drawable.clear_day;
        }
        else if (mIcon2 == 31 || mIcon2 == 33) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon2 == 27 || mIcon2 == 28) {
            iconId = R.drawable.cloudy;
        }
        else if (mIcon2 == 29) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon2 == 20 || mIcon2 == 19 || mIcon2 == 22) {
            iconId = R.drawable.fog;
        }
        else if (mIcon2 == 30 || mIcon2 == 44) {
            iconId = R.drawable.partly_cloudy;
        }
        else if (mIcon2 == 35) {
            iconId = R.drawable.rain;
        }
        else if (mIcon2 == 13 || mIcon2 == 14 || mIcon2 == 15 || mIcon2 == 16
                || mIcon2 == 43 || mIcon2 == 42 || mIcon2 == 41 || mIcon2 == 46) {
            iconId = R.drawable.snow;
        }
        else if (mIcon2 == 36 || mIcon2 == 32) {
            iconId = R.drawable.sunny;
        }
        else if (mIcon2 == 23 || mIcon2 == 24) {
            iconId = R.drawable.wind;
        }
        else if (mIcon2 == 17 || mIcon2 == 18) {
            iconId = R.drawable.sleet;
        }
        return iconId;
    }

    /**
     * Same table as getIconId1, applied to mIcon3.
     */
    public static int getIconId3() {
        int iconId = R.drawable.clear_day;

        if (mIcon3 == 34) {
            iconId = R.drawable.clear_day;
        }
        else if (mIcon3 == 31 || mIcon3 == 33) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon3 == 27 || mIcon3 == 28) {
            iconId = R.drawable.cloudy;
        }
        else if (mIcon3 == 29) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon3 == 20 || mIcon3 == 19 || mIcon3 == 22) {
            iconId = R.drawable.fog;
        }
        else if (mIcon3 == 30 || mIcon3 == 44) {
            iconId = R.drawable.partly_cloudy;
        }
        else if (mIcon3 == 35) {
            iconId = R.drawable.rain;
        }
        else if (mIcon3 == 13 || mIcon3 == 14 || mIcon3 == 15 || mIcon3 == 16
                || mIcon3 == 43 || mIcon3 == 42 || mIcon3 == 41 || mIcon3 == 46) {
            iconId = R.drawable.snow;
        }
        else if (mIcon3 == 36 || mIcon3 == 32) {
            iconId = R.drawable.sunny;
        }
        else if (mIcon3 == 23 || mIcon3 == 24) {
            iconId = R.drawable.wind;
        }
        else if (mIcon3 == 17 || mIcon3 == 18) {
            iconId = R.drawable.sleet;
        }
        return iconId;
    }

    /**
     * Same table as getIconId1, applied to mIcon4.
     */
    public static int getIconId4() {
        int iconId = R.drawable.clear_day;

        if (mIcon4 == 34) {
            iconId = R.drawable.clear_day;
        }
        else if (mIcon4 == 31 || mIcon4 == 33) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon4 == 27 || mIcon4 == 28) {
            iconId = R.drawable.cloudy;
        }
        else if (mIcon4 == 29) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon4 == 20 || mIcon4 == 19 || mIcon4 == 22) {
            iconId = R.drawable.fog;
        }
        else if (mIcon4 == 30 || mIcon4 == 44) {
            iconId = R.drawable.partly_cloudy;
        }
        else if (mIcon4 == 35) {
            iconId = R.drawable.rain;
        }
        else if (mIcon4 == 13 || mIcon4 == 14 || mIcon4 == 15 || mIcon4 == 16
                || mIcon4 == 43 || mIcon4 == 42 || mIcon4 == 41 || mIcon4 == 46) {
            iconId = R.drawable.snow;
        }
        else if (mIcon4 == 36 || mIcon4 == 32) {
            iconId = R.drawable.sunny;
        }
        else if (mIcon4 == 23 || mIcon4 == 24) {
            iconId = R.drawable.wind;
        }
        else if (mIcon4 == 17 || mIcon4 == 18) {
            iconId = R.drawable.sleet;
        }
        return iconId;
    }

    /**
     * Same table as getIconId1, applied to mIcon5.
     */
    public static int getIconId5() {
        int iconId = R.drawable.clear_day;

        if (mIcon5 == 34) {
            iconId = R.drawable.clear_day;
        }
        else if (mIcon5 == 31 || mIcon5 == 33) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon5 == 27 || mIcon5 == 28) {
            iconId = R.drawable.cloudy;
        }
        else if (mIcon5 == 29) {
            iconId = R.drawable.clear_night;
        }
        else if (mIcon5 == 20 || mIcon5 == 19 || mIcon5 == 22) {
            iconId = R.drawable.fog;
        }
        else if (mIcon5 == 30 || mIcon5 == 44) {
            iconId = R.drawable.partly_cloudy;
        }
        else if (mIcon5 == 35) {
            iconId = R.drawable.rain;
        }
        else if (mIcon5 == 13 || mIcon5 == 14 || mIcon5 == 15 || mIcon5 == 16
                || mIcon5 == 43 || mIcon5 == 42 || mIcon5 == 41 || mIcon5 == 46) {
            iconId = R.drawable.snow;
        }
        else if (mIcon5 == 36 || mIcon5 == 32) {
            iconId = R.drawable.sunny;
        }
        else if (mIcon5 == 23 || mIcon5 == 24) {
            iconId = R.drawable.wind;
        }
        else if (mIcon5 == 17 || mIcon5 == 18) {
            iconId = R.drawable.sleet;
        }
        return iconId;
    }

    /**
     * Returns the stored summary text as given, or null if it was never set.
     */
    public static String getSummery1() {
        return mSummery1;
    }

    public static String getSummery2() {
        return mSummery2;
    }

    public static String getSummery3() {
        return mSummery3;
    }

    public static String getSummery4() {
        return mSummery4;
    }

    public static String getSummery5() {
        return mSummery5;
    }

    public static int getTemlow1() {
        // The stored value is already whole, so rounding here only changes the type to int; for
        // example a stored -6.0 returns -6.
        return (int) Math.round(mTemlow1);
    }

    public static int getTemlow2() {
        return (int) Math.round(mTemlow2);
    }

    public static int getTemlow3() {
        return (int) Math.round(mTemlow3);
    }

    public static int getTemlow4() {
        return (int) Math.round(mTemlow4);
    }

    public static int getTemlow5() {
        return (int) Math.round(mTemlow5);
    }

    /**
     * Gives the slot-1 temperature in whole Celsius degrees, or 0 if it was never set.
     */
    public static int getTemperature1() {
        return (int) Math.round(mTemperature1);
    }

    public static int getTemperature2() {
        return (int) Math.round(mTemperature2);
    }

    public static int getTemperature3() {
        return (int) Math.round(mTemperature3);
    }

    public static int getTemperature4() {
        return (int) Math.round(mTemperature4);
    }

    /**
     * Unlike the other four temperature getters, this one returns a double.
     */
    public static double getTemperature5() {
        // Rounds the field, writes the rounded value back into mTemperature5 and returns it; for
        // example a stored 23.0 stays 23.0.
        return mTemperature5 = (int) Math.round(mTemperature5);
    }

    /**
     * An instance method that writes a static field, so the new day label is seen through every
     * instance and every static getter.
     */
    public void setDay3(String aDay3) {
        mDay3 = aDay3;
    }

    public void setSummery3(String aSummery3) {
        mSummery3 = aSummery3;
    }

    /**
     * Takes a Fahrenheit low and stores it in Celsius.
     */
    public void setTemlow1(double ftemlow1) {
        // The int cast truncates toward zero instead of rounding: 40°F gives 8/1.8 = 4.44 and
        // stores 4, and 20°F gives -12/1.8 = -6.67 and stores -6, not -7.
        mTemlow1 = (int) ((ftemlow1 - 32) / 1.8);
    }

    public void setDay1(String aDay1) {
        mDay1 = aDay1;
    }

    public void setDay2(String aDay2) {
        mDay2 = aDay2;
    }

    public void setDay4(String aDay4) {
        mDay4 = aDay4;
    }

    public void setDay5(String aDay5) {
        mDay5 = aDay5;
    }

    /**
     * Stores the code without checking it; any int is accepted, and unknown values only affect the
     * image chosen later.
     */
    public void setIcon1(int aIcon1) {
        mIcon1 = aIcon1;
    }

    public void setIcon2(int aIcon2) {
        mIcon2 = aIcon2;
    }

    public void setIcon3(int aIcon3) {
        mIcon3 = aIcon3;
    }

    public void setIcon4(int aIcon4) {
        mIcon4 = aIcon4;
    }

    public void setIcon5(int aIcon5) {
        mIcon5 = aIcon5;
    }

    public void setSummery1(String aSummery1) {
        mSummery1 = aSummery1;
    }

    public void setSummery2(String aSummery2) {
        mSummery2 = aSummery2;
    }

    public void setSummery4(String aSummery4) {
        mSummery4 = aSummery4;
    }

    public void setSummery5(String aSummery5) {
        mSummery5 = aSummery5;
    }

    public void setTemlow5(double ftemlow5) {
        mTemlow5 = (int) ((ftemlow5 - 32) / 1.8);
    }

    public void setTemlow2(double ftemlow2) {
        mTemlow2 = (int) ((ftemlow2 - 32) / 1.8);
    }

    public void setTemlow3(double ftemlow3) {
        mTemlow3 = (int) ((ftemlow3 - 32) / 1.8);
    }

    public void setTemlow4(double ftemlow4) {
        mTemlow4 = (int) ((ftemlow4 - 32) / 1.8);
    }

    /**
     * Takes a Fahrenheit reading and stores it in whole Celsius degrees for slot 1.
     */
    public void setTemperature1(double fTemperature1) {
        // For example, 75°F gives 43/1.8 = 23.89, and the cast stores 23; a NaN input becomes 0
        // through the cast.
        mTemperature1 = (int) ((fTemperature1 - 32) / 1.8);
    }

    public void setTemperature2(double fTemperature2) {
        mTemperature2 = (int) ((fTemperature2 - 32) / 1.8);
    }

    public void setTemperature3(double fTemperature3) {
        mTemperature3 = (int) ((fTemperature3 - 32) / 1.8);
    }

    public void setTemperature4(double fTemperature4) {
        mTemperature4 = (int) ((fTemperature4 - 32) / 1.8);
    }

    /**
     * Takes a Fahrenheit reading for slot 5; the conversion matches the other temperature setters,
     * but the value is read back as a double.
     */
    public void setTemperature5(double fTemperature5) {
        // For example, 212°F gives 180/1.8 = 100 and stores 100.0; 32°F stores 0.0.
        mTemperature5 = (int) ((fTemperature5 - 32) / 1.8);
    }
}
