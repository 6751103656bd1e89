/*
 * Holds list types and set categories in two languages; getSetCategory returns the English array
 * only when the app's cur_lang resource is "en".
 */
package com.elmerel.common.models;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;

public class ListTypeModel
{
    public String[] SetCategoryEN;
    public String[] SetCategoryNonEN;
    public String[] ListType;

    public String[] getSetCategory()
    {
        if (BritannicaAppliction.getInstance().getString(R.string.cur_lang).equals("en"))
            return SetCategoryEN;
        else
            return SetCategoryNonEN;
    }
}
