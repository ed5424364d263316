// Stand-in for jaaksi pickerview's DefaultTopBar: a picker's bar with cancel, title and confirm
// (ids android.R.id.button2, android.R.id.title, android.R.id.button1).
package org.jaaksi.pickerview.topbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Puts cancel, title and confirm in one row padded by 14dp, with the title filling the width the
 * buttons leave; getTopBarView returns the bar itself.
 */
public class DefaultTopBar extends LinearLayout {
    private final TextView btnCancel;
    private final TextView titleView;
    private final TextView btnConfirm;

    public DefaultTopBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        btnCancel = new TextView(context);
        btnCancel.setId(android.R.id.button2);
        btnCancel.setText("取消");
        addView(btnCancel);
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnConfirm = new TextView(context);
        btnConfirm.setId(android.R.id.button1);
        btnConfirm.setText("确定");
        addView(btnConfirm);
    }

    public View getTopBarView() {
        return this;
    }

    public View getBtnCancel() {
        return btnCancel;
    }

    public View getBtnConfirm() {
        return btnConfirm;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
