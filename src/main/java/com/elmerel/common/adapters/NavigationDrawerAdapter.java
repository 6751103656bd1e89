/*
 * Fills a navigation drawer list from a list of NavigationDrawerItem supplied by the caller,
 * overriding getCount and getItem instead of using ArrayAdapter's own storage. Each row shows an
 * icon text and a title, and the rows share the height given through setTotalHeight equally.
 */
package com.elmerel.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.models.NavigationDrawerItem;
import com.elmerel.common.models.SpecialCharsTextView;

import java.util.List;

public class NavigationDrawerAdapter extends ArrayAdapter
{
    private List<NavigationDrawerItem> items;
    private Context context;
    private int totalHeight;

    public NavigationDrawerAdapter(Context context, List<NavigationDrawerItem> items)
    {
        // No items are passed to the superclass; the count and the items come from the overrides
        // below.
        super(context, R.layout.drawer_list_item);
        this.context = context;
        this.items = items;
    }
    private NavigationDrawerViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.drawer_list_item, parent, false);
            // Splits the total height evenly: 1200 px over 6 items gives each row a minimum of 200
            // px. setTotalHeight must be called before rows are inflated, or the minimum is 0. The
            // height and the last row's hidden divider are set only when a view is inflated, so a
            // recycled view keeps what it was given then.
            convertView.setMinimumHeight(totalHeight / getCount());
            if (position == getCount() - 1)
                convertView.findViewById(R.id.drawer_list_divider).setVisibility(View.GONE);

            holder = new NavigationDrawerViewHolder();
            holder.iconTitle = (TextView) convertView.findViewById(R.id.txtIconTitle);
            holder.iconText = (SpecialCharsTextView) convertView.findViewById(R.id.txtIcon);
            convertView.setTag(holder);
        }
        else
        {
            holder = (NavigationDrawerViewHolder) convertView.getTag();
        }

        NavigationDrawerItem item = getItemAt(position);
        holder.iconText.setText(item.IconText);
        holder.iconTitle.setText(item.IconTitle);
        // Only emphasized items change the icon colour here.
        if (item.IsEmphasized)
            holder.iconText.setTextColor(
                    android.support.v4.content.ContextCompat
                            .getColor(context, R.color.emphasized_icon_color));
        return convertView;
    }

    private static class NavigationDrawerViewHolder
    {
        public SpecialCharsTextView iconText;
        public TextView iconTitle;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    public NavigationDrawerItem getItemAt(int position)
    {
        return items.get(position);
    }

    public void setTotalHeight(int totalHeight)
    {
        this.totalHeight = totalHeight;
    }
}
