package cn.calberix.nhknews.global;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.calberix.nhknews.R;

public class FragmentReplacer {
    /**
     * Replaces the contents of the main container at once, so a page the system restored without
     * its presenter is gone before it starts; calling this after the activity has saved its state
     * throws.
     */
    public static void replace(FragmentManager fragmentManager, Fragment fragment, String tag){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_activity_fragment_container,fragment, tag);
        transaction.commitNow();
    }

}
