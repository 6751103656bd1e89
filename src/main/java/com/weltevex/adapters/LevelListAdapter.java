/*
 * Builds a list adapter for picking a level: each category of the chosen list type becomes one row
 * map with a title and a selected flag. A custom view binder handles the boolean flag, and
 * SimpleAdapter's default binding handles the title text.
 */
package com.weltevex.adapters;

import android.content.Context;
import android.view.View;
import android.widget.SimpleAdapter;

import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelListAdapter extends SimpleAdapter {

    public LevelListAdapter(Context context,
                            List<? extends Map<String, ?>> data, int resource,
                            String[] from, int[] to) {
        super(context, data, resource, from, to);
        // The binder has to be in place before any row is bound, or SimpleAdapter would try its
        // default binding on the boolean values.
        setViewBinder(new LevelViewBinder());
    }


    /**
     * filterName must be a key in ListTypeHelper's map; otherwise currentFilter is null and the
     * loop throws NullPointerException. Rows follow the order of getSetCategory.
     */
    public static LevelListAdapter createLevelAdapter(Context context, String filterName, int currentLevel) {
        List<Map<String, Object>> topTenSong = new ArrayList<Map<String, Object>>();

        ListTypeModel currentFilter = ListTypeHelper.getListTypes().get(filterName);
        for (String s : currentFilter.getSetCategory()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("LEVEL_TITLE", s);
            map.put("LEVEL_SELECTED", false);
            topTenSong.add(map);
        }


        // A negative currentLevel leaves every row unselected. Any other value must be below the
        // number of categories, or get throws IndexOutOfBoundsException.
        if (currentLevel >= 0) {
            topTenSong.get(currentLevel).put("LEVEL_SELECTED", true);
        }

        // The from and to arrays pair up by index, so the same LEVEL_SELECTED boolean goes to both
        // the container and the icon.
        String[] from = new String[]{"LEVEL_TITLE", "LEVEL_SELECTED", "LEVEL_SELECTED"};
        int[] to = new int[]{R.id.level_item_text, R.id.level_item_container, R.id.level_item_icon};

        LevelListAdapter simpleAdpt = new LevelListAdapter(context, topTenSong,
                R.layout.meta_list_level_item, from, to);
        return simpleAdpt;

    }

    class LevelViewBinder implements SimpleAdapter.ViewBinder {

        @Override
        public boolean setViewValue(View view, Object data, String textRepresentation) {
            boolean result = false;

            // Non-boolean data, such as the title string, returns false so SimpleAdapter applies
            // its default text binding.
            if (data instanceof Boolean) {

                final boolean isSelected = (Boolean) data;
                // The binder claims the container binding without changing the view, so
                // SimpleAdapter skips its default boolean binding, which accepts only checkable,
                // text and image views.
                if (view.getId() == R.id.level_item_container) {
                    result = true;
                } else if (view.getId() == R.id.level_item_icon) {
                    // INVISIBLE rather than GONE keeps the icon's space, so selected and
                    // unselected rows keep the same layout.
                    view.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                    result = true;
                }
            }
            return result;
        }
    }
}
