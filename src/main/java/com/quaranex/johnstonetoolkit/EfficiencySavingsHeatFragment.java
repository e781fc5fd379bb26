/*
 * Lets the user choose a current and a new AFUE rating and a zone, from spinners or by touching a
 * map image, and shows the annual costs, savings and percentage saving computed by
 * EfficiencySavingsHeatModel. Every spinner listener stores its value in a model field and calls
 * updateOutputs, which runs model.calculate and writes the four formatted results into the
 * TextViews. onCreateView creates the model, the value arrays and the views, so it must run before
 * the other methods. onStart sets the spinners from the model's values, and onStop calls
 * model.save.
 */
package com.quaranex.johnstonetoolkit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

public class EfficiencySavingsHeatFragment extends Fragment
{

	/**
	 * Read from integer array resources; a spinner position is an index into the same array, since
	 * makeAdapter keeps the order.
	 */
	private int[] possibleAFUERatings;
	private int[] possibleZones;

	/**
	 * formatter1 shows one fractional digit for the percentage, formatter2 shows two for the money
	 * values.
	 */
	private DecimalFormat formatter1;
	private DecimalFormat formatter2;

	private EfficiencySavingsHeatModel model;

	private Spinner currentAFUESpinner;
	private Spinner newAFUESpinner;
	private Spinner zoneSpinner;
	private ImageView usMapImage;
	private Bitmap usMapBitmap;
	private TextView currentAnnualCostsOutput;
	private TextView newAnnualCostsOutput;
	private TextView savingsOutput;
	private TextView percentSavingsOutput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.efficiency_savings_heat, container, false);

		// Holds the chosen inputs and the result fields that updateOutputs reads once calculate
		// has run.
		model = new EfficiencySavingsHeatModel(getActivity(), getActivity().getPackageName());

		possibleAFUERatings = getResources().getIntArray(R.array.possible_afue_ratings);
		possibleZones = getResources().getIntArray(R.array.possible_zones);

		currentAnnualCostsOutput = (TextView)v.findViewById(R.id.currentAnnualCostsOutput);
		newAnnualCostsOutput = (TextView)v.findViewById(R.id.newAnnualCostsOutput);
		savingsOutput = (TextView)v.findViewById(R.id.savingsOutput);
		percentSavingsOutput = (TextView)v.findViewById(R.id.percentSavingsOutput);

		currentAFUESpinner = (Spinner)v.findViewById(R.id.currentAFUESpinner);
		currentAFUESpinner.setAdapter(makeAdapter(possibleAFUERatings));
		// Each listener maps the selected position back to its rating, stores it in the model and
		// recalculates right away.
		currentAFUESpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				model.currentAFUE = possibleAFUERatings[position];
				updateOutputs();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		newAFUESpinner = (Spinner)v.findViewById(R.id.newAFUESpinner);
		newAFUESpinner.setAdapter(makeAdapter(possibleAFUERatings));
		newAFUESpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				model.newAFUE = possibleAFUERatings[position];
				updateOutputs();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		zoneSpinner = (Spinner)v.findViewById(R.id.zoneSpinner);
		zoneSpinner.setAdapter(makeAdapter(possibleZones));
		zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				model.zone = possibleZones[position];
				updateOutputs();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});		

		usMapImage = (ImageView)v.findViewById(R.id.us_map);
		// getPixel reads this bitmap, which need not match the ImageView's on-screen size, hence
		// the rescaling in onTouch.
		usMapBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.us_map_hit)).getBitmap();

		// Pick the zone from the color of the touched pixel in the hit map
		usMapImage.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// View coordinates are scaled to bitmap coordinates and clamped to 1..size-1 so
				// getPixel never reads outside the bitmap. Example: y=120 in a view measured 300
				// high, over a bitmap 600 high, gives 120*600/300 = 240. The int cast comes before
				// the multiply, so the arithmetic is integer.
				int color = usMapBitmap.getPixel(
					betweenBounds((int)event.getX() * usMapBitmap.getWidth() / v.getMeasuredWidth(), 1, usMapBitmap.getWidth() - 1),
					betweenBounds((int)event.getY() * usMapBitmap.getHeight() / v.getMeasuredHeight(), 1, usMapBitmap.getHeight() - 1));
				// Only these exact colors select a zone, each at a fixed zone spinner position;
				// the model's zone is set by the zone spinner's listener. An unmatched color
				// returns false and leaves the touch unconsumed.
				switch (color)
				{
					case 0xFF0000FF:
						zoneSpinner.setSelection(2);
						break;
					case 0xFF00FF00:
						zoneSpinner.setSelection(3);
						break;
					case 0xFFFF0000:
						zoneSpinner.setSelection(1);
						break;
					case 0xFFFF00FF:
						zoneSpinner.setSelection(4);
						break;
					case 0xFF000000:
						zoneSpinner.setSelection(0);
						break;
					default:
						return false;
				}
				updateOutputs();
				return true;
			}
		});

		// These must exist before any callback reaches updateOutputs, which formats with them.
		formatter1 = (DecimalFormat)(NumberFormat.getInstance(Locale.getDefault()));
		formatter1.setMinimumFractionDigits(1);
		formatter1.setMaximumFractionDigits(1);

		formatter2 = (DecimalFormat)(NumberFormat.getInstance(Locale.getDefault()));
		formatter2.setMinimumFractionDigits(2);
		formatter2.setMaximumFractionDigits(2);

		return v;

	}

	@Override
	public void onStart()
	{

		super.onStart();

		// Boxing to Integer lets Arrays.asList build a list of values; on an int[] it would wrap
		// the whole array as one element and indexOf would never match. A stored value not in the
		// list gives -1.
		Integer[] possibleAFUEValuesList = new Integer[possibleAFUERatings.length];
		for (int i = 0; i < possibleAFUERatings.length; i++)
			possibleAFUEValuesList[i] = possibleAFUERatings[i];

		Integer[] possibleZoneValuesList = new Integer[possibleZones.length];
		for (int i = 0; i < possibleZones.length; i++)
			possibleZoneValuesList[i] = possibleZones[i];

		currentAFUESpinner.setSelection(Arrays.asList(possibleAFUEValuesList).indexOf(model.currentAFUE));
		newAFUESpinner.setSelection(Arrays.asList(possibleAFUEValuesList).indexOf(model.newAFUE));		
		zoneSpinner.setSelection(Arrays.asList(possibleZoneValuesList).indexOf(model.zone));		

	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Runs on each stop, handing the model's current selections to its save method.
		model.save();
	}

	private void updateOutputs()
	{
		// calculate refreshes the four result fields before they are formatted below.
		model.calculate();
		currentAnnualCostsOutput.setText(formatter2.format(model.currentAnnualCosts));
		newAnnualCostsOutput.setText(formatter2.format(model.newAnnualCosts));
		savingsOutput.setText(formatter2.format(model.savings));
		percentSavingsOutput.setText(formatter1.format(model.percentSavings));
	}

	// Make adapter for spinner with int values
	private ArrayAdapter<CharSequence> makeAdapter(int[] values)
	{
		// Items keep the order of values, so spinner positions line up with array indices.
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) strings[i] = String.valueOf(values[i]);
		ArrayAdapter<CharSequence> a = new ArrayAdapter<CharSequence>(
			getActivity(), android.R.layout.simple_spinner_item, strings);
		a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return a;
	}

	// Return n such that m<=n<=M
	private int betweenBounds(int n, int m, int M)
	{
		// Clamps n: with m=1 and M=49, n=0 returns 1, n=60 returns 49 and n=20 returns 20.
		if (n < m)
			return m;
		else if (n > M)
			return M;
		else
			return n;
	}

}
