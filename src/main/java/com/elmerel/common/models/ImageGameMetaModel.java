/*
 * Describes one image game list, with texts in English and in another language. The getters pick a
 * variant by comparing the app's cur_lang string resource to "en", and equality depends only on
 * ListId.
 */
package com.elmerel.common.models;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;

public class ImageGameMetaModel
{
	public int ListId;
	public int ListSize;
	public String Instructions, InstructionsNonEn, Order;
	public String PostTypeSentence, PostTypeSentenceNonEn;
	public String ImageGameQuestionTypeStr;

	public String getPostTypeSentence()
	{
		// Any language value other than exactly "en" gets the non-English text.
		if (BritannicaAppliction.getInstance().getString(R.string.cur_lang).equals("en"))
			return PostTypeSentence;
		else
			return PostTypeSentenceNonEn;
	}

	public String getInstructions()
	{
		if (BritannicaAppliction.getInstance().getString(R.string.cur_lang).equals("en"))
			return Instructions;
		else
			return InstructionsNonEn;
	}

	@Override
	public boolean equals(Object other)
	{
		// Null or any other type is never equal.
		if (other instanceof ImageGameMetaModel)
		{
			ImageGameMetaModel imageGameMetaModel = (ImageGameMetaModel) other;
			return this.ListId == imageGameMetaModel.ListId;
		} else
			return false;
	}
}
