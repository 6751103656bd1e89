// Stand-in for MoPub's MoPubAdAdapter: no ads are ever placed, so it hands the wrapped adapter's
// own rows through unchanged and passes on its data-set changes.
package com.mopub.nativeads;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MoPubAdAdapter extends BaseAdapter {
    private final Adapter original;
    private MoPubNativeAdLoadedListener adLoadedListener;
    private boolean destroyed;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public MoPubAdAdapter(Activity activity, Adapter original,
            MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.original = original;
        original.registerDataSetObserver(observer);
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener listener) {
        this.adLoadedListener = listener;
    }

    /** No ad network answers, so no ad is inserted and the listener is never called. */
    public void loadAds(String adUnitId, RequestParameters requestParameters) {
    }

    public void refreshAds(ListView listView, String adUnitId, RequestParameters requestParameters) {
    }

    /** May be called more than once; only the first call lets go of the wrapped adapter. */
    public void destroy() {
        if (!destroyed) {
            original.unregisterDataSetObserver(observer);
        }
        destroyed = true;
    }

    @Override
    public int getCount() {
        return original.getCount();
    }

    @Override
    public Object getItem(int position) {
        return original.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return original.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return original.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return original.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return original.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return original.getView(position, convertView, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        return !(original instanceof ListAdapter) || ((ListAdapter) original).isEnabled(position);
    }
}
