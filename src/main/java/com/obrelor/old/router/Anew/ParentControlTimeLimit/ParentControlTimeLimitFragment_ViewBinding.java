/*
 * Looks up each of nine views by id in the given root view, casts it to its expected type and
 * stores it in the matching fragment field. unbind later clears those fields and the stored
 * target.
 */
package com.obrelor.old.router.Anew.ParentControlTimeLimit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.numberpicker.NumberPicker;

public class ParentControlTimeLimitFragment_ViewBinding implements Unbinder
{
    /**
     * Holds the fragment until unbind, and a null value afterwards marks the binding as released.
     */
    private ParentControlTimeLimitFragment target;

    public ParentControlTimeLimitFragment_ViewBinding(ParentControlTimeLimitFragment target,View source)
    {
        this.target = target;
        // findRequiredViewAsType throws when the id is not found, naming the quoted field in its
        // message, so a layout without one of these ids fails at bind time.
        target.startHourPicker = Utils.findRequiredViewAsType(source, R.id.id_time_limit_start_hour, "field 'startHourPicker'", NumberPicker.class);
        target.startMinutePicker = Utils.findRequiredViewAsType(source, R.id.id_time_limit_start_minute, "field 'startMinutePicker'", NumberPicker.class);
        target.endHourPicker = Utils.findRequiredViewAsType(source, R.id.id_time_limit_end_hour, "field 'endHourPicker'", NumberPicker.class);
        target.endMinutePicker = Utils.findRequiredViewAsType(source, R.id.id_time_limit_end_minute, "field 'endMinutePicker'", NumberPicker.class);
        target.daysText = Utils.findRequiredViewAsType(source, R.id.id_time_limit_days_text, "field 'daysText'", TextView.class);
        target.daysItem = Utils.findRequiredViewAsType(source, R.id.id_time_limit_item, "field 'daysItem'", RelativeLayout.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'btn_save'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    }

    @Override
    public void unbind()
    {
        ParentControlTimeLimitFragment target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views that belong to a layout no
        // longer in use.
        target.startHourPicker = null;
        target.startMinutePicker = null;
        target.endHourPicker = null;
        target.endMinutePicker = null;
        target.daysText = null;
        target.daysItem = null;
        target.btn_save = null;
        target.backBtn = null;
        target.mHeaderTitle = null;
    }
}
