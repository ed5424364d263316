// Stand-in for jaaksi pickerview's OptionPicker (one level of options): shows the options in a
// PickerView (id android.R.id.list) and, on confirm, hands the chosen one to the listener.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor registers one PickerView with BasePicker; setDataWithValues stores the options
 * and shows their labels; onConfirm passes the selected index and option to the listener, and
 * skips an empty list.
 */
public class OptionPicker extends BasePicker {
    private final OnOptionSelectListener listener;
    private final PickerView pickerView;
    private List<? extends OptionDataSet> options = new ArrayList<>();

    private OptionPicker(Context context, OnOptionSelectListener listener) {
        super(context);
        this.listener = listener;
        pickerView = new PickerView(context);
        pickerView.setId(android.R.id.list);
        pickerViews.add(pickerView);
        addPickerView(pickerView, pickerView.getVisibleHeight());
    }

    public void setDataWithValues(List<? extends OptionDataSet> options) {
        this.options = options;
        List<CharSequence> labels = new ArrayList<>();
        for (OptionDataSet option : options) {
            labels.add(option.getCharSequence());
        }
        pickerView.setItems(labels);
    }

    @Override
    void onConfirm() {
        if (options.isEmpty()) {
            return;
        }
        int position = pickerView.getSelectedPosition();
        listener.onOptionSelect(this, new int[]{position}, new OptionDataSet[]{options.get(position)});
    }

    public static class Builder {
        private final Context context;
        private final OnOptionSelectListener listener;

        /** Only one level (hierarchyCount 1) is shown by this stand-in. */
        public Builder(Context context, int hierarchyCount, OnOptionSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(context, listener);
        }
    }

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }
}
