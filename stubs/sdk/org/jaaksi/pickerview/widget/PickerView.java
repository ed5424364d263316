// Stand-in for jaaksi pickerview's PickerView: here a list of choices of which one is chosen (tap a row),
// drawn with the process-wide defaults (visible rows, text sizes in sp, chosen/other colours).
// sDefaultIsCirculation is kept as a setting only: a list does not wrap around.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter draws each label in a row at least 44dp high and gives the selected index the centre
 * text size and colour. Tapping a row moves the selection, and setItems resets it to the first
 * row.
 */
public class PickerView extends ListView {
    public static int sDefaultVisibleItemCount = 5;
    public static boolean sDefaultIsCirculation = false;
    public static int sOutTextSize = 14;
    public static int sCenterTextSize = 18;
    public static int sCenterColor = Color.BLACK;
    public static int sOutColor = Color.GRAY;

    private final List<CharSequence> items = new ArrayList<>();
    private final int itemHeight;
    private int centerColor = sCenterColor;
    private int outColor = sOutColor;
    private int selected;

    public PickerView(Context context) {
        super(context);
        itemHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        setDivider(new ColorDrawable(DefaultCenterDecoration.sDefaultLineColor));
        setDividerHeight((int) DefaultCenterDecoration.sDefaultLineWidth);
        setAdapter(new BaseAdapter() {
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
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setMinHeight(itemHeight);
                row.setGravity(Gravity.CENTER);
                row.setText(items.get(position));
                boolean chosen = position == selected;
                row.setTextSize(chosen ? sCenterTextSize : sOutTextSize);
                row.setTextColor(chosen ? centerColor : outColor);
                Drawable background = DefaultCenterDecoration.sDefaultDrawable;
                row.setBackground(chosen && background != null ? background.getConstantState().newDrawable() : null);
                return row;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> setSelectedPosition(position));
    }

    /** Height for sDefaultVisibleItemCount rows. */
    public int getVisibleHeight() {
        return sDefaultVisibleItemCount * itemHeight;
    }

    public void setColor(int centerColor, int outColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        invalidateViews();
    }

    public void setItems(List<CharSequence> labels) {
        items.clear();
        items.addAll(labels);
        selected = 0;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        selected = position;
        invalidateViews();
    }
}
