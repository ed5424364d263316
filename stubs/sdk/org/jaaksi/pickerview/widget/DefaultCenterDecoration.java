// Stand-in for jaaksi pickerview's DefaultCenterDecoration: the process-wide look of a picker's chosen
// row. PickerView uses the line colour and width as its row divider and the drawable behind the chosen row.
package org.jaaksi.pickerview.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class DefaultCenterDecoration {
    public static float sDefaultLineWidth = 1f;
    public static int sDefaultLineColor = Color.LTGRAY;
    public static Drawable sDefaultDrawable;
}
