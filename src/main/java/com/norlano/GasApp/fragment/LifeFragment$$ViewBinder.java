/*
 * Binds the twelve view fields of LifeFragment to the views of an inflated layout, and later
 * releases them. bind looks up each id in the source through the finder, casts the match to the
 * field's declared type and stores it on the target. unbind sets the same twelve fields back to
 * null. The fragment must call bind before it touches any of these fields, and after unbind every
 * one of them is null again.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;

public class LifeFragment$$ViewBinder<T extends LifeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout without one of these ids fails here, and the quoted
   * field name is the text used in that failure. The pairs are independent, so their order does
   * not matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frglife_layout, "field 'frglife_layout'");
    target.frglife_layout = finder.castView(view, R.id.frglife_layout, "field 'frglife_layout'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list field lifeLv is bound from the id swipe_target rather than from a list-named id, so
    // renaming either side breaks the match.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'lifeLv'");
    target.lifeLv = finder.castView(view, R.id.swipe_target, "field 'lifeLv'");
    view = finder.findRequiredView(source, R.id.flife_weather_img, "field 'flifeWeatherImg'");
    target.flifeWeatherImg = finder.castView(view, R.id.flife_weather_img, "field 'flifeWeatherImg'");
    view = finder.findRequiredView(source, R.id.flife_weather_tv, "field 'flifeWeatherTv'");
    target.flifeWeatherTv = finder.castView(view, R.id.flife_weather_tv, "field 'flifeWeatherTv'");
    view = finder.findRequiredView(source, R.id.flife_weather_layout, "field 'flifeWeatherLayout'");
    target.flifeWeatherLayout = finder.castView(view, R.id.flife_weather_layout, "field 'flifeWeatherLayout'");
    view = finder.findRequiredView(source, R.id.flife_weather_xx, "field 'flifeWeatherXx'");
    target.flifeWeatherXx = finder.castView(view, R.id.flife_weather_xx, "field 'flifeWeatherXx'");
    view = finder.findRequiredView(source, R.id.flife_tail_city, "field 'flifeTailCity'");
    target.flifeTailCity = finder.castView(view, R.id.flife_tail_city, "field 'flifeTailCity'");
    view = finder.findRequiredView(source, R.id.flife_tail_week, "field 'flifeTailWeek'");
    target.flifeTailWeek = finder.castView(view, R.id.flife_tail_week, "field 'flifeTailWeek'");
    view = finder.findRequiredView(source, R.id.flife_tail_num, "field 'flifeTailNum'");
    target.flifeTailNum = finder.castView(view, R.id.flife_tail_num, "field 'flifeTailNum'");
    view = finder.findRequiredView(source, R.id.flife_tail_layout, "field 'flifeTailLayout'");
    target.flifeTailLayout = finder.castView(view, R.id.flife_tail_layout, "field 'flifeTailLayout'");
  }

  /**
   * Must name exactly the fields that bind sets, so that the target keeps no reference to the
   * released views.
   */
  @Override
  public void unbind(T target) {
    target.frglife_layout = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.lifeLv = null;
    target.flifeWeatherImg = null;
    target.flifeWeatherTv = null;
    target.flifeWeatherLayout = null;
    target.flifeWeatherXx = null;
    target.flifeTailCity = null;
    target.flifeTailWeek = null;
    target.flifeTailNum = null;
    target.flifeTailLayout = null;
  }
}
