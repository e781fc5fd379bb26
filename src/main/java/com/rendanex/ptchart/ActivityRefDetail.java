/*
 * Shows the descriptive fields of the refrigerant selected in the shared project as a list of
 * heading and value rows. Each onStart rebuilds the rows: it reads the project's refrigerant index
 * from the data source, takes that entry of the refrigerant list, and binds the rows through a
 * private adapter. The name row is always shown. Each other field is shown only when its text is
 * non-null and non-empty.
 */
package com.rendanex.ptchart;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActivityRefDetail extends ListActivity {

    MDataSource.RefList ref;
    List<MDataSource.RefList> RefListArray;
    private MDataSource dataSource;
    private MProject project;
    
    private RefDetailAdapter m_adapter;
    private ArrayList<RefDetail> m_RefDetail = null;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refinfo);
    }

    @Override 
    public void onStart() {
        super.onStart();
        // A fresh list on each start, so returning from another screen shows the current
        // refrigerant without leftover rows.
        m_RefDetail = new ArrayList<RefDetail>();
        initModel();
        m_adapter = new RefDetailAdapter(this, R.layout.row,m_RefDetail);
        setListAdapter(m_adapter);
    }


    /**
     * Gets a reference to the Data Source and gets the current project from there.
     */
    public void initModel() {
        // No load call here: it reads the project as held in the shared instance.
        dataSource = MDataSource.getInstance(getApplicationContext(),getPackageName());
        project = dataSource.getProject();
        RefListArray = dataSource.getRefList();
        getRefDetails(project.getRefIndex());
    }
    
    private void getRefDetails(int refIndex) {
        MDataSource.RefList refrigerant;
        refrigerant = RefListArray.get(project.getRefIndex());
        RefDetail[] ref = {
                new RefDetail("Refrigerant Name",refrigerant.refrigerant),                      // 0
                new RefDetail("Oil Type",refrigerant.OilType),                                  // 1
                new RefDetail("GWP",refrigerant.GWP),                                           // 2
                new RefDetail("Safety Group",refrigerant.SafetyGroup),                          // 3
                new RefDetail("Alternate Name",refrigerant.AlternateName),                      // 4
                new RefDetail("Composition",refrigerant.Composition),                           // 5
                new RefDetail("CAS Number",refrigerant.CASNumber),                              // 6
                new RefDetail("Substitute For",refrigerant.SubFor),                             // 7
                new RefDetail("Ozone Depletion Potential",refrigerant.OzoneDepletionPotential), // 8
                new RefDetail("Color Code",refrigerant.ColorCode),                              // 9
                new RefDetail("Molecular Mass (g/mol)",refrigerant.MolecularMass),              // 10
                new RefDetail("Triple Point",refrigerant.TriplePoint),                          // 11
                new RefDetail("Boiling Temperature",refrigerant.BoilingTemperature),            // 12
                new RefDetail("Critical Temperature",refrigerant.CriticalTemperature),          // 13
                new RefDetail("Critical Pressure",refrigerant.CriticalPressure)                 // 14
        };
        
        // The name row is added unconditionally. The loop over indices 1 to 14 keeps the other
        // rows whose value is non-null and non-empty, so an empty field leaves no blank row. The
        // loop bound must match the array length if rows are added.
        m_RefDetail.add(ref[0]);
        for (int i=1;i<=14;i++) {
            if (ref[i].subText!=null) {
                if (ref[i].subText.length()>0) {
                    m_RefDetail.add(ref[i]);
                }
            }
        }
    }
    
    private class RefDetailAdapter extends ArrayAdapter<RefDetail> {

        private ArrayList<RefDetail> items;
        
        public RefDetailAdapter(Context context, int textViewResourceId,ArrayList<RefDetail> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row view when the list passes one and inflates R.layout.row
            // otherwise. The null checks let a row still render if its layout lacks either text
            // view.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row, null);
            }
            RefDetail detail = items.get(position);
            if (detail != null) {
                    TextView tt = (TextView) v.findViewById(R.id.toptext);
                    TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                    if (tt != null) {
                        tt.setText(detail.heading);
                    }
                    if (bt != null) {
                        bt.setText(detail.subText);
                    }
            }
            return v;
        }
    }
    
    /**
     * One list row: heading is the fixed label and subText the refrigerant's value, which may be
     * null and is then filtered out.
     */
    private class RefDetail {
        public String heading;
        public String subText;
        
        public RefDetail(String h, String s) {
            heading = h;
            subText = s;
        }
    }
}
