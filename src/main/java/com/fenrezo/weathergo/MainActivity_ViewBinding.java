/*
 * Connects MainActivity's view fields to views in a layout and later clears them. The constructor
 * looks up each id in the given source view and assigns the result to the matching field of
 * target. unbind sets the same fields back to null and drops target. Construction needs the layout
 * to be in place already, and unbind works only once per instance.
 */
package com.fenrezo.weathergo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * T lets a subclass of MainActivity reuse these bindings, since every field is reached through
 * target.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks bindings that were already cleared.
   */
  protected T target;

  /**
   * Views must be touched on the main thread. Every lookup is required: findRequiredViewAsType
   * throws IllegalStateException when the id is missing from source or the view is not of the
   * given class. A layout change that drops or retypes one of these views therefore fails at bind
   * time.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message for a missing or mistyped view.
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.timeLabel, "field 'mTimeLabel'", TextView.class);
    target.mTemperatureLabel = Utils.findRequiredViewAsType(source, R.id.temperatureLabel, "field 'mTemperatureLabel'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.locationLabel, "field 'mLocation'", TextView.class);
    target.mHumidityValue = Utils.findRequiredViewAsType(source, R.id.humidityValue, "field 'mHumidityValue'", TextView.class);
    target.mPrecipValue = Utils.findRequiredViewAsType(source, R.id.precipValue, "field 'mPrecipValue'", TextView.class);
    target.mSummaryLabel = Utils.findRequiredViewAsType(source, R.id.summaryLabel, "field 'mSummaryLabel'", TextView.class);
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'mIconImageView'", ImageView.class);
    // mZoneLabel and mConLabel are not in this list; MainActivity looks them up itself.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mtem = Utils.findRequiredViewAsType(source, R.id.hTem, "field 'mtem'", TextView.class);
    target.mlow = Utils.findRequiredViewAsType(source, R.id.Hhum, "field 'mlow'", TextView.class);
    target.hIconView = Utils.findRequiredViewAsType(source, R.id.hiconImageView, "field 'hIconView'", ImageView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.hSum, "field 'mSum'", TextView.class);
    target.mday = Utils.findRequiredViewAsType(source, R.id.hpreType, "field 'mday'", TextView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.t2, "field 'mTextView1'", TextView.class);
    target.mtem1 = Utils.findRequiredViewAsType(source, R.id.hTem1, "field 'mtem1'", TextView.class);
    target.mlow1 = Utils.findRequiredViewAsType(source, R.id.Hhum1, "field 'mlow1'", TextView.class);
    target.hIconView1 = Utils.findRequiredViewAsType(source, R.id.hiconImageView1, "field 'hIconView1'", ImageView.class);
    target.mSum1 = Utils.findRequiredViewAsType(source, R.id.hSum1, "field 'mSum1'", TextView.class);
    target.mday1 = Utils.findRequiredViewAsType(source, R.id.hpreType1, "field 'mday1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.t3, "field 'mTextView2'", TextView.class);
    target.mtem2 = Utils.findRequiredViewAsType(source, R.id.hTem2, "field 'mtem2'", TextView.class);
    target.mlow2 = Utils.findRequiredViewAsType(source, R.id.Hhum2, "field 'mlow2'", TextView.class);
    target.hIconView2 = Utils.findRequiredViewAsType(source, R.id.hiconImageView2, "field 'hIconView2'", ImageView.class);
    target.mSum2 = Utils.findRequiredViewAsType(source, R.id.hSum2, "field 'mSum2'", TextView.class);
    target.mday2 = Utils.findRequiredViewAsType(source, R.id.hpreType2, "field 'mday2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.t4, "field 'mTextView3'", TextView.class);
    target.mtem3 = Utils.findRequiredViewAsType(source, R.id.hTem3, "field 'mtem3'", TextView.class);
    target.mlow3 = Utils.findRequiredViewAsType(source, R.id.Hhum3, "field 'mlow3'", TextView.class);
    target.hIconView3 = Utils.findRequiredViewAsType(source, R.id.hiconImageView3, "field 'hIconView3'", ImageView.class);
    target.mSum3 = Utils.findRequiredViewAsType(source, R.id.hSum3, "field 'mSum3'", TextView.class);
    target.mday3 = Utils.findRequiredViewAsType(source, R.id.hpreType3, "field 'mday3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.t5, "field 'mTextView4'", TextView.class);
    target.mtem4 = Utils.findRequiredViewAsType(source, R.id.hTem4, "field 'mtem4'", TextView.class);
    target.mlow4 = Utils.findRequiredViewAsType(source, R.id.Hhum4, "field 'mlow4'", TextView.class);
    target.hIconView4 = Utils.findRequiredViewAsType(source, R.id.hiconImageView4, "field 'hIconView4'", ImageView.class);
    target.mSum4 = Utils.findRequiredViewAsType(source, R.id.hSum4, "field 'mSum4'", TextView.class);
    target.mday4 = Utils.findRequiredViewAsType(source, R.id.hpreType4, "field 'mday4'", TextView.class);
    target.mRef = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRef'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views; any code that reads these
    // fields after unbind sees null.
    target.mTimeLabel = null;
    target.mTemperatureLabel = null;
    target.mLocation = null;
    target.mHumidityValue = null;
    target.mPrecipValue = null;
    target.mSummaryLabel = null;
    target.mIconImageView = null;
    target.mTextView = null;
    target.mtem = null;
    target.mlow = null;
    target.hIconView = null;
    target.mSum = null;
    target.mday = null;
    target.mTextView1 = null;
    target.mtem1 = null;
    target.mlow1 = null;
    target.hIconView1 = null;
    target.mSum1 = null;
    target.mday1 = null;
    target.mTextView2 = null;
    target.mtem2 = null;
    target.mlow2 = null;
    target.hIconView2 = null;
    target.mSum2 = null;
    target.mday2 = null;
    target.mTextView3 = null;
    target.mtem3 = null;
    target.mlow3 = null;
    target.hIconView3 = null;
    target.mSum3 = null;
    target.mday3 = null;
    target.mTextView4 = null;
    target.mtem4 = null;
    target.mlow4 = null;
    target.hIconView4 = null;
    target.mSum4 = null;
    target.mday4 = null;
    target.mRef = null;

    // Cleared last, so the guard above trips on a repeat call.
    this.target = null;
  }
}
