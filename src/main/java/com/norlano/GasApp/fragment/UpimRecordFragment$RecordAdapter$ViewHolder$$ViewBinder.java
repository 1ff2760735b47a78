/*
 * Finds each view of a record list row inside the inflated row and assigns it to the matching
 * ViewHolder field, cast to that field's type; unbind nulls the same fields. The row holds three
 * panels, each with its own views: one shown for period status 1, one for status 3 and one for
 * statuses 2 and 5. The adapter chooses which panel is visible and fills only that one. bind runs
 * from the ViewHolder constructor, so every field is set before getView uses the holder.
 */
package com.norlano.GasApp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

/**
 * The type bound limits this binder to the adapter's ViewHolder, whose package-private fields it
 * writes directly, so it must stay in the same package.
 */
public class UpimRecordFragment$RecordAdapter$ViewHolder$$ViewBinder<T extends UpimRecordFragment.RecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view; each lookup searches under it, and an absent id stops binding
   * with an error naming the quoted field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup here is required and none is optional, so the row layout must contain all 26
    // ids.
    View view;
    // Panel container and content views shown while the period has status 1; castView infers each
    // target type from the field it is assigned to.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_ll_jinxingzhong, "field 'item_upmarketrecord_ll_jinxingzhong'");
    target.item_upmarketrecord_ll_jinxingzhong = finder.castView(view, R.id.item_upmarketrecord_ll_jinxingzhong, "field 'item_upmarketrecord_ll_jinxingzhong'");
    // This image view and the ones in the other two panels are filled by Glide, with a default
    // icon on error.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_photo, "field 'item_upmarketrecord_photo'");
    target.item_upmarketrecord_photo = finder.castView(view, R.id.item_upmarketrecord_photo, "field 'item_upmarketrecord_photo'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_name, "field 'item_upmarketrecord_name'");
    target.item_upmarketrecord_name = finder.castView(view, R.id.item_upmarketrecord_name, "field 'item_upmarketrecord_name'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_qihao, "field 'item_upmarketrecord_qihao'");
    target.item_upmarketrecord_qihao = finder.castView(view, R.id.item_upmarketrecord_qihao, "field 'item_upmarketrecord_qihao'");
    // getView gives the progress view a 0 to 100 percentage, so this id must belong to a
    // SpringProgressView in the row layout or the cast fails.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_progressview, "field 'item_upmarketrecord_progressview'");
    target.item_upmarketrecord_progressview = finder.castView(view, R.id.item_upmarketrecord_progressview, "field 'item_upmarketrecord_progressview'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_zongxu, "field 'item_upmarketrecord_zongxu'");
    target.item_upmarketrecord_zongxu = finder.castView(view, R.id.item_upmarketrecord_zongxu, "field 'item_upmarketrecord_zongxu'");
    // This text view gets a span-colored remaining count, computed as total minus joined times.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_shengyu, "field 'item_upmarketrecord_shengyu'");
    target.item_upmarketrecord_shengyu = finder.castView(view, R.id.item_upmarketrecord_shengyu, "field 'item_upmarketrecord_shengyu'");
    // Join count text, filled from purchaseCount with no prefix.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_gongcanyu, "field 'item_upmarketrecord_gongcanyu'");
    target.item_upmarketrecord_gongcanyu = finder.castView(view, R.id.item_upmarketrecord_gongcanyu, "field 'item_upmarketrecord_gongcanyu'");
    // The button bound here gets a fresh click listener on each getView, so it opens the commodity
    // screen for the record currently shown in the row.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_zhuijia, "field 'item_upmarketrecord_zhuijia'");
    target.item_upmarketrecord_zhuijia = finder.castView(view, R.id.item_upmarketrecord_zhuijia, "field 'item_upmarketrecord_zhuijia'");
    // Panel container and views for status 3, including the winner's head image, name, join count,
    // result and time.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_ll_yijiexiao, "field 'item_upmarketrecord_ll_yijiexiao'");
    target.item_upmarketrecord_ll_yijiexiao = finder.castView(view, R.id.item_upmarketrecord_ll_yijiexiao, "field 'item_upmarketrecord_ll_yijiexiao'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_photo, "field 'item_upmarketrecord_yijiexiao_photo'");
    target.item_upmarketrecord_yijiexiao_photo = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_photo, "field 'item_upmarketrecord_yijiexiao_photo'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_name, "field 'item_upmarketrecord_yijiexiao_name'");
    target.item_upmarketrecord_yijiexiao_name = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_name, "field 'item_upmarketrecord_yijiexiao_name'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_qihao, "field 'item_upmarketrecord_yijiexiao_qihao'");
    target.item_upmarketrecord_yijiexiao_qihao = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_qihao, "field 'item_upmarketrecord_yijiexiao_qihao'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_zongxu, "field 'item_upmarketrecord_yijiexiao_zongxu'");
    target.item_upmarketrecord_yijiexiao_zongxu = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_zongxu, "field 'item_upmarketrecord_yijiexiao_zongxu'");
    // The id, the field and the description string for each view share one name, so a layout
    // rename must change all three together.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu, "field 'item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu'");
    target.item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu, "field 'item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu'");
    // Head image, shown with a circle crop and with a placeholder while it loads.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_userhead, "field 'item_upmarketrecord_yijiexiao_userhead'");
    target.item_upmarketrecord_yijiexiao_userhead = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_userhead, "field 'item_upmarketrecord_yijiexiao_userhead'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_username, "field 'item_upmarketrecord_yijiexiao_username'");
    target.item_upmarketrecord_yijiexiao_username = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_username, "field 'item_upmarketrecord_yijiexiao_username'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_userjoin, "field 'item_upmarketrecord_yijiexiao_userjoin'");
    target.item_upmarketrecord_yijiexiao_userjoin = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_userjoin, "field 'item_upmarketrecord_yijiexiao_userjoin'");
    // Result text carries the winning number, colored from its sixth character on.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_user_result, "field 'item_upmarketrecord_yijiexiao_user_result'");
    target.item_upmarketrecord_yijiexiao_user_result = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_user_result, "field 'item_upmarketrecord_yijiexiao_user_result'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_yijiexiao_user_time, "field 'item_upmarketrecord_yijiexiao_user_time'");
    target.item_upmarketrecord_yijiexiao_user_time = finder.castView(view, R.id.item_upmarketrecord_yijiexiao_user_time, "field 'item_upmarketrecord_yijiexiao_user_time'");
    // Panel container and views for statuses 2 and 5; this panel has no progress view or button.
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_ll_dengdai, "field 'item_upmarketrecord_ll_dengdai'");
    target.item_upmarketrecord_ll_dengdai = finder.castView(view, R.id.item_upmarketrecord_ll_dengdai, "field 'item_upmarketrecord_ll_dengdai'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_photo_dengdai, "field 'item_upmarketrecord_photo_dengdai'");
    target.item_upmarketrecord_photo_dengdai = finder.castView(view, R.id.item_upmarketrecord_photo_dengdai, "field 'item_upmarketrecord_photo_dengdai'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_name_dengdai, "field 'item_upmarketrecord_name_dengdai'");
    target.item_upmarketrecord_name_dengdai = finder.castView(view, R.id.item_upmarketrecord_name_dengdai, "field 'item_upmarketrecord_name_dengdai'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_qihao_dengdai, "field 'item_upmarketrecord_qihao_dengdai'");
    target.item_upmarketrecord_qihao_dengdai = finder.castView(view, R.id.item_upmarketrecord_qihao_dengdai, "field 'item_upmarketrecord_qihao_dengdai'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_zongxu_dengdai, "field 'item_upmarketrecord_zongxu_dengdai'");
    target.item_upmarketrecord_zongxu_dengdai = finder.castView(view, R.id.item_upmarketrecord_zongxu_dengdai, "field 'item_upmarketrecord_zongxu_dengdai'");
    view = finder.findRequiredView(source, R.id.item_upmarketrecord_gongcanyu_dengdai, "field 'item_upmarketrecord_gongcanyu_dengdai'");
    target.item_upmarketrecord_gongcanyu_dengdai = finder.castView(view, R.id.item_upmarketrecord_gongcanyu_dengdai, "field 'item_upmarketrecord_gongcanyu_dengdai'");
  }

  /**
   * Clears every reference that bind set, one per field, so the holder stops pointing at the row
   * views; a field left out here would keep its view reachable.
   */
  @Override
  public void unbind(T target) {
    target.item_upmarketrecord_ll_jinxingzhong = null;
    target.item_upmarketrecord_photo = null;
    target.item_upmarketrecord_name = null;
    target.item_upmarketrecord_qihao = null;
    target.item_upmarketrecord_progressview = null;
    target.item_upmarketrecord_zongxu = null;
    target.item_upmarketrecord_shengyu = null;
    target.item_upmarketrecord_gongcanyu = null;
    target.item_upmarketrecord_zhuijia = null;
    target.item_upmarketrecord_ll_yijiexiao = null;
    target.item_upmarketrecord_yijiexiao_photo = null;
    target.item_upmarketrecord_yijiexiao_name = null;
    target.item_upmarketrecord_yijiexiao_qihao = null;
    target.item_upmarketrecord_yijiexiao_zongxu = null;
    target.item_upmarketrecord_yijiexiao_yijiexiao_gongcanyu = null;
    target.item_upmarketrecord_yijiexiao_userhead = null;
    target.item_upmarketrecord_yijiexiao_username = null;
    target.item_upmarketrecord_yijiexiao_userjoin = null;
    target.item_upmarketrecord_yijiexiao_user_result = null;
    target.item_upmarketrecord_yijiexiao_user_time = null;
    target.item_upmarketrecord_ll_dengdai = null;
    target.item_upmarketrecord_photo_dengdai = null;
    target.item_upmarketrecord_name_dengdai = null;
    target.item_upmarketrecord_qihao_dengdai = null;
    target.item_upmarketrecord_zongxu_dengdai = null;
    target.item_upmarketrecord_gongcanyu_dengdai = null;
  }
}
