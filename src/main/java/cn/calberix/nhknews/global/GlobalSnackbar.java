/*
 * Shows error messages as long snackbars with red 14sp text, anchored to one view that an activity
 * registers.
 */
package cn.calberix.nhknews.global;

import android.annotation.SuppressLint;
import android.graphics.Color;
import com.google.android.material.snackbar.Snackbar;
import android.view.View;
import android.widget.TextView;

import cn.calberix.nhknews.R;

public class GlobalSnackbar {

    private static View parentActivityView;
    /**
     * Keeps a static reference to the view; until this is called, makeErrorFeedback silently drops
     * every message.
     */
    public static void init(View parentActivityView){
        GlobalSnackbar.parentActivityView = parentActivityView;
    }

    @SuppressLint("ResourceAsColor")
    public static void makeErrorFeedback(String info) {
        if(parentActivityView!= null){
            Snackbar snackbar = Snackbar.make(parentActivityView, info, Snackbar.LENGTH_LONG);
            View view = snackbar.getView();
            // Reaches into the material snackbar's own text view to recolor and resize the
            // message.
            TextView mainTextView = view.findViewById(R.id.snackbar_text);
            mainTextView.setTextColor(Color.RED);
            mainTextView.setTextSize(14);
            snackbar.show();
        }

    }
}
