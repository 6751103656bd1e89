/*
 * Renders quiz items as list rows using the view-holder pattern. The holder is a QuizTabItemView,
 * or a QuizItemResultView in compact mode, stored as the row's tag. getView inflates the layout
 * and wires the holder's widgets once per new row, then rebinds the holder to the current item on
 * every call. A scroll listener from WordListView calls onVisibleRangeChanged, which tells the
 * presenter of each visible row's holder that it is shown.
 */
package com.weltevex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.BaseFragment;
import com.elmerel.common.R;
import com.weltevex.views.QuizItemResultView;
import com.weltevex.views.QuizTabItemView;
import com.weltevex.views.WordListView;

import java.util.List;

public class QuizListAdapter extends BaseAdapter implements WordListView.VisibleRangeScrollListener.VisibleRangeListener{
    /**
     * Used here only for its isPrivateList flag, which is passed to every item view.
     */
    private QuizListItemsModel listModel;
    /**
     * This list is not copied; in the first constructor it is the same list object as
     * listModel.ListDictionaryItem.
     */
    private List<QuizItemModel> items=null;
    private Context context;
    private int layoutId;
    private boolean compactMode;
    private BaseFragment listener;

    public QuizListAdapter(Context context,
                           int resource, QuizListItemsModel listModel) {
        super();
        this.context=context;
        layoutId=resource;
        items=listModel.ListDictionaryItem;
        compactMode=false;
        listener=null;
        this.listModel=listModel;
    }
    /**
     * Here the shown items can differ from listModel's own list, and compact mode can be chosen;
     * the listener stays null.
     */
    public QuizListAdapter(Context context, int resource, List<QuizItemModel> itemList, boolean isCompactMode, QuizListItemsModel listModel) {
        super();
        this.context=context;
        layoutId=resource;
        items=itemList;
        compactMode=isCompactMode;
        listener=null;
        this.listModel=listModel;
    }

    public QuizListAdapter(Context context, int resource, QuizListItemsModel listModel, BaseFragment listener) {

        // This goes through the first constructor, so compactMode is false whenever a listener is
        // given.
        this(context,resource,listModel);
        this.listener=listener;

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
        // The placeholder has no tag, so if it comes back as convertView it fails the check below
        // and a real row is inflated in its place.
        if (position>=items.size()) {
            return new View(context); // position may lie past the loaded items
        }
        QuizItemModel listItem = items.get(position);
        QuizTabItemView item;

        // A row is reused only if it carries a holder tag. Because compactMode is fixed for the
        // adapter, a recycled holder is always the kind this adapter creates.
        if (convertView != null && convertView.getTag()!=null) {
            item=(QuizTabItemView)convertView.getTag();
        } else {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=vi.inflate(layoutId, parent,false);
            if (compactMode){
                item=new QuizItemResultView(context,listItem,listModel.isPrivateList);
            } else {
                if (listener==null){
                    item=new QuizTabItemView(context,listItem,listModel.isPrivateList);
                }else {
                    item=new QuizTabItemView(context,listItem,listModel.isPrivateList,listener);
                }
            }
            // These ids must exist in the layoutId layout; findViewById would return null for a
            // missing view, and the calls below would then throw.
            item.favoriteView = (SpecialCharsTextView) convertView.findViewById(R.id.viewIsFavorite);
            item.wordTextView =(SpecialCharsTextView) convertView.findViewById(R.id.shareIcon);
            item.wordView = (TextView) convertView.findViewById(R.id.txtInputMeaning);
            item.wordView.setTextColor(context.getResources().getColor(R.color.link_text_color));
            item.translationView = (TextView) convertView.findViewById(R.id.txtOutputMeaningsNonEnglish);
            item.translationView.setVisibility(View.VISIBLE);
            item.contentText = (SpecialCharsTextView) convertView.findViewById(R.id.btnSpeaker);
            item.loadingBar=(ProgressBar)convertView.findViewById(R.id.btnSpeakerProgressBar);
            item.hintView=(SpecialCharsTextView) convertView.findViewById(R.id.answerIndication);
            item.translationView.setFocusable(false);
            item.favoriteButton=convertView.findViewById(R.id.list_clickable_title);
            item.expandIcon=(TextView) convertView.findViewById(R.id.iconExpendOrReduce);
            item.exampleLayout=(RelativeLayout)convertView.findViewById(R.id.expandContainer);
            item.expandLabel=(TextView)convertView.findViewById(R.id.txtExpandOrReduce);
            // The usage-notes section is hidden on every row this adapter inflates.
            convertView.findViewById(R.id.dictionaryUsageNotesContainer).setVisibility(View.GONE);

            convertView.setTag(item);
        }
        // A recycled holder may have shown another item, so the index and binding are refreshed on
        // every call, not just on inflation.
        item.index=position;
        item.bindItem(listItem);
        item.updateViews();
        return convertView;

    }

    @Override
    public void onVisibleRangeChanged(AbsListView view, int first, int last) {
        // The range is inclusive. getChildAt counts from the first visible child, hence index -
        // first: with first 10 and last 12, children 0, 1 and 2 are read.
        for (int index = first;index <=last;index++) {
            View row = view.getChildAt(index - first);
            if(row==null){
                Log.d("rowdebug", "row== null " + String.valueOf(index));
            }else {
                Object tag = row.getTag();
                // Placeholder rows and rows without a holder tag are skipped; compact rows pass
                // too, because QuizItemResultView is stored as a QuizTabItemView.
                if (tag != null && tag instanceof QuizTabItemView) {
                    QuizTabItemView item = (QuizTabItemView) tag;
                    if (item.getPresenter()==null){
                        Log.d("rowdebug", "item.getController()== null");
                    } else {
                        // Rows whose presenter is not yet set are logged and skipped, so they
                        // receive no onShown call for this range.
                        item.getPresenter().onShown();
                    }
                }

            }
        }
    }
}
