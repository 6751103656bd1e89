/*
 * Displays a shop list that mixes section titles (plain Strings), currency purchase items and
 * premium items, and picks a row layout by the type of each element. Background colours are
 * computed once in the constructor from where the titles sit, so each section shares one colour
 * and consecutive sections alternate.
 */
package com.elmerel.common.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.models.PremiumItemModel;
import com.elmerel.common.models.PurchaseCurrencyItemModel;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends BaseAdapter {

    private final Context context;
    private List<Object> items;
    private List<Integer> rowColors;

    public ShopItemAdapter( Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        buildRowColors();
    }

    // Every title row starts a new section whose background alternates between white and light gray
    private void buildRowColors() {
        // Rows before the first title keep -1, and each title flips the colour, so [title, item,
        // title, item] gives [-460552, -460552, -1, -1]. The list is indexed by position, so it
        // only matches items as they were at construction.
        int currentColor = -1;
        rowColors = new ArrayList<>();
        for (Object item :
                items) {
            if (item instanceof String) {
                currentColor =
                        currentColor == -1 ? -460552 : -1;
            }
            rowColors.add(currentColor);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used and a new view is inflated on every call; an element of any
        // other type yields null.
        Object row = items.get(position);
        if (row instanceof String)
            return createTitleView((String) row, position);

        else if (row instanceof PurchaseCurrencyItemModel)
            return createItemView((PurchaseCurrencyItemModel) row, position);
        else if (row instanceof PremiumItemModel)
            return createPremiumView((PremiumItemModel) row, position);
        return null;
    }


    public View createTitleView(String title, int position) {
        // Inflated with no parent, so the layout parameters on the item layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.currency_purchase_title, null);
        TextView txTitle = (TextView) view.findViewById(R.id.title);
        txTitle.setText(title);
        txTitle.setBackgroundColor(rowColors.get(position));
        return view;
    }

    public View createItemView(PurchaseCurrencyItemModel item, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.currency_purchase_item, null);
        ImageView itemIcon = (ImageView) view.findViewById(R.id.item_icon);
        TextView coinsText = (TextView) view.findViewById(R.id.item_coins_text);
        TextView button = (TextView) view.findViewById(R.id.item_btn);

        itemIcon.setImageResource(item.imageSrc);
        // coins_num is a format string filled with the item's coin count.
        coinsText.setText(context.getString(R.string.coins_num, item.coins));
        button.setText(item.btn);
        // Button labels shorter than 12 characters get a 15 dip text size; longer ones keep the
        // layout's size.
        if ((item.btn).length() < 12)
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Clicks on the whole row go to the item's own listener, and the ripple is added after the
        // background colour is set.
        view.setOnClickListener(item.onClickListener);
        view.setBackgroundColor(rowColors.get(position));
        Utilities.RippleHelper.applyRipple(context, view, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        return view;
    }

    public View createPremiumView(final PremiumItemModel item, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.premium_purchase_item, null);
        TextView button = (TextView) view.findViewById(R.id.item_btn_text);

        button.setText(item.btn);
        view.setOnClickListener(item.onClickListener);
        view.setBackgroundColor(rowColors.get(position));
        // Colours the bullet points of the premium description with the bullet_color resource.
        Utilities.colorBulletPoints(((TextView)view.findViewById(R.id.premium_description)), context.getResources().getColor(R.color.bullet_color));
        Utilities.RippleHelper.applyRipple(context, view, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        return view;
    }


}
