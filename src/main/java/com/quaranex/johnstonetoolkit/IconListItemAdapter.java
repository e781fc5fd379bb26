/*
 * Adapts parallel label and detail arrays to list rows built from one layout, filling two text
 * views per row.
 */
package com.quaranex.johnstonetoolkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/*
 * List adapter showing a label and a detail line for each item. The icons
 * TypedArray is kept but not drawn.
 */
public class IconListItemAdapter extends ArrayAdapter<String> {
    
    public static final int VIEW_RESOURCE_ID = R.layout.jt_app_list_item;
    private TypedArray icons;
    private String[] labels;
    private String[] details;
    
    public IconListItemAdapter(Context context, TypedArray icons, String[] labels, String[] details) {
        // Passing labels to the superclass makes the item count equal labels.length, so details
        // needs at least that many entries or getView throws.
        super(context, R.layout.jt_app_list_item, labels);
        this.icons = icons;
        this.labels = labels;
        this.details = details;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; both texts are overwritten below, so no stale values
        // remain. New rows are inflated without a parent.
        if(convertView == null) {
            convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.jt_app_list_item, null);
        }
        
        TextView label = (TextView)convertView.findViewById(R.id.listViewItemLabel);
        label.setText(labels[position]);
        
        TextView detailLabel = (TextView)convertView.findViewById(R.id.listViewItemDetail);
        detailLabel.setText(details[position]); 
        
        return convertView;
    }
    
}
