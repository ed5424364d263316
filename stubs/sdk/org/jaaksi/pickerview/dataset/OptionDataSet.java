// Stand-in for jaaksi pickerview's OptionDataSet: one option of an OptionPicker (label, value, sub-options).
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {
    CharSequence getCharSequence();

    List<? extends OptionDataSet> getSubs();

    String getValue();
}
