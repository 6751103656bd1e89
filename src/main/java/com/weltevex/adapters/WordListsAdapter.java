/*
 * Renders a mixed list of category headers and word-list rows from WordListsMetaDataModel entries.
 * isHeader picks one of two layouts and view types, 0 for headers and 1 for lists. Each new view
 * stores a holder of its child views in its tag. Word-list rows show the title, icon, category,
 * item count and a progress bar with percent complete, except for a few list types. Any exception
 * while building a row is reported to analytics and logged, and the recycled view is returned
 * unchanged.
 */
package com.weltevex.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;

import java.util.List;

public class WordListsAdapter extends ArrayAdapter<WordListsMetaDataModel> {
	private List<WordListsMetaDataModel> wordLists = null;
	private Context context;
	private int viewTypeCount;
	private boolean hideCount;
	private boolean enableCompact;

	public WordListsAdapter(Context context, List<WordListsMetaDataModel> objects, int viewTypeCount, boolean hideCount, boolean compact) {

		// getView inflates its own layouts, so the resource id given to ArrayAdapter is not used
		// for inflation.
		super(context,-999/*layoutId*/, objects);
		this.hideCount=hideCount;
		// This must be at least 2, because getItemViewType returns 0 or 1 and a list view needs
		// every type to be below the count.
		this.viewTypeCount = viewTypeCount;
		this.context = context;
		// This is the same list object ArrayAdapter holds, so both see the same items.
		this.wordLists = objects;
		this.enableCompact=compact;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WordListsMetaDataModel element = wordLists.get(position);
		try {
			if(element.isHeader) {
				return getHeaderView(position, convertView, parent, element);
			} else {
				return getWordListView(position, convertView, parent, element);
			}
		} catch (Exception e) {
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(),e);
			Log.e("getView", Utilities.getStackTraceString(e));
			return convertView;
		}
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(int position) {
		WordListsMetaDataModel element = wordLists.get(position);
		// Keeping headers and lists in separate types means a recycled view always has the holder
		// class that the casts below expect.
		return element.isHeader ? 0 : 1;
	}

	protected View getWordListView(int position, View convertView, ViewGroup parent, WordListsMetaDataModel element) {

		View view = convertView;
		WordListViewHolder holder;

		if (view == null) {

			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with no parent, so the root's layout parameters are not
			// applied.
			view = vi.inflate(R.layout.word_lists_meta_data_item, null);

			// update convertView with WordListViewHolder
			holder = new WordListViewHolder();
			holder.titleText = (TextView) view.findViewById(R.id.txtWordlistsTitle);
			holder.sizeText	 = (TextView) view.findViewById(R.id.txtWordlistSizeTitle);
			holder.iconText = (TextView) view.findViewById(R.id.iconListText);
			holder.subtitleText = (TextView) view.findViewById(R.id.txtWordlistSubTitle);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBarResult);

			holder.categoryText = (TextView) view.findViewById(R.id.txtCategoryTitle);
			holder.percentText = (TextView) view.findViewById(R.id.txtProgressPercentage);

			view.setTag(holder);

		} else {

			holder = (WordListViewHolder) view.getTag();
		}

		// The name is wrapped in bold tags and parsed as HTML.
		holder.titleText.setText(Html.fromHtml("<b>"+element.getName(true)+"</b>"));
		holder.iconText.setText(element.icon);
		// The bar's maximum is the list size, and its progress is the number of correct answers.
		holder.progressBar.setMax(element.size);
		holder.progressBar.setProgress(element.TotalCorrectAnswer);

		// The category is cleared first so a recycled row never keeps the previous row's category.
		holder.categoryText.setText("");
		holder.categoryText.setVisibility(View.GONE);
		if (element.category_name != null && !element.category_name.equals("")) {
			holder.categoryText.setVisibility(View.VISIBLE);
			holder.categoryText.setText(element.category_name);
		}

		// Both branches set the visibility of the bar and the percent text, so recycled rows don't
		// carry the previous state over.
		if (element.type.equals("user") || element.type.equals("lookups") || element.type.equals("problem")) {
			holder.progressBar.setVisibility(View.GONE);
			holder.percentText.setVisibility(View.GONE);
		}  else {
			// Example: 7 correct out of 20 gives 7/20 = 0.35, times 100 = 35. A zero count or zero
			// size gives 0, with no division.
			int percent = (element.TotalCorrectAnswer > 0 && element.size > 0) ? Math.round(((float)element.TotalCorrectAnswer/element.size)*100) : 0;
			String prcentSpan = context.getResources().getString(R.string.wordlist_meta_data_complete);
			// Every "X" in the resource string is replaced with the percentage.
			prcentSpan = prcentSpan.replace("X",String.valueOf(percent));
			holder.percentText.setText(prcentSpan );
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.percentText.setVisibility(View.VISIBLE);
		}


		// An empty or negative size hides only the bar, even for list types that show progress;
		// the percent text stays visible.
		if(element.size <=0){
			holder.progressBar.setVisibility(View.GONE);
		}
		// hideCount applies to the whole adapter, so when it is set no row writes the size text
		// and the layout's own text remains.
		if (!hideCount) {
			holder.sizeText.setText("(" + String.valueOf(element.size)  + ")");
		}
		return view;
	}

	protected View getHeaderView(int position, View convertView, ViewGroup parent, WordListsMetaDataModel element) {

		CategoryViewHolder holder;
		View view = convertView;
		if (view == null) {

			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.category_list_title, null);

			// update convertView with CategoryViewHolder
			holder = new CategoryViewHolder();
			holder.titleText = (TextView) view.findViewById(R.id.txtCategoryTitle);

			view.setTag(holder);

		} else {

			holder = (CategoryViewHolder) view.getTag();
		}

		holder.titleText.setText(element.getName(true));

		return view;
	}

	private static class WordListViewHolder {
		public TextView titleText;
		public TextView sizeText;
		public TextView iconText;
		public TextView subtitleText;
		public ProgressBar progressBar;

		public TextView categoryText;
		public TextView percentText;
	}

	private static class CategoryViewHolder {
		public TextView titleText;
	}
}
