/*
 * Shows a list of payment methods, one row per BankCard. getCount decides how many rows appear
 * from the list and the first card's unexpanded flag. getView inflates a row or reuses one, keeps
 * its PayTypeViewHolder in the view tag, and fills the logo, name, tip and select icon according
 * to the card's pay type.
 */
package com.norlano.GasApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.GasApp.bean.BankCard;
import com.norlano.GasApp.setting.BaseUrl;
import com.bumptech.glide.Glide;
import com.example.boshenggasstationapp.R;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    /**
     * Held as passed in. It may be null, which getCount treats as an empty list.
     */
    private List<BankCard> cardList;
    /**
     * Shared by every getView call and reassigned on each one, so it only refers to the row being
     * filled in the current call.
     */
    private PayTypeViewHolder holder;

    public PayTypeAdapter(List<BankCard> cardList) {
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        // When the first card reports unexpanded, only row 0 is shown even if the list holds more,
        // so four cards give one row. Otherwise every card gets a row.
        return cardList != null && cardList.size() > 0 ?
                (cardList.get(0).isUnExpand() ? 1 : cardList.size()) : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row already carries its holder in the tag, so the inflate and the ButterKnife
        // lookup happen only for new rows.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_pay_type, viewGroup, false);
            holder = new PayTypeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) view.getTag();
        }

        // Pay type 0 is a bound card. Its icon is loaded from the server image base plus the
        // card's icon path, and the default bank card drawable shows while loading or on failure.
        if (cardList.get(i).getPayType() == 0) {//是银行卡
            Glide.with(viewGroup.getContext())
                    .load(BaseUrl.url_img + cardList.get(i).getCardIco())
                    .placeholder(R.drawable.bank_card_default)
                    .error(R.drawable.bank_card_default)
                    .into(holder.logo);
            // Card type "0001" is labelled as a credit card and any other type as a debit card.
            // The number shown is the stored value from index 6 on, so a 10-character value
            // 1234567890 shows 7890.
            if ("0001".equals(cardList.get(i).getCardType())) {
                holder.name.setText(cardList.get(i).getIssuer() + "信用卡" + "  尾号  " +
                        cardList.get(i).getStorablePan().
                                substring(6, cardList.get(i).getStorablePan().length()));
            } else {
                holder.name.setText(cardList.get(i).getIssuer() + "储蓄卡" + "  尾号  " +
                        cardList.get(i).getStorablePan().
                                substring(6, cardList.get(i).getStorablePan().length()));
            }
            holder.tip.setText("已绑定银行卡，直接付款");
            // The select icon is set in both branches because a reused row may still show the
            // previous position's state.
            if (cardList.get(i).isPaySelect()) {
                holder.choose.setImageResource(R.drawable.pay_type_select);
            } else {
                holder.choose.setImageResource(R.drawable.pay_type_unslect);
            }
        } else if (cardList.get(i).getPayType() == 1) {
            // Types 1, 2 and 3 are fixed entries (bank card payment, WeChat Pay and Alipay) with
            // local icons and texts.
            holder.logo.setImageResource(R.drawable.pay_type_card);
            holder.name.setText("银行卡支付");
            holder.tip.setText("支持储蓄卡信用卡，无需开通网银");
            if (cardList.get(i).isPaySelect()) {
                holder.choose.setImageResource(R.drawable.pay_type_select);
            } else {
                holder.choose.setImageResource(R.drawable.pay_type_unslect);
            }
        } else if (cardList.get(i).getPayType() == 2) {
            holder.logo.setImageResource(R.drawable.pay_type_wechart);
            holder.name.setText("微信支付");
            holder.tip.setText("推荐安装微信5.0及以上版本的使用");
            if (cardList.get(i).isPaySelect()) {
                holder.choose.setImageResource(R.drawable.pay_type_select);
            } else {
                holder.choose.setImageResource(R.drawable.pay_type_unslect);
            }
        } else if (cardList.get(i).getPayType() == 3) {
            holder.logo.setImageResource(R.drawable.pay_type_ali);
            holder.name.setText("支付宝支付");
            holder.tip.setText("推荐有支付宝账号的用户使用");
            if (cardList.get(i).isPaySelect()) {
                holder.choose.setImageResource(R.drawable.pay_type_select);
            } else {
                holder.choose.setImageResource(R.drawable.pay_type_unslect);
            }
        }

        return view;
    }

    class PayTypeViewHolder {

        @Bind(R.id.paytype_logo)
        ImageView logo;

        @Bind(R.id.paytype_name)
        TextView name;

        @Bind(R.id.paytype_tip)
        TextView tip;

        @Bind(R.id.paytype_choose)
        ImageView choose;

        public PayTypeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
