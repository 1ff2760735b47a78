/*
 * Lists bank cards as ListView rows. Each row has a logo fetched by Glide, the issuer followed by
 * a credit or savings label, and the card number after its first six characters. Rows are recycled
 * through the holder kept in the view tag. getItem returns null and getItemId returns 0, so
 * callers read cardList directly.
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

public class BankCardAdapter extends BaseAdapter {

    private List<BankCard> cardList;
    private BankCardViewHolder holder;


    public BankCardAdapter(List<BankCard> cardList) {
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return (cardList != null ? cardList.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
            holder = new BankCardViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }
        // The default card drawable is shown while the icon loads and when its URL fails.
        Glide.with(parent.getContext()).load(BaseUrl.url_img + cardList.get(position).getCardIco())
                .placeholder(R.drawable.bank_card_default)
                .error(R.drawable.bank_card_default)
                .into(holder.logo);
        // Only card type "0001" gets the credit-card label; every other value, including null,
        // gets the savings-card label.
        if ("0001".equals(cardList.get(position).getCardType())) {
            holder.name.setText(cardList.get(position).getIssuer() + "  信用卡");
        } else {
            holder.name.setText(cardList.get(position).getIssuer() + "  储蓄卡");
        }
        // Drops the first six characters, so "1234561111" shows as "1111". A value shorter than
        // six characters, or a null one, throws, and the whole value is shown instead.
        try {
            holder.cardNum.setText("尾号  " + cardList.get(position).getStorablePan().substring(6, cardList.get(position).getStorablePan().length()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.cardNum.setText("尾号  " + cardList.get(position).getStorablePan());
        }

        return convertView;
    }

    class BankCardViewHolder {
        @Bind(R.id.ibank_logo)
        ImageView logo;
        @Bind(R.id.ibank_name)
        TextView name;
        @Bind(R.id.ibank_num)
        TextView cardNum;

        public BankCardViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
