/*
 * Stacks an inner ListView and a top-aligned header container so a SectionAdapter's section header
 * stays at the top while the list scrolls. HeaderScrollListener gets every scroll event and first
 * passes it to the listener from setOnScrollListener. It then picks the section header to attach,
 * decides whether the header is pinned, and scrolls or resizes the container so the next header
 * pushes the current one out. Item clicks are routed to the adapter. Once scrolling starts, the
 * adapter is read without a null check, so setAdapter is expected before then.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class HeaderListView extends RelativeLayout {

	private SectionAdapter adapter;
	private InnerListView listView;
	private RelativeLayout headerContainer;
	private View headerView;

	private AbsListView.OnScrollListener scrollListener;

	public HeaderListView(Context context) {
		super(context);
		init(context, null);
	}

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// attrs go to the inner list, so list attributes from XML apply to it rather than being
		// lost.
		listView = new InnerListView(getContext(), attrs);
		LayoutParams listViewLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		listView.setLayoutParams(listViewLayoutParams);
		
		// The inner list's own scroll listener is fixed here; outside listeners are chained
		// through setOnScrollListener instead.
		listView.setOnScrollListener(new HeaderScrollListener());

		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (adapter != null) {
					adapter.onItemClick(arg0, arg1, arg2, arg3);
				}
			}
		});
		addView(listView);

		headerContainer = new RelativeLayout(getContext());
		LayoutParams headerContainerLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headerContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerContainer.setLayoutParams(headerContainerLayoutParams);
		// Header children are anchored to the container's bottom edge, which the pinned transition
		// relies on when it changes the container height and the header's top margin.
		headerContainer.setGravity(Gravity.BOTTOM);
		// Added after the list, so the header container is drawn on top of the list rows.
		addView(headerContainer);
	}

	public void setAdapter(SectionAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	public ListView getListView() {
		return listView;
	}

	protected class InnerListView extends ListView {

		public InnerListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected int computeVerticalScrollExtent() {
			return super.computeVerticalScrollExtent();
		}

		@Override
		protected int computeVerticalScrollOffset() {
			return super.computeVerticalScrollOffset();
		}

		@Override
		protected int computeVerticalScrollRange() {
			return super.computeVerticalScrollRange();
		}

	}
	
	private class HeaderScrollListener implements AbsListView.OnScrollListener
	{
		
		/*The last section position handled in onScroll.
		 */
		private int lastSection = -1;
		/**
		 * Difference between the new and the previous section index. Both its sign and its size
		 * scale the transition height, so jumping two sections doubles the slope.
		 */
		private int scrollDirection = 0;
		/**
		 * A section number from adapter.getSection, not a list position.
		 */
		private int currentSection = 0;
		/**
		 * Together with containerHeight, these are the two end heights of the header
		 * interpolation, filled by updateHeaderState.
		 */
		private int headerHeight;
		private int containerHeight;
		private boolean pinned = false;
		private boolean headerReady = false;
		private View currentHeader;
		private View previousHeader;
		/**
		 * The section whose header is currently attached, or -1 after pinning, so the next
		 * unpinned change reattaches.
		 */
		private int pendingSection = -1;
		private AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0);
		private boolean shouldScrollHeader = false;
		private boolean userScrolled = false;
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		    if(scrollListener != null)
		    {
		    	scrollListener.onScrollStateChanged(view, scrollState);
		    }

		    // onScroll does nothing until this is set by the first scroll-state change, so
		    // layout-time scroll callbacks attach no header.
		    userScrolled = true;

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			if(scrollListener != null)
			{
				scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}

			if(!userScrolled) return;

			// Converts to an adapter position; a negative result means the list's own header views
			// are still showing, so the sticky header is cleared.
			firstVisibleItem -= listView.getHeaderViewsCount();
            
            if(firstVisibleItem < 0)
            {
            	headerContainer.removeAllViews();
            	return;
            }

			if(visibleItemCount > 0 && firstVisibleItem == 0)

			{//make sure the header is populated when we start
				if(headerContainer.getChildAt(0) == null)
				{
					attachHeaderView(0);
					pendingSection = 0;
				}
			}

			// The adapter position of the row lying under the bottom edge of the header container.
			int currentSectionIndex = computeSectionIndex(firstVisibleItem,visibleItemCount);

			// Header choice is made only when that position changes; the pinned and scrolling
			// adjustments below run on every call.
			if (totalItemCount > 0 && lastSection != currentSectionIndex) {
				scrollDirection = currentSectionIndex - lastSection;// positive when moving towards later items
				currentSection = adapter.getSection(currentSectionIndex);
				boolean sectionWithHeader = adapter.isSectionHeader(currentSectionIndex);
				boolean previousSectionWithHeader = adapter.hasSectionHeader(currentSection-1);
				boolean currentSectionWithHeader = adapter.hasSectionHeader(currentSection);
				boolean nextSectionWithHeader = adapter.hasSectionHeader(currentSection+1);
				boolean lastItemOfCurrentSection = (adapter.getPositionInSection(currentSectionIndex) == adapter.getSectionItemCount(currentSection) - 1);
				boolean previousSectionHasItems = adapter.getSectionItemCount(currentSection - 1) > 0;
				boolean sectionStart = (adapter.getPositionInSection(currentSectionIndex) == 0);
				// True on the first row of a headerless section that follows a section with a
				// header, when that row is below the first visible row.
				boolean sectionStartedJustToday = sectionStart && !currentSectionWithHeader && previousSectionWithHeader && currentSectionIndex != firstVisibleItem;
				// True when the first visible row is the last one of a section that has a header,
				// the next section has none, and at least half of that row has scrolled off.
				boolean nextSectionPinned = lastItemOfCurrentSection && currentSectionWithHeader && !nextSectionWithHeader && currentSectionIndex == firstVisibleItem && Math.abs(listView.getChildAt(0).getTop()) >= listView.getChildAt(0).getHeight()/2;

				shouldScrollHeader = false;

				// A header row is at the boundary and the previous section has none, so the header
				// is shown unpinned; when scrolling up, the previous section is kept.
				if(sectionWithHeader && !previousSectionWithHeader && firstVisibleItem >= 0)
				{//last section header is showing - pin it
					showSection(scrollDirection < 0? currentSection-1 : currentSection);//if we scroll up, show the next section while transitioning to it
				} else if ((sectionWithHeader && firstVisibleItem > 0) || sectionStartedJustToday) {
					if(!previousSectionHasItems){
						showSection(currentSection - 1);
					}
					pinHeader();
				} else if(nextSectionPinned) {
					shouldScrollHeader = true;
				} else if (pendingSection != currentSection){
					showSection(currentSection);
				}
				lastSection = currentSectionIndex;
			}

			if (pinned) { //Dealing with when the header is "pinned" to the top of the screen.

				int childTop = 0;
				// childTop stays 0 when the section row is above the first visible row.
				if(currentSectionIndex >= firstVisibleItem)
				{
					childTop = listView.getChildAt(currentSectionIndex - firstVisibleItem).getTop();
				}

				//We need the header section view height, so we can
				//calculate the header dragging
				if(!headerReady)
				{
					updateHeaderState(currentSectionIndex, firstVisibleItem);
				}


				// interpolate the header height between the two sections while the next one is pushed in
				int transitionHeight = 0;
				if(headerReady)
				{
					// Example with containerHeight 100, headerHeight 60 and direction 1: childTop
					// -30 gives 40*30/100+60 = 72, and at -100 it reaches 100. With direction -1,
					// childTop 0 gives 100 and -60 gives 60.
					transitionHeight = (containerHeight - headerHeight) * scrollDirection * Math.abs(childTop)
							/ (scrollDirection < 0 ? headerHeight : containerHeight)
							+ (scrollDirection > 0 ? headerHeight : containerHeight);
				}

				// Scrolls the header up by the amount the row has overlapped it: childTop 50 and
				// transitionHeight 72 give a scroll of 22; no scroll once childTop reaches
				// transitionHeight.
				headerContainer.scrollTo(0, -Math.min(0, childTop - transitionHeight));

				// Layout is requested only when the height really changes; the top margin keeps
				// the moving header's bottom flush with the container bottom.
				if (headerReady && transitionHeight != headerContainer.getLayoutParams().height) {
					LayoutParams headerLayoutParams = (LayoutParams) (scrollDirection < 0 ? previousHeader : currentHeader).getLayoutParams();
					headerLayoutParams.topMargin = transitionHeight - (scrollDirection < 0 ? previousHeader : currentHeader).getMeasuredHeight();
					headerContainer.getLayoutParams().height = transitionHeight;
					headerContainer.requestLayout();
				}


			}
			
			if(shouldScrollHeader)
			{
				if(pendingSection != currentSection)
				{
					attachHeaderView(currentSection);
					pendingSection = currentSection+1;
				}
				// Slides the header up by the part of the first row already gone: container height
				// 60 and a row of height 80 at top -50 leave 30 visible, so the scroll is 30.
				headerContainer.scrollTo(0, headerContainer.getLayoutParams().height - (listView.getChildAt(0).getHeight()+listView.getChildAt(0).getTop()));
			}
		}

		/**
		 * Clearing headerReady forces heights to be measured again on the next pinned scroll.
		 */
		private void pinHeader()
		{
			pinned = true;
			headerReady = false;
			pendingSection = -1;
		}

		private void showSection(int section)
		{
			pinned = false;
			attachHeaderView(section);
			headerContainer.requestLayout();
			pendingSection = section;
		}

		/*
		 * gather the height and view difference between past to new views
		 * we need it in case the header item count/height is different between sections
		 * the height is pulled from the previous view size if applicable.
		 */
		private void updateHeaderState(int currentSectionIndex, int firstVisibleItem) {

			if(scrollDirection > 0)
			{
				headerHeight = currentSectionIndex >= firstVisibleItem ? listView.getChildAt(currentSectionIndex - firstVisibleItem).getMeasuredHeight() : 0;
			}

			currentHeader = headerContainer.getChildAt(0);

			containerHeight = currentHeader != null? currentHeader.getMeasuredHeight() : headerContainer.getHeight();

			if(scrollDirection < 0)
			{//we're approaching a section downwards, set previous header to animate
				if(pendingSection != currentSection-1)
				{
					// Math.max keeps the section at 0 or above at the start of the list.
					attachHeaderView(Math.max(0, currentSection-1));
					previousHeader = headerContainer.getChildAt(0);
				}
				headerHeight = headerContainer.getChildCount() > 0 ? headerContainer.getChildAt(0).getMeasuredHeight() : 0;
				headerContainer.scrollTo(0, containerHeight);
			}

			headerReady = !(currentHeader == null || containerHeight <= 0 || headerHeight <= 0);
		}

		/**
		 * Reuses the one headerView through the adapter's convert-view argument. It is measured at
		 * the container's exact width with unspecified height, so the container height is known
		 * before layout. A section with no header collapses the container to height 0.
		 */
		private void attachHeaderView(int section)
		{
			if(headerContainer.getChildAt(0) != null)
			{
				headerContainer.removeViewAt(0);
			}
			if(adapter.hasSectionHeader(section))
			{
				headerView = adapter.getSectionHeaderView(section, headerView, headerContainer);
				
				headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
				headerView.measure(MeasureSpec.makeMeasureSpec(headerContainer.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				headerContainer.getLayoutParams().height = headerView.getMeasuredHeight();
				headerView.scrollTo(0, 0);
				headerContainer.scrollTo(0, 0);
				headerContainer.addView(headerView, 0);
			}
			else
			{
				headerContainer.getLayoutParams().height = 0;
				headerContainer.scrollTo(0, 0);
			}
		}

		/**
		 * Adds child heights, starting from the first child's top, until they cover the header
		 * container. With container 60 and children of height 50 at top -20, the sum is 30 and
		 * then 80, so the loop stops at i 2 and the result is firstVisibleItem plus 1. With no
		 * visible items it returns -1.
		 */
		private int computeSectionIndex(int firstVisibleItem, int visibleItemCount)
		{
			if(visibleItemCount == 0) return -1;
			int headersTotalHeight = 0;
			int i;
			InnerListView listView = HeaderListView.this.listView;
			for(i = 0, headersTotalHeight = listView.getChildAt(0).getTop();
					i < visibleItemCount
					&& headersTotalHeight < headerContainer.getHeight(); i++)
			{
				View child = listView.getChildAt(i);
				headersTotalHeight += child.getHeight();
			}
			int currentSectionIndex = Math.max(firstVisibleItem, (i + firstVisibleItem - 1));
			return currentSectionIndex;
		}
	}

}
