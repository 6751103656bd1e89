/*
 * Shows one page of an image tutorial in a pager-style Fragment. The position goes into the
 * arguments bundle, so it survives when the fragment is recreated, and onCreate reads it back
 * before the view is built.
 */
package com.elmerel.common.registration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmerel.common.R;

public class ShareTutorialFragment extends Fragment {
	private int position;

	/**
	 * The "pos" key written here must match the key that onCreate reads.
	 */
	public static ShareTutorialFragment newInstance(int position) {
		ShareTutorialFragment pageFragment = new ShareTutorialFragment();
		Bundle args = new Bundle();
		args.putInt("pos", position);
		pageFragment.setArguments(args);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("pos");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.share_tutorial_item, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.share_tutorial_item_image);

		switch (position) {
		case 0:
			imageView.setImageResource(R.drawable.share_tutorial1);
			break;
		case 1:
			imageView.setImageResource(R.drawable.share_tutorial2);
			break;
		// Any position other than 0 or 1, including negative ones, shows the third image.
		default:
			imageView.setImageResource(R.drawable.share_tutorial3);
			break;

		}

		return view;
	}

}
