// Stand-in for Toaster (com.github.getActivity:Toaster, served by no registry here): shows a toast with the
// layout given to setView (its text goes into the layout's android:id/message, else its first TextView),
// at the gravity given to setGravity.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class Toaster {
    private static Application sApplication;
    private static int sLayoutId;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        Context context = application();
        // Each call makes a new Toast and does not cancel one still showing, unlike the library,
        // which replaces the previous toast.
        Toast toast = new Toast(context);
        toast.setDuration(text != null && text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (sLayoutId != 0) {
            View view = LayoutInflater.from(context).inflate(sLayoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message == null) message = firstTextView(view);
            if (message != null) message.setText(text);
            toast.setView(view);
        } else {
            toast = Toast.makeText(context, text, toast.getDuration());
        }
        if (sGravity != -1) toast.setGravity(sGravity, sXOffset, sYOffset);
        toast.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Application application() {
        // Without init this falls back to the process's current Application through reflection,
        // where the library throws for an uninitialised Toaster.
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Toaster is not initialised", e);
            }
        }
        return sApplication;
    }
}
