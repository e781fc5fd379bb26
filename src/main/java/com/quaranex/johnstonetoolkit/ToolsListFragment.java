/*
 * Lists the savings tools and swaps one in over the list on a tap: row 0 opens the cooling tool
 * and every other row opens the heating one.
 */
package com.quaranex.johnstonetoolkit;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

/**
 * Tools tab: lists the savings tools, in the order of R.array.tools_list_labels. A tool is shown in
 * the list's place on the back stack, so Back returns to this list.
 */
public class ToolsListFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Resources res = getResources();
		setListAdapter(new IconListItemAdapter(getActivity(), res.obtainTypedArray(R.array.tools_list_icons),
				res.getStringArray(R.array.tools_list_labels), res.getStringArray(R.array.tools_list_details)));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Any position other than 0 maps to the heating tool, so a third row would open it as
		// well.
		Fragment tool = (position == 0) ? new EfficiencySavingsFragment() : new EfficiencySavingsHeatFragment();
		// hide keeps the list's views for the return. addToBackStack lets Back undo the whole
		// transaction, removing the tool and showing the list again. A later tap builds a new tool
		// fragment.
		getFragmentManager().beginTransaction().hide(this).add(R.id.realtabcontent, tool).addToBackStack(null).commit();
	}
}
