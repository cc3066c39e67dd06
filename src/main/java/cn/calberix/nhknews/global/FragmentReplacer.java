package cn.calberix.nhknews.global;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.calberix.nhknews.R;

public class FragmentReplacer {
    /**
     * Replaces the contents of the main container; with commit(), calling this after the activity
     * has saved its state throws.
     */
    public static void replace(FragmentManager fragmentManager, Fragment fragment, String tag){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_activity_fragment_container,fragment, tag);
        transaction.commit();
    }

}
