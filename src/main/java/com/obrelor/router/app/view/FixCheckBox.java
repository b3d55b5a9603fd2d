/*
 * A CheckBox whose invalidate forwards to the normal redraw only when a private "checkView" field
 * on CheckBox, read by reflection, holds a non-null value. Any reflection failure is printed and
 * the redraw is skipped.
 */
package com.obrelor.router.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import java.lang.reflect.Field;

public class FixCheckBox extends CheckBox {
	
	public FixCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void invalidate() {
		try {
			// 仅当反射读取到的checkView字段不为空时才重绘
	        Field f = CheckBox.class.getDeclaredField("checkView");
	        if (null != f){
	            f.setAccessible(true);
	        }
	        Object checkView = null;
	        if (null != f){
	            checkView = f.get(this);
	        }
	        if (null != checkView) super.invalidate();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
}
