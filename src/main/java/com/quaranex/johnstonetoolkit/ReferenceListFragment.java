/*
 * Shows the reference calculators as icon rows and opens the matching activity on a tap. The row
 * position indexes both the three resource arrays and CALCULATORS, so all four must keep the same
 * order and length.
 */
package com.quaranex.johnstonetoolkit;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.rendanex.capillarytubecalculator.CapillaryTubeCalculatorMain;
import com.rendanex.hvacductsizer.ActivityHVACDuctSizer;
import com.rendanex.ptchart.ActivityPTChart;

/**
 * Reference tab: lists the bundled calculators, in the order of R.array.references_labels.
 */
public class ReferenceListFragment extends ListFragment {

	/**
	 * Index i starts the activity for row i; a label array longer than three would add a row whose
	 * tap throws ArrayIndexOutOfBoundsException.
	 */
	private static final Class<?>[] CALCULATORS = {
		CapillaryTubeCalculatorMain.class, ActivityHVACDuctSizer.class, ActivityPTChart.class
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Resources res = getResources();
		// Built here because the adapter needs the hosting activity, which getActivity returns by
		// this point.
		setListAdapter(new IconListItemAdapter(getActivity(), res.obtainTypedArray(R.array.references_icons),
				res.getStringArray(R.array.references_labels), res.getStringArray(R.array.references_details)));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(getActivity(), CALCULATORS[position]));
	}
}
