// Stand-in for jjobes' SlideDateTimePicker listener (com.github.jjobes.slidedatetimepicker), which no registry serves.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/** Receives the date picked in a {@link SlideDateTimePicker}, or the cancellation. */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    /** Called when the picker is closed without a date. Does nothing unless overridden. */
    public void onDateTimeCancel() {
    }
}
