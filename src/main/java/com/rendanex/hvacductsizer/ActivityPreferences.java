/*
 * Edits the duct-sizing preferences on one screen. Four spinners and thirteen numeric text fields
 * are bound to the shared MProject and MPreferences instances, and each accepted edit is written
 * back to them and followed by FormulaWrapper.calculateResults. Data flows from model to view in
 * onStart (labels, spinners, texts) and from view to model in the listeners attached by
 * setListeners. All of these paths share the operationInProgress flag, so a view change made by
 * code does not re-enter the listeners it triggers. Each text field uses the same fixed-fraction
 * formatter for display and for parsing, so the model and the shown text stay at the same
 * precision.
 */
package com.rendanex.hvacductsizer;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class ActivityPreferences extends Activity {

    /**
     * Debug switch; when true, the spinner handler and updateModelFromSpinners write verbose log
     * lines.
     */
    private boolean D = false;
    /**
     * Reentrancy guard shared by all listeners and lifecycle refreshes, set by startOperation and
     * cleared by endOperation. While it is set, any TextWatcher, focus or spinner callback caused
     * by setText or setSelection does nothing.
     */
    private boolean operationInProgress = false;
    /**
     * Locale-aware formatters with 1, 2, 4 and 6 fixed fraction digits; each text field uses one
     * of them both to display its value and to parse it.
     */
    private DecimalFormat oneSigFormatter;
    private DecimalFormat twoSigFormatter;
    private DecimalFormat fourSigFormatter;
    private DecimalFormat sixSigFormatter;

    /**
     * Number of spinner selection callbacks to ignore at start-up, one per spinner.
     */
    public static final int NUMBER_OF_SPINNERS = 4;
    /**
     * Counts spinner selection callbacks. Only those that arrive after the first
     * NUMBER_OF_SPINNERS are acted on. It is reset to zero in onCreate before the listeners are
     * attached.
     */
    private int spinnerHack;


    public static String PACKAGE_NAME;

    /**
     * Shared model objects obtained in initModel. project holds roughness, temperature, pressure,
     * duct shape and the even/odd flag; settings holds the units and the max and step values.
     */
    private MProject project;
    private MPreferences settings;


    // Views, Inputs

    private TextView label1, label2, label3, label4, label6, label8,
                     label12, label14;

    private Spinner spinner1, spinner2, spinner3, spinner4;

    private EditText text3, text4, text5, text6, text7, text8, text9,
                     text10, text11, text12, text13, text14, text15;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds_preferences);

        // The guard is held during setup. The order matters: initModel must run before anything
        // reads project or settings, and initControls must run before setListeners, which uses the
        // view fields.
        startOperation();
        initModel();
        spinnerHack = 0;
        initControls();
        setListeners();

        endOperation();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshes the whole screen from the model each time the activity becomes visible. Each
        // setText in updateInputTexts fires the TextWatcher, which sees the held flag and skips.
        // Without the guard, the watcher would read back a mix of one new text and twelve old ones
        // into the model.
        startOperation();
        updateLabels();
        updateSpinners();
        updateInputTexts();
        endOperation();
    }

    /**
     * Tries to claim the guard. It returns true only if no operation was running, and that caller
     * then owns the guard and must call endOperation. A false return means the caller is nested
     * inside another operation and should do nothing.
     */
    public boolean startOperation() {
        if (!operationInProgress) {
            operationInProgress = true;
            return true;
        }
        return false;
    }

    public void endOperation() {
        operationInProgress = false;
    }

    /**
     * Builds a number format for the default locale with exactly sigDigits fraction digits,
     * padding or rounding on output. For example, getFormatter(2) renders 1.5 as 1.50 and 3.14159
     * as 3.14 in an English locale. Separators follow the locale, so parsing expects the same
     * separators the user sees.
     */
    public DecimalFormat getFormatter(int sigDigits) {

        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        formatter.setMinimumFractionDigits(sigDigits);
        formatter.setMaximumFractionDigits(sigDigits);

        return formatter;
    }


    /**
     * Must run before any update method, since they all dereference project and settings.
     */
    public void initModel() {
        project = MProject.getInstance();
        settings = MPreferences.getInstance();
    }

    public void initControls() {

        // Fraction digits per field: six for roughness, four for friction, two for aspect ratio
        // and one for the rest. updateModelFromTexts and updateInputTexts must keep the same
        // pairing.
        oneSigFormatter = getFormatter(1);
        twoSigFormatter = getFormatter(2);
        fourSigFormatter = getFormatter(4);
        sixSigFormatter = getFormatter(6);

        // findViewById
        label1 = (TextView) findViewById(R.id.Label01);
        label2 = (TextView) findViewById(R.id.Label02);
        label3 = (TextView) findViewById(R.id.Label03);
        label4 = (TextView) findViewById(R.id.Label04);
        label6 = (TextView) findViewById(R.id.Label06);
        label8 = (TextView) findViewById(R.id.Label08);
        label12 = (TextView) findViewById(R.id.Label12);
        label14 = (TextView) findViewById(R.id.Label14);

        spinner1 = (Spinner) findViewById(R.id.Spinner01);
        spinner2 = (Spinner) findViewById(R.id.Spinner02);
        spinner3 = (Spinner) findViewById(R.id.Spinner03);
        spinner4 = (Spinner) findViewById(R.id.Spinner04);

        text3 = (EditText) findViewById(R.id.EditText03);
        text4 = (EditText) findViewById(R.id.EditText04);
        text5 = (EditText) findViewById(R.id.EditText05);
        text6 = (EditText) findViewById(R.id.EditText06);
        text7 = (EditText) findViewById(R.id.EditText07);
        text8 = (EditText) findViewById(R.id.EditText08);
        text9 = (EditText) findViewById(R.id.EditText09);
        text10 = (EditText) findViewById(R.id.EditText10);
        text11 = (EditText) findViewById(R.id.EditText11);
        text12 = (EditText) findViewById(R.id.EditText12);
        text13 = (EditText) findViewById(R.id.EditText13);
        text14 = (EditText) findViewById(R.id.EditText14);
        text15 = (EditText) findViewById(R.id.EditText15);

        // Spinner Inits
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.unitTypes, android.R.layout.simple_spinner_item);
        // The item order in each array resource is what updateModelFromSpinners and updateSpinners
        // index by: unitTypes 0/1, evenOdd 0/1, ductShape 0 to 2, and ductRoughness by position.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);

        adapter = ArrayAdapter.createFromResource(this, R.array.evenOdd,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter);

        adapter = ArrayAdapter.createFromResource(
                this, R.array.ductShape, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(adapter);

        adapter = ArrayAdapter.createFromResource(
                this, R.array.ductRoughness, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner4.setAdapter(adapter);

   }

    public void setListeners() {

        // On leaving a field, the typed text is committed and then rewritten in canonical format;
        // for example, typing 2 into the temperature field shows 2.0 afterwards. The rewrite
        // happens while the guard is held, so the watcher does not reparse it.
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // hasFocus is tested first, so gaining focus never claims the guard.
                if (!hasFocus && startOperation()) {
                    updateModelFromTexts();
                    performCalcs();
                    updateInputTexts();
                    endOperation();
                }

            }
        };


        // Runs on every keystroke. The model and results follow the text as typed, but the fields
        // are not rewritten here, so a partial entry such as "1." stays as typed. An empty field
        // counts as zero.
        TextWatcher tw = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                if (startOperation()) {
                    updateModelFromTexts();
                    performCalcs();
                    endOperation();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}


        };


        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (D) Log.v("Spinner", "opInProgress = " + operationInProgress + " spinnerHack = " + spinnerHack);
                // Hack to ignore 'onItemSelected' that is apparently issued for every spinner when the view is initialized

                if (spinnerHack++ >= NUMBER_OF_SPINNERS) {

                    // The post-increment compares the old count. Callbacks that see 0 to 3 are
                    // skipped, and the fifth and later ones are handled.
                    if (startOperation()) {
                        if (D) Log.v("Spinner", "selected id:" + id);

                        // The order matters: the spinner choice is stored, the texts are redrawn
                        // from the model, and then they are read back. The model then holds
                        // exactly the rounded values shown; for example, a roughness of
                        // 0.0001234567 is shown as 0.000123 and stored back as 0.000123 before
                        // performCalcs runs.
                        updateModelFromSpinners(parent, id);
                        updateInputTexts();
                        updateModelFromTexts();
                        performCalcs();
                        endOperation();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}

        };


        // One listener instance per kind. The spinner handler finds its source through the parent
        // argument, and the text listeners treat all thirteen fields alike.
        spinner1.setOnItemSelectedListener(onItemSelectedListener);
        spinner2.setOnItemSelectedListener(onItemSelectedListener);
        spinner3.setOnItemSelectedListener(onItemSelectedListener);
        spinner4.setOnItemSelectedListener(onItemSelectedListener);

        text3.addTextChangedListener(tw);
        text4.addTextChangedListener(tw);
        text5.addTextChangedListener(tw);
        text6.addTextChangedListener(tw);
        text7.addTextChangedListener(tw);
        text8.addTextChangedListener(tw);
        text9.addTextChangedListener(tw);
        text10.addTextChangedListener(tw);
        text11.addTextChangedListener(tw);
        text12.addTextChangedListener(tw);
        text13.addTextChangedListener(tw);
        text14.addTextChangedListener(tw);
        text15.addTextChangedListener(tw);

        text3.setOnFocusChangeListener(focusChangeListener);
        text4.setOnFocusChangeListener(focusChangeListener);
        text5.setOnFocusChangeListener(focusChangeListener);
        text6.setOnFocusChangeListener(focusChangeListener);
        text7.setOnFocusChangeListener(focusChangeListener);
        text8.setOnFocusChangeListener(focusChangeListener);
        text9.setOnFocusChangeListener(focusChangeListener);
        text10.setOnFocusChangeListener(focusChangeListener);
        text11.setOnFocusChangeListener(focusChangeListener);
        text12.setOnFocusChangeListener(focusChangeListener);
        text13.setOnFocusChangeListener(focusChangeListener);
        text14.setOnFocusChangeListener(focusChangeListener);
        text15.setOnFocusChangeListener(focusChangeListener);


    }

    /**
     * Maps the selected row id of the spinner that fired onto the model. ArrayAdapter item ids
     * equal positions, so id is the row index. Unhandled ids leave the unit type and duct shape
     * unchanged. For spinner2, any id other than 0 means true.
     */
    public void updateModelFromSpinners(View sourceSpinner, long id) {

        if (sourceSpinner == spinner1) {
            if (D) Log.v("Spinner", " from:spinner1");

            if (id == 0) {
                // The unit system and the temperature unit switch together: English pairs with 0
                // and Metric with 1.
                settings.setUnitsType(FormulaUnits.enum_Units.enum_Units_English);
                settings.setTempUnitsType(0);
            } else if (id == 1) {
                settings.setUnitsType(FormulaUnits.enum_Units.enum_Units_Metric);
                settings.setTempUnitsType(1);
            }

            // The unit captions depend on the unit type just set, so they are redrawn here; the
            // caller redraws the numeric texts.
            updateLabels();

        } else if (sourceSpinner == spinner2) {

            if (D) Log.v("Spinner", " from:spinner2");

            if (id == 0) {
                project.setiEvenorOdd(false);
            } else {
                project.setiEvenorOdd(true);
            }

        } else if (sourceSpinner == spinner3) {

            if (D) Log.v("Spinner", " from:spinner3");

            if (id == 0) {
                project.setDuctShape(FormulaDuct.enum_DuctShape.enum_DuctShape_Rectangular);
            } else if (id == 1) {
                project.setDuctShape(FormulaDuct.enum_DuctShape.enum_DuctShape_Round);
            } else if (id == 2) {
                project.setDuctShape(FormulaDuct.enum_DuctShape.enum_DuctShape_Oval);
            }

        } else if (sourceSpinner == spinner4) {

            if (D) Log.v("Spinner", " from:spinner4");

            // The row position is stored as it is; updateSpinners feeds it back to setSelection.
            project.setDuctRoughnessSelection((int) id);
        }
    }

    /**
     * Reads the thirteen fields in order into project (roughness, temperature, pressure) and
     * settings (max and step pairs). An empty field stores 0. Text with trailing junk, such as
     * 12x, stores 12. Text with no leading number, such as abc, throws ParseException, which stops
     * the run at that field: earlier fields keep their new values, that field and later ones keep
     * their old model values, and the exception is only printed.
     */
    public void updateModelFromTexts() {

        try {
            String tmp;

            tmp = text3.getText().toString();
            if (tmp.equals(""))
                project.setiRoughness(0f);
            else
                project.setiRoughness(sixSigFormatter.parse(tmp).floatValue());

            tmp = text4.getText().toString();
            if (tmp.equals(""))
                project.setiTemperature(0f);
            else
                project.setiTemperature(oneSigFormatter.parse(tmp).floatValue());

            tmp = text5.getText().toString();
            if (tmp.equals(""))
                project.setiBaroPressure(0f);
            else
                project.setiBaroPressure(oneSigFormatter.parse(tmp).floatValue());

            tmp = text6.getText().toString();
            if (tmp.equals(""))
                settings.setiAirflowMax(0f);
            else
                settings.setiAirflowMax(oneSigFormatter.parse(tmp).floatValue());

            tmp = text7.getText().toString();
            if (tmp.equals(""))
                settings.setiAirflowStep(0f);
            else
                settings.setiAirflowStep(oneSigFormatter.parse(tmp).floatValue());

            tmp = text8.getText().toString();
            if (tmp.equals(""))
                settings.setiFrictionMax(0f);
            else
                settings.setiFrictionMax(fourSigFormatter.parse(tmp).floatValue());

            tmp = text9.getText().toString();
            if (tmp.equals(""))
                settings.setiFrictionStep(0f);
            else
                settings.setiFrictionStep(fourSigFormatter.parse(tmp).floatValue());

            tmp = text10.getText().toString();
            if (tmp.equals(""))
                settings.setiAspectRatioMax(0f);
            else
                settings.setiAspectRatioMax(twoSigFormatter.parse(tmp).floatValue());

            tmp = text11.getText().toString();
            if (tmp.equals(""))
                settings.setiAspectRatioStep(0f);
            else
                settings.setiAspectRatioStep(twoSigFormatter.parse(tmp).floatValue());

            tmp = text12.getText().toString();
            if (tmp.equals(""))
                settings.setiVelocityMax(0f);
            else
                settings.setiVelocityMax(oneSigFormatter.parse(tmp).floatValue());

            tmp = text13.getText().toString();
            if (tmp.equals(""))
                settings.setiVelocityStep(0f);
            else
                settings.setiVelocityStep(oneSigFormatter.parse(tmp).floatValue());

            tmp = text14.getText().toString();
            if (tmp.equals(""))
                settings.setiDimMax(0f);
            else
                settings.setiDimMax(oneSigFormatter.parse(tmp).floatValue());

            tmp = text15.getText().toString();
            if (tmp.equals(""))
                settings.setiDimStep(0f);
            else
                settings.setiDimStep(oneSigFormatter.parse(tmp).floatValue());

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes results from the current model in one call. Callers update the model first, so
     * the calculation sees the new inputs.
     */
    public void performCalcs() {

        FormulaWrapper.calculateResults(project, settings);
    }

    /**
     * Rebuilds the captions from the current unit strings in settings. Aspect ratio has no unit,
     * so its caption is fixed.
     */
    public void updateLabels() {

        label1.setText("Duct Roughness (" + settings.getUnitM() + "):");
        label2.setText("Air Temperature (" + settings.getUnitC() + "):");
        label3.setText("Air Pressure (" + settings.getUnitKPa() + "):");
        label4.setText("Max Airflow (" + settings.getUnitLS() + "):");
        label6.setText("Max Friction (" + settings.getUnitPa30M() + "):");
        label8.setText("Max Aspect Ratio:");
        label12.setText("Max Velocity (" + settings.getUnitMS() + "):");
        label14.setText("Max Duct Dimension (" + settings.getUnitCm() + "):");

    }

    /**
     * Moves each spinner to the row that matches the model, the inverse of
     * updateModelFromSpinners. Any unit type other than English selects row 1. A duct shape
     * outside the three handled cases leaves spinner3 where it is.
     */
    public void updateSpinners() {

        switch (settings.getUnitsType()) {
            case enum_Units_English:
                spinner1.setSelection(0);
                break;
            default:
                spinner1.setSelection(1);
                break;
        }

        if (project.isiEvenorOdd()) {
            spinner2.setSelection(1);
        } else {
            spinner2.setSelection(0);
        }

        switch (project.getDuctShape()) {
            case enum_DuctShape_Rectangular:
                spinner3.setSelection(0);
                break;
            case enum_DuctShape_Round:
                spinner3.setSelection(1);
                break;
            case enum_DuctShape_Oval:
                spinner3.setSelection(2);
                break;
            default:
                break;
        }

        spinner4.setSelection(project.getDuctRoughnessSelection());

    }

    /**
     * Writes the model into the fields with the same formatter pairing used for parsing, so a
     * value survives a format-then-parse round trip at the field's precision. Callers hold the
     * guard, because each setText triggers the TextWatcher.
     */
    public void updateInputTexts() {

        // For example, in an English locale 12.34567 shows as 12.3 in a one-digit field and as
        // 12.3457 in a four-digit field.
        text3.setText(sixSigFormatter.format(project.getiRoughness()));
        text4.setText(oneSigFormatter.format(project.getiTemperature()));
        text5.setText(oneSigFormatter.format(project.getiBaroPressure()));
        text6.setText(oneSigFormatter.format(settings.getiAirflowMax()));
        text7.setText(oneSigFormatter.format(settings.getiAirflowStep()));
        text8.setText(fourSigFormatter.format(settings.getiFrictionMax()));
        text9.setText(fourSigFormatter.format(settings.getiFrictionStep()));
        text10.setText(twoSigFormatter.format(settings.getiAspectRatioMax()));
        text11.setText(twoSigFormatter.format(settings.getiAspectRatioStep()));
        text12.setText(oneSigFormatter.format(settings.getiVelocityMax()));
        text13.setText(oneSigFormatter.format(settings.getiVelocityStep()));
        text14.setText(oneSigFormatter.format(settings.getiDimMax()));
        text15.setText(oneSigFormatter.format(settings.getiDimStep()));

    }


}
